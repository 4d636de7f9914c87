/*
 * Credentials, load id, location text, and latitude and longitude carried as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class LoadSetComeStatusRequest {
    public String UserName,Password,LoadId,LocationText,Lat,Lon;

}

/*
 * Credentials, position, load, action type and location text as strings; coordinates as doubles.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class SentUseableActionTypeRequest {
    public String UserName,Password,PositionId,LoadId,ActionType,LocationText;
    public double Lat,Lon;
}

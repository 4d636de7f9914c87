/*
 * Credentials plus a single planning date, all held as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class PostEndedPositionRequest {
    public String UserName;
    public String Password;
    public String PlaningDate;
}

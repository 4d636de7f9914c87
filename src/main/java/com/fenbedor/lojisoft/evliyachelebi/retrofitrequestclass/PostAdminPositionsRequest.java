/*
 * Credentials plus a planning start and end date, all held as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class PostAdminPositionsRequest {

    public String UserName;
    public String Password;
    public String PlaningDateStart;
    public String PlaningDateEnd;

}

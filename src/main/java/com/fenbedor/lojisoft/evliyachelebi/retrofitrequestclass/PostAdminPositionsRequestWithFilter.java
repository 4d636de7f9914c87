/*
 * Same credentials and planning date range, plus an ExistingType filter value, all strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class PostAdminPositionsRequestWithFilter {
    public String UserName;
    public String Password;
    public String PlaningDateStart;
    public String PlaningDateEnd;
   public String ExistingType;

}

/*
 * Credentials, customer id, planning date range and an ExistingType filter, all held as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class PostCustomerPositionsRequestWithFilter {
    public String UserName;
    public String Password;
    public String CustomerId;
    public String PlaningDateStart;
    public String PlaningDateEnd;
    public String ExistingType;
}

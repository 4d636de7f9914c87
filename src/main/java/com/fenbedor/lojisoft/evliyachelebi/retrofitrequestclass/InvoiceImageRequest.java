/*
 * Request body: user name, password and a position id, all held as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class InvoiceImageRequest {
    public String UserName,Password,PositionId;
}

/*
 * Request body: credentials plus a position id, all held as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class LoadListRequest {
    public String UserName,Password,PositionId;

}

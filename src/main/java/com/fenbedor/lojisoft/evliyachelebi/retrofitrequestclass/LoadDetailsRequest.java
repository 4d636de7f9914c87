/*
 * Request body: credentials plus the id of one load, all strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class LoadDetailsRequest {
    public String UserName,Password,LoadId;
}

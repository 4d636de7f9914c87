/*
 * Credentials with the new and the old position id, all held as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class PostChangeStartPositionRequest {
    public String UserName;
    public String Password;
    public String NewPositionId;
    public String OldPositionId;
}

/*
 * Credentials and a position id, sent together with a list of GPS sample items.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

import java.util.List;

public class MobileGetGPSLogRequest {
    public String UserName;
    public String Password;
    public List<MobileGPSLogRequestItem> mobileGPSLogRequestItems;
    public String PositionId;

}

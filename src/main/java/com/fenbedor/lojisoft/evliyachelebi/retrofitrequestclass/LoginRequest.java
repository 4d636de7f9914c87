/*
 * Login body: credentials plus the device's notification token and device id.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class LoginRequest {



    public String UserName,Password,DeviceNotificationToken,DeviceId;

}

/*
 * Request body holding only a user name and a password.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class RetrieveNotificationRequest {
    public String UserName,Password;
}

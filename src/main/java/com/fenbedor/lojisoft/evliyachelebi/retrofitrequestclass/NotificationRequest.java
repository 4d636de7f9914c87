/*
 * Credentials plus the notification message text, all held as strings.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass;

public class NotificationRequest {
    public String UserName,Password,NotificationMessage;
}

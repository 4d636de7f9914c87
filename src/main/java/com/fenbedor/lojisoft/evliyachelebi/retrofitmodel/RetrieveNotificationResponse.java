/*
 * Carries one notification: its message text and entry date, both Strings returned and replaced
 * through plain accessors, and both null until set.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

@SuppressWarnings("all")
public class RetrieveNotificationResponse {
    private String NotificationMessage;

    private String EntryDate;

    public String getNotificationMessage() {
        return NotificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        NotificationMessage = notificationMessage;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    /**
     * EntryDate stays plain text, and no date format is checked.
     */
    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }
}

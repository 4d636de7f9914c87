/*
 * Carries a Status and a Message string together with a nested PositionInformation, which holds
 * its own history and usable action types, and LoginUserInfo and LoginDriverInfo objects. Each
 * field has a plain getter and setter, nested objects are shared by reference, and every field is
 * null until set.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

@SuppressWarnings("all")
public class SentDriverActionTypeResponse {
    private PositionInformation PositionInformation;

    private String Status;

    private LoginUserInfo LoginUserInfo;

    private LoginDriverInfo LoginDriverInfo;

    private String Message;

    public PositionInformation getPositionInformation() {
        return PositionInformation;
    }

    /**
     * The parameter shares the field's name, so this. is what stores it; without it the field
     * would stay null.
     */
    public void setPositionInformation(PositionInformation PositionInformation) {
        this.PositionInformation = PositionInformation;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Status is free text, so callers compare it as a string and must allow for null.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    public LoginUserInfo getLoginUserInfo() {
        return LoginUserInfo;
    }

    public void setLoginUserInfo(LoginUserInfo LoginUserInfo) {
        this.LoginUserInfo = LoginUserInfo;
    }

    public LoginDriverInfo getLoginDriverInfo() {
        return LoginDriverInfo;
    }

    public void setLoginDriverInfo(LoginDriverInfo LoginDriverInfo) {
        this.LoginDriverInfo = LoginDriverInfo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}

/*
 * Response body for the position listing calls and PostEndedPosition in DomLoadDetailWithRetrofit.
 * It holds the status and message as strings, the list of positions, and the user or driver login
 * info. Every field is a plain property that stays null unless set.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

public class DomPositionListPojoClassResponse {

    private String Status;
    /**
     * The getter hands back the stored list itself, so edits made by callers change this response.
     */
    private ArrayList<PositionList> PositionList;
    private LoginUserInfo LoginUserInfo;
    private LoginDriverInfo LoginDriverInfo;
    private String Message;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public ArrayList<PositionList> getPositionList() {
        return PositionList;
    }

    public void setPositionList(ArrayList<PositionList> PositionList) {
        this.PositionList = PositionList;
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

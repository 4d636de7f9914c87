/*
 * Response body for the Login, DomLoadList, SetComeStatus and PostLogOut calls declared in
 * DomLoadDetailWithRetrofit. It bundles the status and message, the user, driver or customer login
 * info, the position id and reference number, the position information and the list of loads.
 * Every member is a plain getter and setter with no default, so any part that is never set stays
 * null and callers must check before use.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

public class DomLoadDetailPojoClassResponse {

    /**
     * Raw string for the load's last status from driver movement; nothing in this class interprets
     * or validates it.
     */
    private String LoadLastStatusFromDriverMovement;
    /**
     * Status is a string here, unlike the Boolean in User, so callers compare it as text.
     */
    private String Status;
    private LoginUserInfo LoginUserInfo;
    private LoginDriverInfo LoginDriverInfo;
    private String Message;
    private String PositionId;
    /**
     * The same list instance is stored and returned with no copy, so edits through the getter
     * change this response.
     */
    private ArrayList<LoadList> LoadList;
    private String PositionRefNo;
    private LoginCustomerInfo LoginCustomerInfo;
    private PositionInformation PositionInformation;

    public LoginCustomerInfo getLoginCustomerInfo() {
        return LoginCustomerInfo;
    }

    public void setLoginCustomerInfo(LoginCustomerInfo loginCustomerInfo) {
        LoginCustomerInfo = loginCustomerInfo;
    }

    public PositionInformation getPositionInformation() {
        return PositionInformation;
    }

    public void setPositionInformation(PositionInformation PositionInformation) {
        this.PositionInformation = PositionInformation;
    }

    public String getLoadLastStatusFromDriverMovement() {
        return LoadLastStatusFromDriverMovement;
    }

    public void setLoadLastStatusFromDriverMovement(String LoadLastStatusFromDriverMovement) {
        this.LoadLastStatusFromDriverMovement = LoadLastStatusFromDriverMovement;
    }

    public String getStatus() {
        return Status;
    }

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

    public String getPositionId() {
        return PositionId;
    }

    public void setPositionId(String PositionId) {
        this.PositionId = PositionId;
    }

    public ArrayList<LoadList> getLoadList() {
        return LoadList;
    }

    public void setLoadList(ArrayList<LoadList> LoadList) {
        this.LoadList = LoadList;
    }

    public String getPositionRefNo() {
        return PositionRefNo;
    }

    public void setPositionRefNo(String PositionRefNo) {
        this.PositionRefNo = PositionRefNo;
    }

}

/*
 * Builds an account response from a parsed JSON object. The constructor reads a status flag and a
 * message, then wraps each login info object that is present in its own one-element list. Getters
 * expose these lists and setters replace them. A missing or JSON-null key leaves its list field
 * null rather than empty, so callers must null-check both lists.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    /**
     * After construction this list holds at most one entry, or is null when the driver info key
     * was absent or null.
     */
    private ArrayList<LoginDriverInfo> LoginDriverInfos;
    private ArrayList<LoginUserInfo> LoginUserInfos;

    private Boolean Status;
    private String Message;

    public User(JSONObject jObj) throws JSONException {

        // optBoolean gives false when "Status" is missing or unparseable, so Status is non-null
        // here; only the setter can make it null.
        Status = jObj.optBoolean("Status");
        Message = jObj.optString("Message");

        // isNull is true for both a missing key and an explicit JSON null, so either case skips
        // the block; getJSONObject throws JSONException if the value is present but not an object.
        if(!jObj.isNull("LoginDriverInfo")){
            JSONObject jsonObject = jObj.getJSONObject("LoginDriverInfo");
            LoginDriverInfos = new ArrayList<LoginDriverInfo>();
            LoginDriverInfos.add(new LoginDriverInfo(jsonObject));
        }

        if(!jObj.isNull("LoginUserInfo")){
            JSONObject jsonObject = jObj.getJSONObject("LoginUserInfo");
            LoginUserInfos = new ArrayList<LoginUserInfo>();
            LoginUserInfos.add(new LoginUserInfo(jsonObject));
        }
    }

    public ArrayList<LoginDriverInfo> getLoginDriverInfos() {
        return LoginDriverInfos;
    }

    public void setLoginDriverInfos(ArrayList<LoginDriverInfo> loginDriverInfos) {
        LoginDriverInfos = loginDriverInfos;
    }

    public ArrayList<LoginUserInfo> getLoginUserInfos() {
        return LoginUserInfos;
    }

    public void setLoginUserInfos(ArrayList<LoginUserInfo> loginUserInfos) {
        LoginUserInfos = loginUserInfos;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }
}

package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginUserInfo of the login reply; missing keys and JSON null become an empty string.
 */
public class LoginUserInfo {

    private String Id;
    private String Name;
    private String Surname;
    private String UserName;

    public LoginUserInfo(JSONObject jObj) throws JSONException {
        // Each key is checked with isNull before optString, so a missing key or JSON null both
        // give "". Only Id has a getter.
        Id = jObj.isNull("Id") ? "" : jObj.optString("Id");
        Name = jObj.isNull("Name") ? "" : jObj.optString("Name");
        Surname = jObj.isNull("Surname") ? "" : jObj.optString("Surname");
        UserName = jObj.isNull("UserName") ? "" : jObj.optString("UserName");
    }

    public String getId() {
        return Id;
    }
}

package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginDriverInfo of the login reply; missing keys and JSON null become an empty string.
 */
public class LoginDriverInfo {

    private String Id;
    private String Name;
    private String Surname;

    public LoginDriverInfo(JSONObject jObj) throws JSONException {
        // isNull comes first, so JSON null gives "" rather than "null". optString turns a number
        // into text, e.g. 42 gives "42".
        Id = jObj.isNull("Id") ? "" : jObj.optString("Id");
        Name = jObj.isNull("Name") ? "" : jObj.optString("Name");
        Surname = jObj.isNull("Surname") ? "" : jObj.optString("Surname");
    }

    public String getId() {
        return Id;
    }
}

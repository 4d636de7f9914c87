/*
 * Holds a load status's id, code and name as strings read from JSON. A missing key, a JSON null or
 * the literal text "null" becomes "", so parsed objects never hold null text. The no-argument
 * constructor leaves all three fields null.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileDomLoadStatus {
    private String Id;
    private String Code;
    private String Name;

    public MobileDomLoadStatus() {
    }

    public MobileDomLoadStatus(JSONObject jObj) throws JSONException {
        Id = (jObj.isNull("Id") || jObj.getString("Id").equals("null")) ? "" : jObj.optString("Id");
        Code = (jObj.isNull("Code") || jObj.getString("Code").equals("null")) ? "" : jObj.optString("Code");
        Name = (jObj.isNull("Name") || jObj.getString("Name").equals("null")) ? "" : jObj.optString("Name");
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}

/*
 * Holds a sub-status read from JSON: its id, a StatusId string, its name, and a flag for whether
 * an image is required. Text keys that are missing, JSON null or the literal text "null" become
 * "".
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileDomLoadSubStatus {
    public MobileDomLoadSubStatus() {
    }

    public MobileDomLoadSubStatus(JSONObject jObj) throws JSONException {
        Id = (jObj.isNull("Id") || jObj.getString("Id").equals("null")) ? "" : jObj.optString("Id");
        StatusId = (jObj.isNull("StatusId") || jObj.getString("StatusId").equals("null")) ? "" : jObj.optString("StatusId");
        Name = (jObj.isNull("Name") || jObj.getString("Name").equals("null")) ? "" : jObj.optString("Name");
        // optBoolean gives false when the key is missing or null, so parsed objects hold a
        // non-null value here. The no-argument constructor leaves IsImageRequired null, and
        // unboxing it then throws NullPointerException.
        IsImageRequired = jObj.optBoolean("IsImageRequired");
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getIsImageRequired() {
        return IsImageRequired;
    }

    public void setIsImageRequired(Boolean imageRequired) {
        IsImageRequired = imageRequired;
    }

    private String Id;
    private String StatusId;
    private String Name;
    private Boolean IsImageRequired;
}

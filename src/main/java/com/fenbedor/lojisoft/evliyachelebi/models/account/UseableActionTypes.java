/*
 * Parses one selectable action type, a code and its display text, from JSON, turning absent, null
 * or "null" values into "". Because it implements Serializable and has only String fields,
 * instances can pass through Java serialization whole.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UseableActionTypes implements Serializable {
    private String ActionType;
    private String ActionTypeDisplay;

    public UseableActionTypes(JSONObject jObj) throws JSONException {

        // For example, {"ActionType":"null","ActionTypeDisplay":"Loaded"} gives ActionType "" and
        // ActionTypeDisplay "Loaded".
        ActionType = !jObj.isNull("ActionType") && !jObj.getString("ActionType").equals("null") ? jObj.optString("ActionType") : "";
        ActionTypeDisplay = !jObj.isNull("ActionTypeDisplay") && !jObj.getString("ActionTypeDisplay").equals("null") ? jObj.optString("ActionTypeDisplay") : "";

    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getActionTypeDisplay() {
        return ActionTypeDisplay;
    }

    public void setActionTypeDisplay(String actionTypeDisplay) {
        ActionTypeDisplay = actionTypeDisplay;
    }
}

/*
 * Holds an action type code and its display text, built either from two strings or from a JSON
 * object. A missing key, a JSON null or the literal text "null" each becomes an empty string, so
 * the getters never return the text "null" for these cases.
 */
package com.fenbedor.lojisoft.evliyachelebi.adapters;

import org.json.JSONException;
import org.json.JSONObject;

public class Uss extends BaseModel {

    private String ActionType;
    private String ActionTypeDisplay;

    public Uss(String actionType, String actionTypeDisplay) {
        ActionType = actionType;
        ActionTypeDisplay = actionTypeDisplay;
    }

    public Uss(JSONObject jObj) throws JSONException {

        // isNull is checked first because it is true for a missing key, so getString, which would
        // throw JSONException there, only runs on a present, non-null value.
        if (jObj.isNull("ActionType") || jObj.getString("ActionType").equals("null"))
            this.ActionType = "";
        else
            this.ActionType = jObj.optString("ActionType");

        if (jObj.isNull("ActionTypeDisplay") || jObj.getString("ActionTypeDisplay").equals("null"))
            this.ActionTypeDisplay = "";
        else
            this.ActionTypeDisplay = jObj.optString("ActionTypeDisplay");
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

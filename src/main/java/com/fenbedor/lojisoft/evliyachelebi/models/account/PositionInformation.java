/*
 * Parses a position's last action and the list of action types offered with it. The two strings
 * use the same absent, null or "null" to "" rule as the other models. The list is built by handing
 * each array element to the UseableActionTypes constructor.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionInformation {
    private String LastActionTypeItem;
    private String LastActionTime;
    private ArrayList<UseableActionTypes> UseableActionTypes;

    /**
     * A missing or JSON-null "UseableActionTypes" key leaves the list null, while an empty array
     * gives an empty list, so callers must check for both. A non-array value or a non-object
     * element makes the constructor throw JSONException.
     */
    public PositionInformation(JSONObject jObj) throws JSONException {

        LastActionTypeItem = !jObj.isNull("LastActionTypeItem") && !jObj.getString("LastActionTypeItem").equals("null") ? jObj.optString("LastActionTypeItem") : "";
        LastActionTime = !jObj.isNull("LastActionTime") && !jObj.getString("LastActionTime").equals("null") ? jObj.optString("LastActionTime") : "";

        if (!jObj.isNull("UseableActionTypes")){
            JSONArray array = jObj.getJSONArray("UseableActionTypes");
            UseableActionTypes = new ArrayList<>();
            for (int i = 0; i < array.length() ; i++) {
                // The fully qualified name refers to the class, not to the field that shares its
                // name.
                UseableActionTypes.add(new com.fenbedor.lojisoft.evliyachelebi.models.account.UseableActionTypes(array.getJSONObject(i)));
            }
        }
    }

    public String getLastActionTypeItem() {
        return LastActionTypeItem;
    }

    public void setLastActionTypeItem(String lastActionTypeItem) {
        LastActionTypeItem = lastActionTypeItem;
    }

    public String getLastActionTime() {
        return LastActionTime;
    }

    public void setLastActionTime(String lastActionTime) {
        LastActionTime = lastActionTime;
    }

    public ArrayList<com.fenbedor.lojisoft.evliyachelebi.models.account.UseableActionTypes> getUseableActionTypes() {
        return UseableActionTypes;
    }

    public void setUseableActionTypes(ArrayList<com.fenbedor.lojisoft.evliyachelebi.models.account.UseableActionTypes> useableActionTypes) {
        UseableActionTypes = useableActionTypes;
    }
}

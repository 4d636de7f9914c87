/*
 * Holds a load's last action type and time as strings, plus a list of UseableActionTypes models
 * parsed from JSON. The list is built from the UseableActionTypes array, one model per element in
 * order, and stays null when that key is missing or JSON null.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInformation implements Serializable {
    private String LastActionTypeItem;
    private String LastActionTime;
    private ArrayList<UseableActionTypes> UseableActionTypes;

    public LoadInformation(JSONObject jObj) throws JSONException {

        // Missing, JSON-null and literal "null" values become "", with isNull checked first so
        // getString never sees a missing key.
        LastActionTypeItem = jObj.isNull("LastActionTypeItem") || jObj.getString("LastActionTypeItem").equals("null") ? "" : jObj.optString("LastActionTypeItem");
        LastActionTime = jObj.isNull("LastActionTime") || jObj.getString("LastActionTime").equals("null") ? "" : jObj.optString("LastActionTime");
        if (!jObj.isNull("UseableActionTypes")) {
            // getJSONArray throws JSONException if the value is not an array; an empty array
            // leaves an empty, non-null list.
            JSONArray array = jObj.getJSONArray("UseableActionTypes");
            UseableActionTypes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                UseableActionTypes.add(new UseableActionTypes(array.getJSONObject(i)));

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

    public ArrayList<UseableActionTypes> getUseableActionTypes() {
        return UseableActionTypes;
    }

    public void setUseableActionTypes(ArrayList<UseableActionTypes> useableActionTypes) {
        UseableActionTypes = useableActionTypes;
    }
}

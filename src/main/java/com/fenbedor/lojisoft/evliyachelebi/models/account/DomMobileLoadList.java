/*
 * Builds a load-list reply from a parsed JSON object. Text fields are copied, and missing or null
 * values become empty strings. Each nested array or object goes, element by element, to its own
 * model constructor. The three lists stay null when their key is absent or JSON null, so callers
 * must check them before iterating. An empty JSON array gives an empty list instead. Setters
 * replace the stored lists by reference.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomMobileLoadList {
    private String PositionId;
    private String PositionRefNo;
    private String Message;
    private Boolean Status;
    private ArrayList<LoadList> LoadList;
    private ArrayList<com.fenbedor.lojisoft.evliyachelebi.models.account.PositionInformation> PositionInformation;
    private ArrayList<PositionHistory>PositionHistory;

    public ArrayList<PositionHistory> getPositionHistory() {
        return PositionHistory;
    }

    public void setPositionHistory(ArrayList<PositionHistory> positionHistory) {
        PositionHistory = positionHistory;
    }

    public ArrayList<com.fenbedor.lojisoft.evliyachelebi.models.account.PositionInformation> getPositionInformation() {
        return PositionInformation;
    }

    public void setPositionInformation(ArrayList<com.fenbedor.lojisoft.evliyachelebi.models.account.PositionInformation> positionInformation) {
        PositionInformation = positionInformation;
    }

    public DomMobileLoadList(JSONObject jObj) throws JSONException {

        // isNull runs first, so getString is never reached for a missing key, which would throw.
        // Both JSON null and the literal text "null" become "": for example {"PositionId":"null"}
        // and {} both give an empty PositionId.
        PositionId = jObj.isNull("PositionId") || jObj.getString("PositionId").equals("null") ? "" : jObj.optString("PositionId");
        PositionRefNo = jObj.isNull("PositionRefNo") || jObj.getString("PositionRefNo").equals("null") ? "" : jObj.optString("PositionRefNo");
        Message = jObj.isNull("Message") || jObj.getString("Message").equals("null") ? "" : jObj.optString("Message");
        // optBoolean yields false when Status is missing, so after construction Status is never
        // null, even though the field is a Boolean wrapper.
        Status = jObj.optBoolean("Status");
        // getJSONArray throws JSONException if LoadList holds something other than an array, and
        // getJSONObject throws if any element is not an object.
        if (!jObj.isNull("LoadList")) {
            LoadList = new ArrayList<>();
            JSONArray array = jObj.getJSONArray("LoadList");
            for (int i = 0; i < array.length(); i++) {
                LoadList.add(new LoadList(array.getJSONObject(i)));
            }
        }
        // The value is read as a single object, not an array, and wrapped in a one-element list.
        // getJSONObject throws JSONException if it is anything else.
        if (!jObj.isNull("PositionInformation")) {

            JSONObject jobposInfo=jObj.getJSONObject("PositionInformation");
            PositionInformation=new ArrayList<>();
            PositionInformation.add(new com.fenbedor.lojisoft.evliyachelebi.models.account.PositionInformation(jobposInfo));

        }
        // Elements are added in array order, so index 0 of PositionHistory matches index 0 of the
        // JSON array.
        if (!jObj.isNull("PositionHistory")) {
            JSONArray jararrayPosHistory = jObj.getJSONArray("PositionHistory");
            PositionHistory = new ArrayList<>();
            for (int i = 0; i < jararrayPosHistory.length(); i++) {
                PositionHistory.add(new PositionHistory(jararrayPosHistory.getJSONObject(i)));
            }

        }
    }


    public String getPositionId() {
        return PositionId;
    }

    public void setPositionId(String positionId) {
        PositionId = positionId;
    }

    public String getPositionRefNo() {
        return PositionRefNo;
    }

    public void setPositionRefNo(String positionRefNo) {
        PositionRefNo = positionRefNo;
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

    public ArrayList<LoadList> getLoadList() {
        return LoadList;
    }

    public void setLoadList(ArrayList<LoadList> loadList) {
        LoadList = loadList;
    }
}

/*
 * Parses the reply to a driver position action into a message, a status flag, and optional
 * position information and history lists built by their own model constructors. Missing or
 * JSON-null list keys leave the matching getter returning null.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomMobileSendPositionDriverActionResponse {
    private String Message;
    private Boolean Status;

    private ArrayList<PositionInformation> PositionInformation;
    private ArrayList<PositionHistory> PositionHistory;

    public DomMobileSendPositionDriverActionResponse(JSONObject jObj) throws JSONException {

        // A missing, JSON-null or literal "null" Message becomes "". The isNull check guards
        // getString against a missing key.
        Message = jObj.isNull("Message") || jObj.getString("Message").equals("null") ? "" : jObj.optString("Message");
        // Defaults to false when absent, so Status is non-null after construction.
        Status = jObj.optBoolean("Status");
        if (!jObj.isNull("PositionInformation")) {

            // Must be a JSON object, not an array. The single object becomes the only element of
            // the list.
            JSONObject jobposInfo = jObj.getJSONObject("PositionInformation");
            PositionInformation = new ArrayList<>();
            PositionInformation.add(new com.fenbedor.lojisoft.evliyachelebi.models.account.PositionInformation(jobposInfo));

        }
        if (!jObj.isNull("PositionHistory")) {
            // getJSONArray throws JSONException if the value is not an array, and each element
            // must itself be an object.
            JSONArray jararrayPosHistory = jObj.getJSONArray("PositionHistory");
            PositionHistory = new ArrayList<>();
            for (int i = 0; i < jararrayPosHistory.length(); i++) {
                PositionHistory.add(new PositionHistory(jararrayPosHistory.getJSONObject(i)));
            }

        }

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

    public ArrayList<PositionInformation> getPositionInformation() {
        return PositionInformation;
    }

    public void setPositionInformation(ArrayList<PositionInformation> positionInformation) {
        PositionInformation = positionInformation;
    }

    public ArrayList<PositionHistory> getPositionHistory() {
        return PositionHistory;
    }

    public void setPositionHistory(ArrayList<PositionHistory> positionHistory) {
        PositionHistory = positionHistory;
    }
}

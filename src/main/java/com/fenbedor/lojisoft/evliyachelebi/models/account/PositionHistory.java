/*
 * Builds one position history entry from a JSON object by copying eight keys into String fields. A
 * field is "" rather than null when the source has no usable value. The constructor does all the
 * parsing in one pass, and the getters and setters afterwards only read or replace the stored
 * strings, with no checks.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionHistory {
    private String ProcessDate;
    private String ActionType;
    private String ActionTypeDisplay;
    private String LocationText;
    private String Lat;
    private String Lon;
    private String OrderRefNumber;
    private String BarcodeCount;

    /**
     * Each field follows the same three-way rule. An absent key or JSON null gives "", a string
     * value spelled "null" also gives "", and anything else is kept as optString returns it. For
     * example, {"Lat":"null","Lon":"29.01"} yields Lat "" and Lon "29.01". The isNull test must
     * come first, because getString throws JSONException when the key is missing.
     */
    public PositionHistory(JSONObject jObj) throws JSONException {
        ProcessDate = !jObj.isNull("ProcessDate") && !jObj.getString("ProcessDate").equals("null")  ? jObj.optString("ProcessDate") : "";
        ActionType = !jObj.isNull("ActionType") && !jObj.getString("ActionType").equals("null") ? jObj.optString("ActionType") : "";
        ActionTypeDisplay = !jObj.isNull("ActionTypeDisplay") && !jObj.getString("ActionTypeDisplay").equals("null") ? jObj.optString("ActionTypeDisplay") : "";
        LocationText = !jObj.isNull("LocationText") && !jObj.getString("LocationText").equals("null") ? jObj.optString("LocationText") : "";
        Lat = !jObj.isNull("Lat") && !jObj.getString("Lat").equals("null") ? jObj.optString("Lat") : "";
        Lon = !jObj.isNull("Lon") && !jObj.getString("Lon").equals("null") ? jObj.optString("Lon") : "";

        // OrderRefNumber and BarcodeCount are kept as text too, so a count such as "12" is stored
        // as a string and a caller must parse it before doing arithmetic.
        OrderRefNumber = !jObj.isNull("OrderRefNumber") && !jObj.getString("OrderRefNumber").equals("null") ? jObj.optString("OrderRefNumber") : "";
        BarcodeCount = !jObj.isNull("BarcodeCount") && !jObj.getString("BarcodeCount").equals("null") ? jObj.optString("BarcodeCount") : "";

    }

    public String getBarcodeCount() {
        return BarcodeCount;
    }

    public void setBarcodeCount(String barcodeCount) {
        BarcodeCount = barcodeCount;
    }

    public String getOrderRefNumber() {
        return OrderRefNumber;
    }

    public void setOrderRefNumber(String orderRefNumber) {
        OrderRefNumber = orderRefNumber;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLocationText() {
        return LocationText;
    }

    public void setLocationText(String locationText) {
        LocationText = locationText;
    }

    public String getActionTypeDisplay() {
        return ActionTypeDisplay;
    }

    public void setActionTypeDisplay(String actionTypeDisplay) {
        ActionTypeDisplay = actionTypeDisplay;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    public String getProcessDate() {
        return ProcessDate;
    }

    public void setProcessDate(String processDate) {
        ProcessDate = processDate;
    }
}

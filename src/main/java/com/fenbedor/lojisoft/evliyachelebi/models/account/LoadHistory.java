/*
 * Holds one entry of a load's history, read from JSON as strings: the process date, action type
 * and its display text, location text, latitude, longitude, order reference and barcode count.
 * Each value is normalised the same way, so getters never return null after construction unless a
 * setter stores null.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadHistory {
    private String ProcessDate;
    private String ActionType;
    private String ActionTypeDisplay;
    private String LocationText;
    private String Lat;
    private String Lon;
    private String OrderRefNumber;
    private String BarcodeCount;


    public LoadHistory(JSONObject jObj) throws JSONException {
        // Order matters: isNull is tested first, so getString only runs when the key exists. For
        // example, {"ProcessDate":null}, {"ProcessDate":"null"} and a missing key all give "",
        // while {"ProcessDate":"2"} gives "2".
        ProcessDate = jObj.isNull("ProcessDate") || jObj.getString("ProcessDate").equals("null") ? "" : jObj.optString("ProcessDate");
        ActionType = jObj.isNull("ActionType") || jObj.getString("ActionType").equals("null") ? "" : jObj.optString("ActionType");
        ActionTypeDisplay = jObj.isNull("ActionTypeDisplay") || jObj.getString("ActionTypeDisplay").equals("null") ? "" : jObj.optString("ActionTypeDisplay");
        LocationText = jObj.isNull("LocationText") || jObj.getString("LocationText").equals("null") ? "" : jObj.optString("LocationText");
        // Lat and Lon stay as text and are neither range-checked nor parsed here, so a missing
        // coordinate reads as "" rather than 0.
        Lat = jObj.isNull("Lat") || jObj.getString("Lat").equals("null") ? "" : jObj.optString("Lat");
        Lon = jObj.isNull("Lon") || jObj.getString("Lon").equals("null") ? "" : jObj.optString("Lon");
        OrderRefNumber = jObj.isNull("OrderRefNumber") || jObj.getString("OrderRefNumber").equals("null") ? "" : jObj.optString("OrderRefNumber");
        // BarcodeCount is text too; converting it with Integer.parseInt would throw
        // NumberFormatException on the "" used for missing values.
        BarcodeCount = jObj.isNull("BarcodeCount") || jObj.getString("BarcodeCount").equals("null") ? "" : jObj.optString("BarcodeCount");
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

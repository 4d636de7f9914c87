/*
 * Captures a status update from JSON. The status id, latitude, longitude and location text are
 * read as strings, and missing or null values become empty. The barcode-read flag is mandatory.
 * The setters replace fields without any checks.
 */
package com.fenbedor.lojisoft.evliyachelebi.privateclass;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusClass {

    private String StatusId;
    private String Lat;
    private String Lon;
    private String LocationText;
    private Boolean BarcodeReaded;

    public StatusClass(JSONObject jObj) throws JSONException {
        // A missing key, JSON null or the text "null" all become "", so Lat and Lon are "" rather
        // than a number when no position was sent.
        StatusId = ((!jObj.isNull("StatusId") && !jObj.getString("StatusId").equals("null"))
                ? jObj.optString("StatusId") : "");
        Lat = ((!jObj.isNull("Lat") && !jObj.getString("Lat").equals("null")) ? jObj.optString("Lat") : "");
        Lon = ((!jObj.isNull("Lon") && !jObj.getString("Lon").equals("null")) ? jObj.optString("Lon") : "");
        LocationText = ((!jObj.isNull("LocationText") && !jObj.getString("LocationText").equals("null"))
                ? jObj.optString("LocationText") : "");
        // Unlike the string fields, getBoolean has no fallback. A missing value, or one that is
        // neither a boolean nor the text true/false, throws JSONException and aborts construction.
        BarcodeReaded = jObj.getBoolean("BarcodeReaded");
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getLocationText() {
        return LocationText;
    }

    public void setLocationText(String locationText) {
        LocationText = locationText;
    }

    public Boolean getBarcodeReaded() {
        return BarcodeReaded;
    }

    public void setBarcodeReaded(Boolean barcodeReaded) {
        BarcodeReaded = barcodeReaded;
    }
}

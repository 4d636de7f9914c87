/*
 * One entry in a load's action history: an order reference, an action type code with its display
 * text, latitude and longitude, a location description, a process date and a barcode count. Each
 * of the eight fields is a String read and written through a plain getter and setter with no
 * validation, so null means unset. Its fields and accessors match PositionHistory one for one.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

@SuppressWarnings("all")
public class LoadHistory {
    private String OrderRefNumber;

    private String ActionType;

    private String ActionTypeDisplay;

    /**
     * Lat and Lon are text, so map use needs a parse such as Double.parseDouble, which throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String Lat;

    private String LocationText;

    private String ProcessDate;

    private String BarcodeCount;

    private String Lon;

    public String getOrderRefNumber() {
        return OrderRefNumber;
    }

    public void setOrderRefNumber(String OrderRefNumber) {
        this.OrderRefNumber = OrderRefNumber;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String ActionType) {
        this.ActionType = ActionType;
    }

    public String getActionTypeDisplay() {
        return ActionTypeDisplay;
    }

    public void setActionTypeDisplay(String ActionTypeDisplay) {
        this.ActionTypeDisplay = ActionTypeDisplay;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLocationText() {
        return LocationText;
    }

    public void setLocationText(String LocationText) {
        this.LocationText = LocationText;
    }

    public String getProcessDate() {
        return ProcessDate;
    }

    public void setProcessDate(String ProcessDate) {
        this.ProcessDate = ProcessDate;
    }

    public String getBarcodeCount() {
        return BarcodeCount;
    }

    public void setBarcodeCount(String BarcodeCount) {
        this.BarcodeCount = BarcodeCount;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String Lon) {
        this.Lon = Lon;
    }
}

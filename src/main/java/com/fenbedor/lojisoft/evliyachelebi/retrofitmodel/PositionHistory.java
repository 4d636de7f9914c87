/*
 * One entry in a position's action history, with the same eight String fields and accessors as
 * LoadHistory: an order reference, an action type with its display text, latitude, longitude,
 * location text, a process date and a barcode count. Values are stored and returned as given, with
 * no parsing or checks, so null marks an unset field and any numeric use needs a parse by the
 * caller.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

@SuppressWarnings("all")
public class PositionHistory {
    private String OrderRefNumber;

    private String ActionType;

    private String ActionTypeDisplay;

    private String Lat;

    private String LocationText;

    private String ProcessDate;

    /**
     * BarcodeCount is text; Integer.parseInt turns "3" into 3 but throws NumberFormatException on
     * null or on text that is not a whole number.
     */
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

/*
 * Parses a position row with the same keys and rules as PositionList, but without the unloading
 * and planning dates, fullness rate, driver name, image flags and invoice count. The constructor
 * fills every field once, and the accessors read or replace them without validation. Unlike
 * PositionList, it reads no Boolean with getBoolean, so none of its keys has to be present. Nested
 * goods entries go to GoodItemsForPositionList, one per array element.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionListComplated {
    private String Id;
    private String PlateNumber;
    private String PositionRefNo;
    private String LoadingDate;
    private String DepartureCityName;
    private String DepartureCountyName;
    private String ArrivalCityName;
    private String ArrivalCountyName;
    private String LoadCount;
    private String PositionTime;
    private String LastActionTypeItem;
    private String LastActionTime;
    /**
     * Filled only from "GoodsItems", with entries in the same order as the JSON array.
     */
    private ArrayList<GoodItemsForPositionList> goodItemsForPositionLists;

    /**
     * Id, PlateNumber and PositionRefNo come straight from optString, so an absent key gives "".
     * Every other text field maps an absent key, JSON null or the text "null" to "". For example,
     * {"LoadCount":"null"} stores LoadCount as "".
     */
    public PositionListComplated(JSONObject jObj) throws JSONException {

        Id = jObj.optString("Id");
        PlateNumber = jObj.optString("PlateNumber");
        PositionRefNo = jObj.optString("PositionRefNo");
        LoadingDate = !jObj.isNull("LoadingDate") && !jObj.getString("LoadingDate").equals("null") ? jObj.optString("LoadingDate") : "";
        DepartureCityName = !jObj.isNull("DepartureCityName") && !jObj.getString("DepartureCityName").equals("null") ? jObj.optString("DepartureCityName") : "";
        DepartureCountyName = !jObj.isNull("DepartureCountyName") && !jObj.getString("DepartureCountyName").equals("null") ? jObj.optString("DepartureCountyName") : "";
        ArrivalCityName = !jObj.isNull("ArrivalCityName") && !jObj.getString("ArrivalCityName").equals("null") ? jObj.optString("ArrivalCityName") : "";
        ArrivalCountyName = !jObj.isNull("ArrivalCountyName") && !jObj.getString("ArrivalCountyName").equals("null") ? jObj.optString("ArrivalCountyName") : "";
        // LoadCount stays a string, so callers must parse it, and "" means no usable count
        // arrived.
        LoadCount = !jObj.isNull("LoadCount") && !jObj.getString("LoadCount").equals("null") ? jObj.optString("LoadCount") : "";

        PositionTime = !jObj.isNull("PositionTime") && !jObj.getString("PositionTime").equals("null") ? jObj.optString("PositionTime") : "";
        // LastActionTypeItem and LastActionTime are parsed under the same key names and the same
        // rule as in PositionList and PositionInformation.
        LastActionTypeItem = !jObj.isNull("LastActionTypeItem") && !jObj.getString("LastActionTypeItem").equals("null") ? jObj.optString("LastActionTypeItem") : "";
        LastActionTime = !jObj.isNull("LastActionTime") && !jObj.getString("LastActionTime").equals("null") ? jObj.optString("LastActionTime") : "";

        // The goods list stays null when "GoodsItems" is absent or JSON null, and an empty array
        // gives an empty list, so callers must distinguish the two. Each element must be a JSON
        // object, or getJSONObject throws JSONException.
        if (!jObj.isNull("GoodsItems")){
            JSONArray array = jObj.getJSONArray("GoodsItems");
            goodItemsForPositionLists = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                goodItemsForPositionLists.add(new GoodItemsForPositionList(array.getJSONObject(i)));
            }
        }
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        PlateNumber = plateNumber;
    }

    public String getPositionRefNo() {
        return PositionRefNo;
    }

    public void setPositionRefNo(String positionRefNo) {
        PositionRefNo = positionRefNo;
    }

    public String getLoadingDate() {
        return LoadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        LoadingDate = loadingDate;
    }

    public String getDepartureCityName() {
        return DepartureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        DepartureCityName = departureCityName;
    }

    public String getDepartureCountyName() {
        return DepartureCountyName;
    }

    public void setDepartureCountyName(String departureCountyName) {
        DepartureCountyName = departureCountyName;
    }

    public String getArrivalCityName() {
        return ArrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        ArrivalCityName = arrivalCityName;
    }

    public String getArrivalCountyName() {
        return ArrivalCountyName;
    }

    public void setArrivalCountyName(String arrivalCountyName) {
        ArrivalCountyName = arrivalCountyName;
    }

    public String getLoadCount() {
        return LoadCount;
    }

    public void setLoadCount(String loadCount) {
        LoadCount = loadCount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPositionTime() {
        return PositionTime;
    }

    public void setPositionTime(String positionTime) {
        PositionTime = positionTime;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public ArrayList<GoodItemsForPositionList> getGoodItemsForPositionLists() {
        return goodItemsForPositionLists;
    }

    public void setGoodItemsForPositionLists(ArrayList<GoodItemsForPositionList> goodItemsForPositionLists) {
        this.goodItemsForPositionLists = goodItemsForPositionLists;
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
}

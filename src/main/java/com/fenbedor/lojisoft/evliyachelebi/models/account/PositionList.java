/*
 * Parses one position row from a JSON object, covering the vehicle, route cities and counties,
 * dates, last action, image flags, invoice image count and the nested goods items. The constructor
 * fills every field except the GPS image resource value in a single pass. The accessors then read
 * or replace fields without validation. Nested goods entries are delegated to
 * GoodItemsForPositionList, one per array element. Text fields default to "" instead of null, so
 * the goods list and the three Boolean flags are the values that need care.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionList {
    private String Id;
    private String PlateNumber;
    private String PositionRefNo;
    private String LoadingDate;
    private String UnloadingDate;
    private String DepartureCityName;
    private String DepartureCountyName;
    private String ArrivalCityName;
    private String ArrivalCountyName;
    private String LoadCount;
    private String PositionTime;
    private String LastActionTypeItem;
    private String LastActionTime;
    private String PlaningDate;
    private String VehicleFullnessRate;
    /**
     * Declared as Boolean but filled by getBoolean, so after construction it is never null unless
     * a setter passes null.
     */
    private Boolean IsActivePositionForMobile;
    /**
     * Never assigned from JSON; it stays 0 until setCheckGpsImageBackGroundResources is called.
     */
    private int checkGpsImageBackGroundResources;
    private Boolean BillImageExists;
    private Boolean DamageImageExists;
    private String DriverFullName;
    private String ActivePositionForMobileDescription;
    /**
     * Null when the JSON has no usable "GoodsItems" key; otherwise it holds one entry per array
     * element, in array order.
     */
    private ArrayList<GoodItemsForPositionList> goodItemsForPositionLists;
    private int InvoiceImageCount;

    public String getDriverFullName() {
        return DriverFullName;
    }

    public void setDriverFullName(String driverFullName) {
        DriverFullName = driverFullName;
    }

    public PositionList(JSONObject jObj) throws JSONException {

        // These three keys use optString alone, without the null and "null" checks the other text
        // fields get; an absent key gives "".
        Id = jObj.optString("Id");
        PlateNumber = jObj.optString("PlateNumber");
        PositionRefNo = jObj.optString("PositionRefNo");
        // For the remaining text fields, an absent key, JSON null and the literal text "null" all
        // become "". For example, "UnloadingDate":"null" is stored as "", while
        // "ArrivalCityName":"Ankara" is kept as "Ankara".
        LoadingDate = !jObj.isNull("LoadingDate") && !jObj.getString("LoadingDate").equals("null") ? jObj.optString("LoadingDate") : "";
        UnloadingDate = !jObj.isNull("UnloadingDate") && !jObj.getString("UnloadingDate").equals("null") ? jObj.optString("UnloadingDate") : "";
        DepartureCityName = !jObj.isNull("DepartureCityName") && !jObj.getString("DepartureCityName").equals("null") ? jObj.optString("DepartureCityName") : "";
        DepartureCountyName = !jObj.isNull("DepartureCountyName") && !jObj.getString("DepartureCountyName").equals("null") ? jObj.optString("DepartureCountyName") : "";
        ArrivalCityName = !jObj.isNull("ArrivalCityName") && !jObj.getString("ArrivalCityName").equals("null") ? jObj.optString("ArrivalCityName") : "";
        ArrivalCountyName = !jObj.isNull("ArrivalCountyName") && !jObj.getString("ArrivalCountyName").equals("null") ? jObj.optString("ArrivalCountyName") : "";
        LoadCount = !jObj.isNull("LoadCount") && !jObj.getString("LoadCount").equals("null") ? jObj.optString("LoadCount") : "";

        PositionTime = !jObj.isNull("PositionTime") && !jObj.getString("PositionTime").equals("null") ? jObj.optString("PositionTime") : "";
        LastActionTypeItem = !jObj.isNull("LastActionTypeItem") && !jObj.getString("LastActionTypeItem").equals("null") ? jObj.optString("LastActionTypeItem") : "";
        LastActionTime = !jObj.isNull("LastActionTime") && !jObj.getString("LastActionTime").equals("null") ? jObj.optString("LastActionTime") : "";
        PlaningDate = !jObj.isNull("PlaningDate") && !jObj.getString("PlaningDate").equals("null") ? jObj.optString("PlaningDate") : "";

        // VehicleFullnessRate is kept as text, not a number, so a value such as "85" must be
        // parsed before any comparison.
        VehicleFullnessRate =  !jObj.isNull("VehicleFullnessRate") && !jObj.getString("VehicleFullnessRate").equals("null") ? jObj.optString("VehicleFullnessRate"): "";

        // getBoolean throws JSONException when a key is missing or holds something other than a
        // boolean or the strings "true" or "false". All three keys are therefore required for the
        // constructor to succeed.
        IsActivePositionForMobile = jObj.getBoolean("IsActivePositionForMobile");
        BillImageExists = jObj.getBoolean("BillImageExists");
        DamageImageExists = jObj.getBoolean("DamageImageExists");


        DriverFullName = !jObj.isNull("DriverFullName") && !jObj.getString("DriverFullName").equals("null")  ? jObj.optString("DriverFullName") : "";
        ActivePositionForMobileDescription = !jObj.isNull("ActivePositionForMobileDescription") && !jObj.getString("ActivePositionForMobileDescription").equals("null")  ? jObj.optString("ActivePositionForMobileDescription") : "";

        // InvoiceImageCount is the only numeric field read from JSON. An absent key, JSON null or
        // the text "null" gives 0. Otherwise optInt converts the value, so "3" gives 3, and text
        // it cannot parse, such as "abc", also gives 0.
        InvoiceImageCount = !jObj.isNull("InvoiceImageCount") && !jObj.getString("InvoiceImageCount").equals("null")  ? jObj.optInt("InvoiceImageCount") : 0;

        // Only a missing or JSON-null "GoodsItems" key skips this block. An empty array still
        // creates an empty list, and a non-array value or a non-object element throws
        // JSONException.
        if (!jObj.isNull("GoodsItems")){
            JSONArray array = jObj.getJSONArray("GoodsItems");
            goodItemsForPositionLists = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                goodItemsForPositionLists.add(new GoodItemsForPositionList(array.getJSONObject(i)));
            }
        }
    }

    public int getInvoiceImageCount() {
        return InvoiceImageCount;
    }

    public void setInvoiceImageCount(int invoiceImageCount) {
        InvoiceImageCount = invoiceImageCount;
    }

    /**
     * Returns the flag read from "IsActivePositionForMobile"; the accessor names leave out the
     * "Is" prefix of the field.
     */
    public Boolean getActivePositionForMobile() {
        return IsActivePositionForMobile;
    }

    public void setActivePositionForMobile(Boolean activePositionForMobile) {
        IsActivePositionForMobile = activePositionForMobile;
    }

    public String getUnloadingDate() {
        return UnloadingDate;
    }

    public void setUnloadingDate(String unloadingDate) {
        UnloadingDate = unloadingDate;
    }

    public Boolean getBillImageExists() {
        return BillImageExists;
    }

    public void setBillImageExists(Boolean billImageExists) {
        BillImageExists = billImageExists;
    }

    public Boolean getDamageImageExists() {
        return DamageImageExists;
    }

    public void setDamageImageExists(Boolean damageImageExists) {
        DamageImageExists = damageImageExists;
    }

    public String getActivePositionForMobileDescription() {
        return ActivePositionForMobileDescription;
    }

    public void setActivePositionForMobileDescription(String activePositionForMobileDescription) {
        ActivePositionForMobileDescription = activePositionForMobileDescription;
    }

    public String getVehicleFullnessRate() {
        return VehicleFullnessRate;
    }

    public void setVehicleFullnessRate(String vehicleFullnessRate) {
        VehicleFullnessRate = vehicleFullnessRate;
    }

    public int getCheckGpsImageBackGroundResources() {
        return checkGpsImageBackGroundResources;
    }

    public void setCheckGpsImageBackGroundResources(int checkGpsImageBackGroundResources) {
        this.checkGpsImageBackGroundResources = checkGpsImageBackGroundResources;
    }

    public String getPlaningDate() {
        return PlaningDate;
    }

    public void setPlaningDate(String planingDate) {
        PlaningDate = planingDate;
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
     * May return null, as the constructor shows. The list returned is the field itself, so changes
     * made through it change this object.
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

/*
 * Holds one load record read from a JSON object. Each text field becomes a String, and the nested
 * goods and load-information data become lists of their own model objects. Text fields map a
 * missing key, a JSON null or the literal text "null" to an empty string, so text read from JSON
 * never needs a null check. The two list fields stay null when their keys are missing or null. The
 * JSON constructor never sets PositionRefNo or activeLoad; only their setters change them.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadList {

    /**
     * Leaves every field null, including the text fields that the JSON constructor would default
     * to empty strings.
     */
    public LoadList() {
    }

    /**
     * Throws JSONException when a present key holds a value of the wrong shape, such as GoodsItems
     * not being an array or LoadInformation not being an object.
     */
    public LoadList(JSONObject jObj) throws JSONException {
        // Each text field follows one pattern. isNull is true for a missing key or a JSON null,
        // and the equals check also catches the literal text "null"; all three give "". getString
        // is only reached after isNull has ruled out a missing key, so absence alone never makes
        // it fail. For example, {} and {"Id":"null"} both give Id "", while {"Id":"42"} gives
        // "42".
        Id = (jObj.isNull("Id") || jObj.getString("Id").equals("null")) ? "" : jObj.optString("Id");
        OrderDate = (jObj.isNull("OrderDate") || jObj.getString("OrderDate").equals("null")) ? "" : jObj.optString("OrderDate");
        RefNo = (jObj.isNull("RefNo") || jObj.getString("RefNo").equals("null")) ? "" : jObj.optString("RefNo");
        StatusName = (jObj.isNull("StatusName") || jObj.getString("StatusName").equals("null")) ? "" : jObj.optString("StatusName");
        BranchName = (jObj.isNull("BranchName") || jObj.getString("BranchName").equals("null")) ? "" : jObj.optString("BranchName");
        ArrivalBranchName = (jObj.isNull("ArrivalBranchName") || jObj.getString("ArrivalBranchName").equals("null")) ? "" : jObj.optString("ArrivalBranchName");
        DepartureCityName = (jObj.isNull("DepartureCityName") || jObj.getString("DepartureCityName").equals("null")) ? "" : jObj.optString("DepartureCityName");
        DepartureCountyName = (jObj.isNull("DepartureCountyName") || jObj.getString("DepartureCountyName").equals("null")) ? "" : jObj.optString("DepartureCountyName");
        ArrivalCityName = (jObj.isNull("ArrivalCityName") || jObj.getString("ArrivalCityName").equals("null")) ? "" : jObj.optString("ArrivalCityName");
        ArrivalCountyName = (jObj.isNull("ArrivalCountyName") || jObj.getString("ArrivalCountyName").equals("null")) ? "" : jObj.optString("ArrivalCountyName");
        OrderContent = (jObj.isNull("OrderContent") || jObj.getString("OrderContent").equals("null")) ? "" : jObj.optString("OrderContent");
        UnloadingCustomerAddressType = (jObj.isNull("UnloadingCustomerAddressType") || jObj.getString("UnloadingCustomerAddressType").equals("null")) ? "" : jObj.optString("UnloadingCustomerAddressType");
        // The JSON key is DestinationAddress, but the field it fills is the lower-case
        // destinationAddress.
        destinationAddress = (jObj.isNull("DestinationAddress") || jObj.getString("DestinationAddress").equals("null")) ? "" : jObj.optString("DestinationAddress");
        LoadLastStatusFromDriverMovement = (jObj.isNull("LoadLastStatusFromDriverMovement") || jObj.getString("LoadLastStatusFromDriverMovement").equals("null")) ? "" : jObj.optString("LoadLastStatusFromDriverMovement");
        UnloadingCustomerAddress = (jObj.isNull("UnloadingCustomerAddress") || jObj.getString("UnloadingCustomerAddress").equals("null")) ? "" : jObj.optString("UnloadingCustomerAddress");

        // GoodsItems is only created inside this branch, so a missing or null key leaves the list
        // null rather than empty, while an empty JSON array gives an empty list.
        if (!jObj.isNull("GoodsItems")) {
            JSONArray array = jObj.getJSONArray("GoodsItems");

            GoodsItems = new ArrayList<>();
            // Each array element must be a JSON object, or getJSONObject throws and the whole
            // construction fails. The list keeps array order, so three elements give three items
            // in the same order.
            for (int i = 0; i < array.length(); i++) {
                GoodsItems.add(
                        new GoodItemsForPositionList(
                                array.getJSONObject(i)
                        )
                );
            }
        }

        // LoadInformation arrives as a single object, not an array. It is wrapped in a list that
        // holds exactly one entry when the key is present, and a missing or null key leaves
        // LoadInformations null.
        if (!jObj.isNull("LoadInformation")) {
            JSONObject jsonObject = jObj.getJSONObject("LoadInformation");

            LoadInformations = new ArrayList<>();
            LoadInformations.add(
                    new LoadInformation(
                            jsonObject
                    )
            );
        }

    }

    public ArrayList<LoadInformation> getLoadInformations() {
        return LoadInformations;
    }

    public void setLoadInformations(ArrayList<LoadInformation> loadInformations) {
        LoadInformations = loadInformations;
    }

    /**
     * After JSON parsing this is either null or a one-element list; setLoadInformations can store
     * a list of any size.
     */
    private ArrayList<LoadInformation> LoadInformations;

    public String getUnloadingCustomerAddress() {
        return UnloadingCustomerAddress;
    }

    public void setUnloadingCustomerAddress(String unloadingCustomerAddress) {
        UnloadingCustomerAddress = unloadingCustomerAddress;
    }


    private String UnloadingCustomerAddress;

    public String getLoadLastStatusFromDriverMovement() {
        return LoadLastStatusFromDriverMovement;
    }

    public void setLoadLastStatusFromDriverMovement(String loadLastStatusFromDriverMovement) {
        LoadLastStatusFromDriverMovement = loadLastStatusFromDriverMovement;
    }

    private String LoadLastStatusFromDriverMovement;

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    private String destinationAddress;

    public ArrayList<GoodItemsForPositionList> getGoodsItems() {
        return GoodsItems;
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference show up in
     * getGoodsItems.
     */
    public void setGoodsItems(ArrayList<GoodItemsForPositionList> goodsItems) {
        GoodsItems = goodsItems;
    }

    /**
     * Null unless the JSON held a non-null GoodsItems array or setGoodsItems was called.
     */
    private ArrayList<GoodItemsForPositionList> GoodsItems;

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String orderDate) {
        OrderDate = orderDate;
    }

    private String OrderDate;

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    private String StatusName;

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    private String BranchName;

    public String getArrivalBranchName() {
        return ArrivalBranchName;
    }

    public void setArrivalBranchName(String arrivalBranchName) {
        ArrivalBranchName = arrivalBranchName;
    }

    private String ArrivalBranchName;

    public String getDepartureCityName() {
        return DepartureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        DepartureCityName = departureCityName;
    }

    private String DepartureCityName;

    public String getDepartureCountyName() {
        return DepartureCountyName;
    }

    public void setDepartureCountyName(String departureCountyName) {
        DepartureCountyName = departureCountyName;
    }

    private String DepartureCountyName;

    public String getArrivalCityName() {
        return ArrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        ArrivalCityName = arrivalCityName;
    }

    private String ArrivalCityName;

    public String getArrivalCountyName() {
        return ArrivalCountyName;
    }

    public void setArrivalCountyName(String arrivalCountyName) {
        ArrivalCountyName = arrivalCountyName;
    }

    private String ArrivalCountyName;

    public String getOrderContent() {
        return OrderContent;
    }

    public void setOrderContent(String orderContent) {
        OrderContent = orderContent;
    }

    private String OrderContent;

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String refNo) {
        RefNo = refNo;
    }

    private String RefNo;

    public String getPositionRefNo() {
        return PositionRefNo;
    }

    public void setPositionRefNo(String positionRefNo) {
        PositionRefNo = positionRefNo;
    }

    /**
     * Not read by the JSON constructor, so it stays null until setPositionRefNo is called.
     */
    private String PositionRefNo;

    public String getUnloadingCustomerAddressType() {
        return UnloadingCustomerAddressType;
    }

    public void setUnloadingCustomerAddressType(String unloadingCustomerAddressType) {
        UnloadingCustomerAddressType = unloadingCustomerAddressType;
    }

    private String UnloadingCustomerAddressType;

    public Boolean getActiveLoad() {
        return activeLoad;
    }

    public void setActiveLoad(Boolean activeLoad) {
        this.activeLoad = activeLoad;
    }

    /**
     * Boxed and not read from JSON, so getActiveLoad returns null until setActiveLoad is called,
     * and unboxing it before then throws NullPointerException.
     */
    private Boolean activeLoad;
}

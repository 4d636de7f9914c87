/*
 * Turns a load detail response from JSON into one object holding scalar text fields, several
 * boolean flags and four lists built from nested arrays. The JSON constructor flattens the nested
 * data. Every barcode under every detail goes into one barcode list, and every sub-status under
 * every usable status goes into one sub-status list, so the parent an entry came from is not kept.
 * The no-arg constructor leaves every field null, so callers using it must set fields before
 * reading them. Getters return the stored lists themselves, not copies.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomMobileLoadDetailResponse {

    private String Id;
    private String OrderDate;
    private String RefNo;
    private String LoadingDate;
    private String StatusName;
    private String BranchName;
    private String ArrivalBranchName;
    private String DepartureCityName;
    private String DepartureCountyName;
    private String ArrivalCityName;
    private String ArrivalCountyName;
    private String ReceiverCustomerName;
    private String CustomerName;
    private String Message;
    /**
     * Boxed Boolean flags: right after the JSON constructor they are never null. With the no-arg
     * constructor they stay null, and unboxing them into boolean would throw NullPointerException.
     */
    private Boolean Status;
    private String UnloadingCustomerAddressType;
    private Boolean BarcodeReaded;
    private Boolean BarcodeMustRead;
    private Boolean IsComeStatusSet;
    private String ReceiverCustomerTel1;

    public String getReceiverCustomerTel1() {
        return ReceiverCustomerTel1;
    }

    public void setReceiverCustomerTel1(String receiverCustomerTel1) {
        this.ReceiverCustomerTel1 = receiverCustomerTel1;
    }

    /**
     * Details holds one entry per detail object, while MobileDomLoadDetailItem, despite sharing a
     * class name, holds barcode items from all details.
     */
    private ArrayList<MobileDomLoadDetailItem> Details;
    /**
     * This field, MobileDomLoadStatus and MobileDomLoadSubStatus share their names with classes.
     * In an expression such as MobileDomLoadDetailItem.add the name resolves to the field, while
     * after new it still names the class.
     */
    private ArrayList<MobileDomLoadDetailBarcodeItem> MobileDomLoadDetailItem;
    private ArrayList<MobileDomLoadStatus> MobileDomLoadStatus;
    private ArrayList<MobileDomLoadSubStatus> MobileDomLoadSubStatus;

    /**
     * Creates an empty response with all fields null and no lists, for callers that fill it
     * through setters.
     */
    public DomMobileLoadDetailResponse() {
    }

    /**
     * SuppressLint("NewApi") silences Android lint's API-level check for this constructor only; it
     * changes nothing at run time.
     */
    @SuppressLint("NewApi")
    public DomMobileLoadDetailResponse(JSONObject jObj) throws JSONException {
        // Text fields follow one rule: a missing key, a JSON null or the literal text "null" gives
        // "", otherwise the value of optString. isNull runs first, so getString, which throws on a
        // missing key, only sees present values. Example: {"RefNo":"null"} leaves RefNo as "".
        Id = (!jObj.isNull("Id") && !jObj.getString("Id").equals("null")) ? jObj.optString("Id") : "";
        OrderDate = (!jObj.isNull("OrderDate") && !jObj.getString("OrderDate").equals("null")) ? jObj.optString("OrderDate") : "";
        RefNo = (!jObj.isNull("RefNo") && !jObj.getString("RefNo").equals("null")) ? jObj.optString("RefNo") : "";
        LoadingDate = (!jObj.isNull("LoadingDate") && !jObj.getString("LoadingDate").equals("null"))
                ? jObj.optString("LoadingDate") : "";
        StatusName = (!jObj.isNull("StatusName") && !jObj.getString("StatusName").equals("null"))
                ? jObj.optString("StatusName") : "";
        BranchName = (!jObj.isNull("BranchName") && !jObj.getString("BranchName").equals("null"))
                ? jObj.optString("BranchName") : "";
        ArrivalBranchName = (!jObj.isNull("ArrivalBranchName") && !jObj.getString("ArrivalBranchName").equals("null"))
                ? jObj.optString("ArrivalBranchName") : "";
        DepartureCityName = (!jObj.isNull("DepartureCityName") && !jObj.getString("DepartureCityName").equals("null"))
                ? jObj.optString("DepartureCityName") : "";
        DepartureCountyName = (!jObj.isNull("DepartureCountyName") && !jObj.getString("DepartureCountyName").equals("null"))
                ? jObj.optString("DepartureCountyName") : "";
        ArrivalCityName = (!jObj.isNull("ArrivalCityName") && !jObj.getString("ArrivalCityName").equals("null"))
                ? jObj.optString("ArrivalCityName") : "";
        ArrivalCountyName = (!jObj.isNull("ArrivalCountyName") && !jObj.getString("ArrivalCountyName").equals("null"))
                ? jObj.optString("ArrivalCountyName") : "";
        ReceiverCustomerName = (!jObj.isNull("ReceiverCustomerName") && !jObj.getString("ReceiverCustomerName").equals("null"))
                ? jObj.optString("ReceiverCustomerName") : "";
        CustomerName = (!jObj.isNull("CustomerName") && !jObj.getString("CustomerName").equals("null"))
                ? jObj.optString("CustomerName") : "";
        Message = (!jObj.isNull("Message") && !jObj.getString("Message").equals("null")) ? jObj.optString("Message") : "";
        // optBoolean yields false when the key is absent, so Status and the three flags below
        // default to false rather than null.
        Status = jObj.optBoolean("Status");
        UnloadingCustomerAddressType = (!jObj.isNull("UnloadingCustomerAddressType") && !jObj.getString("UnloadingCustomerAddressType").equals("null"))
                ? jObj.optString("UnloadingCustomerAddressType") : "";
        BarcodeReaded = jObj.optBoolean("BarcodeReaded");
        BarcodeMustRead = jObj.optBoolean("BarcodeMustRead");
        IsComeStatusSet = jObj.optBoolean("IsComeStatusSet");
        ReceiverCustomerTel1 = (!jObj.isNull("ReceiverCustomerTel1") && !jObj.getString("ReceiverCustomerTel1").equals("null"))
                ? jObj.optString("ReceiverCustomerTel1") : "";
        // The Details and barcode lists are created only when Details is present and not JSON
        // null; otherwise both stay null, not empty.
        if (!jObj.isNull("Details")) {
            JSONArray jArr = jObj.getJSONArray("Details");
            Details = new ArrayList<MobileDomLoadDetailItem>();
            MobileDomLoadDetailItem = new ArrayList<MobileDomLoadDetailBarcodeItem>();
            for (int i = 0; i < jArr.length(); i++) {
                Details.add(new MobileDomLoadDetailItem(jArr.getJSONObject(i)));
                // Every detail object must carry a Barcodes array: getJSONArray throws
                // JSONException if it is missing or null, and the whole constructor fails.
                // Example: two details with 3 and 1 barcodes give Details of size 2 and a barcode
                // list of size 4.
                JSONArray jarray = jArr.getJSONObject(i).getJSONArray("Barcodes");
                for (int j = 0; j < jarray.length(); j++) {
                    MobileDomLoadDetailItem.add(new MobileDomLoadDetailBarcodeItem(jarray.getJSONObject(j)));
                }
            }

        }

        // Statuses follow the same pattern: both lists exist only when UseableStatuses is present.
        // Entries without the SubStatues key (spelled so in the JSON) add nothing to the
        // sub-status list. Example: three statuses with 2 sub-statuses, none and 1 give lists of
        // size 3 and 3.
        if (!jObj.isNull("UseableStatuses")) {
            JSONArray array = jObj.getJSONArray("UseableStatuses");
            MobileDomLoadStatus = new ArrayList<MobileDomLoadStatus>();
            MobileDomLoadSubStatus = new ArrayList<MobileDomLoadSubStatus>();
            for (int i = 0; i < array.length(); i++) {
                MobileDomLoadStatus.add(new MobileDomLoadStatus(array.getJSONObject(i)));
                JSONObject jsonob = array.getJSONObject(i);
                if (!array.getJSONObject(i).isNull("SubStatues")) {
                    JSONArray jsonArray = jsonob.getJSONArray("SubStatues");
                    // Logs each sub-status array at error level under the tag jsonarraysubstatus,
                    // once per status that has one.
                    Log.e("jsonarraysubstatus", jsonArray.toString());
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            MobileDomLoadSubStatus.add(new MobileDomLoadSubStatus(jsonArray.getJSONObject(j)));
                        }
                    }
                }
            }
        }
    }


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String OrderDate) {
        this.OrderDate = OrderDate;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String RefNo) {
        this.RefNo = RefNo;
    }

    public String getLoadingDate() {
        return LoadingDate;
    }

    public void setLoadingDate(String LoadingDate) {
        this.LoadingDate = LoadingDate;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public String getArrivalBranchName() {
        return ArrivalBranchName;
    }

    public void setArrivalBranchName(String ArrivalBranchName) {
        this.ArrivalBranchName = ArrivalBranchName;
    }

    public String getDepartureCityName() {
        return DepartureCityName;
    }

    public void setDepartureCityName(String DepartureCityName) {
        this.DepartureCityName = DepartureCityName;
    }

    public String getDepartureCountyName() {
        return DepartureCountyName;
    }

    public void setDepartureCountyName(String DepartureCountyName) {
        this.DepartureCountyName = DepartureCountyName;
    }

    public String getArrivalCityName() {
        return ArrivalCityName;
    }

    public void setArrivalCityName(String ArrivalCityName) {
        this.ArrivalCityName = ArrivalCityName;
    }

    public String getArrivalCountyName() {
        return ArrivalCountyName;
    }

    public void setArrivalCountyName(String ArrivalCountyName) {
        this.ArrivalCountyName = ArrivalCountyName;
    }

    public String getReceiverCustomerName() {
        return ReceiverCustomerName;
    }

    public void setReceiverCustomerName(String ReceiverCustomerName) {
        this.ReceiverCustomerName = ReceiverCustomerName;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        this.Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this response; it is
     * null when Details was absent.
     */
    public ArrayList<MobileDomLoadDetailItem> getDetails() {
        return Details;
    }

    public void setDetails(ArrayList<MobileDomLoadDetailItem> Details) {
        this.Details = Details;
    }

    /**
     * Barcode items of all details in one flat list, ordered first by detail and then by barcode
     * as they appear in the JSON.
     */
    public ArrayList<MobileDomLoadDetailBarcodeItem> getMobileDomLoadDetailItem() {
        return MobileDomLoadDetailItem;
    }

    public void setMobileDomLoadDetailItem(ArrayList<MobileDomLoadDetailBarcodeItem> MobileDomLoadDetailItem) {
        this.MobileDomLoadDetailItem = MobileDomLoadDetailItem;
    }

    public ArrayList<MobileDomLoadStatus> getMobileDomLoadStatus() {
        return MobileDomLoadStatus;
    }

    public void setMobileDomLoadStatus(ArrayList<MobileDomLoadStatus> MobileDomLoadStatus) {
        this.MobileDomLoadStatus = MobileDomLoadStatus;
    }

    /**
     * Sub-statuses of all statuses in JSON order. The list is null when UseableStatuses was absent
     * and empty when no status had sub-statuses.
     */
    public ArrayList<MobileDomLoadSubStatus> getMobileDomLoadSubStatus() {
        return MobileDomLoadSubStatus;
    }

    public void setMobileDomLoadSubStatus(ArrayList<MobileDomLoadSubStatus> MobileDomLoadSubStatus) {
        this.MobileDomLoadSubStatus = MobileDomLoadSubStatus;
    }

    public String getUnloadingCustomerAddressType() {
        return UnloadingCustomerAddressType;
    }

    public void setUnloadingCustomerAddressType(String unloadingCustomerAddressType) {
        UnloadingCustomerAddressType = unloadingCustomerAddressType;
    }

    public Boolean getBarcodeReaded() {
        return BarcodeReaded;
    }

    public void setBarcodeReaded(Boolean barcodeReaded) {
        BarcodeReaded = barcodeReaded;
    }

    public Boolean getBarcodeMustRead() {
        return BarcodeMustRead;
    }

    public void setBarcodeMustRead(Boolean barcodeMustRead) {
        BarcodeMustRead = barcodeMustRead;
    }

    public Boolean getIsComeStatusSet() {
        return IsComeStatusSet;
    }

    public void setIsComeStatusSet(Boolean isComeStatusSet) {
        IsComeStatusSet = isComeStatusSet;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }
}

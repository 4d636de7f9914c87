/*
 * One row of a load list: customer and receiver names with two phone numbers, departure and
 * arrival city, county and branch names, order date, status name, order content, reference number,
 * Id, goods items, a destination address, an unloading customer address with its type, a nested
 * LoadInformation and a last-status string. Every field has a plain getter and setter that store
 * or return the value with no checks, so every field stays null until set. Lists and nested
 * objects are shared by reference between this object and its callers.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

/**
 * Suppresses every warning for the class, including those about the upper-case field names.
 */
@SuppressWarnings("all")
public class LoadList {
    private String ReceiverCustomerTel1;

    private String OrderDate;

    /**
     * DestinationAddress and UnloadingCustomerAddress are separate objects, each set on its own;
     * nothing here keeps them consistent.
     */
    private DestinationAddress DestinationAddress;

    private String ReceiverCustomerTel2;

    private String ArrivalCityName;

    private String DepartureCityName;

    private String ReceiverCustomerName;

    private String ArrivalCountyName;

    private String DepartureCountyName;

    /**
     * UnloadingCustomerAddressType is a String stored apart from the UnloadingCustomerAddress
     * object, so code that changes one must update the other itself.
     */
    private String UnloadingCustomerAddressType;

    private String CustomerName;

    private String BranchName;

    private String ArrivalBranchName;

    private String StatusName;

    /**
     * GoodsItems is null until set, and its getter returns the live list, so callers must
     * null-check it and must expect that edits reach this object.
     */
    private ArrayList<GoodsItems> GoodsItems;

    /**
     * OrderContent, RefNo and Id are all Strings; Id is not converted to a number anywhere here.
     */
    private String OrderContent;
    private String RefNo;
    private String Id;

    /**
     * LoadLastStatusFromDriverMovement is a separate String from StatusName, and no code here
     * keeps the two in step.
     */
    private String LoadLastStatusFromDriverMovement;

    public String getLoadLastStatusFromDriverMovement() {
        return LoadLastStatusFromDriverMovement;
    }

    public void setLoadLastStatusFromDriverMovement(String loadLastStatusFromDriverMovement) {
        // No this. is needed because the parameter starts with a lower-case letter; renaming the
        // parameter to match the field would turn this line into a self-assignment.
        LoadLastStatusFromDriverMovement = loadLastStatusFromDriverMovement;
    }

    /**
     * Reads the LoadInformation field, which is declared further down; methods may use a field
     * before its declaration, so member order in this class does not matter.
     */
    public LoadInformation getLoadInformation() {
        return LoadInformation;
    }

    public void setLoadInformation(LoadInformation loadInformation) {
        LoadInformation = loadInformation;
    }

    private LoadInformation LoadInformation;

    public UnloadingCustomerAddress getUnloadingCustomerAddress() {
        return UnloadingCustomerAddress;
    }

    public void setUnloadingCustomerAddress(UnloadingCustomerAddress unloadingCustomerAddress) {
        UnloadingCustomerAddress = unloadingCustomerAddress;
    }

    /**
     * Declared among the accessors rather than with the other fields; moving it changes nothing at
     * run time.
     */
    private UnloadingCustomerAddress UnloadingCustomerAddress;
    public String getReceiverCustomerTel1() {
        return ReceiverCustomerTel1;
    }

    public void setReceiverCustomerTel1(String ReceiverCustomerTel1) {
        this.ReceiverCustomerTel1 = ReceiverCustomerTel1;
    }

    public String getOrderDate() {
        return OrderDate;
    }

    public void setOrderDate(String OrderDate) {
        this.OrderDate = OrderDate;
    }

    public DestinationAddress getDestinationAddress() {
        return DestinationAddress;
    }

    public void setDestinationAddress(DestinationAddress DestinationAddress) {
        this.DestinationAddress = DestinationAddress;
    }

    public String getReceiverCustomerTel2() {
        return ReceiverCustomerTel2;
    }

    public void setReceiverCustomerTel2(String ReceiverCustomerTel2) {
        this.ReceiverCustomerTel2 = ReceiverCustomerTel2;
    }

    public String getArrivalCityName() {
        return ArrivalCityName;
    }

    public void setArrivalCityName(String ArrivalCityName) {
        this.ArrivalCityName = ArrivalCityName;
    }

    public String getDepartureCityName() {
        return DepartureCityName;
    }

    public void setDepartureCityName(String DepartureCityName) {
        this.DepartureCityName = DepartureCityName;
    }

    public String getReceiverCustomerName() {
        return ReceiverCustomerName;
    }

    public void setReceiverCustomerName(String ReceiverCustomerName) {
        this.ReceiverCustomerName = ReceiverCustomerName;
    }

    public String getArrivalCountyName() {
        return ArrivalCountyName;
    }

    public void setArrivalCountyName(String ArrivalCountyName) {
        this.ArrivalCountyName = ArrivalCountyName;
    }

    public String getDepartureCountyName() {
        return DepartureCountyName;
    }

    public void setDepartureCountyName(String DepartureCountyName) {
        this.DepartureCountyName = DepartureCountyName;
    }

    public String getUnloadingCustomerAddressType() {
        return UnloadingCustomerAddressType;
    }

    public void setUnloadingCustomerAddressType(String UnloadingCustomerAddressType) {
        this.UnloadingCustomerAddressType = UnloadingCustomerAddressType;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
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

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public ArrayList<GoodsItems> getGoodsItems() {
        return GoodsItems;
    }

    public void setGoodsItems(ArrayList<GoodsItems> GoodsItems) {
        this.GoodsItems = GoodsItems;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String RefNo) {
        this.RefNo = RefNo;
    }

    public String getOrderContent() {
        return OrderContent;
    }

    public void setOrderContent(String OrderContent) {
        this.OrderContent = OrderContent;
    }

}

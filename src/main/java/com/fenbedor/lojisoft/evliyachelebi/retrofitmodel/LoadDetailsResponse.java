/*
 * Holds the full record for one load: customer and receiver names with two phone numbers,
 * departure and arrival city, county and branch names, order and loading dates, a status code with
 * its display name, a Message, barcode-related values, a destination address, login user and
 * driver objects, a list of Details and a list of UseableStatuses. Most fields have a plain getter
 * and setter that return or replace the value with no checks, so each stays null until something
 * sets it. Every scalar, including dates, Id and flag-like values, is held as a String, and the
 * lists are handed in and out by reference.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

@SuppressWarnings("all")
public class LoadDetailsResponse {
    /**
     * Each field name keeps upper camel case and often equals its type name; a mapper that binds
     * by field name needs exactly this spelling, so renaming a field changes the key it binds to.
     */
    private LoginUserInfo LoginUserInfo;

    private DestinationAddress DestinationAddress;

    /**
     * Details is null, not empty, until set; code that loops over getDetails() must check for null
     * first.
     */
    private ArrayList<Details> Details;

    private String ReceiverCustomerName;

    private String DepartureCountyName;

    private String BranchName;

    private LoginDriverInfo LoginDriverInfo;

    private String ArrivalBranchName;

    private String StatusName;

    /**
     * UseableStatuses is kept as the list instance passed in, so it follows the same null and
     * sharing rules as Details.
     */
    private ArrayList<UseableStatuses> UseableStatuses;

    /**
     * LoadingDate and OrderDate are plain text; no date format is checked here, so parsing and its
     * failures belong to the caller.
     */
    private String LoadingDate;

    /**
     * IsComeStatusSet, BarcodeMustRead and BarcodeReaded hold their values as Strings, not
     * booleans, so a check needs a string comparison and must treat null as the unset case.
     */
    private String IsComeStatusSet;

    /**
     * The two receiver phone slots are independent; either one may be null while the other is
     * filled.
     */
    private String ReceiverCustomerTel1;

    private String OrderDate;

    private String ArrivalCityName;

    private String ReceiverCustomerTel2;

    /**
     * Message and Status are kept as given; nothing here ties Status to StatusName or keeps the
     * two in step.
     */
    private String Message;

    private String DepartureCityName;

    private String ArrivalCountyName;

    private String UnloadingCustomerAddressType;

    private String CustomerName;

    private String Status;

    private String BarcodeMustRead;

    private String RefNo;

    /**
     * Id and RefNo are both Strings and are returned exactly as stored, with no numeric
     * conversion.
     */
    private String Id;

    private String BarcodeReaded;

    /**
     * Nests a PositionInformation object, which carries its own history and action-type lists.
     */
    private PositionInformation PositionInformation;

    public LoginUserInfo getLoginUserInfo() {
        return LoginUserInfo;
    }

    /**
     * The parameter hides the field of the same name, so the this. prefix is what makes the value
     * reach the field; without it the parameter would only be assigned to itself.
     */
    public void setLoginUserInfo(LoginUserInfo LoginUserInfo) {
        this.LoginUserInfo = LoginUserInfo;
    }

    public DestinationAddress getDestinationAddress() {
        return DestinationAddress;
    }

    public void setDestinationAddress(DestinationAddress DestinationAddress) {
        this.DestinationAddress = DestinationAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that add or remove entries change
     * this object.
     */
    public ArrayList<Details> getDetails() {
        return Details;
    }

    /**
     * Keeps the caller's list instance, so later changes the caller makes to that list show up
     * here too.
     */
    public void setDetails(ArrayList<Details> Details) {
        this.Details = Details;
    }

    public String getReceiverCustomerName() {
        return ReceiverCustomerName;
    }

    public void setReceiverCustomerName(String ReceiverCustomerName) {
        this.ReceiverCustomerName = ReceiverCustomerName;
    }

    public String getDepartureCountyName() {
        return DepartureCountyName;
    }

    public void setDepartureCountyName(String DepartureCountyName) {
        this.DepartureCountyName = DepartureCountyName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public LoginDriverInfo getLoginDriverInfo() {
        return LoginDriverInfo;
    }

    public void setLoginDriverInfo(LoginDriverInfo LoginDriverInfo) {
        this.LoginDriverInfo = LoginDriverInfo;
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

    public ArrayList<UseableStatuses> getUseableStatuses() {
        return UseableStatuses;
    }

    public void setUseableStatuses(ArrayList<UseableStatuses> UseableStatuses) {
        this.UseableStatuses = UseableStatuses;
    }

    public String getLoadingDate() {
        return LoadingDate;
    }

    public void setLoadingDate(String LoadingDate) {
        this.LoadingDate = LoadingDate;
    }

    public String getIsComeStatusSet() {
        return IsComeStatusSet;
    }

    public void setIsComeStatusSet(String IsComeStatusSet) {
        this.IsComeStatusSet = IsComeStatusSet;
    }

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

    public String getArrivalCityName() {
        return ArrivalCityName;
    }

    public void setArrivalCityName(String ArrivalCityName) {
        this.ArrivalCityName = ArrivalCityName;
    }

    public String getReceiverCustomerTel2() {
        return ReceiverCustomerTel2;
    }

    public void setReceiverCustomerTel2(String ReceiverCustomerTel2) {
        this.ReceiverCustomerTel2 = ReceiverCustomerTel2;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getDepartureCityName() {
        return DepartureCityName;
    }

    public void setDepartureCityName(String DepartureCityName) {
        this.DepartureCityName = DepartureCityName;
    }

    public String getArrivalCountyName() {
        return ArrivalCountyName;
    }

    public void setArrivalCountyName(String ArrivalCountyName) {
        this.ArrivalCountyName = ArrivalCountyName;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getBarcodeMustRead() {
        return BarcodeMustRead;
    }

    public void setBarcodeMustRead(String BarcodeMustRead) {
        this.BarcodeMustRead = BarcodeMustRead;
    }

    public String getRefNo() {
        return RefNo;
    }

    public void setRefNo(String RefNo) {
        this.RefNo = RefNo;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBarcodeReaded() {
        return BarcodeReaded;
    }

    public void setBarcodeReaded(String BarcodeReaded) {
        this.BarcodeReaded = BarcodeReaded;
    }
}

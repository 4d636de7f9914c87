/*
 * One row of a position list: route city and county names, vehicle fullness rate, position
 * reference number, time and plate number, last action time and type, driver name, loading,
 * planning and unloading dates, load count, goods items, an active-for-mobile flag with its
 * description, an invoice image count and two image-exists flags. Plain getters and setters store
 * and return each field unchanged. The String fields start as null, while the int and boolean
 * fields start at 0 and false, so an absent count or flag cannot be told apart from a real zero or
 * false.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

/**
 * Suppresses every warning for the class, including those about the upper-case field names.
 */
@SuppressWarnings("all")
public class PositionList {
    private String ActivePositionForMobileDescription;

    private String ArrivalCityName;

    private String DepartureCityName;

    private String ArrivalCountyName;

    private String DepartureCountyName;

    /**
     * VehicleFullnessRate is free text; no range or number format is enforced, so a caller that
     * needs a number must parse it and handle failure.
     */
    private String VehicleFullnessRate;

    private String PositionRefNo;

    private String PositionTime;

    private String LastActionTime;

    private LastActionTypeItem LastActionTypeItem;

    private String PlateNumber;

    private String Id;

    private ArrayList<GoodsItems> GoodsItems;

    /**
     * LoadCount is a String while InvoiceImageCount is an int, so the two counts need different
     * handling: LoadCount needs a parse and a null check.
     */
    private String LoadCount;

    private String LoadingDate;

    private String PlaningDate;

    private String DriverFullName;
    /**
     * InvoiceImageCount is a primitive int, so it reads 0 both when there are no images and when
     * the value was never set.
     */
    private int InvoiceImageCount;
    private String UnloadingDate;
    /**
     * The accessors for IsActivePositionForMobile are isActivePositionForMobile and
     * setActivePositionForMobile, so a bean-property mapper sees the name activePositionForMobile,
     * while a field-based mapper sees IsActivePositionForMobile.
     */
    private boolean IsActivePositionForMobile;
    private boolean BillImageExists;

    private boolean DamageImageExists;

    /**
     * Boolean getters use the is prefix and return false when the flag was never set.
     */
    public boolean isBillImageExists() {
        return BillImageExists;
    }

    public void setBillImageExists(boolean billImageExists) {
        BillImageExists = billImageExists;
    }

    public boolean isDamageImageExists() {
        return DamageImageExists;
    }

    public void setDamageImageExists(boolean damageImageExists) {
        DamageImageExists = damageImageExists;
    }

    public String getDriverFullName() {
        return DriverFullName;
    }

    public void setDriverFullName(String driverFullName) {
        DriverFullName = driverFullName;
    }

    public int getInvoiceImageCount() {
        return InvoiceImageCount;
    }

    public void setInvoiceImageCount(int invoiceImageCount) {
        InvoiceImageCount = invoiceImageCount;
    }

    public String getUnloadingDate() {
        return UnloadingDate;
    }

    public void setUnloadingDate(String unloadingDate) {
        UnloadingDate = unloadingDate;
    }

    public boolean isActivePositionForMobile() {
        return IsActivePositionForMobile;
    }

    /**
     * The lower-case parameter name lets the field be assigned without this.; a parameter with the
     * field's exact name would hide it and make the assignment a no-op.
     */
    public void setActivePositionForMobile(boolean activePositionForMobile) {
        IsActivePositionForMobile = activePositionForMobile;
    }

    public String getActivePositionForMobileDescription() {
        return ActivePositionForMobileDescription;
    }

    public void setActivePositionForMobileDescription(String activePositionForMobileDescription) {
        ActivePositionForMobileDescription = activePositionForMobileDescription;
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

    public String getVehicleFullnessRate() {
        return VehicleFullnessRate;
    }

    public void setVehicleFullnessRate(String VehicleFullnessRate) {
        this.VehicleFullnessRate = VehicleFullnessRate;
    }

    public String getPositionRefNo() {
        return PositionRefNo;
    }

    public void setPositionRefNo(String PositionRefNo) {
        this.PositionRefNo = PositionRefNo;
    }

    public String getPositionTime() {
        return PositionTime;
    }

    public void setPositionTime(String PositionTime) {
        this.PositionTime = PositionTime;
    }

    public String getLastActionTime() {
        return LastActionTime;
    }

    public void setLastActionTime(String LastActionTime) {
        this.LastActionTime = LastActionTime;
    }

    public LastActionTypeItem getLastActionTypeItem() {
        return LastActionTypeItem;
    }

    public void setLastActionTypeItem(LastActionTypeItem LastActionTypeItem) {
        this.LastActionTypeItem = LastActionTypeItem;
    }

    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public ArrayList<GoodsItems> getGoodsItems() {
        return GoodsItems;
    }

    public void setGoodsItems(ArrayList<GoodsItems> GoodsItems) {
        this.GoodsItems = GoodsItems;
    }

    public String getLoadCount() {
        return LoadCount;
    }

    public void setLoadCount(String LoadCount) {
        this.LoadCount = LoadCount;
    }

    public String getLoadingDate() {
        return LoadingDate;
    }

    public void setLoadingDate(String LoadingDate) {
        this.LoadingDate = LoadingDate;
    }

    public String getPlaningDate() {
        return PlaningDate;
    }

    public void setPlaningDate(String PlaningDate) {
        this.PlaningDate = PlaningDate;
    }
}

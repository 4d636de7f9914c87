/*
 * Maps one JSON record of a land position, keyed by upper-case names, into string fields and an
 * active flag, then exposes them through plain getters and setters. The constructor is the only
 * place JSON is read. Optional text fields are normalised to the empty string so callers can
 * display them without null checks, while CREATEDDATE is required. getDriverFullName joins the two
 * driver fields read here.
 */
package com.fenbedor.lojisoft.evliyachelebi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class LandPosition {

    private String Id;
    private String PositionNo;
    private String TrailerPlateNumber;
    private String VehiclePlateNumber;
    private String CreateDate;
    private boolean IsActive;
    private String LoadingDate;
    private String DriverName;
    private String DriverSurname;
    private String Supplier;
    private String TrCmr;
    private String IraqCmr;
    private String DocumentNo;

    /**
     * Throws JSONException when CREATEDDATE is absent, because getString is used for it; the other
     * keys may be missing. Missing ID, POSITIONNO or plate keys give "" through optString, and a
     * missing ISACTIVE falls back to false.
     */
    public LandPosition(JSONObject jObj) throws JSONException {

        Id = jObj.optString("ID");
        PositionNo = jObj.optString("POSITIONNO");
        TrailerPlateNumber = jObj.optString("TRAILERPLATENUMBER");
        VehiclePlateNumber = jObj.optString("VEHICLEPLATENUMBER");
        CreateDate = jObj.getString("CREATEDDATE");
        IsActive = jObj.optBoolean("ISACTIVE", false);

        // For these seven keys, a missing key, a JSON null or the literal text "null" all become
        // "". isNull is tested first, so getString, which would throw on a missing key, is only
        // reached for present values. Example: {"DRIVERNAME":"null"} gives DriverName "".
        LoadingDate = (jObj.isNull("LOADINGDATE") || jObj.getString("LOADINGDATE").equals("null")) ? "" : jObj.optString("LOADINGDATE") ;
        DriverName = (jObj.isNull("DRIVERNAME") || jObj.getString("DRIVERNAME").equals("null")) ? "" : jObj.optString("DRIVERNAME");
        DriverSurname = (jObj.isNull("DRIVERSURNAME") || jObj.getString("DRIVERSURNAME").equals("null")) ? "" : jObj.optString("DRIVERSURNAME");
        Supplier = (jObj.isNull("SUPPLIERNAME") || jObj.getString("SUPPLIERNAME").equals("null")) ? "" : jObj.optString("SUPPLIERNAME");
        TrCmr = (jObj.isNull("TRCMR") || jObj.getString("TRCMR").equals("null")) ? "" : jObj.optString("TRCMR");
        // The key is spelled IRAKCMR in the JSON while the field is IraqCmr.
        IraqCmr = (jObj.isNull("IRAKCMR") || jObj.getString("IRAKCMR").equals("null")) ? "" : jObj.optString("IRAKCMR");
        // DocumentNo is filled from TANKERSAFETYCHECKID, not from a key named after the field.
        DocumentNo = (jObj.isNull("TANKERSAFETYCHECKID") || jObj.getString("TANKERSAFETYCHECKID").equals("null")) ? "" : jObj.optString("TANKERSAFETYCHECKID");
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getPositionNo() {
        return PositionNo;
    }

    public void setPositionNo(String positionNo) {
        PositionNo = positionNo;
    }

    public String getTrailerPlateNumber() {
        return TrailerPlateNumber;
    }

    public void setTrailerPlateNumber(String trailerPlateNumber) {
        TrailerPlateNumber = trailerPlateNumber;
    }

    public String getVehiclePlateNumber() {
        return VehiclePlateNumber;
    }

    public void setVehiclePlateNumber(String vehiclePlateNumber) {
        VehiclePlateNumber = vehiclePlateNumber;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public String getLoadingDate() {
        return LoadingDate;
    }

    public void setLoadingDate(String loadingDate) {
        LoadingDate = loadingDate;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDriverSurname() {
        return DriverSurname;
    }

    public void setDriverSurname(String driverSurname) {
        DriverSurname = driverSurname;
    }

    /**
     * Joins name and surname with one space and no trimming: "Ali" and "Kaya" give "Ali Kaya", an
     * empty name gives " Kaya", and two empty parts give a single space.
     */
    public String getDriverFullName() {
        return getDriverName() + " " + getDriverSurname();
    }

    public String getSupplier() {
        return Supplier;
    }

    public void setSupplier(String supplier) {
        Supplier = supplier;
    }

    public String getTrCmr() {
        return TrCmr;
    }

    public void setTrCmr(String trCmr) {
        TrCmr = trCmr;
    }

    public String getIraqCmr() {
        return IraqCmr;
    }

    public void setIraqCmr(String iraqCmr) {
        IraqCmr = iraqCmr;
    }

    public String getDocumentNo() {
        return DocumentNo;
    }

    public void setDocumentNo(String documentNo) {
        DocumentNo = documentNo;
    }
}

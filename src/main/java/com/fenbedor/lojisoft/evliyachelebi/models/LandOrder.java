/*
 * Reads sixteen fixed keys of one JSON object into string fields once, in the constructor, all
 * through the same get rule, and afterwards only hands them out. The getters return the stored
 * texts unchanged, and getDriverFullName joins the two driver name keys. No field changes after
 * construction.
 */
package com.fenbedor.lojisoft.evliyachelebi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tanker order of the land transport reports, read like LandPosition from a JSON object with
 * upper-case keys; a missing key, a JSON null or "null" becomes an empty string.
 */
public class LandOrder {

    private String LoadingDate;
    private String TrailerPlateNumber;
    private String VehiclePlateNumber;
    private String DriverName;
    private String DriverSurname;
    private String Supplier;
    private String GoodType;
    private String SenderRegion;
    private String ArrivalRegion;
    private String SenderFactory;
    private String ArrivalFactory;
    private String TrCmr;
    private String IraqCmr;
    private String IraqNet;
    private String TurkiyeNet;
    private String Leakage;

    /**
     * Each field is read through get, so a JSON number such as 12.5 is stored as its text "12.5".
     * The only JSONException left would come from getString on a present key.
     */
    public LandOrder(JSONObject jObj) throws JSONException {
        LoadingDate = get(jObj, "LOADINGDATE");
        TrailerPlateNumber = get(jObj, "TRAILERPLATENUMBER");
        VehiclePlateNumber = get(jObj, "VEHICLEPLATENUMBER");
        DriverName = get(jObj, "DRIVERNAME");
        DriverSurname = get(jObj, "DRIVERSURNAME");
        Supplier = get(jObj, "SUPPLIERNAME");
        GoodType = get(jObj, "GOODTYPE");
        SenderRegion = get(jObj, "SENDERREGION");
        ArrivalRegion = get(jObj, "ARRIVALREGION");
        SenderFactory = get(jObj, "SENDERFACTORY");
        ArrivalFactory = get(jObj, "ARRIVALFACTORY");
        TrCmr = get(jObj, "TRCMR");
        // The Iraq fields read keys spelled IRAK..., and TurkiyeNet reads TRNET. JSONObject
        // lookups are case-sensitive, so the server's keys must match these exactly.
        IraqCmr = get(jObj, "IRAKCMR");
        IraqNet = get(jObj, "IRAKNET");
        TurkiyeNet = get(jObj, "TRNET");
        Leakage = get(jObj, "LEAKAGE");
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so getString is only reached for
     * a present value. The string "null" is also mapped to "", and any other value goes through
     * optString as text.
     */
    private static String get(JSONObject jObj, String key) throws JSONException {
        return (jObj.isNull(key) || jObj.getString(key).equals("null")) ? "" : jObj.optString(key);
    }

    public String getLoadingDate() {
        return LoadingDate;
    }

    public String getTrailerPlateNumber() {
        return TrailerPlateNumber;
    }

    public String getVehiclePlateNumber() {
        return VehiclePlateNumber;
    }

    /**
     * Joins with one space even when a part is empty: name "X" with no surname gives "X ", and
     * both missing give " ".
     */
    public String getDriverFullName() {
        return DriverName + " " + DriverSurname;
    }

    public String getSupplier() {
        return Supplier;
    }

    public String getGoodType() {
        return GoodType;
    }

    public String getSenderRegion() {
        return SenderRegion;
    }

    public String getArrivalRegion() {
        return ArrivalRegion;
    }

    public String getSenderFactory() {
        return SenderFactory;
    }

    public String getArrivalFactory() {
        return ArrivalFactory;
    }

    public String getTrCmr() {
        return TrCmr;
    }

    public String getIraqCmr() {
        return IraqCmr;
    }

    public String getIraqNet() {
        return IraqNet;
    }

    public String getTurkiyeNet() {
        return TurkiyeNet;
    }

    public String getLeakage() {
        return Leakage;
    }
}

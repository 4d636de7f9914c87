/*
 * Combines one load detail's descriptive fields with a single barcode, plus an IsChecked flag that
 * is not part of the JSON. The JSON constructor turns each text key into a String and maps a
 * missing key, a JSON null or the literal text "null" to "". It always starts IsChecked as false.
 * The no-argument constructor leaves every field null, IsChecked included, so objects built that
 * way need a null check before getIsChecked is unboxed.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class MixedDetailsAndBarcode {
    public MixedDetailsAndBarcode() {
    }

    public String getDetailId() {
        return DetailId;
    }

    public void setDetailId(String detailId) {
        DetailId = detailId;
    }

    private String DetailId;
    private String ProductGroupName;
    private String CaseTypeName;
    private String ParcelPalletTypeName;
    private String Id;
    private String Barcode;
    /**
     * Boxed: false after JSON parsing, null after the no-argument constructor until setIsChecked
     * is called.
     */
    private Boolean IsChecked;

    public String getLoadId() {
        return LoadId;
    }

    public void setLoadId(String loadId) {
        LoadId = loadId;
    }

    private String LoadId;

    public Boolean getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        IsChecked = isChecked;
    }

    /**
     * Every text field uses the same guard: isNull covers absent keys and JSON nulls, and the
     * equals check catches the literal "null". For example, {"Barcode":"null","Code":"A1"} yields
     * Barcode "" and Code "A1", and every key not present, such as LoadId, also yields "".
     */
    public MixedDetailsAndBarcode(JSONObject jObj) throws JSONException {
        DetailId = (jObj.isNull("DetailId") || jObj.getString("DetailId").equals("null")) ? "" : jObj.optString("DetailId");
        ProductGroupName = (jObj.isNull("ProductGroupName") || jObj.getString("ProductGroupName").equals("null")) ? "" : jObj.optString("ProductGroupName");
        CaseTypeName = (jObj.isNull("CaseTypeName") || jObj.getString("CaseTypeName").equals("null")) ? "" : jObj.optString("CaseTypeName");
        ParcelPalletTypeName = (jObj.isNull("ParcelPalletTypeName") || jObj.getString("ParcelPalletTypeName").equals("null")) ? "" : jObj.optString("ParcelPalletTypeName");
        Id = (jObj.isNull("Id") || jObj.getString("Id").equals("null")) ? "" : jObj.optString("Id");
        Barcode = (jObj.isNull("Barcode") || jObj.getString("Barcode").equals("null")) ? "" : jObj.optString("Barcode");
        // Never taken from the JSON, so every parsed item starts unchecked.
        IsChecked = false;
        LoadId = (jObj.isNull("LoadId") || jObj.getString("LoadId").equals("null")) ? "" : jObj.optString("LoadId");
        UseableStatusesId = (jObj.isNull("UseableStatusesId") || jObj.getString("UseableStatusesId").equals("null")) ? "" : jObj.optString("UseableStatusesId");
        Code = (jObj.isNull("Code") || jObj.getString("Code").equals("null")) ? "" : jObj.optString("Code");
    }

    public String getCaseTypeName() {
        return CaseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        CaseTypeName = caseTypeName;
    }

    public String getParcelPalletTypeName() {
        return ParcelPalletTypeName;
    }

    public void setParcelPalletTypeName(String parcelPalletTypeName) {
        ParcelPalletTypeName = parcelPalletTypeName;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getProductGroupName() {
        return ProductGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        ProductGroupName = productGroupName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUseableStatusesId() {
        return UseableStatusesId;
    }

    public void setUseableStatusesId(String useableStatusesId) {
        UseableStatusesId = useableStatusesId;
    }

    /**
     * Filled from the UseableStatusesId key and kept as text; "" when the key is absent or null.
     */
    private String UseableStatusesId;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    private String Code;

}

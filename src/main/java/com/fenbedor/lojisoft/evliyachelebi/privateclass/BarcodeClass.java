/*
 * Maps one barcode record from a JSON object into six string fields. The constructor normalises
 * each field the same way, so the getters return an empty string instead of null for missing or
 * null values. The setters overwrite fields directly and skip that normalisation, so a setter can
 * still store null.
 */
package com.fenbedor.lojisoft.evliyachelebi.privateclass;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeClass {

    private String BarcodeId;
    private String Barcode;
    private String DetailId;
    private String Description;
    private String BarcodeImage;
    private String SubStatusId;

    public BarcodeClass(JSONObject jObj) throws JSONException {

        // Each field follows the same rule: a missing key or JSON null gives "", a value whose
        // text is the literal "null" also gives "", and anything else is taken through optString.
        // For example, no key gives "", {"Barcode":"null"} gives "", and {"Barcode":"A1"} gives
        // "A1". isNull is tested first so that getString is never called on an absent key, which
        // would throw JSONException and abort construction.
        BarcodeId = ((!jObj.isNull("BarcodeId") && !jObj.getString("BarcodeId").equals("null"))
                ? jObj.optString("BarcodeId") : "");
        Barcode = ((!jObj.isNull("Barcode") && !jObj.getString("Barcode").equals("null"))
                ? jObj.optString("Barcode") : "");
        DetailId = ((!jObj.isNull("DetailId") && !jObj.getString("DetailId").equals("null"))
                ? jObj.optString("DetailId") : "");
        Description = ((!jObj.isNull("Description") && !jObj.getString("Description").equals("null"))
                ? jObj.optString("Description") : "");
        BarcodeImage = ((!jObj.isNull("BarcodeImage") && !jObj.getString("BarcodeImage").equals("null"))
                ? jObj.optString("BarcodeImage") : "");
        SubStatusId = ((!jObj.isNull("SubStatusId") && !jObj.getString("SubStatusId").equals("null"))
                ? jObj.optString("SubStatusId") : "");
    }

    public String getBarcodeId() {
        return BarcodeId;
    }

    public void setBarcodeId(String barcodeId) {
        BarcodeId = barcodeId;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public String getDetailId() {
        return DetailId;
    }

    public void setDetailId(String detailId) {
        DetailId = detailId;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getBarcodeImage() {
        return BarcodeImage;
    }

    public void setBarcodeImage(String barcodeImage) {
        BarcodeImage = barcodeImage;
    }

    public String getSubStatusId() {
        return SubStatusId;
    }

    public void setSubStatusId(String subStatusId) {
        SubStatusId = subStatusId;
    }
}

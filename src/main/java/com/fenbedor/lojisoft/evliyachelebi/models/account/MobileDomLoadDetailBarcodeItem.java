/*
 * Holds one barcode and its id read from a JSON object. A missing key, a JSON null or the literal
 * text "null" becomes an empty string, while the no-argument constructor leaves both fields null.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileDomLoadDetailBarcodeItem {
    private String Id;

    public MobileDomLoadDetailBarcodeItem() {
    }

    public MobileDomLoadDetailBarcodeItem(JSONObject jObj) throws JSONException {
        Id = (jObj.isNull("Id") || jObj.getString("Id").equals("null")) ? "" : jObj.optString("Id");
        Barcode = (jObj.isNull("Barcode") || jObj.getString("Barcode").equals("null")) ? "" : jObj.optString("Barcode");
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    private String Barcode;
}

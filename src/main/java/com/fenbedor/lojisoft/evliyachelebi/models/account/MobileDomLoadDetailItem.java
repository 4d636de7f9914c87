/*
 * Parses one load detail line into strings for its id, product group, case type, pallet type and
 * count, plus its Barcodes array as a list of MobileDomLoadDetailBarcodeItem. Text fields follow
 * the same rule as the other models: a missing key, a JSON null or the literal "null" becomes "".
 * Count stays a string, so callers must parse it themselves. The barcode list is only created when
 * Barcodes is present and not null.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileDomLoadDetailItem {
    private String Id;

    public MobileDomLoadDetailItem() {
    }

    /**
     * Throws JSONException when Barcodes is present but not an array, or when one of its elements
     * is not a JSON object.
     */
    public MobileDomLoadDetailItem(JSONObject jObj) throws JSONException {
        Id = (jObj.isNull("Id") || jObj.getString("Id").equals("null")) ? "" : jObj.optString("Id");
        ProductGroupName = (jObj.isNull("ProductGroupName") || jObj.getString("ProductGroupName").equals("null")) ? "" : jObj.optString("ProductGroupName");
        CaseTypeName = (jObj.isNull("CaseTypeName") || jObj.getString("CaseTypeName").equals("null")) ? "" : jObj.optString("CaseTypeName");
        ParcelPalletTypeName = (jObj.isNull("ParcelPalletTypeName") || jObj.getString("ParcelPalletTypeName").equals("null")) ? "" : jObj.optString("ParcelPalletTypeName");
        Count = (jObj.isNull("Count") || jObj.getString("Count").equals("null")) ? "" : jObj.optString("Count");

        // A missing or null Barcodes key leaves mobileDomLoadDetailBarcodeItems null rather than
        // empty, so getMobileDomLoadDetailBarcodeItems can return null. An empty array gives an
        // empty list.
        if (!jObj.isNull("Barcodes")) {
            JSONArray jArr = jObj.getJSONArray("Barcodes");

            mobileDomLoadDetailBarcodeItems = new ArrayList<>();
            ArrayList<MixedDetailsAndBarcode> items = new ArrayList<>();
            for (int i = 0; i < jArr.length(); i++) {
                // Each element is parsed by MobileDomLoadDetailBarcodeItem, which reads its Id and
                // Barcode keys, so a two-element array gives a two-item list in array order.
                mobileDomLoadDetailBarcodeItems.add(new MobileDomLoadDetailBarcodeItem(jArr.getJSONObject(i)));
                JSONObject jbarcode = jArr.getJSONObject(i);
                JSONObject object = new JSONObject();
                object.put("ProductGroupName",ProductGroupName);
                object.put("CaseTypeName",CaseTypeName);
                object.put("ParcelPalletTypeName",ParcelPalletTypeName);
                object.put("Count",Count);
                object.put("DetailId",Id);
                object.put("Barcode",jbarcode.getString("Barcode"));
                object.put("BarcodeId",jbarcode.getString("Id"));
                items.add(new MixedDetailsAndBarcode(object));
            }
        }

    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getProductGroupName() {
        return ProductGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        ProductGroupName = productGroupName;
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

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public ArrayList<MobileDomLoadDetailBarcodeItem> getMobileDomLoadDetailBarcodeItems() {
        return mobileDomLoadDetailBarcodeItems;
    }

    /**
     * Stores the caller's list itself, so changes made through either reference are seen by both.
     */
    public void setMobileDomLoadDetailBarcodeItems(ArrayList<MobileDomLoadDetailBarcodeItem> mobileDomLoadDetailBarcodeItems) {
        this.mobileDomLoadDetailBarcodeItems = mobileDomLoadDetailBarcodeItems;
    }

    private String ProductGroupName;
    private String CaseTypeName;
    private String ParcelPalletTypeName;
    private String Count;
    private ArrayList<MobileDomLoadDetailBarcodeItem> mobileDomLoadDetailBarcodeItems;
}

/*
 * Carries one load detail line: a count, the parcel/pallet type, case type and product group names
 * as strings, plus its list of barcode entries. Getters and setters pass values straight through.
 * Count stays text, so callers must parse it themselves and cope with null.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import java.util.ArrayList;

public class Details {

    private String Count;
    private String ParcelPalletTypeName;
    private String Id;
    /**
     * Null until set. The getter returns the stored list itself, so changes a caller makes to it
     * show up here.
     */
    private ArrayList<Barcodes> Barcodes;
    private String CaseTypeName;
    private String ProductGroupName;

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getParcelPalletTypeName() {
        return ParcelPalletTypeName;
    }

    public void setParcelPalletTypeName(String ParcelPalletTypeName) {
        this.ParcelPalletTypeName = ParcelPalletTypeName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public ArrayList<Barcodes> getBarcodes() {
        return Barcodes;
    }

    public void setBarcodes(ArrayList<Barcodes> Barcodes) {
        this.Barcodes = Barcodes;
    }

    public String getCaseTypeName() {
        return CaseTypeName;
    }

    public void setCaseTypeName(String CaseTypeName) {
        this.CaseTypeName = CaseTypeName;
    }

    public String getProductGroupName() {
        return ProductGroupName;
    }

    public void setProductGroupName(String ProductGroupName) {
        this.ProductGroupName = ProductGroupName;
    }
}

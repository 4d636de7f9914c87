/*
 * Plain holder for a barcode value and its id, both kept as strings with no validation; the field
 * names match the keys shown in the sample comment below.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

public class Barcodes {

    /**
     * Barcode : 072019050000006
     * Id : 00000000-0000-0000-0000-000000000000
     */

    private String Barcode;
    private String Id;

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}

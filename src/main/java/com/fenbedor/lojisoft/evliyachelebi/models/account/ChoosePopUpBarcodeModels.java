/*
 * Pairs a same-status and a product-status string, set together by the constructor and changeable
 * afterwards through setters, with no checks or conversion.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

public class ChoosePopUpBarcodeModels {

    private String SameStatus;
    private String ProductStatus;

    public String getSameStatus() {
        return SameStatus;
    }

    public void setSameStatus(String sameStatus) {
        this.SameStatus = sameStatus;
    }

    public String getProductStatus() {
        return ProductStatus;
    }

    public void setProductStatus(String productStatus) {
        this.ProductStatus = productStatus;
    }


    public ChoosePopUpBarcodeModels(String SameStatus, String ProductStatus) {
        this.SameStatus = SameStatus;
        this.ProductStatus = ProductStatus;

    }
}

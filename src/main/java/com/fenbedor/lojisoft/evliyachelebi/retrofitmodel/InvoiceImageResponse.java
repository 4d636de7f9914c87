/*
 * Response body for RetrieveInvoiceImages, holding the list of PositionImage entries; the list is
 * stored and returned as is and stays null until set.
 */
package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionImage;

import java.util.ArrayList;

public class InvoiceImageResponse {

    private ArrayList<PositionImage> PositionImage;

    public ArrayList<PositionImage> getPositionImage() {
        return PositionImage;
    }

    public void setPositionImage(ArrayList<PositionImage> positionImage) {
        PositionImage = positionImage;
    }
}

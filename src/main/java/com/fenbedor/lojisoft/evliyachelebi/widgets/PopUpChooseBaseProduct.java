package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MobileDomLoadSubStatus;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * A status per product for the barcodes that were not read, with photos.
 */
public class PopUpChooseBaseProduct {

    static Dialog dialog;

    public PopUpChooseBaseProduct(Context context, ArrayList<MobileDomLoadSubStatus> subStatuses, String loadRefNo, JSONArray notReadBarcodes, String loadId) {
    }

    public PopUpChooseBaseProduct(Context context, ArrayList<MobileDomLoadSubStatus> subStatuses, String loadRefNo, JSONArray notReadBarcodes, String loadId, String dialogName) {
    }

    public static GridView setGridviewItem() {
        return (GridView) dialog.findViewById(R.id.gridView1);
    }

    public static ImageView getDialogImageView() {
        return (ImageView) dialog.findViewById(R.id.popupscreenimgview);
    }

    protected void AddImage() {
    }
}

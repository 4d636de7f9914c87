package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.SubStatuesAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MobileDomLoadSubStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status per product for the barcodes that were not read, with photos: one barcode at a time
 * (AppEngine.baseproductspecificcount), then the completion screen (PopUpSelectImage).
 */
public class PopUpChooseBaseProduct {

    /**
     * Static, so only the dialog built last is reachable. A new instance replaces it for the
     * static getters.
     */
    static Dialog dialog;
    private Context context;
    ArrayList<MobileDomLoadSubStatus> subStatuses;
    String loadRefNo, loadId, dialogName;
    JSONArray notReadBarcodes;
    MobileDomLoadSubStatus subStatus;

    public PopUpChooseBaseProduct(Context context, ArrayList<MobileDomLoadSubStatus> subStatuses, String loadRefNo, JSONArray notReadBarcodes, String loadId) {
        this(context, subStatuses, loadRefNo, notReadBarcodes, loadId, "PopUpChooseBaseProduct");
    }

    /**
     * The constructor shows the dialog itself; there is nothing to call afterwards.
     */
    public PopUpChooseBaseProduct(Context context, ArrayList<MobileDomLoadSubStatus> subStatuses, String loadRefNo, JSONArray notReadBarcodes, String loadId, String dialogName) {
        this.context = context;
        this.subStatuses = subStatuses;
        this.loadRefNo = loadRefNo;
        this.notReadBarcodes = notReadBarcodes;
        this.loadId = loadId;
        this.dialogName = dialogName;
        show();
    }

    /**
     * Valid only after a PopUpChooseBaseProduct has been built; before that, dialog is null.
     */
    public static GridView getGridviewItem() {
        return (GridView) dialog.findViewById(R.id.gridView1);
    }

    public static ImageView getDialogImageView() {
        return (ImageView) dialog.findViewById(R.id.popupscreenimgview);
    }

    private void show() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.choose_base_product_popup);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        // Always the fixed name, whatever dialogName holds.
        AppEngine.CheckDialogName = "PopUpChooseBaseProduct";

        // Every dialog resets the shared photo list to just the add-photo tile, so one barcode's
        // photos never carry over to the next.
        OnlyCompleteMultiplyImageItem emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
        emptycompleteMultiplyImageItem.setFileName("Empty");
        emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
        emptycompleteMultiplyImageItem.setImage("");
        emptycompleteMultiplyImageItem.setBitmap(null);
        AppEngine.popupbaseproductcomplatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
        AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
        AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context,
                AppEngine.popupbaseproductcomplatemultiplyImageList);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
        gridView.setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An "Empty" tile sets popupbaseproductnewphoto, and any other tile sets
                // popupbaseproductupdatephoto. The position goes along so the picked photo lands
                // on that tile. The picking itself is left to AddImage.
                if (AppEngine.popupbaseproductonlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.popupbaseproductnewphoto = true;
                } else {
                    AppEngine.popupbaseproductupdatephoto = true;
                }
                AppEngine.popupbaseproductlistItemPosNumber = position;
                AddImage();
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Any tile can be removed, the add-photo tile included. If none is left, a fresh
                // add-photo tile is put back, so the grid is never empty.
                AppEngine.popupbaseproductcomplatemultiplyImageList.remove(position);
                if (AppEngine.popupbaseproductcomplatemultiplyImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("Resim Ekle");
                    AppEngine.popupbaseproductcomplatemultiplyImageList.add(completeMultiplyImageItem);
                }
                // A new adapter replaces the old one, and AppEngine keeps the one in use.
                AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context,
                        AppEngine.popupbaseproductcomplatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                return true;
            }
        });

        try {
            ((TextView) dialog.findViewById(R.id.txt_barcode)).setText(notReadBarcodes.getJSONObject(AppEngine.baseproductspecificcount - 1).getString("Barcode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((TextView) dialog.findViewById(R.id.txt_barcode_count)).setText(AppEngine.baseproductspecificcount + "/" + notReadBarcodes.length());

        final ListView list_substatus = (ListView) dialog.findViewById(R.id.list_substatus);
        // subStatus holds the last row tapped. Continue is refused until one is chosen.
        list_substatus.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list_substatus.setAdapter(new SubStatuesAdapter(context, subStatuses));
        list_substatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subStatus = subStatuses.get(position);
                list_substatus.setItemChecked(position, true);
            }
        });
        final EditText edt_description = (EditText) dialog.findViewById(R.id.edt_description);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops every barcode gathered so far in this run.
                AppEngine.JAONLYBARCODEINFOBASEPRODUCT = new JSONArray();
                AppEngine.popupbaseproductlistItemPosNumber = -1;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subStatus == null) {
                    Toast.makeText(context, context.getResources().getString(R.string.choosesubstatus), Toast.LENGTH_LONG).show();
                    return;
                }
                JSONObject barcode = new JSONObject();
                try {
                    JSONArray barcodeImage = new JSONArray();
                    // The add-photo tile is left out; only real photos go with the barcode.
                    for (OnlyCompleteMultiplyImageItem item : AppEngine.popupbaseproductcomplatemultiplyImageList) {
                        if (!item.getFileName().equals("Empty")) {
                            JSONObject image = new JSONObject();
                            image.put("FileName", item.getFileName());
                            image.put("Image", item.getImage());
                            image.put("Description", item.getIdDescription());
                            barcodeImage.put(image);
                        }
                    }
                    // Compared with Boolean.TRUE, so a null flag counts as photos not required.
                    if (Boolean.TRUE.equals(subStatus.getIsImageRequired()) && barcodeImage.length() == 0) {
                        Toast.makeText(context, context.getResources().getString(R.string.imagerequired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    JSONObject notRead = notReadBarcodes.getJSONObject(AppEngine.baseproductspecificcount - 1);
                    barcode.put("Barcode", notRead.getString("Barcode"));
                    barcode.put("BarcodeId", notRead.getString("BarcodeId"));
                    barcode.put("DetailId", notRead.getString("DetailId"));
                    barcode.put("SubStatusId", subStatus.getId());
                    barcode.put("Description", edt_description.getText().toString());
                    barcode.put("BarcodeImage", barcodeImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Appended only after every check has passed. A failed check returns with the
                // dialog still open and nothing added.
                AppEngine.JAONLYBARCODEINFOBASEPRODUCT.put(barcode);
                dialog.dismiss();
                // Before the last barcode: step to the next one in a new dialog, which hands
                // AddImage back to this instance, so the creator's photo picker keeps working.
                if (AppEngine.baseproductspecificcount < notReadBarcodes.length()) {
                    AppEngine.baseproductspecificcount++;
                    new PopUpChooseBaseProduct(context, subStatuses, loadRefNo, notReadBarcodes, loadId, dialogName) {
                        @Override
                        protected void AddImage() {
                            PopUpChooseBaseProduct.this.AddImage();
                        }
                    };
                } else {
                    // Reset to 1 for the next run.
                    AppEngine.baseproductspecificcount = 1;
                    // Every gathered barcode goes on, but the status id comes only from the last
                    // barcode's sub-status.
                    new PopUpSelectImage(context, loadRefNo, loadId, subStatus.getStatusId(), AppEngine.JAONLYBARCODEINFOBASEPRODUCT);
                }
            }
        });
        dialog.show();
    }

    /**
     * Does nothing here. The creator overrides it to supply the photo for the tile at
     * popupbaseproductlistItemPosNumber.
     */
    protected void AddImage() {
    }
}

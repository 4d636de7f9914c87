/*
 * Shows a full-width dialog that cannot be cancelled. It displays one image from a shared list in
 * AppEngine and lets the user type a description for it. Each constructor builds and shows the
 * dialog at once. The first two variants read popupbaseproductcomplatemultiplyImageList at
 * popupbaseproductlistItemPosNumber, and the invoice variant reads UploadInvoiceImageList at
 * listItemPosNumber, so the caller must set the list and position first. On OK, the text is stored
 * on that item and a new OnlyComplateMultiplyImageAdapter over the list is attached to the grid of
 * PopUpDeliverProblemImage, PopUpChooseBaseProduct or PopUpSelectImage.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

public class ImageDescriptionPopUp {
    /**
     * Each show method creates this dialog anew, and its OK listener uses it to dismiss and, in
     * the first two variants, to reach the input method service.
     */
    Dialog dialog = null;
    /**
     * This must be an Activity, because every OK handler casts it to Activity for the adapter;
     * with any other Context the click throws ClassCastException.
     */
    Context context=null;
    String ActivityName=null;
    String DeliverName=null;
    Bitmap bitmap=null;

    /**
     * Opens the deliver-problem variant, whose result goes to the PopUpDeliverProblemImage grid.
     */
    public ImageDescriptionPopUp(Context context,String ActivityName,String DeliverName) {
        this.context = context;
        this.ActivityName = ActivityName;
        this.DeliverName = DeliverName;
        showfromDeliverProblem();
    }
    /**
     * Opens the base-product variant, whose result goes to the PopUpChooseBaseProduct grid.
     */
    public ImageDescriptionPopUp(Context context,String ActivityName) {
        this.context = context;
        this.ActivityName = ActivityName;
        showfromBaseProduct();
    }

    /**
     * Opens the invoice variant, which reads and writes UploadInvoiceImageList.
     */
    public ImageDescriptionPopUp(Context context) {
        this.context = context;
        show();
    }

    /**
     * Also opens the invoice variant, so the image shown is read from UploadInvoiceImageList at
     * listItemPosNumber.
     */
    public ImageDescriptionPopUp(Context context,Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        show();
    }


    private void showfromDeliverProblem() {
        dialog = new Dialog(context);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.image_description_popup);

        // The attributes are changed on the returned object and passed back through setAttributes
        // so the window applies the MATCH_PARENT width.
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
        final EditText editText = (EditText) dialog.findViewById(R.id.edt_imagedescription);
        // The field is cleared so each opening starts empty, even if the item already has a
        // description.
        editText.setText("");
        ImageView img_loaded = (ImageView) dialog.findViewById(R.id.img_loaded);

        // The position has to be valid for the list, or get throws IndexOutOfBoundsException; for
        // example, with three images and position 2, the third image is shown.
        Bitmap bitmap=AppEngine.popupbaseproductcomplatemultiplyImageList.get(AppEngine.popupbaseproductlistItemPosNumber).getBitmap();
        img_loaded.setImageBitmap(bitmap);


        View btn_okay = dialog.findViewById(R.id.btn_okay);
        btn_okay.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // The typed text becomes the item's description; if nothing was typed, an empty
                // string is stored.
                AppEngine.popupbaseproductcomplatemultiplyImageList.get(AppEngine.popupbaseproductlistItemPosNumber).setIdDescription(editText.getText().toString());
                // A new adapter replaces the shared static one, so other code that reads
                // AppEngine.popupbaseproductonlymultiplesetadapter sees this instance afterwards.
                AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity)context,
                        AppEngine.popupbaseproductcomplatemultiplyImageList);
                PopUpDeliverProblemImage.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                // Scrolls the grid by count minus one positions; with four images the offset is 3.
                // The count is at least 1 here because get already succeeded on the list.
                PopUpDeliverProblemImage.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();

                // The keyboard is hidden through the EditText's window token before dismissing, so
                // it does not stay open over the activity.
                InputMethodManager imm = (InputMethodManager)dialog.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();

            }
        });

        // With cancelling off, neither back nor an outside touch closes the dialog, so OK is the
        // only way out and a description is always saved.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Same layout and same AppEngine list as the deliver-problem variant; only the grid that
     * receives the new adapter differs.
     */
    private void showfromBaseProduct() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.image_description_popup);

        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
        final EditText editText = (EditText) dialog.findViewById(R.id.edt_imagedescription);
        editText.setText("");
        ImageView img_loaded = (ImageView) dialog.findViewById(R.id.img_loaded);

        Bitmap bitmap=AppEngine.popupbaseproductcomplatemultiplyImageList.get(AppEngine.popupbaseproductlistItemPosNumber).getBitmap();
        img_loaded.setImageBitmap(bitmap);


        View btn_okay = dialog.findViewById(R.id.btn_okay);
        btn_okay.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                AppEngine.popupbaseproductcomplatemultiplyImageList.get(AppEngine.popupbaseproductlistItemPosNumber).setIdDescription(editText.getText().toString());
                AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity)context,
                        AppEngine.popupbaseproductcomplatemultiplyImageList);
                // The grid is reached through a static getter, so a PopUpChooseBaseProduct grid
                // must already exist when OK is pressed.
                PopUpChooseBaseProduct.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();

                InputMethodManager imm = (InputMethodManager)dialog.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();

            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Invoice variant: it uses UploadInvoiceImageList, listItemPosNumber and
     * UploadInvoiceImageAdapter, and it dismisses without calling the input method manager.
     */
    private void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.image_description_popup);

        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopupAnimation;
        final EditText editText = (EditText) dialog.findViewById(R.id.edt_imagedescription);
        editText.setText("");
        ImageView img_loaded = (ImageView) dialog.findViewById(R.id.img_loaded);

        // As above, listItemPosNumber must be a valid index into UploadInvoiceImageList.
        Bitmap bitmap=AppEngine.UploadInvoiceImageList.get(AppEngine.listItemPosNumber).getBitmap();
        img_loaded.setImageBitmap(bitmap);


        View btn_okay = dialog.findViewById(R.id.btn_okay);
        btn_okay.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                AppEngine.UploadInvoiceImageList.get(AppEngine.listItemPosNumber).setIdDescription(editText.getText().toString());
                AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter((Activity)context,
                        AppEngine.UploadInvoiceImageList);
                // The refreshed adapter is attached to the grid returned by
                // PopUpSelectImage.getGridviewItem().
                PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
                PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });

        dialog.setCancelable(false);
        dialog.show();

    }

}

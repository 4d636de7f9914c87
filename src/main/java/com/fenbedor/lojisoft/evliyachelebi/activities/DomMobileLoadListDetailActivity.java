/*
 * Shows one load's details and barcodes and runs its delivery close-out. onCreate seeds two shared
 * AppEngine image lists with an "Empty" placeholder, then fetches the load; the response fills the
 * header views, the barcode list and shared AppEngine state such as TOTALORDERCOUNT and
 * JADELIVEREDBARCODES. The complete button records arrival with GPS and an address, then opens a
 * barcode scan or a photo popup. onResume reads barcode counters kept in AppEngine and starts at
 * most one of three flows (complete all, partial, not delivered), each guarded by a static flag.
 * Images from the camera or gallery return through onActivityResult, which routes them by those
 * flags and AppEngine.CheckDialogName into the grid of the popup that asked for them.
 */
package com.fenbedor.lojisoft.evliyachelebi.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobileLoadListDetailAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.EmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.barcodes.CameraTestActivity;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.BitmapHelper;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ConnectionHelper;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.models.account.DomMobileLoadDetailResponse;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MixedDetailsAndBarcode;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MobileDomLoadSubStatus;
import com.fenbedor.lojisoft.evliyachelebi.services.GPSTracker;
import com.fenbedor.lojisoft.evliyachelebi.widgets.ChoosePopUpBarcode;
import com.fenbedor.lojisoft.evliyachelebi.widgets.ImageDescriptionPopUp;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpChooseBaseProduct;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpDeliverProblemImage;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpDeliverProblemStatu;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpSelectImage;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PositionQuastionPopUp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most of its state is shared: static fields here and AppEngine fields are also read or written by
 * the popups it opens, so the order in which onCreate, onResume and onActivityResult run decides
 * what each flow sees.
 */
public class DomMobileLoadListDetailActivity extends BaseActivity {
    /**
     * Load id taken from the "Id" intent extra in onCreate. It goes into every request URL and
     * body built here and is passed on to the popups.
     */
    private String id;
    /**
     * Request code passed with the camera intent in takePhoto; onActivityResult tests for it
     * before the gallery code.
     */
    private static final int CAMERA_REQUEST = 1313;
    /**
     * Request code passed with the gallery chooser in takePhoto. It is static but not final, so
     * any assignment elsewhere changes which results onActivityResult treats as gallery picks.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Path and file name of the last image received. The name is the last path segment, from
     * File.getName: a path of "/sdcard/DCIM/IMG_1.jpg" gives "IMG_1.jpg". The name is stored in
     * the grid items and in the AppEngine file-name fields.
     */
    String CameraCaptureImageName, CameraCaptureImagePath;
    /**
     * Static, and set by bindData only when the load has at least one barcode.
     * notDeliveredComplate and particalComplate walk its items, so they depend on bindData having
     * run with a non-empty list first.
     */
    public static DomMobileLoadListDetailAdapter adapter;
    /**
     * Static so that code outside this activity can reach the barcode list view; bindData assigns
     * it.
     */
    public static ListView list_items;
    /**
     * Set by onResume once the partial flow has opened, so that flow opens once. In
     * onActivityResult it enables the routing by CheckDialogName. Being static, it keeps its value
     * across instances of this activity; onCreate does not reset it.
     */
    public static boolean onlyimageflaf = false;
    /**
     * Set when the complete-all photo popup is opened, by onResume or by the complete button. In
     * onActivityResult it sends each image into the main image list shown by PopUpSelectImage.
     */
    public static boolean complateallbarcodeflag = false;
    /**
     * Set by onResume once the not-delivered flow has opened. In onActivityResult it enables the
     * third routing block, together with the onlyimageflaf plus PopUpDeliverFromImage case.
     */
    public static boolean notdeliveredflag = false;
    RelativeLayout btn_complete;
    /**
     * Scratch item built for each image placed into AppEngine.complatemultiplyImageList; a new
     * object is created each time, so items already in the list are not changed through it.
     */
    OnlyCompleteMultiplyImageItem completeMultiplyImageItem;
    byte[] theByteArray;
    String stringToConvert;
    JSONObject object;
    TextView txt_ordercount;
    String imageName, convertimage;
    private JSONArray sentbarcodeitem;
    /**
     * Scratch item for images placed into AppEngine.popupbaseproductcomplatemultiplyImageList, the
     * second list, which backs the per-product and delivery-problem popups.
     */
    OnlyCompleteMultiplyImageItem popupbaseproductcompleteMultiplyImageItem;

    /**
     * Fresh "Empty" placeholder appended after each new photo, so the grid keeps an add slot at
     * its end.
     */
    private OnlyCompleteMultiplyImageItem emptycompleteMultiplyImageItem;
    /**
     * Recreated on every click of the complete button; supplies the coordinates for the arrival
     * record.
     */
    GPSTracker gps;
    /**
     * Address text written by the geocoding callback in getAddressInfo and returned by that
     * method.
     */
    String addressinfo = "";
    /**
     * Arrival request body, built on the complete click and kept in a field so that the
     * confirmation popup's callback can read it when the user confirms.
     */
    JSONObject setComeStatusJsonObject;
    /**
     * Result of the arrival request. SetComeStatues sets it to false, the success callback
     * overwrites it with the server's "Status", and the method returns it.
     */
    Boolean StatusSetComeStatusResponse = true;
    /**
     * Compared with AppEngine.TOTALORDERCOUNT in onResume's partial check; it starts at 0.
     */
    int count = 0;


    /**
     * Sets up the screen, resets the shared image lists and the barcode-info array, wires the
     * buttons and requests the load. The view lookups and the request need the layout, so
     * setContentView comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run before any content is set; Android throws if a window feature is requested
        // after the content view has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.emd_load_details);
        // Read before GetListLoadDetails, which puts it into the URL and the body.
        id = getIntent().getStringExtra("Id");

        super.onCreate(savedInstanceState);

        // Replaces the shared list, so images left from an earlier load are dropped. The list
        // starts with the single placeholder added below at index 0.
        AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
        AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
        emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
        completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
        // The "Empty" file name marks the add slot. When a new photo arrives, onActivityResult
        // overwrites the slot at AppEngine.listItemPosNumber and appends a fresh placeholder.
        completeMultiplyImageItem.setFileName("Empty");
        completeMultiplyImageItem.setIdDescription("Resim Ekle");
        AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
        AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);


        // Second list with the same placeholder scheme, used by PopUpChooseBaseProduct and
        // PopUpDeliverProblemImage. It is indexed by AppEngine.popupbaseproductlistItemPosNumber
        // rather than listItemPosNumber.
        AppEngine.popupbaseproductcomplatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
        AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
        popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
        popupbaseproductcompleteMultiplyImageItem.setFileName("Empty");
        popupbaseproductcompleteMultiplyImageItem.setIdDescription("Resim Ekle");
        AppEngine.popupbaseproductcomplatemultiplyImageList.add(popupbaseproductcompleteMultiplyImageItem);
        AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);

        // Emptied here and again when a per-product popup opens, so barcode info from an earlier
        // load or flow does not carry over.
        AppEngine.JAONLYBARCODEINFO = new JSONArray();
        // Looked up before the request, because the response handler writes the order total into
        // it.
        txt_ordercount = (TextView) findViewById(R.id.txt_totalordercount);
        initButtons();
        // Credentials come from AppEngine; the success handler fills the header, the shared
        // barcode state and the list.
        GetListLoadDetails(id, AppEngine.USERNAME, AppEngine.PASSWORD);

    }


    /**
     * Activity.onTouchEvent only sees touches that no child view consumed, so tapping empty screen
     * space hides the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.closeKeyboard();
        return super.onTouchEvent(event);
    }

    /**
     * Hides the keyboard before the activity closes, so it does not stay open over the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        closeKeyboard();
        finish();
        super.onBackPressed();
    }

    /**
     * Compresses the whole bitmap to JPEG at quality 80 in memory. Callers Base64-encode the bytes
     * to get the image string sent with the grid items and AppEngine file-content fields.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return stream.toByteArray();
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. If anything in the
     * lookup throws, such as a null cursor or a missing column, it falls back to the Uri's own
     * path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here,
            // unlike the gallery branch's cursor.
            Cursor cursor = managedQuery(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            res = cursor.getString(column_index);
        } catch (Exception e) {
            res = contentUri.getPath();
        }
        return res;
    }

    /**
     * Turns a camera or gallery result into a bitmap, a Base64 JPEG string and a file name, then
     * places it according to the static flags and AppEngine.CheckDialogName. Each request code
     * runs up to three independent routing blocks, so one image can be placed by more than one of
     * them.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the photo comes either from the file given to the camera or from the
        // thumbnail in the "data" extra.
        if (requestCode == CAMERA_REQUEST) {
            try {
                Bitmap photo;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (data == null || !data.hasExtra("data"))) {// PopUpSelectImage gave the camera EXTRA_OUTPUT: the photo is in that file
                    // mCurrentPhotoPath is stored as a Uri string. Parsing it and taking the path
                    // turns "file:/storage/Pictures/JPEG_1.jpg" into
                    // "/storage/Pictures/JPEG_1.jpg", which BitmapHelper then reads.
                    CameraCaptureImagePath = Uri.parse(AppEngine.mCurrentPhotoPath).getPath();
                    photo = BitmapHelper.getBitmapFromPath(CameraCaptureImagePath);
                } else {
                    // The "data" extra holds a small thumbnail bitmap, so this path gives a
                    // lower-resolution image than the file path above.
                    photo = (Bitmap) data.getExtras().get("data");
                    Log.i("CAMERA", data.toURI());
                    Log.e("BITMAP", photo.toString());
                    Uri selectedImageUri = data.getData();
                    // a camera given no EXTRA_OUTPUT returns the thumbnail alone, with no file: it gets a name of its own
                    CameraCaptureImagePath = selectedImageUri != null ? getRealPathFromURI(selectedImageUri) : "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                }
                // The File is only used to split off the name; nothing is read from it here.
                File f = new File(CameraCaptureImagePath);
                CameraCaptureImageName = f.getName();
                Log.e("CameraCaptureImageName", CameraCaptureImageName);
                stringToConvert = photo.toString();
                theByteArray = stringToConvert.getBytes();
                // Base64.DEFAULT inserts a line break every 76 output characters, so the string
                // stored in items and AppEngine contains newlines.
                String imgString = Base64.encodeToString(getBytesFromBitmap(photo), Base64.DEFAULT);
                // Keeps the last bitmap in AppEngine for the popups to read.
                AppEngine.BITMAP = photo;

                // The three blocks that follow are separate ifs, not an else chain. For example,
                // with onlyimageflaf true and CheckDialogName "PopUpDeliverFromImage", the second
                // block shows the photo in the dialog's image view and the third then adds it to
                // that popup's grid.
                if (complateallbarcodeflag == true) {
                    // New photo: the placeholder slot at listItemPosNumber is overwritten and a
                    // new placeholder is appended. With [Empty] and position 0 the list becomes
                    // [photo, Empty]. The position must be a valid index or set throws and the
                    // catch below logs it.
                    if (AppEngine.newphoto == true) {
                        // Only the complete-all new-photo path fills the single-image fields
                        // before building the item; the update path leaves them as they were.
                        AppEngine.IMAGEFileContent = imgString;
                        AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                        completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                        completeMultiplyImageItem.setImage(imgString);
                        completeMultiplyImageItem.setBitmap(photo);
                        completeMultiplyImageItem.setIdDescription("");
                        // set replaces the slot rather than inserting, so the list grows by
                        // exactly one item, the placeholder added below.
                        AppEngine.complatemultiplyImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                        emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        emptycompleteMultiplyImageItem.setFileName("Empty");
                        emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                        emptycompleteMultiplyImageItem.setImage("");
                        emptycompleteMultiplyImageItem.setBitmap(null);
                        // The appended placeholder keeps the add slot last; its empty image and
                        // null bitmap let the adapter tell it apart from a real photo.
                        AppEngine.complatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                        // A new adapter is built over the same list and attached to the grid that
                        // PopUpSelectImage exposes statically, so that popup's grid must exist
                        // when the result arrives.
                        AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                        PopUpSelectImage.getGridviewItem().setAdapter(
                                AppEngine.onlymultiplesetadapter);
                        AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                        // Cleared so the next result is not treated as a new photo again.
                        AppEngine.newphoto = false;
                        // Opens the description popup for the image just added.
                        new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                    } else if (AppEngine.updatephoto == true && AppEngine.listItemPosNumber != -1) {
                        completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                        completeMultiplyImageItem.setImage(imgString);
                        completeMultiplyImageItem.setBitmap(photo);
                        completeMultiplyImageItem.setIdDescription("");
                        AppEngine.complatemultiplyImageList.remove(AppEngine.listItemPosNumber);
                        AppEngine.complatemultiplyImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                        AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                        // updateItem is called on the new adapter with the same item just placed
                        // in the list at that index.
                        AppEngine.onlymultiplesetadapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                        PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                        // Scrolls by the item count minus one, toward the last slot where the
                        // placeholder sits.
                        PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                        AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                        AppEngine.updatephoto = false;
                        new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                    }
                }
                // Partial flow: CheckDialogName tells which popup asked for the image; each popup
                // keeps its own grid or image view.
                if (onlyimageflaf == true) {
                    // Same new-photo and replace logic as the complete-all block, on the main
                    // list, but with a scroll to the end after a new photo.
                    if (AppEngine.CheckDialogName == "PopUpSelectImage") {
                        if (AppEngine.newphoto == true) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgString);
                            completeMultiplyImageItem.setBitmap(photo);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.complatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            PopUpSelectImage.getGridviewItem().setAdapter(
                                    AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.newphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        } else if (AppEngine.updatephoto == true && AppEngine.listItemPosNumber != -1) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgString);
                            completeMultiplyImageItem.setBitmap(photo);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.remove(AppEngine.listItemPosNumber);
                            AppEngine.complatemultiplyImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            AppEngine.onlymultiplesetadapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                            PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.updatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        }
                    } else if (AppEngine.CheckDialogName == "PopUpDeliverFromImage") {
                        // The delivery-problem popup gets this image in its single image view, and
                        // the barcode-image fields hold it for that popup.
                        PopUpDeliverProblemImage.getDialogImageView().setImageBitmap(photo);
                        AppEngine.BARCODEIMAGEFileContent = imgString;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                    } else if (AppEngine.CheckDialogName == "PopUpChooseBaseProduct") {
                        AppEngine.IMAGEFileContent = imgString;
                        AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                        if (AppEngine.popupbaseproductnewphoto == true) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgString);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(photo);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            // Same slot replacement as the main list, but indexed by
                            // popupbaseproductlistItemPosNumber.
                            AppEngine.popupbaseproductcomplatemultiplyImageList.set(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(
                                    AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductnewphoto = false;
                            // The extra argument tells the description popup that the image
                            // belongs to the per-product list.
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        } else if (AppEngine.popupbaseproductupdatephoto == true && AppEngine.popupbaseproductlistItemPosNumber != -1) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgString);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(photo);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.remove(AppEngine.popupbaseproductlistItemPosNumber);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            AppEngine.popupbaseproductonlymultiplesetadapter.updateItem(popupbaseproductcompleteMultiplyImageItem, AppEngine.popupbaseproductlistItemPosNumber);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductupdatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        }
                        // Both pairs of AppEngine fields end up holding this image, whichever list
                        // branch ran.
                        AppEngine.BARCODEIMAGEFileContent = imgString;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                    }

                    // Runs for every dialog name in this block, so the single-image fields always
                    // hold the latest image after a partial-flow result.
                    AppEngine.IMAGEFileContent = imgString;
                    AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                }
                // && binds tighter than ||, so this is notdeliveredflag || (onlyimageflaf &&
                // CheckDialogName is "PopUpDeliverFromImage").
                if (notdeliveredflag == true || onlyimageflaf == true && AppEngine.CheckDialogName == "PopUpDeliverFromImage") {
                    // Same handling as the partial block for the main list.
                    if (AppEngine.CheckDialogName == "PopUpSelectImage") {
                        if (AppEngine.newphoto == true) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgString);
                            completeMultiplyImageItem.setBitmap(photo);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.complatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            PopUpSelectImage.getGridviewItem().setAdapter(
                                    AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.newphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        } else if (AppEngine.updatephoto == true && AppEngine.listItemPosNumber != -1) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgString);
                            completeMultiplyImageItem.setBitmap(photo);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.remove(AppEngine.listItemPosNumber);
                            AppEngine.complatemultiplyImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            AppEngine.onlymultiplesetadapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                            PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.updatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        }
                    } else if (AppEngine.CheckDialogName == "PopUpDeliverFromImage") {
                        // Unlike the partial block, here the delivery-problem popup's image goes
                        // into the second list and that popup's grid.
                        AppEngine.BARCODEIMAGEFileContent = imgString;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                        if (AppEngine.popupbaseproductnewphoto == true) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgString);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(photo);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.set(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            // PopUpDeliverProblemImage exposes its grid statically; it shares the
                            // second list and adapter with the per-product popup.
                            PopUpDeliverProblemImage.getGridviewItem().setAdapter(
                                    AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpDeliverProblemImage.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductnewphoto = false;
                            // The "Deliver" argument marks the description popup as opened from
                            // the delivery-problem popup.
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct", "Deliver");
                        } else if (AppEngine.popupbaseproductupdatephoto == true && AppEngine.popupbaseproductlistItemPosNumber != -1) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgString);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(photo);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.remove(AppEngine.popupbaseproductlistItemPosNumber);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            AppEngine.popupbaseproductonlymultiplesetadapter.updateItem(popupbaseproductcompleteMultiplyImageItem, AppEngine.popupbaseproductlistItemPosNumber);
                            PopUpDeliverProblemImage.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpDeliverProblemImage.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductupdatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct", "Deliver");
                        }
                    } else if (AppEngine.CheckDialogName == "PopUpChooseBaseProduct") {
                        AppEngine.IMAGEFileContent = imgString;
                        AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                        if (AppEngine.popupbaseproductnewphoto == true) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgString);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(photo);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.set(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(
                                    AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductnewphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        } else if (AppEngine.popupbaseproductupdatephoto == true && AppEngine.popupbaseproductlistItemPosNumber != -1) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgString);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(photo);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.remove(AppEngine.popupbaseproductlistItemPosNumber);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            AppEngine.popupbaseproductonlymultiplesetadapter.updateItem(popupbaseproductcompleteMultiplyImageItem, AppEngine.popupbaseproductlistItemPosNumber);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductupdatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        }
                        AppEngine.BARCODEIMAGEFileContent = imgString;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                    }
                    AppEngine.IMAGEFileContent = imgString;
                    AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ERROR", String.valueOf(e.getMessage()));
            }
        } else if (requestCode == RESULT_LOAD_IMAGE) {
            try {
                // A cancelled pick can give null data; the resulting exception ends up in the
                // catch at the end of this branch.
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                // Reads only the DATA column, which holds the file path. The cursor is closed
                // right after reading the first row.
                Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                cursor.moveToFirst();
                String imagepath = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();

                // Decoded twice: through BitmapHelper for the bitmap kept in items and views, and
                // through BitmapFactory below for the bytes that get encoded.
                Bitmap yourSelectedImage = BitmapHelper.getBitmapFromPath(imagepath);
                File f = new File(imagepath);
                // The chained assignment sets both the local name used in logs and the field used
                // in the items.
                imageName = CameraCaptureImageName = f.getName();
                File imagefile = new File(imagepath);
                // If the file cannot be opened, fis stays null and the close call below throws;
                // the outer catch then logs it.
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(imagefile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                Bitmap bm1 = BitmapFactory.decodeStream(fis);
                fis.close();
                // The uploaded string comes from bm1, the file decode, while the items hold
                // yourSelectedImage, the helper decode.
                String imgStrings = Base64.encodeToString(getBytesFromBitmap(bm1), Base64.DEFAULT);
                Log.e("IMAGE_FILENAME", imageName);
                Log.e("imagepath", imagepath);
                stringToConvert = yourSelectedImage.toString();
                theByteArray = stringToConvert.getBytes();
                // Only logged in this method.
                convertimage = BitmapHelper.getByteStringFromBitmap(yourSelectedImage);
                Log.i("convertimage", convertimage);

                // From here on the routing repeats the camera branch, with imgStrings and
                // yourSelectedImage in place of imgString and photo.
                if (complateallbarcodeflag == true) {
                    if (AppEngine.newphoto == true) {
                        AppEngine.IMAGEFileContent = imgStrings;
                        AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                        completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                        completeMultiplyImageItem.setImage(imgStrings);
                        completeMultiplyImageItem.setBitmap(yourSelectedImage);
                        completeMultiplyImageItem.setIdDescription("");

                        AppEngine.complatemultiplyImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                        emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        emptycompleteMultiplyImageItem.setFileName("Empty");
                        emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                        emptycompleteMultiplyImageItem.setImage("");
                        emptycompleteMultiplyImageItem.setBitmap(null);
                        AppEngine.complatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                        AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                        PopUpSelectImage.getGridviewItem().setAdapter(
                                AppEngine.onlymultiplesetadapter);
                        AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                        AppEngine.newphoto = false;
                        new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                    } else if (AppEngine.updatephoto == true && AppEngine.listItemPosNumber != -1) {
                        completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                        completeMultiplyImageItem.setImage(imgStrings);
                        completeMultiplyImageItem.setBitmap(yourSelectedImage);
                        completeMultiplyImageItem.setIdDescription("");
                        AppEngine.complatemultiplyImageList.remove(AppEngine.listItemPosNumber);
                        AppEngine.complatemultiplyImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                        AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                        AppEngine.onlymultiplesetadapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                        PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                        PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                        AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                        AppEngine.updatephoto = false;
                        new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                    }
                }
                if (onlyimageflaf == true) {
                    if (AppEngine.CheckDialogName == "PopUpSelectImage") {
                        if (AppEngine.newphoto == true) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgStrings);
                            completeMultiplyImageItem.setBitmap(yourSelectedImage);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.complatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            PopUpSelectImage.getGridviewItem().setAdapter(
                                    AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.newphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        } else if (AppEngine.updatephoto == true && AppEngine.listItemPosNumber != -1) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgStrings);
                            completeMultiplyImageItem.setBitmap(yourSelectedImage);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.remove(AppEngine.listItemPosNumber);
                            AppEngine.complatemultiplyImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            AppEngine.onlymultiplesetadapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                            PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.updatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        }
                    } else if (AppEngine.CheckDialogName == "PopUpDeliverFromImage") {
                        PopUpDeliverProblemImage.getDialogImageView().setImageBitmap(yourSelectedImage);
                        AppEngine.BARCODEIMAGEFileContent = imgStrings;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                    } else if (AppEngine.CheckDialogName == "PopUpChooseBaseProduct") {
                        // Unlike the camera branch, a gallery pick also shows the image in the
                        // per-product popup's image view.
                        PopUpChooseBaseProduct.getDialogImageView().setImageBitmap(yourSelectedImage);
                        AppEngine.BARCODEIMAGEFileContent = imgStrings;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;

                        AppEngine.IMAGEFileContent = imgStrings;
                        AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                        if (AppEngine.popupbaseproductnewphoto == true) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgStrings);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(yourSelectedImage);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.set(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(
                                    AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductnewphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        } else if (AppEngine.popupbaseproductupdatephoto == true && AppEngine.popupbaseproductlistItemPosNumber != -1) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgStrings);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(yourSelectedImage);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.remove(AppEngine.popupbaseproductlistItemPosNumber);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            AppEngine.popupbaseproductonlymultiplesetadapter.updateItem(popupbaseproductcompleteMultiplyImageItem, AppEngine.popupbaseproductlistItemPosNumber);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductupdatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        }
                        AppEngine.BARCODEIMAGEFileContent = imgStrings;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                    }
                    AppEngine.IMAGEFileContent = imgStrings;
                    AppEngine.IMAGEFileNAME = CameraCaptureImageName;

                }
                if (notdeliveredflag == true || onlyimageflaf == true && AppEngine.CheckDialogName == "PopUpDeliverFromImage") {
                    if (AppEngine.CheckDialogName == "PopUpSelectImage") {
                        if (AppEngine.newphoto == true) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgStrings);
                            completeMultiplyImageItem.setBitmap(yourSelectedImage);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.complatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            PopUpSelectImage.getGridviewItem().setAdapter(
                                    AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.newphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        } else if (AppEngine.updatephoto == true && AppEngine.listItemPosNumber != -1) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgStrings);
                            completeMultiplyImageItem.setBitmap(yourSelectedImage);
                            completeMultiplyImageItem.setIdDescription("");
                            AppEngine.complatemultiplyImageList.remove(AppEngine.listItemPosNumber);
                            AppEngine.complatemultiplyImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
                            AppEngine.onlymultiplesetadapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                            PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                            AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.updatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this);
                        }
                    } else if (AppEngine.CheckDialogName == "PopUpDeliverFromImage") {
                        AppEngine.BARCODEIMAGEFileContent = imgStrings;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                        if (AppEngine.popupbaseproductnewphoto == true) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgStrings);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(yourSelectedImage);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.set(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            emptycompleteMultiplyImageItem.setIdDescription("Resim Ekle");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            PopUpDeliverProblemImage.getGridviewItem().setAdapter(
                                    AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpDeliverProblemImage.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductnewphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct", "Deliver");
                        } else if (AppEngine.popupbaseproductupdatephoto == true && AppEngine.popupbaseproductlistItemPosNumber != -1) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgStrings);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(yourSelectedImage);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.remove(AppEngine.popupbaseproductlistItemPosNumber);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            AppEngine.popupbaseproductonlymultiplesetadapter.updateItem(popupbaseproductcompleteMultiplyImageItem, AppEngine.popupbaseproductlistItemPosNumber);
                            PopUpDeliverProblemImage.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpDeliverProblemImage.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductupdatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct", "Deliver");
                        }
                    } else if (AppEngine.CheckDialogName == "PopUpChooseBaseProduct") {
                        AppEngine.IMAGEFileContent = imgStrings;
                        AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                        if (AppEngine.popupbaseproductnewphoto == true) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgStrings);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(yourSelectedImage);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.set(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            emptycompleteMultiplyImageItem.setFileName("Empty");
                            // This placeholder gets an empty description, where the other
                            // placeholders get "Resim Ekle".
                            emptycompleteMultiplyImageItem.setIdDescription("");
                            emptycompleteMultiplyImageItem.setImage("");
                            emptycompleteMultiplyImageItem.setBitmap(null);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(emptycompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(
                                    AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductnewphoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        } else if (AppEngine.popupbaseproductupdatephoto == true && AppEngine.popupbaseproductlistItemPosNumber != -1) {
                            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            popupbaseproductcompleteMultiplyImageItem.setFileName(CameraCaptureImageName);
                            popupbaseproductcompleteMultiplyImageItem.setImage(imgStrings);
                            popupbaseproductcompleteMultiplyImageItem.setBitmap(yourSelectedImage);
                            popupbaseproductcompleteMultiplyImageItem.setIdDescription("");
                            AppEngine.popupbaseproductcomplatemultiplyImageList.remove(AppEngine.popupbaseproductlistItemPosNumber);
                            AppEngine.popupbaseproductcomplatemultiplyImageList.add(AppEngine.popupbaseproductlistItemPosNumber, popupbaseproductcompleteMultiplyImageItem);
                            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
                            AppEngine.popupbaseproductonlymultiplesetadapter.updateItem(popupbaseproductcompleteMultiplyImageItem, AppEngine.popupbaseproductlistItemPosNumber);
                            PopUpChooseBaseProduct.getGridviewItem().setAdapter(AppEngine.popupbaseproductonlymultiplesetadapter);
                            PopUpChooseBaseProduct.getGridviewItem().smoothScrollByOffset(AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1);
                            AppEngine.popupbaseproductonlymultiplesetadapter.notifyDataSetChanged();
                            AppEngine.popupbaseproductupdatephoto = false;
                            new ImageDescriptionPopUp(DomMobileLoadListDetailActivity.this, "PopUpChooseBaseProduct");
                        }
                        AppEngine.BARCODEIMAGEFileContent = imgStrings;
                        AppEngine.BARCODEIMAGEFileNAME = CameraCaptureImageName;
                    }
                    AppEngine.IMAGEFileContent = imgStrings;
                    AppEngine.IMAGEFileNAME = CameraCaptureImageName;
                }

            } catch (Exception e) {
                Log.d("GALLERY", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Restores the add slot in either image list if it has become empty, then checks the barcode
     * counters to pick a close-out flow. Each flow opens only while its flag is false and then
     * sets it, so returning to this screen does not open it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty list would leave the grid without an add slot, so one placeholder and a new
        // adapter are put back.
        if (AppEngine.complatemultiplyImageList.size() == 0) {
            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
            completeMultiplyImageItem.setFileName("Empty");
            completeMultiplyImageItem.setIdDescription("Resim Ekle");
            AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.complatemultiplyImageList);
        }

        if (AppEngine.popupbaseproductcomplatemultiplyImageList.size() == 0) {
            popupbaseproductcompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
            popupbaseproductcompleteMultiplyImageItem.setFileName("Empty");
            popupbaseproductcompleteMultiplyImageItem.setIdDescription("Resim Ekle");
            AppEngine.popupbaseproductcomplatemultiplyImageList.add(popupbaseproductcompleteMultiplyImageItem);
            AppEngine.popupbaseproductonlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter(DomMobileLoadListDetailActivity.this, AppEngine.popupbaseproductcomplatemultiplyImageList);
        }

        // Runs only after at least one barcode check has been counted. With TOTALORDERCOUNT 5:
        // truebarcode 5 opens complete-all; truebarcode 3 and falsebarcode 2 open partial;
        // falsebarcode 5 opens not-delivered.
        if (AppEngine.conrolcountforbarcode > 0) {
            if (AppEngine.truebarcode == AppEngine.TOTALORDERCOUNT) {
                // Repeats the outer condition, so it is always true here.
                if (AppEngine.conrolcountforbarcode > 0) {
                    if (complateallbarcodeflag != true) {
                        ComplateAllReadBarcode();
                        complateallbarcodeflag = true;
                    }
                }
            } else if (AppEngine.falsebarcode > 0 && count < AppEngine.TOTALORDERCOUNT && AppEngine.truebarcode > 0) {
                if (onlyimageflaf != true) {
                    particalComplate();
                    onlyimageflaf = true;
                }
            } else if (AppEngine.falsebarcode == AppEngine.TOTALORDERCOUNT) {
                if (notdeliveredflag != true) {
                    notDeliveredComplate();
                    notdeliveredflag = true;
                }
            }
        }
    }

    ;

    /**
     * Opens the image-selection popup whose continue button leads to the camera-or-gallery choice.
     * The popup always gets this activity and an empty fourth argument, whatever context and
     * status are passed.
     */
    public void callPopUpSelectImage(Context context, final String positionId, final String loadId, final String actionType, String status) {
        new PopUpSelectImage(DomMobileLoadListDetailActivity.this, positionId, loadId, actionType, "") {

            @Override
            protected void OnContinue() {
                takePhoto();
            }
        };
    }

    /**
     * Reloads the load's details into the shared AppEngine state, as GetListLoadDetails does but
     * without touching the header or the list, and opens the complete-all image popup.
     */
    public void ComplateAllReadBarcode() {
        showLoading();
        // The id goes both in the query string and in the body with the credentials.
        String url = String.format("https://api.loadtracker.example/api/TransmapLoadDetail/Post?LoadId=%s", id);
        JSONObject hederjson = new JSONObject();

        try {
            hederjson.put("LoadId", id);
            hederjson.put("UserName", AppEngine.USERNAME);
            hederjson.put("Password", AppEngine.PASSWORD);
        } catch (Exception ex) {
        }

        // The callbacks below handle the reply; every outcome hides the loading view again.
        new ConnectionHelper(this, url, hederjson.toString()) {

            @Override
            protected void OnSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing RefNo, JSON null, or the literal text "null" all give an empty
                    // reference number.
                    if (jsonObject.isNull("RefNo") || jsonObject.getString("RefNo").equals("null")) {
                        AppEngine.LOADREFNO = "";
                    } else {
                        AppEngine.LOADREFNO = jsonObject.optString("RefNo");
                    }

                    // Built but not used further in this method; GetListLoadDetails passes the
                    // same list to FillComponents.
                    ArrayList<DomMobileLoadDetailResponse> list = new ArrayList();
                    list.add(new DomMobileLoadDetailResponse(jsonObject));

                    // getBoolean throws if a key is missing, which skips the rest of the rebuild
                    // and goes to the catch.
                    AppEngine.BarcodeMustRead = jsonObject.getBoolean("BarcodeMustRead");
                    AppEngine.BarcodeReaded = jsonObject.getBoolean("BarcodeReaded");
                    AppEngine.IsComeStatusSet = jsonObject.getBoolean("IsComeStatusSet");

                    AppEngine.mixedDetailsAndBarcodes = new ArrayList<>();
                    JSONArray JADetails = jsonObject.getJSONArray("Details");
                    AppEngine.JAuseableStatusesForTheLoadDetailId = jsonObject.getJSONArray("UseableStatuses");
                    // Each pass overwrites the field, so the sub-statuses of the last usable
                    // status are kept. With two statuses, those of index 1 remain.
                    for (int i = 0; i < AppEngine.JAuseableStatusesForTheLoadDetailId.length(); i++) {
                        AppEngine.JAuseableSubStatusesFortheLoadDetailId = AppEngine.JAuseableStatusesForTheLoadDetailId.getJSONObject(i).getJSONArray("SubStatuses");
                    }
                    AppEngine.JADELIVEREDBARCODES = new JSONArray();

                    // Reset first, then summed over the details: Counts of 3 and 2 give 5. The
                    // text view is updated on each pass and ends at the sum.
                    AppEngine.TOTALORDERCOUNT = 0;
                    for (int i = 0; i < JADetails.length(); i++) {
                        AppEngine.TOTALORDERCOUNT += JADetails.getJSONObject(i).getInt("Count");
                        txt_ordercount.setText(String.valueOf(AppEngine.TOTALORDERCOUNT));
                        JSONArray JABarcodes = JADetails.getJSONObject(i).getJSONArray("Barcodes");
                        for (int j = 0; j < JABarcodes.length(); j++) {
                            // A new object per barcode, so each entry put into JADELIVEREDBARCODES
                            // is distinct.
                            AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                            // The barcode object from the response is extended in place with the
                            // detail and load fields before it is wrapped.
                            JSONObject jobjectmixedDetails = (JSONObject) JABarcodes.get(j);

                            // The list item's DetailId is the load-level "Id", while the delivery
                            // entry below takes the detail's own "Id".
                            jobjectmixedDetails.put("DetailId", jsonObject.getString("Id"));
                            jobjectmixedDetails.put("LoadId", id);
                            jobjectmixedDetails.put("ProductGroupName", JADetails.getJSONObject(i).getString("ProductGroupName"));
                            jobjectmixedDetails.put("CaseTypeName", JADetails.getJSONObject(i).getString("CaseTypeName"));
                            jobjectmixedDetails.put("ParcelPalletTypeName", JADetails.getJSONObject(i).getString("ParcelPalletTypeName"));

                            AppEngine.mixedDetailsAndBarcodes.add(new MixedDetailsAndBarcode(jobjectmixedDetails));
                            // The sub-status starts as an empty string here, where
                            // GetListLoadDetails puts JSON null.
                            AppEngine.JODELIVEREDBARCODETAILS.put("SubStatusId", "");
                            AppEngine.JODELIVEREDBARCODETAILS.put("BarcodeId", JABarcodes.getJSONObject(j).getString("Id"));
                            AppEngine.JODELIVEREDBARCODETAILS.put("Barcode", JABarcodes.getJSONObject(j).getString("Barcode"));
                            AppEngine.JODELIVEREDBARCODETAILS.put("DetailId", JADetails.getJSONObject(i).getString("Id"));
                            AppEngine.JODELIVEREDBARCODETAILS.put("Description", "");
                            AppEngine.JODELIVEREDBARCODETAILS.put("BarcodeImage", JSONObject.NULL);
                            AppEngine.JADELIVEREDBARCODES.put(AppEngine.JODELIVEREDBARCODETAILS);

                        }
                    }

                } catch (Exception e) {
                    Log.e("4.screeen Exception", e.toString());
                }

                hideLoading();
            }

            @Override
            protected void OnFail(Throwable throwable, String string) {
                Log.e("4.screeen OnFail", string);
                hideLoading();
            }

            @Override
            protected void OnException(Exception exception) {
                Log.e("4.screeen OnException", exception.toString());
                hideLoading();

            }
        };

        // Opened right after the request is created, with the reference number AppEngine.LOADREFNO
        // holds at that moment.
        new PopUpSelectImage(DomMobileLoadListDetailActivity.this, AppEngine.LOADREFNO, id, "onlyDeliver") {

            @Override
            protected void OnContinue() {
                takePhoto();
            }
        };
    }

    /**
     * Loads the sub-statuses of the second usable status into the returned list, which the
     * not-delivered popups receive. The list is filled by the success callback, not before the
     * request is made.
     */
    public ArrayList<MobileDomLoadSubStatus> getNotDeliveredSubStatus() {
        showLoading();
        ArrayList<MobileDomLoadSubStatus> list = new ArrayList<>();
        String url = String.format("https://api.loadtracker.example/api/TransmapLoadDetail/Post?LoadId=%s", id);
        JSONObject hederjson = new JSONObject();

        try {
            hederjson.put("LoadId", id);
            hederjson.put("UserName", AppEngine.USERNAME);
            hederjson.put("Password", AppEngine.PASSWORD);
        } catch (Exception ex) {
        }

        new ConnectionHelper(this, url, hederjson.toString()) {

            @Override
            protected void OnSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.isNull("RefNo") || jsonObject.getString("RefNo").equals("null")) {
                        AppEngine.LOADREFNO = "";
                    } else {
                        AppEngine.LOADREFNO = jsonObject.optString("RefNo");
                    }

                    AppEngine.JAuseableStatusesForTheLoadDetailId = jsonObject.getJSONArray("UseableStatuses");
                    // Index 1 is the second usable status. If fewer than two exist, getJSONObject
                    // throws, the catch logs it and the list keeps whatever was already added.
                    AppEngine.JAuseableSubStatusesFortheLoadDetailId = AppEngine.JAuseableStatusesForTheLoadDetailId.getJSONObject(1).getJSONArray("SubStatuses");
                    for (int j = 0; j < AppEngine.JAuseableSubStatusesFortheLoadDetailId.length(); j++) {
                        MobileDomLoadSubStatus item = new MobileDomLoadSubStatus(AppEngine.JAuseableSubStatusesFortheLoadDetailId.getJSONObject(j));
                        list.add(item);
                    }

                } catch (Exception e) {
                    Log.e("NotDeliveredGetSubStatusException", e.toString());
                }

                hideLoading();
            }

            @Override
            protected void OnFail(Throwable throwable, String string) {
                Log.e("NotDeliveredGetSubStatusException OnFail", string);
                hideLoading();
            }

            @Override
            protected void OnException(Exception exception) {
                Log.e("NotDeliveredGetSubStatusException OnException", exception.toString());
                hideLoading();
            }
        };


        // The same list object the callback adds to is returned, so the popups that receive it see
        // whatever the callback has added.
        return list;
    }


    /**
     * Same request and list handling as getNotDeliveredSubStatus, but it takes the sub-statuses of
     * the first usable status; particalComplate uses it.
     */
    public ArrayList<MobileDomLoadSubStatus> getLoadDetailsAgain() {
        showLoading();
        ArrayList<MobileDomLoadSubStatus> list = new ArrayList<>();
        String url = String.format("https://api.loadtracker.example/api/TransmapLoadDetail/Post?LoadId=%s", id);
        JSONObject hederjson = new JSONObject();

        try {
            hederjson.put("LoadId", id);
            hederjson.put("UserName", AppEngine.USERNAME);
            hederjson.put("Password", AppEngine.PASSWORD);
        } catch (Exception ex) {
        }

        new ConnectionHelper(this, url, hederjson.toString()) {

            @Override
            protected void OnSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.isNull("RefNo") || jsonObject.getString("RefNo").equals("null")) {
                        AppEngine.LOADREFNO = "";
                    } else {
                        AppEngine.LOADREFNO = jsonObject.optString("RefNo");
                    }

                    AppEngine.JAuseableStatusesForTheLoadDetailId = jsonObject.getJSONArray("UseableStatuses");
                    // Index 0, the first usable status. An empty UseableStatuses array throws here
                    // and is only logged.
                    AppEngine.JAuseableSubStatusesFortheLoadDetailId = AppEngine.JAuseableStatusesForTheLoadDetailId.getJSONObject(0).getJSONArray("SubStatuses");
                    for (int j = 0; j < AppEngine.JAuseableSubStatusesFortheLoadDetailId.length(); j++) {
                        MobileDomLoadSubStatus item = new MobileDomLoadSubStatus(AppEngine.JAuseableSubStatusesFortheLoadDetailId.getJSONObject(j));
                        list.add(item);
                    }

                } catch (Exception e) {
                    Log.e("4.screeen Exception", e.toString());
                }

                hideLoading();
            }

            @Override
            protected void OnFail(Throwable throwable, String string) {
                Log.e("4.screeen OnFail", string);
                hideLoading();
            }

            @Override
            protected void OnException(Exception exception) {
                Log.e("4.screeen OnException", exception.toString());
                hideLoading();
            }
        };
        return list;
    }

    /**
     * Starts the not-delivered flow: collects the barcodes not checked in the list, then lets the
     * user pick one common status for all of them or a status per product.
     */
    public void notDeliveredComplate() {
        final ArrayList<MobileDomLoadSubStatus> subStatusList = getNotDeliveredSubStatus();
        // Reset so per-product choices from an earlier flow are not sent again.
        AppEngine.JAONLYBARCODEINFOBASEPRODUCT = new JSONArray();
        final JSONArray sentselectedBarcodes = new JSONArray();

        // Only unchecked items are sent: with 4 items and 1 checked, 3 entries of BarcodeId,
        // Barcode and DetailId are collected.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (!adapter.getItems().get(i).getIsChecked()) {
                try {
                    JSONObject jobject = new JSONObject();
                    jobject.put("BarcodeId", adapter.getItems().get(i).getId());
                    jobject.put("Barcode", adapter.getItems().get(i).getBarcode());
                    jobject.put("DetailId", adapter.getItems().get(i).getDetailId());
                    sentselectedBarcodes.put(jobject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The two labels name the two choices, a common status and a per-product status; apply
        // opens the per-product popup and cancel opens the common-status popup.
        new ChoosePopUpBarcode(DomMobileLoadListDetailActivity.this, "Ortak Durum Se?", "?r?n Bazl? Durum Se?") {

            @Override
            protected void OnApplyConfirmation() {
                // Per-product flow starts its count at 1 and clears the collected barcode info
                // before the popup opens.
                AppEngine.baseproductspecificcount = 1;
                AppEngine.JAONLYBARCODEINFO = new JSONArray();
                new PopUpChooseBaseProduct(DomMobileLoadListDetailActivity.this, subStatusList, AppEngine.LOADREFNO, sentselectedBarcodes, id) {
                    @Override
                    protected void AddImage() {
                        // The per-product popup's add-image action opens the same
                        // camera-or-gallery choice; the result is routed in onActivityResult by
                        // CheckDialogName.
                        takePhoto();
                    }

                };
            }

            @Override
            protected void OnCancelConfirmation() {
                // One status for every unchecked barcode, chosen in PopUpDeliverProblemStatu.
                new PopUpDeliverProblemStatu(DomMobileLoadListDetailActivity.this, subStatusList, AppEngine.LOADREFNO, sentselectedBarcodes, id);

            }
        };
    }

    /**
     * Starts the partial-delivery flow for the unchecked barcodes. It matches
     * notDeliveredComplate, except that the sub-statuses come from the first usable status,
     * JAONLYBARCODEINFOBASEPRODUCT is not reset, and the per-product popup gets an extra
     * "PopUpChooseBaseProduct" tag.
     */
    public void particalComplate() {
        final ArrayList<MobileDomLoadSubStatus> subStatusList = getLoadDetailsAgain();
        final JSONArray sentselectedBarcodes = new JSONArray();

        for (int i = 0; i < adapter.getCount(); i++) {
            if (!adapter.getItems().get(i).getIsChecked()) {
                try {
                    JSONObject jobject = new JSONObject();
                    jobject.put("BarcodeId", adapter.getItems().get(i).getId());
                    jobject.put("Barcode", adapter.getItems().get(i).getBarcode());
                    jobject.put("DetailId", adapter.getItems().get(i).getDetailId());
                    sentselectedBarcodes.put(jobject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        new ChoosePopUpBarcode(DomMobileLoadListDetailActivity.this, "Ortak Durum Se?", "?r?n Bazl? Durum Se?") {

            @Override
            protected void OnApplyConfirmation() {
                AppEngine.baseproductspecificcount = 1;
                AppEngine.JAONLYBARCODEINFO = new JSONArray();
                // The extra tag matches the CheckDialogName value that onActivityResult uses to
                // route images to this popup's grid.
                new PopUpChooseBaseProduct(DomMobileLoadListDetailActivity.this, subStatusList, AppEngine.LOADREFNO, sentselectedBarcodes, id, "PopUpChooseBaseProduct") {
                    @Override
                    protected void AddImage() {
                        takePhoto();
                    }

                };
            }

            @Override
            protected void OnCancelConfirmation() {
                new PopUpDeliverProblemStatu(DomMobileLoadListDetailActivity.this, subStatusList, AppEngine.LOADREFNO, sentselectedBarcodes, id);

            }
        };
    }


    /**
     * Opens count problem-status popups when particaldeliverymultithrd is null or true, and none
     * when it is false. A count of 3 opens three popups; zero or a negative count opens none.
     */
    private void particalDelivery(int count, ArrayList<MobileDomLoadSubStatus> domLoadSubStatus) {
        for (int i = 0; i < count; i++) {
            // The null test has to come first: the flag is a Boolean object, and unboxing a null
            // in the next condition would throw.
            if (AppEngine.particaldeliverymultithrd == (null)) {
                new PopUpDeliverProblemStatu(this, domLoadSubStatus, AppEngine.LOADREFNO);
            } else if (AppEngine.particaldeliverymultithrd) {
                new PopUpDeliverProblemStatu(this, domLoadSubStatus, AppEngine.LOADREFNO);
            }
        }

    }



    /**
     * Asks whether to use the camera or the gallery, or to cancel, and starts the matching
     * activity for a result. The choice is made by comparing option text with the string
     * resources, so the three labels must differ.
     */
    private void takePhoto() {
        final CharSequence[] options = {getResources().getString(R.string.takephoto),
                getResources().getString(R.string.takegallery), getResources().getString(R.string.takephotocancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.addphoto));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getResources().getString(R.string.takephoto))) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Returns through onActivityResult with CAMERA_REQUEST.
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                } else if (options[item].equals(getResources().getString(R.string.takegallery))) {
                    // ACTION_PICK limited to images and wrapped in a chooser; the picked Uri comes
                    // back as the result's data.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK).addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(Intent.createChooser(intent,
                            "Select Picture"), RESULT_LOAD_IMAGE);
                } else if (options[item].equals(getResources().getString(R.string.takephotocancel))) {

                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }




    /**
     * Wires the back and complete buttons. Complete first makes sure arrival is recorded, then
     * either opens the barcode scanner or the complete-all image popup.
     */
    private void initButtons() {
        findViewById(R.id.btn_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeKeyboard();
                        finish();
                    }
                });

        // The arrival check comes first; the barcode and photo steps run inside the confirmation
        // callback only after SetComeStatues returns true.
        findViewById(R.id.btn_complate).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A new tracker on each click, so the location is read fresh each time.
                        gps = new GPSTracker(DomMobileLoadListDetailActivity.this);
                        // No arrival recorded yet: the location is needed to build the arrival
                        // request.
                        if (AppEngine.IsComeStatusSet == false) {
                            if (gps.canGetLocation()) {
                                double latitude = gps.getLatitude(); // getting latitude
                                double longitude = gps.getLongitude();
                                String lat = String.valueOf(latitude);
                                String lng = String.valueOf(longitude);
                                // The address text is whatever getAddressInfo returns at this
                                // point; it may be empty.
                                String addresinfo = getAddressInfo(lat, lng);
                                setComeStatusJsonObject = new JSONObject();
                                try {
                                    setComeStatusJsonObject.put("LoadId", id);
                                    setComeStatusJsonObject.put("LocationText", addresinfo);
                                    setComeStatusJsonObject.put("Lat", lat);
                                    setComeStatusJsonObject.put("Lon", lng);
                                    setComeStatusJsonObject.put("UserName", AppEngine.USERNAME);
                                    setComeStatusJsonObject.put("Password", AppEngine.PASSWORD);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                // The arrival request is sent only when the user confirms in this
                                // popup.
                                new PositionQuastionPopUp(DomMobileLoadListDetailActivity.this, getResources().getString(R.string.setcomestatusdescription)) {
                                    @Override
                                    protected void OnApplyConfirmation() {
                                        // The returned flag gates the rest; when it is false
                                        // nothing further opens from this click.
                                        Boolean statusreponse = SetComeStatues(setComeStatusJsonObject);
                                        if (statusreponse == true) {
                                            // Barcodes not yet read: if reading is not required,
                                            // go straight to the complete-all image popup;
                                            // otherwise open the scanner.
                                            if (AppEngine.BarcodeReaded == false) {
                                                if (!AppEngine.BarcodeMustRead) {
                                                    complateallbarcodeflag = true;

                                                    new PopUpSelectImage(DomMobileLoadListDetailActivity.this, AppEngine.LOADREFNO, id, "onlyDeliver") {

                                                        @Override
                                                        protected void OnContinue() {
                                                            takePhoto();
                                                        }
                                                    };
                                                } else {
                                                    // The scanner's results reach onResume through the
                                                    // AppEngine counters, which then pick the close-out
                                                    // flow.
                                                    newActivityCamera(new CameraTestActivity());
                                                }
                                            } else {
                                                // Barcodes already read, so the complete-all image
                                                // popup opens directly.
                                                complateallbarcodeflag = true;

                                                new PopUpSelectImage(DomMobileLoadListDetailActivity.this, AppEngine.LOADREFNO, id, "onlyDeliver") {

                                                    @Override
                                                    protected void OnContinue() {
                                                        takePhoto();
                                                    }
                                                };
                                            }
                                        }
                                    }

                                };
                            } else {
                                // can't get location
                                // GPS or Network is not enabled
                                // Ask user to enable GPS/network in settings
                                gps.showSettingsAlert();
                            }
                        } else if (AppEngine.isBarcodeRead == false) {
                            if (AppEngine.BarcodeMustRead == false) {
                                complateallbarcodeflag = true;

                                new PopUpSelectImage(DomMobileLoadListDetailActivity.this, AppEngine.LOADREFNO, id, "onlyDeliver") {

                                    @Override
                                    protected void OnContinue() {
                                        takePhoto();
                                    }
                                };
                            } else {
                                newActivityCamera(new CameraTestActivity());
                            }
                        } else {
                            // Arrival recorded and barcodes read: only the images remain.
                            complateallbarcodeflag = true;

                            new PopUpSelectImage(DomMobileLoadListDetailActivity.this, AppEngine.LOADREFNO, id, "onlyDeliver") {

                                @Override
                                protected void OnContinue() {
                                    takePhoto();
                                }
                            };
                        }
                    }
                });
    }

    /**
     * Posts the arrival record and returns the result field. On success, the server's Status is
     * copied into AppEngine.IsComeStatusSet, and a false status shows the server's Message as a
     * toast.
     */
    public Boolean SetComeStatues(final JSONObject object) {
        // The request body carries the password, so only the load id is logged
        Log.e("SETCOMESTATUSHEADER", object.optString("LoadId"));
        // The load id goes in the query string; the body is the object passed in.
        final String url = String.format("https://api.loadtracker.example/api/TransmapLoadDetail/SetLoadActionType?LoadId=%s", id);
        StatusSetComeStatusResponse = false; // until the server confirms the arrival
        new ConnectionHelper(this, url, object.toString()) {

            @Override
            protected void OnSuccess(String response) {

                Log.e("SETCOMESTATUS", response);

                try {
                    JSONObject object1 = new JSONObject(response);
                    // getBoolean throws if "Status" is missing; the catch then leaves both the
                    // field and AppEngine.IsComeStatusSet unchanged.
                    StatusSetComeStatusResponse = object1.getBoolean("Status");
                    String Message = object1.getString("Message");
                    AppEngine.IsComeStatusSet = StatusSetComeStatusResponse;

                    if (StatusSetComeStatusResponse == false) {
                        toastMessage(DomMobileLoadListDetailActivity.this, Message);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    Log.e("exceptionSETCOMESTATUS", e1.toString());
                }
            }

            @Override
            protected void OnFail(Throwable throwable, String string) {
                // Failures are only logged, so the field keeps the false set before the request.
                Log.e("eOnFailSETCOMESTATUS", string);
            }

            @Override
            protected void OnException(Exception exception) {
                Log.e("OnExceUS", exception.toString());
            }
        };
        return StatusSetComeStatusResponse;
    }

    /**
     * Reverse-geocodes a coordinate pair with the Google Maps geocoding service and returns the
     * addressinfo field, which the success callback sets from the first result's
     * formatted_address.
     */
    public String getAddressInfo(String lat, String lng) {
        Log.e("LAT", lat);
        Log.e("LNG", lng);
        addressinfo = ""; // no address of an earlier call when this one finds none
        // latlng is "lat,lng": lat "41.0" and lng "29.0" give latlng=41.0,29.0&sensor=true.
        String url = String.format("https://maps.googleapis.com/maps/api/geocode/json?latlng=%s&sensor=%s", lat + "," + lng, true);

        new ConnectionHelper(this, url, "g", "g") {

            @Override
            protected void OnSuccess(String response) {
                try {
                    JSONObject responseJsonObject = new JSONObject(response);
                    JSONArray results = responseJsonObject.getJSONArray("results");
                    // With no results the field keeps the empty value set at the start.
                    if (results.length() > 0) {
                        addressinfo = results.getJSONObject(0).getString("formatted_address");
                    }
                } catch (JSONException e) {
                    Log.e("exception", e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            protected void OnFail(Throwable throwable, String string) {
                Log.e("OnfailAddress", string);
            }

            @Override
            protected void OnException(Exception exception) {
                Log.e("OnExceptionAddress", exception.toString());
            }
        };
        return addressinfo;
    }

    /**
     * Posts a completion body and, when the server answers with a true Status, shows a toast,
     * closes this screen and starts the position list on a cleared task.
     */
    private void GetOrderComplate(JSONObject jsonObject) {

        // Uses the popup loading indicator, not the in-layout one that showLoading toggles.
        showLoadingPopup();
        String url;
        url = String.format("https://api.loadtracker.example/api/DomMobileComplete/Post?", id, AppEngine.USERNAME, AppEngine.PASSWORD);
        new ConnectionHelper(this, url, jsonObject.toString()) {
            JSONObject jsonObject = new JSONObject();

            @Override
            protected void OnSuccess(String response) {
                Log.e("comlate response", response);
                try {
                    JSONObject json = new JSONObject(response);
                    // getBoolean throws when "Status" is missing; the catch logs it and the screen
                    // stays open.
                    if (json.getBoolean("Status")) {
                        toastMessage(DomMobileLoadListDetailActivity.this, "Kay?t Tamamlanm??t?r");
                        finish();
                        // NEW_TASK with CLEAR_TASK removes the existing activities, so back from
                        // the position list does not return to this load.
                        newActivity(new DomMobilePositionListActivity(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hidden after success and parse failure alike; OnFail and OnException hide it as
                // well.
                hideLoadingPopup();

            }

            @Override
            protected void OnFail(Throwable throwable, String string) {
                hideLoadingPopup();

            }

            @Override
            protected void OnException(Exception exception) {
                hideLoadingPopup();
            }
        };
    }

    /**
     * Fetches the load and builds everything the screen and the close-out flows read: header
     * views, reference number, barcode flags, usable statuses, order total, the list items and the
     * delivery entries in AppEngine.JADELIVEREDBARCODES.
     */
    private void GetListLoadDetails(String id, String username, String password) {
        // Hides the list until a reply arrives; every callback path below shows it again.
        showLoading();
        String url = String.format("https://api.loadtracker.example/api/TransmapLoadDetail/Post?LoadId=%s", id);
        JSONObject hederjson = new JSONObject();

        try {
            hederjson.put("LoadId", id);
            hederjson.put("UserName", username);
            hederjson.put("Password", password);
        } catch (Exception ex) {
        }

        new ConnectionHelper(this, url, hederjson.toString()) {

            @Override
            protected void OnSuccess(String response) {
                Log.e("4.screen", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing RefNo, JSON null, or the literal text "null" all give an empty
                    // reference number.
                    if (jsonObject.isNull("RefNo") || jsonObject.getString("RefNo").equals("null")) {
                        AppEngine.LOADREFNO = "";
                    } else {
                        AppEngine.LOADREFNO = jsonObject.optString("RefNo");
                    }

                    ArrayList<DomMobileLoadDetailResponse> list = new ArrayList();
                    list.add(new DomMobileLoadDetailResponse(jsonObject));
                    // The header is filled before the flags are read, so a missing flag key still
                    // leaves the header shown.
                    FillComponents(list);

                    // These three flags drive the complete button's choice between arrival,
                    // scanner and image popup.
                    AppEngine.BarcodeMustRead = jsonObject.getBoolean("BarcodeMustRead");
                    AppEngine.BarcodeReaded = jsonObject.getBoolean("BarcodeReaded");
                    AppEngine.IsComeStatusSet = jsonObject.getBoolean("IsComeStatusSet");

                    AppEngine.mixedDetailsAndBarcodes = new ArrayList<>();
                    JSONArray JADetails = jsonObject.getJSONArray("Details");
                    AppEngine.JAuseableStatusesForTheLoadDetailId = jsonObject.getJSONArray("UseableStatuses");
                    // Keeps the sub-statuses of the last usable status, as in
                    // ComplateAllReadBarcode.
                    for (int i = 0; i < AppEngine.JAuseableStatusesForTheLoadDetailId.length(); i++) {
                        AppEngine.JAuseableSubStatusesFortheLoadDetailId = AppEngine.JAuseableStatusesForTheLoadDetailId.getJSONObject(i).getJSONArray("SubStatuses");
                    }
                    AppEngine.JADELIVEREDBARCODES = new JSONArray();
                    // Reset before summing, so a reload does not add to the old total; Counts of 3
                    // and 2 give 5.
                    AppEngine.TOTALORDERCOUNT = 0;
                    for (int i = 0; i < JADetails.length(); i++) {
                        AppEngine.TOTALORDERCOUNT += JADetails.getJSONObject(i).getInt("Count");
                        txt_ordercount.setText(String.valueOf(AppEngine.TOTALORDERCOUNT));
                        JSONArray JABarcodes = JADetails.getJSONObject(i).getJSONArray("Barcodes");
                        for (int j = 0; j < JABarcodes.length(); j++) {
                            AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                            // Each barcode object from the response is extended in place with load
                            // and detail fields and wrapped as a list item.
                            JSONObject jobjectmixedDetails = (JSONObject) JABarcodes.get(j);

                            jobjectmixedDetails.put("DetailId", jsonObject.getString("Id"));
                            jobjectmixedDetails.put("LoadId", id);
                            jobjectmixedDetails.put("ProductGroupName", JADetails.getJSONObject(i).getString("ProductGroupName"));
                            jobjectmixedDetails.put("CaseTypeName", JADetails.getJSONObject(i).getString("CaseTypeName"));
                            jobjectmixedDetails.put("ParcelPalletTypeName", JADetails.getJSONObject(i).getString("ParcelPalletTypeName"));

                            AppEngine.mixedDetailsAndBarcodes.add(new MixedDetailsAndBarcode(jobjectmixedDetails));
                            // JSON null here marks a barcode with no sub-status chosen yet; the
                            // popups fill these entries later.
                            AppEngine.JODELIVEREDBARCODETAILS.put("SubStatusId", JSONObject.NULL);
                            AppEngine.JODELIVEREDBARCODETAILS.put("BarcodeId", JABarcodes.getJSONObject(j).getString("Id"));
                            AppEngine.JODELIVEREDBARCODETAILS.put("Barcode", JABarcodes.getJSONObject(j).getString("Barcode"));
                            AppEngine.JODELIVEREDBARCODETAILS.put("DetailId", JADetails.getJSONObject(i).getString("Id"));
                            AppEngine.JODELIVEREDBARCODETAILS.put("Description", "");
                            AppEngine.JODELIVEREDBARCODETAILS.put("BarcodeImage", JSONObject.NULL);
                            AppEngine.JADELIVEREDBARCODES.put(AppEngine.JODELIVEREDBARCODETAILS);

                        }
                    }

                    // Runs only if every step above succeeded; any exception skips it, and the
                    // list then keeps its previous adapter.
                    bindData(AppEngine.mixedDetailsAndBarcodes);
                } catch (Exception e) {
                    Log.e("4.screeen Exception", e.toString());
                }

                hideLoading();
            }

            @Override
            protected void OnFail(Throwable throwable, String string) {
                Log.e("4.screeen OnFail", string);
                hideLoading();
            }

            @Override
            protected void OnException(Exception exception) {
                Log.e("4.screeen OnException", exception.toString());
                hideLoading();
            }
        };
    }

    /**
     * Shows the barcode items, or an empty placeholder adapter when there are none.
     */
    private void bindData(ArrayList<MixedDetailsAndBarcode> list) {
        list_items = findListViewById(R.id.list_items);

        if (list.size() == 0) {
            // The local EmptyAdapter shadows the static field, so the static adapter is not
            // replaced when the list is empty.
            EmptyAdapter adapter = new EmptyAdapter(this);
            list_items.setAdapter(adapter);
        } else {
            // The static adapter is what notDeliveredComplate and particalComplate read to find
            // unchecked barcodes.
            adapter = new DomMobileLoadListDetailAdapter(DomMobileLoadListDetailActivity.this, list);
            list_items.setAdapter(adapter);
        }
    }

    /**
     * Copies the load header into the text views. Each element overwrites the previous texts, so
     * with more than one element the last one is shown; the current caller passes exactly one.
     */
    private void FillComponents(ArrayList<DomMobileLoadDetailResponse> list) {
        TextView txt_positionrefno = (TextView) findViewById(R.id.txt_positionrefno);
        TextView txt_orderdate = (TextView) findViewById(R.id.txt_orderdate);
        TextView txt_loadingdate = (TextView) findViewById(R.id.txt_loadingdate);
        TextView txt_customer_name = (TextView) findViewById(R.id.txt_customer_name);
        TextView txt_unloadingcustomeraddresstype = (TextView) findViewById(R.id.txt_unloadingcustomeraddresstype);
        TextView txt_order_status = (TextView) findViewById(R.id.txt_orderstatus);
        TextView txt_loading_city = (TextView) findViewById(R.id.txt_departurecity);
        TextView txt_loading_county = (TextView) findViewById(R.id.txt_departurecounty);
        TextView txt_unloading_city = (TextView) findViewById(R.id.txt_arrivalcity);
        TextView txt_unloading_county = (TextView) findViewById(R.id.txt_arrivalcounty);
        TextView txt_departurebranch = (TextView) findViewById(R.id.txt_departurebranch);
        TextView txt_arrivalbranch = (TextView) findViewById(R.id.txt_arrivalbranch);

        for (int i = 0; i < list.size(); i++) {
            txt_positionrefno.setText(list.get(i).getRefNo());
            // Dates arrive as strings and are turned into display text by
            // Converter.stringToLongDate.
            txt_orderdate.setText(Converter.stringToLongDate(list.get(i)
                    .getOrderDate()));
            txt_loadingdate.setText(Converter.stringToLongDate(list.get(i)
                    .getLoadingDate()));
            txt_customer_name.setText(list.get(i).getCustomerName());
            txt_unloadingcustomeraddresstype.setText(list.get(i)
                    .getUnloadingCustomerAddressType());
            txt_order_status.setText(list.get(i).getStatusName());
            txt_loading_city.setText(list.get(i).getDepartureCityName());
            txt_loading_county.setText(list.get(i).getDepartureCountyName());
            txt_unloading_city.setText(list.get(i).getArrivalCityName());
            txt_unloading_county.setText(list.get(i).getArrivalCountyName());
            txt_departurebranch.setText(list.get(i).getBranchName());
            txt_arrivalbranch.setText(list.get(i).getArrivalBranchName());


        }
    }

    /**
     * Shows the progress view and hides the list while a request is pending.
     */
    private void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        findViewById(R.id.list_items).setVisibility(View.GONE);
    }

    /**
     * Hides the progress view and shows the list again; the request callbacks call this on
     * success, failure and exception.
     */
    private void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(R.id.list_items).setVisibility(View.VISIBLE);
    }
}

/*
 * Builds full-screen popups that collect photos for delivery, non-delivery and invoice steps and
 * send them with their load or position data. Each constructor stores its arguments and at once
 * builds and shows one popup variant, chosen by its parameter list. Every grid variant works on an
 * image list and adapter kept in AppEngine. Tapping a tile records its index in
 * AppEngine.listItemPosNumber and opens takePhoto, whose camera or gallery result goes back to the
 * host Activity; tiles named "Empty" are placeholders. Continue turns the real images, IDs,
 * credentials, location and barcodes into JSON for ConnectionHelper; a true "Status" reply resets
 * AppEngine state and finishes the Activity, while Cancel resets state and dismisses. The Context
 * must be an Activity, and the static context and dialog fields always point at the popup built
 * last.
 */
package com.fenbedor.lojisoft.evliyachelebi.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseActivity;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadDetailsListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ConnectionHelper;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ValidationHelper;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.privateclass.BarcodeClass;
import com.fenbedor.lojisoft.evliyachelebi.services.GPSTracker;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are never used after construction by the code shown; the constructor call alone builds
 * and shows the popup. Per-popup data (IDs, the add-button cursor myposition and the four spinner
 * dialogs) lives in instance fields, while context and dialog are static and shared by every
 * instance.
 */
public class PopUpSelectImage {

    /**
     * Request code given to both camera intents in takePhoto, so the host Activity's
     * onActivityResult can tell a camera result from a gallery result, which uses
     * RESULT_LOAD_IMAGE.
     */
    private static final int CAMERA_REQUEST = 1313;

    /**
     * Static, yet assigned through this.context in every constructor, so building any popup
     * replaces it for all instances and for the static helpers getDialog, getGridviewItem and
     * getDialogImageView. It is cast to Activity for startActivityForResult and finish, so it must
     * be an Activity.
     */
    private static Context context;
    /**
     * Static so that static helpers such as getGridviewItem can reach the grid from outside an
     * instance. Each popup method assigns a new Dialog here, and the click handlers read this
     * field when they run, not when they were created, so they act on whichever popup was built
     * last.
     */
    static Dialog dialog;
    /**
     * Replaced with a new GPSTracker on every Continue press in the flows that need a location; if
     * canGetLocation is false, the same object shows the settings prompt.
     */
    GPSTracker gps;
    Dialog dialog1;
    private static View layout;
    /**
     * Request code for the gallery chooser started in takePhoto; it must stay different from
     * CAMERA_REQUEST so the two results can be told apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Filled by ValidationHelper.getAdressInfo during Continue in several flows and sent as
     * "LocationText". It is an instance field, so the last computed address stays here after the
     * request is sent.
     */
    String addressinfo = "";
    Bitmap bitmap;
    ImageView imageview1;
    String imageDescription = "";
    /**
     * Position id sent as "PositionId" by the invoice upload and by the delivered-images payload;
     * only the invoice and five-argument constructors set it, so other flows leave it null.
     */
    private String positionId;
    /**
     * Shown in the order number text view of the invoice popup in place of an order number.
     */
    private String positionRefNo;
    /**
     * Text shown in txt_orderno for most variants; the five-string constructor stores its
     * loadRefNo argument here instead.
     */
    String orderno;
    /**
     * Load id sent as "LoadId". With Android's org.json, putting a null value removes the key, so
     * an unset loadId simply leaves "LoadId" out of the payload.
     */
    String loadId;
    /**
     * Read by deliveredImages: "NotDeliver" swaps the add-button icon, and the value is sent as
     * "ActionType". equals is called on it directly, so the five-string constructor must be given
     * a non-null value.
     */
    String actionType;
    /**
     * Status id sent as "StatusId" inside the nested "Status" object by the partial-delivery
     * flows.
     */
    String Statusid;
    /**
     * Barcode array placed as-is under "Barcodes" by complateParticalDeliverBaseProduct and
     * showFortheParticalSameStatusImageRequrimentFalse.
     */
    JSONArray barcodeInfo;
    /**
     * Stored by the ArrayList constructor, but the flow it opens builds its barcode list from
     * AppEngine.JAONLYBARCODEINFO, so this list does not reach the payload.
     */
    ArrayList<BarcodeClass> barcodeClasses;
    /**
     * Stored by the six-argument constructor; the payload built by that flow does not include it.
     */
    String substatusid;
    /**
     * Cursor for the add button and target index for confirmed deletes. The add button moves it
     * forward by one each press, and a long press sets it to the pressed tile before the delete
     * confirmation can run.
     */
    int myposition;
    /**
     * Shared spinner for the invoice, delivered-images and only-complete flows; created lazily by
     * showLoadingPopup and then reused.
     */
    private Dialog loadingPopup;
    /**
     * Spinner used only by complateParticalDeliverBaseProduct, so its show and hide calls do not
     * touch the other flows' spinners.
     */
    private Dialog ParticalDeliverBaseProductloadingPopup;
    /**
     * Spinner tied to the same-status flow with image requirement true; managed by its own show
     * and hide pair.
     */
    private Dialog FortheParticalSameStatusImageRequrimentTruePopUp;
    /**
     * Spinner tied to the same-status flow with image requirement false; managed by its own show
     * and hide pair.
     */
    private Dialog FortheParticalSameStatusImageRequrimentFALSEPopUp;

    /**
     * Opens the invoice upload popup for a position. The two Strings are position id and position
     * reference number; the reference number is shown as the header text.
     */
    public PopUpSelectImage(Context context, String positionId, String positionRefNo) {
        super();
        this.context = context;
        this.positionId = positionId;
        this.positionRefNo = positionRefNo;
        // The popup is built and shown inside the constructor, so the fields above must be
        // assigned before this call.
        uploadInvoiceImages();
    }


    /**
     * Opens the multi-image complete popup. The fourth String only selects this overload; its
     * value is not stored or read. Java picks among these constructors by argument count and
     * types, so the argument list decides which popup appears.
     */
    public PopUpSelectImage(Context context, String orderno, String loadId, String OnlyDeliver) {
        super();
        this.context = context;
        this.orderno = orderno;
        this.loadId = loadId;
        OnlyComplateMultiplyImage();
    }

    /**
     * Opens the delivered or not-delivered images popup. The third argument is the action type,
     * and the fifth, a load reference number, is stored in orderno for display. A literal null as
     * the fifth argument does not compile, because it matches this overload and the JSONArray one
     * equally well.
     */
    public PopUpSelectImage(Context context, String positionId, String loadId, String actionType, String loadRefNo) {
        super();
        this.context = context;
        this.positionId = positionId;
        this.loadId = loadId;
        this.actionType = actionType;
        this.orderno = loadRefNo;
        deliveredImages();
    }

    /**
     * Opens the partial delivery popup for a base product; StatusId and the given barcode array
     * are sent with the images. Cast a null last argument to JSONArray, since a bare null also
     * matches the five-string overload.
     */
    public PopUpSelectImage(Context context, String orderno, String loadId, String StatusId, JSONArray barcodeInfo) {
        super();
        this.context = context;
        this.orderno = orderno;
        this.loadId = loadId;
        this.Statusid = StatusId;
        this.barcodeInfo = barcodeInfo;
        complateParticalDeliverBaseProduct();
    }

    /**
     * Opens the same-status popup with image requirement true. The barcode list is kept in
     * barcodeClasses, but the payload's barcodes come from AppEngine.JAONLYBARCODEINFO.
     */
    public PopUpSelectImage(Context context, String orderno, String loadId, ArrayList<BarcodeClass> barcodeClasses, String StatusId) {
        super();
        this.context = context;
        this.orderno = orderno;
        this.loadId = loadId;
        this.Statusid = StatusId;
        this.barcodeClasses = barcodeClasses;
        showFortheParticalSameStatusImageRequrimentTrue();
    }

    /**
     * Opens the partial popup that sends images only; barcodeInfo is stored but that flow's
     * payload does not use it.
     */
    public PopUpSelectImage(Context context, String orderno, String loadId, JSONArray barcodeInfo) {
        super();
        this.context = context;
        this.orderno = orderno;
        this.loadId = loadId;
        this.barcodeInfo = barcodeInfo;
        showForthePartical();
    }

    /**
     * Opens the same-status popup with image requirement false; Statusid and barcodeInfo go into
     * the nested "Status" object.
     */
    public PopUpSelectImage(Context context, String orderno, String loadId, JSONArray barcodeInfo, String substatusid, String Statusid) {
        super();
        this.context = context;
        this.orderno = orderno;
        this.loadId = loadId;
        this.barcodeInfo = barcodeInfo;
        this.substatusid = substatusid;
        this.Statusid = Statusid;
        showFortheParticalSameStatusImageRequrimentFalse();
    }

    /**
     * Looks up the grid in the most recently built dialog on every call, so after a new popup is
     * shown it returns the new grid. Before any popup has been built, dialog is null and the call
     * throws NullPointerException.
     */
    public static GridView getGridviewItem() {
        return (GridView) dialog.findViewById(R.id.gridView1);
    }

    /**
     * Returns the view with id popupscreenimgview from the latest dialog; findViewById returns
     * null when the current layout has no view with that id.
     */
    public static ImageView getDialogImageView() {

        return (ImageView) dialog.findViewById(R.id.popupscreenimgview);
    }

    /**
     * Replaces the static dialog with a new full-screen Dialog that has no content view, so
     * getGridviewItem and getDialogImageView called afterwards search an empty dialog until a
     * popup method builds a new one.
     */
    public static Dialog getDialog() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        return dialog;
    }

    /**
     * Creates an empty JPEG file for the camera to write into and records its path. Example: the
     * prefix is "JPEG_", then the timestamp from the pattern yyyyMMdd_HHmmss, then "_";
     * File.createTempFile adds random digits and ".jpg", so two shots in the same second still get
     * different names.
     */
    private File createImageFileWith() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Target directory is the Camera folder under the public DCIM directory. If that folder
        // does not exist or cannot be written, createTempFile throws IOException, which takePhoto
        // catches before starting the camera.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // The "file:" scheme is prepended to the absolute path so the stored value reads as a URI
        // string; whoever reads AppEngine.mCurrentPhotoPath after the camera returns gets this
        // form. Cancel handlers reset it to "".
        AppEngine.mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    /**
     * Shows a three-choice dialog (take photo, gallery, cancel) and starts the chosen activity for
     * a result. It does not read or write the image list itself; callers set
     * AppEngine.listItemPosNumber and the newphoto or updatephoto flag first, so the result
     * handler knows which tile to fill.
     */
    private void takePhoto() {
        // The labels come from string resources and the click handler compares the chosen label
        // text, not its index, so the three resource strings must stay distinct or a later branch
        // would never be reached.
        final CharSequence[] options = {context.getResources().getString(R.string.takephoto), context.getResources().getString(R.string.takegallery), context.getResources().getString(R.string.takephotocancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.addphoto));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals(context.getResources().getString(R.string.takephoto))) {
                    // From Android 6.0 upward the camera writes to a file shared through
                    // FileProvider; older versions take the branch that passes no output location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // resolveActivity returns null when no app can handle
                        // ACTION_IMAGE_CAPTURE; the tap then does nothing and shows no message.
                        if (intent.resolveActivity(((Activity) context).getPackageManager()) != null) {
                            Uri photoURI = null;
                            try {
                                File photoFile = createImageFileWith();
                                // FileProvider.getUriForFile throws IllegalArgumentException if
                                // this authority does not match a provider the app registers, or
                                // if the file lies outside that provider's configured paths.
                                photoURI = FileProvider.getUriForFile(context, "com.fenbedor.lojisoft.evliyachelebi.provider", photoFile);
                            } catch (IOException ex) {
                                Log.e("TakePicture", ex.getMessage());
                                return; // no file to write into: the camera is not started
                            }
                            // With EXTRA_OUTPUT set, the camera stores the full-size image at
                            // photoURI, the file recorded in mCurrentPhotoPath, rather than
                            // returning image data in the result intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            ((Activity) context).startActivityForResult(intent, CAMERA_REQUEST);
                        }
                    }
                    else {
                        // No EXTRA_OUTPUT is given here, so ACTION_IMAGE_CAPTURE returns only a
                        // small bitmap in the result intent's "data" extra.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        ((Activity) context).startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    }
                } else if (options[which].equals(context.getResources().getString(R.string.takegallery))) {
                    // The gallery is opened through a chooser with ACTION_PICK and an image MIME
                    // type; its result comes back to the host Activity under RESULT_LOAD_IMAGE.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    // FLAG_GRANT_READ_URI_PERMISSION is added so the picked content URI can be
                    // read by the app that receives the result.
                    intent.setAction(Intent.ACTION_PICK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMAGE);

                } else if (options[which].equals(context.getResources().getString(R.string.takephotocancel))) {
                    ((Activity) context).finish();
                    // Choosing cancel does not just close the options dialog: it finishes the
                    // current Activity and starts PositionListNewVersion, leaving the whole
                    // screen.
                    Intent intent = new Intent(context, PositionListNewVersion.class);
                    context.startActivity(intent);
                }
            }
        });
        // Shown with no cancel listener, so dismissing it by back or outside touch starts nothing
        // and leaves the tile selection already recorded in AppEngine.
        builder.show();
    }


    /**
     * Builds the delivered-images popup. Photos are collected in AppEngine.UploadInvoiceImageList,
     * and Continue sends them at the top level as "DeliveredImages" with PositionId, LoadId,
     * ActionType, credentials and location. Unlike the partial flows, it still sends a placeholder
     * location when none is available.
     */
    private void deliveredImages() {
        // The same full-screen, transparent, animated setup starts every grid variant; the layout
        // complate_multiply_image_popupscreen provides txt_orderno, gridView1, imageAdd,
        // btn_cancel and btn_continue, which the code below looks up by id.
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        // A global marker naming the popup that is open, for code outside this class that needs to
        // know which list to update when a photo result arrives.
        AppEngine.CheckDialogName = "DeliveredImages";

        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        orderNoText.setText(orderno);

        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);


        ImageButton imageAdd = (ImageButton) dialog.findViewById(R.id.imageAdd);
        // equals is called on actionType, so a null action type throws NullPointerException here
        // before the popup appears.
        if (actionType.equals("NotDeliver")) imageAdd.setImageResource(R.drawable.hasar);


        // A fresh list is assigned first, so the size check below always finds it empty and the
        // grid starts with exactly one "Empty" placeholder tile.
        AppEngine.UploadInvoiceImageList = new ArrayList<>();
        if (AppEngine.UploadInvoiceImageList.size() == 0) {
            OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
            completeMultiplyImageItem.setFileName("Empty");
            completeMultiplyImageItem.setIdDescription("");
            AppEngine.UploadInvoiceImageList.add(completeMultiplyImageItem);
            // The adapter is built on the list and both are stored globally, so code outside this
            // class that handles the photo result can change the same list and adapter that this
            // grid shows.
            AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.UploadInvoiceImageList);
            gridView.setAdapter(AppEngine.UploadInvoiceImageAdapter);
        } else {
            gridView.setAdapter(AppEngine.UploadInvoiceImageAdapter);
        }


        // A tap on a placeholder marks a new photo for that tile; a tap on a filled tile marks a
        // replacement. Both record the tile index in AppEngine.listItemPosNumber before takePhoto,
        // which the result handler needs.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // "Empty" in the file name is the only thing that marks a placeholder tile, so a
                // real image must never be given that file name.
                if (AppEngine.UploadInvoiceImageAdapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });

        // The add button fills tiles in order using the myposition cursor instead of a tapped
        // index. Example: one placeholder and myposition 0 fills tile 0 and moves the cursor to 1;
        // if no photo arrived, the next press clamps 1 to count-1 = 0 and targets tile 0 again.
        imageAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // a photo that never came left myposition past the list: the last tile is the one to fill
                myposition = Math.min(myposition, AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                if (AppEngine.UploadInvoiceImageAdapter.getItem(myposition).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = myposition;
                    AppEngine.newphoto = true;
                    takePhoto();
                    // The cursor moves as soon as the chooser opens, before any photo is known to
                    // have arrived, which is why the clamp above is needed on the next press.
                    myposition++;
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = myposition;
                    takePhoto();
                    myposition++;
                }
            }
        });
        // A long press asks for confirmation before deleting. Returning true consumes the event,
        // so no normal item click fires after the long press.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // createDialog only shows the confirmation; its positive button runs later, after
                // myposition has been set on the next line, so the delete uses the long-pressed
                // index even though the assignment comes second.
                createDialog(arg1);
                myposition = position;
                return true;
            }
        });

        // Cancel discards all collected photos and closes the popup without sending anything; the
        // Activity stays open.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears a flag kept by DomLoadDetailsListNewVersion, so that screen no longer
                // treats the complete-all-barcodes step as in progress after cancelling.
                DomLoadDetailsListNewVersion.complateallbarcodeflag = false;
                AppEngine.UploadInvoiceImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                AppEngine.mCurrentPhotoPath = "";
                // The adapter is emptied from the last index down, so each index passed to
                // removeItem is still within range as the item count shrinks.
                for (int j = AppEngine.UploadInvoiceImageAdapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.UploadInvoiceImageAdapter.removeItem(j);
                }
                // -1 means no tile is selected; the result handler and later taps rely on this
                // value after a reset.
                AppEngine.listItemPosNumber = -1;
                dialog.dismiss();
            }
        });

        // Continue builds the delivered-images payload from the current list and hands it to
        // ConnectionHelper; on success the Activity is finished.
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AppEngine.bb and AppEngine.increment are global markers updated on every
                // Continue press, whether or not the request later succeeds.
                AppEngine.bb = true;
                AppEngine.increment = AppEngine.increment + 1;

                // Both global payload objects are replaced first, so keys left over from an
                // earlier attempt cannot reach this request.
                AppEngine.DELIVERIMAGESHEADER = new JSONObject();
                AppEngine.DELIVERIMAGE = new JSONObject();
                try {
                    // The spinner is shown before the JSON is built; every callback and both
                    // exception paths call hideLoadingPopup to remove it again.
                    showLoadingPopup();

                    JSONArray arraymultiplyimage = new JSONArray();
                    // Placeholder tiles are skipped, so only real images are sent. Example: two
                    // photos and one trailing "Empty" tile give a two-element array.
                    for (int i = 0; i < AppEngine.UploadInvoiceImageList.size(); i++) {
                        if (!AppEngine.UploadInvoiceImageList.get(i).getFileName().equals("Empty")) {
                            JSONObject object = new JSONObject();

                            // Each of the three fields falls back to a default when its getter
                            // returns an empty string: FileName to "", Image to JSON null and
                            // Description to "". A null from a getter is not handled here and
                            // would throw NullPointerException.
                            if (!(AppEngine.UploadInvoiceImageList.get(i).getFileName().equals(null)) && !(AppEngine.UploadInvoiceImageList.get(i).getFileName().equals(""))) {
                                object.put("FileName", AppEngine.UploadInvoiceImageList.get(i).getFileName());
                            } else {
                                object.put("FileName", "");
                            }
                            // An image with no content is sent as JSON null rather than an empty
                            // string, so the receiver sees it as absent.
                            if (!(AppEngine.UploadInvoiceImageList.get(i).getImage().equals(null)) && !(AppEngine.UploadInvoiceImageList.get(i).getImage().equals(""))) {
                                object.put("Image", AppEngine.UploadInvoiceImageList.get(i).getImage());
                            } else {
                                object.put("Image", JSONObject.NULL);
                            }
                            if (!(AppEngine.UploadInvoiceImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.UploadInvoiceImageList.get(i).getIdDescription().equals(""))) {
                                object.put("Description", AppEngine.UploadInvoiceImageList.get(i).getIdDescription());
                            } else {
                                object.put("Description", "");
                            }
                            arraymultiplyimage.put(object);
                        }
                    }
                    // Both branches store an array, so "DeliveredImages" is always present and is
                    // an empty array when no photo was taken.
                    if (arraymultiplyimage.length() == 0) {
                        arraymultiplyimage = new JSONArray();
                        AppEngine.DELIVERIMAGESHEADER.put("DeliveredImages", arraymultiplyimage);
                    } else {
                        AppEngine.DELIVERIMAGESHEADER.put("DeliveredImages", arraymultiplyimage);
                    }
                    // With Android's org.json a null value removes the key, so a popup opened
                    // without a position id sends no "PositionId" field.
                    AppEngine.DELIVERIMAGESHEADER.put("PositionId", positionId);
                    AppEngine.DELIVERIMAGESHEADER.put("LoadId", loadId);
                    AppEngine.DELIVERIMAGESHEADER.put("ActionType", actionType);
                    AppEngine.DELIVERIMAGESHEADER.put("UserName", AppEngine.USERNAME);
                    // The credentials are taken from the AppEngine globals at send time and go
                    // into the same header object as the image data.
                    AppEngine.DELIVERIMAGESHEADER.put("Password", AppEngine.PASSWORD);

                    // 1.1 for both coordinates is the value sent when no location is available;
                    // unlike the partial flows, this one does not stop and show the location
                    // settings.
                    double latitude = 1.1;
                    double longitude = 1.1;
                    GPSTracker gps = new GPSTracker(context);
                    // canGetLocation decides whether the tracker's coordinates are read; otherwise
                    // the 1.1 values above are sent.
                    if (gps.canGetLocation() == true) {
                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                    }
                    // The coordinates are stored as JSON numbers here, whereas the
                    // DomMobileComplete flows send them as strings. put rejects NaN or infinite
                    // doubles with JSONException, which the outer catch turns into a hidden
                    // spinner.
                    AppEngine.DELIVERIMAGESHEADER.put("Lat", latitude);
                    AppEngine.DELIVERIMAGESHEADER.put("Lon", longitude);
                    // The address text is looked up from the same coordinates, including the 1.1
                    // fallback, so an address is still requested when no location fix exists.
                    AppEngine.DELIVERIMAGESHEADER.put("LocationText", ValidationHelper.getAdressInfo(context,latitude,longitude));

                    String url = String.format("https://api.logistics.example/api/TransmapComplete/Post?");
                    // The anonymous ConnectionHelper receives the URL and the serialized header;
                    // its three overrides are the only code that reacts to the reply.
                    new ConnectionHelper(context, url, AppEngine.DELIVERIMAGESHEADER.toString()) {
                        @Override
                        protected void OnSuccess(String response) {

                            try {
                                Log.e("lastresponse", response);
                                JSONObject jsonObject1 = new JSONObject(response);
                                // getBoolean throws JSONException when "Status" is missing or not
                                // a boolean; that lands in the catch below, which only hides the
                                // spinner and shows nothing.
                                boolean statusResponse = jsonObject1.getBoolean("Status");
                                if (statusResponse) {
                                    Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                    // On success the popup is dismissed and every global used by
                                    // the delivery flows is reset, so the next popup starts with
                                    // no leftover images, payload or load id.
                                    dialog.dismiss();
                                    AppEngine.IMAGEFileNAME = "";
                                    AppEngine.IMAGEFileContent = "";
                                    AppEngine.DELIVERIMAGESHEADER = new JSONObject();
                                    AppEngine.DELIVERIMAGE = new JSONObject();
                                    AppEngine.REACHED_THE_POINT = "";
                                    AppEngine.REACHED_THE_POINT_FURHTER = "";
                                    AppEngine.CURRENTLOADID = "";
                                    AppEngine.UploadInvoiceImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();

                                    // The same countdown clears the adapter, which the grid would
                                    // otherwise still show; the Activity is then finished right
                                    // after the spinner is hidden.
                                    for (int j = AppEngine.UploadInvoiceImageAdapter.getCount() - 1; j >= 0; j--) {
                                        AppEngine.UploadInvoiceImageAdapter.removeItem(j);
                                    }
                                    AppEngine.listItemPosNumber = -1;
                                    hideLoadingPopup();
                                    ((Activity) context).finish();

                                } else {
                                    // On a false status the popup stays open with its photos, and
                                    // the server's "Message" is shown; getString throws
                                    // JSONException if that key is missing.
                                    hideLoadingPopup();
                                    Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                // A reply that is not valid JSON ends here: it is logged and the
                                // spinner is hidden, but no message is shown.
                                Log.e("exResponse", e.toString());
                                e.printStackTrace();
                                hideLoadingPopup();
                            }

                        }

                        @Override
                        protected void OnFail(Throwable tr, String responseText) {
                            // Transport failures and exceptions only log and hide the spinner, so
                            // the user can press Continue again with the same photos.
                            Log.e("lastScreeenOnFail", responseText);
                            hideLoadingPopup();
                        }

                        @Override
                        protected void OnException(Exception ex) {
                            Log.e("OnException", ex.toString());
                            hideLoadingPopup();
                        }
                    };
                    hideLoadingPopup();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoadingPopup();
                }


            }
        });
        dialog.show();
    }

    /**
     * Confirms and performs deletion of the tile at myposition from
     * AppEngine.UploadInvoiceImageList. The view argument is not read; the index comes from
     * myposition, which the long-press handler sets right after this call returns.
     */
    public void createDialog(View view) {
        //AlertDialog
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        // The title, button labels and cancel toast are fixed text here rather than string
        // resources, so they do not follow the app's resource translations.
        adb.setTitle("Resim silinsin mi?");
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Removes by index from the global list; an index outside the list throws
                // IndexOutOfBoundsException.
                AppEngine.UploadInvoiceImageList.remove(myposition);
                // A new adapter is built on the shortened list and set on the grid found through
                // the static dialog, so the grid that gets refreshed is the one in the latest
                // popup.
                AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.UploadInvoiceImageList);
                getGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
                getGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                // When the last image is removed, a single "Empty" placeholder is added back so
                // the grid always has a tile to tap and the add button has an item at index 0.
                if (AppEngine.UploadInvoiceImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.UploadInvoiceImageList.add(completeMultiplyImageItem);
                    AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.UploadInvoiceImageList);
                    getGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
                    getGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                    AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
                }
            }
        });
        // The negative button only shows a toast; the list and myposition stay unchanged.
        adb.setNegativeButton("Iptal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, "Iptal", Toast.LENGTH_LONG).show();
            }
        });

        AlertDialog alertDialog = adb.create();
        alertDialog.show();
    }

    /**
     * Builds the invoice upload popup for a position. It reuses the multi-image layout, retitles
     * its header and sends the images as "InvoiceImages" with the credentials and "PositionId". On
     * success it also reopens the position list.
     */
    private void uploadInvoiceImages() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        AppEngine.CheckDialogName = "UploadInvoiceImages";

        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        // The position reference number, not an order number, fills the number text view in this
        // variant.
        orderNoText.setText(positionRefNo);

        // The header label text is swapped for the position string resource and shown in plain
        // white, replacing the label the shared layout defines.
        TextView TitleTextviewtxt_siparis_fatura = (TextView) dialog.findViewById(R.id.txt_siparis_fatura);
        TitleTextviewtxt_siparis_fatura.setText(context.getResources().getString(R.string.pozisyontext));
        TitleTextviewtxt_siparis_fatura.setTextColor(Color.WHITE);
        TitleTextviewtxt_siparis_fatura.setTypeface(null, Typeface.NORMAL);

        // The remaining header text views are blanked because their layout text does not apply to
        // an invoice upload.
        TextView TitleTextviewtextView2 = (TextView) dialog.findViewById(R.id.textView2);
        TitleTextviewtextView2.setText("");

        TextView TitleTextviewtxt_irsaliye_fatura = (TextView) dialog.findViewById(R.id.txt_irsaliye_fatura);
        TitleTextviewtxt_irsaliye_fatura.setText("");

        TextView TitleTextviewsonyazi = (TextView) dialog.findViewById(R.id.sonyazi);
        TitleTextviewsonyazi.setText("");

        TextView TitleTextviewait = (TextView) dialog.findViewById(R.id.ait);
        TitleTextviewait.setText("");

        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);


        ImageButton imageAdd = (ImageButton) dialog.findViewById(R.id.imageAdd);
        // The add button gets the invoice icon so this variant looks different from the delivery
        // popup that uses the same layout.
        imageAdd.setImageResource(R.drawable.fatura_ekle);


        OnlyCompleteMultiplyImageItem emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
        emptycompleteMultiplyImageItem.setFileName("Empty");
        emptycompleteMultiplyImageItem.setIdDescription("");
        emptycompleteMultiplyImageItem.setImage("");
        emptycompleteMultiplyImageItem.setBitmap(null);

        // The list is replaced before the check, so the grid always opens with one "Empty"
        // placeholder, and images from a previous popup are not shown.
        AppEngine.UploadInvoiceImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
        if (AppEngine.UploadInvoiceImageList.size() == 0) {
            OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
            completeMultiplyImageItem.setFileName("Empty");
            completeMultiplyImageItem.setIdDescription("");
            AppEngine.UploadInvoiceImageList.add(completeMultiplyImageItem);
            AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.UploadInvoiceImageList);
            gridView.setAdapter(AppEngine.UploadInvoiceImageAdapter);
        } else {
            gridView.setAdapter(AppEngine.UploadInvoiceImageAdapter);
        }


        // Tile taps work as in deliveredImages: the index goes to AppEngine.listItemPosNumber and
        // the newphoto or updatephoto flag tells the result handler whether to add or replace.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (AppEngine.UploadInvoiceImageAdapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });

        // Same ordered fill as in deliveredImages: clamp the cursor to the last tile, open the
        // chooser for that tile, then move the cursor on by one.
        imageAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // a photo that never came left myposition past the list: the last tile is the one to fill
                myposition = Math.min(myposition, AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                if (AppEngine.UploadInvoiceImageAdapter.getItem(myposition).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = myposition;
                    AppEngine.newphoto = true;
                    takePhoto();
                    myposition++;
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = myposition;
                    takePhoto();
                    myposition++;
                }

            }
        });
        // Long press goes through createDialog, so this variant also deletes only after
        // confirmation, from AppEngine.UploadInvoiceImageList.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                createDialog(arg1);
                myposition = position;
                return true;
            }
        });

        // Cancel throws away the collected invoice images and the photo path, resets the selection
        // and closes the popup without any request.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                DomLoadDetailsListNewVersion.complateallbarcodeflag = false;
                AppEngine.UploadInvoiceImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                AppEngine.mCurrentPhotoPath = "";
                for (int j = AppEngine.UploadInvoiceImageAdapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.UploadInvoiceImageAdapter.removeItem(j);
                }
                AppEngine.listItemPosNumber = -1;
                dialog.dismiss();
            }
        });

        // Continue sends only images, credentials and the position id; no location or barcodes are
        // collected in this variant.
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEngine.bb = true;
                AppEngine.increment = AppEngine.increment + 1;
                AppEngine.UPLOADINVOICEIMAGESHEADER = new JSONObject();
                AppEngine.UPLOADINVOICEIMAGE = new JSONObject();
                try {
                    showLoadingPopup();

                    // Placeholders are skipped and missing fields get the same defaults as in the
                    // delivered-images payload.
                    JSONArray arraymultiplyimage = new JSONArray();
                    for (int i = 0; i < AppEngine.UploadInvoiceImageList.size(); i++) {
                        if (!AppEngine.UploadInvoiceImageList.get(i).getFileName().equals("Empty")) {
                            JSONObject object = new JSONObject();

                            if (!(AppEngine.UploadInvoiceImageList.get(i).getFileName().equals(null)) && !(AppEngine.UploadInvoiceImageList.get(i).getFileName().equals(""))) {
                                object.put("FileName", AppEngine.UploadInvoiceImageList.get(i).getFileName());
                            } else {
                                object.put("FileName", "");
                            }
                            if (!(AppEngine.UploadInvoiceImageList.get(i).getImage().equals(null)) && !(AppEngine.UploadInvoiceImageList.get(i).getImage().equals(""))) {
                                object.put("Image", AppEngine.UploadInvoiceImageList.get(i).getImage());
                            } else {
                                object.put("Image", JSONObject.NULL);
                            }
                            if (!(AppEngine.UploadInvoiceImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.UploadInvoiceImageList.get(i).getIdDescription().equals(""))) {
                                object.put("Description", AppEngine.UploadInvoiceImageList.get(i).getIdDescription());
                            } else {
                                object.put("Description", "");
                            }
                            arraymultiplyimage.put(object);
                        }
                    }

                    // The key is always present, holding an empty array when nothing was
                    // photographed.
                    if (arraymultiplyimage.length() == 0) {
                        arraymultiplyimage = new JSONArray();
                        AppEngine.UPLOADINVOICEIMAGESHEADER.put("InvoiceImages", arraymultiplyimage);
                    } else {
                        AppEngine.UPLOADINVOICEIMAGESHEADER.put("InvoiceImages", arraymultiplyimage);
                    }
                    AppEngine.UPLOADINVOICEIMAGESHEADER.put("UserName", AppEngine.USERNAME);
                    AppEngine.UPLOADINVOICEIMAGESHEADER.put("Password", AppEngine.PASSWORD);
                    AppEngine.UPLOADINVOICEIMAGESHEADER.put("PositionId", positionId);

                    String url = String.format("https://api.logistics.example/api/TransmapComplete/UploadInvoiveImagesForPosition?");
                    // The reply is handled as in the other flows: a true "Status" resets state,
                    // anything else shows the server message or only hides the spinner.
                    new ConnectionHelper(context, url, AppEngine.UPLOADINVOICEIMAGESHEADER.toString()) {
                        @Override
                        protected void OnSuccess(String response) {

                            try {
                                Log.e("lastresponse", response);
                                JSONObject jsonObject1 = new JSONObject(response);
                                boolean statusResponse = jsonObject1.getBoolean("Status");
                                // Success clears the invoice payload globals and the image list,
                                // finishes this Activity and starts PositionListNewVersion.
                                if (statusResponse) {
                                    Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                    AppEngine.IMAGEFileNAME = "";
                                    AppEngine.IMAGEFileContent = "";

                                    AppEngine.UPLOADINVOICEIMAGESHEADER = new JSONObject();
                                    AppEngine.UPLOADINVOICEIMAGE = new JSONObject();

                                    AppEngine.UploadInvoiceImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                    for (int j = AppEngine.UploadInvoiceImageAdapter.getCount() - 1; j >= 0; j--) {
                                        AppEngine.UploadInvoiceImageAdapter.removeItem(j);
                                    }
                                    AppEngine.listItemPosNumber = -1;
                                    hideLoadingPopup();
                                    ((Activity) context).finish();
                                    Intent intent = new Intent(context, PositionListNewVersion.class);
                                    // The "stuff" extra set to "popup" lets PositionListNewVersion
                                    // tell that it was opened from this popup rather than from
                                    // elsewhere.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("stuff", "popup");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                    // The two REACHED_THE_POINT globals are cleared only after the
                                    // next screen has been started, so they stay set while this
                                    // Activity finishes.
                                    AppEngine.REACHED_THE_POINT_FURHTER = "";
                                    AppEngine.REACHED_THE_POINT = "";


                                } else {
                                    // A false status keeps the popup open with its images and
                                    // shows the server's "Message".
                                    hideLoadingPopup();
                                    Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                Log.e("exResponse", e.toString());
                                e.printStackTrace();
                                hideLoadingPopup();
                            }

                        }

                        @Override
                        protected void OnFail(Throwable tr, String responseText) {
                            Log.e("lastScreeenOnFail", responseText);
                            hideLoadingPopup();
                        }

                        @Override
                        protected void OnException(Exception ex) {
                            Log.e("OnException", ex.toString());
                            hideLoadingPopup();
                        }
                    };
                    hideLoadingPopup();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoadingPopup();
                }


            }
        });
        dialog.show();
    }

    /**
     * Builds the partial-delivery popup for a base product. It shows
     * AppEngine.onlymultiplesetadapter, which must already exist and be backed by
     * AppEngine.complatemultiplyImageList, because no placeholder is created here. Continue sends
     * "StatusId", the constructor's barcodes, location and images nested under "Status".
     */
    private void complateParticalDeliverBaseProduct() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        // This flow and the two same-status flows all set the marker to "PopUpSelectImage", so
        // code checking the marker cannot tell them apart.
        AppEngine.CheckDialogName = "PopUpSelectImage";

        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        orderNoText.setText(orderno);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
        // If AppEngine.onlymultiplesetadapter is still null, the grid has no adapter and the first
        // tile tap throws NullPointerException.
        gridView.setAdapter(AppEngine.onlymultiplesetadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (AppEngine.onlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });
        // Unlike the invoice and delivered flows, a long press here deletes right away with no
        // confirmation, using the pressed position instead of myposition.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The removal goes to AppEngine.complatemultiplyImageList, so that list must be
                // the one backing onlymultiplesetadapter or the grid and payload get out of step.
                AppEngine.complatemultiplyImageList.remove(position);
                AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                // Emptying the list puts back a single "Empty" placeholder so a tile is always
                // there to tap.
                if(AppEngine.complatemultiplyImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
                    AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                    getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                    getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                    AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        // Cancel resets the delivery payload globals and both image collections: the main list
        // with its adapter and the base-product list with popupbaseproductonlymultiplesetadapter,
        // which must not be null here.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEngine.IMAGEFileNAME = "";
                AppEngine.IMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileNAME = "";
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                AppEngine.JADELIVEREDBARCODES = new JSONArray();
                AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                AppEngine.mCurrentPhotoPath = "";
                // Clears DomLoadDetailsListNewVersion.onlyimageflaf so that screen no longer
                // treats the image-only step as in progress.
                DomLoadDetailsListNewVersion.onlyimageflaf = false;
                AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.onlymultiplesetadapter.removeItem(j);
                }
                AppEngine.listItemPosNumber = -1;

                AppEngine.popupbaseproductcomplatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                for (int j = AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.popupbaseproductonlymultiplesetadapter.removeItem(j);
                }
                // -1 in the base-product index means no base-product tile is selected, matching
                // the main list's reset.
                AppEngine.popupbaseproductlistItemPosNumber = -1;

                dialog.dismiss();
            }
        });

        // Continue needs a location: without one it shows the settings prompt and sends nothing.
        // Every failure path hides this flow's own spinner,
        // ParticalDeliverBaseProductloadingPopup.
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View paramView) {
                try {
                    gps = new GPSTracker(context);
                    if (gps.canGetLocation() == true) {
                        // The spinner appears only after the location check has passed, so the
                        // no-location branch hides a spinner that was never shown, which is
                        // harmless because hiding only dismisses.
                        showComplateParticalDeliverBaseProductPopUp();

                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();

                        // Coordinates are sent as strings from String.valueOf, so the receiver
                        // gets text such as "41.0" rather than JSON numbers.
                        String lat = String.valueOf(latitude);
                        String lng = String.valueOf(longitude);
                        addressinfo = ValidationHelper.getAdressInfo(context,latitude,longitude);

                        JSONObject complateParticalDeliverBaseProductHeaderInfo = new JSONObject();
                        JSONObject complateParticalDeliverBaseProductStatusInfo = new JSONObject();
                        JSONArray arraymultiplyimage = new JSONArray();

                        // LoadId, UserName, Password and Status sit at the top of the payload,
                        // while the status fields and images are nested inside "Status".
                        complateParticalDeliverBaseProductHeaderInfo.put("LoadId", loadId);
                        complateParticalDeliverBaseProductStatusInfo.put("StatusId", Statusid);
                        complateParticalDeliverBaseProductStatusInfo.put("Lat", lat);
                        complateParticalDeliverBaseProductStatusInfo.put("Lon", lng);
                        complateParticalDeliverBaseProductStatusInfo.put("LocationText", addressinfo);
                        // Sends the global AppEngine.isBarcodeRead flag as "BarcodeReaded", using
                        // that key spelling.
                        complateParticalDeliverBaseProductStatusInfo.put("BarcodeReaded",AppEngine.isBarcodeRead);
                        // The barcode array passed to the constructor goes in unchanged; a null
                        // array removes the key, as org.json put does for null values.
                        complateParticalDeliverBaseProductStatusInfo.put("Barcodes", barcodeInfo);

                        // Real images from AppEngine.complatemultiplyImageList are collected;
                        // "Empty" tiles are skipped and blank fields get their defaults.
                        for (int i = 0; i < AppEngine.complatemultiplyImageList.size(); i++) {
                            if (!AppEngine.complatemultiplyImageList.get(i).getFileName().equals("Empty")) {
                                JSONObject object = new JSONObject();

                                if (!(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(""))) {
                                    object.put("FileName", AppEngine.complatemultiplyImageList.get(i).getFileName());
                                } else {
                                    object.put("FileName", "");
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getImage().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getImage().equals(""))) {
                                    object.put("Image", AppEngine.complatemultiplyImageList.get(i).getImage());
                                } else {
                                    object.put("Image", JSONObject.NULL);
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(""))) {
                                    object.put("Description", AppEngine.complatemultiplyImageList.get(i).getIdDescription());
                                } else {
                                    object.put("Description", "");
                                }
                                arraymultiplyimage.put(object);
                            }


                        }
                        // "Image" is always an array inside "Status", empty when nothing was
                        // photographed.
                        if (arraymultiplyimage.length() == 0) {
                            arraymultiplyimage = new JSONArray();
                            complateParticalDeliverBaseProductStatusInfo.put("Image", arraymultiplyimage);
                        } else {
                            complateParticalDeliverBaseProductStatusInfo.put("Image", arraymultiplyimage);
                        }
                        complateParticalDeliverBaseProductHeaderInfo.put("UserName", AppEngine.USERNAME);
                        complateParticalDeliverBaseProductHeaderInfo.put("Password", AppEngine.PASSWORD);

                        // The status object goes under "Status" only after it is complete, so the
                        // serialized header carries every field put above.
                        complateParticalDeliverBaseProductHeaderInfo.put("Status", complateParticalDeliverBaseProductStatusInfo);

                        String url = String.format("https://api.logistics.example/api/DomMobileComplete/Post?");
                        // Only the status part is logged; the header carries the credentials
                        Log.e("complateParticalDeliverBaseProductHeaderInfo", complateParticalDeliverBaseProductStatusInfo.toString());
                        // The header is serialized once here; later changes to these local objects
                        // would not reach the request.
                        new ConnectionHelper(context, url, complateParticalDeliverBaseProductHeaderInfo.toString()) {
                            @Override
                            protected void OnSuccess(String response) {

                                try {
                                    Log.e("lastresponse", response);
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    boolean statusResponse = jsonObject1.getBoolean("Status");
                                    if (statusResponse) {
                                        Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        AppEngine.IMAGEFileNAME = "";
                                        AppEngine.IMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileNAME = "";
                                        // Success also empties both AppEngine barcode arrays, so
                                        // barcodes from this delivery are not carried into the
                                        // next one.
                                        AppEngine.JAONLYBARCODEINFO = new JSONArray();
                                        AppEngine.JAONLYBARCODEINFOBASEPRODUCT = new JSONArray();
                                        AppEngine.JODELIVEREDHEADER = new JSONObject();
                                        AppEngine.JODELIVEREDIMAGE = new JSONObject();
                                        AppEngine.JADELIVEREDBARCODES = new JSONArray();
                                        AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                                        AppEngine.JODELIVEREDSTATUES = new JSONObject();

                                        AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                        for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                                            AppEngine.onlymultiplesetadapter.removeItem(j);
                                        }
                                        AppEngine.listItemPosNumber = -1;
                                        // Success clears the base-product image list and adapter
                                        // too, and resets their index to -1 before the Activity is
                                        // finished.
                                        AppEngine.popupbaseproductcomplatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                        for (int j = AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                                            AppEngine.popupbaseproductonlymultiplesetadapter.removeItem(j);
                                        }
                                        AppEngine.popupbaseproductlistItemPosNumber = -1;

                                        hideComplateParticalDeliverBaseProductPopUp();
                                        ((Activity) context).finish();

                                    } else {
                                        // A false status keeps the popup open and shows the
                                        // server's "Message".
                                        hideComplateParticalDeliverBaseProductPopUp();
                                        Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    Log.e("exResponse", e.toString());
                                    e.printStackTrace();
                                    hideComplateParticalDeliverBaseProductPopUp();
                                }

                            }

                            @Override
                            protected void OnFail(Throwable tr, String responseText) {
                                Log.e("lastScreeenOnFail", responseText);
                                hideComplateParticalDeliverBaseProductPopUp();
                            }

                            @Override
                            protected void OnException(Exception ex) {
                                Log.e("OnException", ex.toString());
                                hideComplateParticalDeliverBaseProductPopUp();
                            }
                        };
                    } else {
                        // Without a location nothing is sent; showSettingsAlert lets the user turn
                        // location on, after which Continue can be pressed again.
                        hideComplateParticalDeliverBaseProductPopUp();
                        gps.showSettingsAlert();
                    }
                } catch (Exception ex) {
                    Log.e("Exception", ex.toString());
                    hideComplateParticalDeliverBaseProductPopUp();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the same-status popup with image requirement true. Cancel is wired before the grid,
     * and the grid uses the existing AppEngine.onlymultiplesetadapter. Continue rebuilds each
     * barcode from AppEngine.JAONLYBARCODEINFO and sends them with status, location and images.
     */
    private void showFortheParticalSameStatusImageRequrimentTrue() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        AppEngine.CheckDialogName = "PopUpSelectImage";
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEngine.IMAGEFileNAME = "";
                AppEngine.IMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileNAME = "";
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                AppEngine.JADELIVEREDBARCODES = new JSONArray();
                AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                // Clears DomLoadDetailsListNewVersion.notdeliveredflag so that screen no longer
                // treats the not-delivered step as in progress.
                DomLoadDetailsListNewVersion.notdeliveredflag = false;
                AppEngine.mCurrentPhotoPath = "";
                AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();

                for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.onlymultiplesetadapter.removeItem(j);
                }
                AppEngine.listItemPosNumber = -1;
                AppEngine.popupbaseproductcomplatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();

                for (int j = AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.popupbaseproductonlymultiplesetadapter.removeItem(j);
                }
                AppEngine.popupbaseproductlistItemPosNumber = -1;

                dialog.dismiss();
            }
        });
        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        orderNoText.setText(orderno);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
        // The adapter must already exist and hold AppEngine.complatemultiplyImageList, since the
        // long-press handler below edits that list.
        gridView.setAdapter(AppEngine.onlymultiplesetadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (AppEngine.onlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });
        // Deletes right away with no confirmation; if the list empties, an "Empty" placeholder is
        // added again.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                AppEngine.complatemultiplyImageList.remove(position);
                AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                if(AppEngine.complatemultiplyImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
                    AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                    getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                    getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                    AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        dialog.findViewById(R.id.btn_continue).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View paramView) {
                try {
                    // A new tracker is made on each press; if there is no location, the settings
                    // prompt is shown and nothing is sent.
                    gps = new GPSTracker(context);
                    if (gps.canGetLocation() == true) {
                        showFortheParticalSameStatusImageRequrimentTruePopUp();

                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();
                        String lat = String.valueOf(latitude);
                        String lng = String.valueOf(longitude);
                        addressinfo = ValidationHelper.getAdressInfo(context,latitude,longitude);

                        // This local array shadows the barcodeInfo field, so the constructor's
                        // data is not sent; the barcodes come only from the loop below.
                        JSONArray barcodeInfo = new JSONArray();
                        JSONObject fortheParticalSameStatusImageRequrimentTrueHeaderInfo = new JSONObject();
                        JSONObject fortheParticalSameStatusImageRequrimentTrueStatusObject = new JSONObject();
                        JSONObject ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject;
                        JSONArray arraymultiplyimage = new JSONArray();

                        fortheParticalSameStatusImageRequrimentTrueHeaderInfo.put("LoadId", loadId);
                        fortheParticalSameStatusImageRequrimentTrueStatusObject.put("StatusId", Statusid);

                        // Each entry of AppEngine.JAONLYBARCODEINFO must have SubStatusId,
                        // BarcodeId, Barcode, DetailId and Description strings and a BarcodeImage
                        // array; a missing key throws JSONException and the outer catch cancels
                        // the send.
                        for (int i = 0; i < AppEngine.JAONLYBARCODEINFO.length(); i++) {
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject = new JSONObject();

                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("SubStatusId", AppEngine.JAONLYBARCODEINFO.getJSONObject(i).getString("SubStatusId"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("BarcodeId", AppEngine.JAONLYBARCODEINFO.getJSONObject(i).getString("BarcodeId"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("Barcode", AppEngine.JAONLYBARCODEINFO.getJSONObject(i).getString("Barcode"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("DetailId", AppEngine.JAONLYBARCODEINFO.getJSONObject(i).getString("DetailId"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("Description", AppEngine.JAONLYBARCODEINFO.getJSONObject(i).getString("Description"));
                            // BarcodeImage is copied as the same JSONArray object, not converted,
                            // so each barcode's images go out in the form they were stored.
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("BarcodeImage", AppEngine.JAONLYBARCODEINFO.getJSONObject(i).getJSONArray("BarcodeImage"));
                            barcodeInfo.put(ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject);

                        }

                        fortheParticalSameStatusImageRequrimentTrueStatusObject.put("Barcodes", barcodeInfo);
                        fortheParticalSameStatusImageRequrimentTrueStatusObject.put("Lat", lat);
                        fortheParticalSameStatusImageRequrimentTrueStatusObject.put("Lon", lng);
                        fortheParticalSameStatusImageRequrimentTrueStatusObject.put("LocationText", addressinfo);
                        // This flow reads AppEngine.BarcodeReaded, while the other flows send
                        // AppEngine.isBarcodeRead under the same key.
                        fortheParticalSameStatusImageRequrimentTrueStatusObject.put("BarcodeReaded", AppEngine.BarcodeReaded);
                        for (int i = 0; i < AppEngine.complatemultiplyImageList.size(); i++) {
                            if (!AppEngine.complatemultiplyImageList.get(i).getFileName().equals("Empty")) {
                                JSONObject object = new JSONObject();

                                if (!(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(""))) {
                                    object.put("FileName", AppEngine.complatemultiplyImageList.get(i).getFileName());
                                } else {
                                    object.put("FileName", "");
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getImage().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getImage().equals(""))) {
                                    object.put("Image", AppEngine.complatemultiplyImageList.get(i).getImage());
                                } else {
                                    object.put("Image", JSONObject.NULL);
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(""))) {
                                    object.put("Description", AppEngine.complatemultiplyImageList.get(i).getIdDescription());
                                } else {
                                    object.put("Description", "");
                                }
                                arraymultiplyimage.put(object);
                            }


                        }
                        if (arraymultiplyimage.length() == 0) {
                            arraymultiplyimage = new JSONArray();
                            fortheParticalSameStatusImageRequrimentTrueStatusObject.put("Image", arraymultiplyimage);
                        } else {
                            fortheParticalSameStatusImageRequrimentTrueStatusObject.put("Image", arraymultiplyimage);
                        }

                        // Status, UserName and Password are added at the top level next to LoadId.
                        fortheParticalSameStatusImageRequrimentTrueHeaderInfo.put("Status", fortheParticalSameStatusImageRequrimentTrueStatusObject);
                        fortheParticalSameStatusImageRequrimentTrueHeaderInfo.put("UserName", AppEngine.USERNAME);
                        fortheParticalSameStatusImageRequrimentTrueHeaderInfo.put("Password", AppEngine.PASSWORD);

                        // Only the status part is logged; the header carries the credentials
                        Log.e("showFortheParticalSameStatusImageRequrimentTrueHeaderInfo", fortheParticalSameStatusImageRequrimentTrueStatusObject.toString());

                        String url = String.format("https://api.logistics.example/api/DomMobileComplete/Post?");

                        // Failures and exceptions log and hide this flow's spinner without a
                        // message; the popup and its images stay.
                        new ConnectionHelper(context, url, fortheParticalSameStatusImageRequrimentTrueHeaderInfo.toString()) {
                            @Override
                            protected void OnSuccess(String response) {
                                try {
                                    Log.e("responseNotDelivered", response);
                                    JSONObject jsonObject2 = new JSONObject(response);
                                    boolean resultLoad = jsonObject2.getBoolean("Status");
                                    if (resultLoad) {
                                        Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                        // Success clears both barcode arrays, the image strings,
                                        // the delivery payload globals and both image lists with
                                        // their adapters before finishing.
                                        dialog.dismiss();

                                        AppEngine.JAONLYBARCODEINFOBASEPRODUCT = new JSONArray();
                                        AppEngine.JAONLYBARCODEINFO = new JSONArray();
                                        AppEngine.IMAGEFileNAME = "";
                                        AppEngine.IMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileNAME = "";
                                        AppEngine.JODELIVEREDHEADER = new JSONObject();
                                        AppEngine.JODELIVEREDIMAGE = new JSONObject();
                                        AppEngine.JADELIVEREDBARCODES = new JSONArray();
                                        AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                                        AppEngine.JODELIVEREDSTATUES = new JSONObject();
                                        AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                        for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                                            AppEngine.onlymultiplesetadapter.removeItem(j);
                                        }
                                        AppEngine.listItemPosNumber = -1;
                                        AppEngine.popupbaseproductcomplatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                        for (int j = AppEngine.popupbaseproductonlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                                            AppEngine.popupbaseproductonlymultiplesetadapter.removeItem(j);
                                        }
                                        AppEngine.popupbaseproductlistItemPosNumber = -1;


                                        // The Activity is cast to BaseActivity here, so the host
                                        // must be a BaseActivity; otherwise the ClassCastException
                                        // is caught below and the Activity stays open.
                                        hideFortheParticalSameStatusImageRequrimentTruePopUp();
                                        ((BaseActivity) context).finish();
                                    } else {
                                        hideFortheParticalSameStatusImageRequrimentTruePopUp();
                                        Toast.makeText(context, jsonObject2.getString("Message"), Toast.LENGTH_LONG).show();
                                    }

                                } catch (Exception ex) {
                                    Log.e("Exception", ex.toString());
                                    hideFortheParticalSameStatusImageRequrimentTruePopUp();
                                }
                            }

                            @Override
                            protected void OnFail(Throwable thble, String responseText) {
                                Log.e("OnFail", responseText);
                                hideFortheParticalSameStatusImageRequrimentTruePopUp();
                            }

                            @Override
                            protected void OnException(Exception ex) {
                                Log.e("OnException", ex.toString());
                                hideFortheParticalSameStatusImageRequrimentTruePopUp();
                            }
                        };
                    } else {
                        hideFortheParticalSameStatusImageRequrimentTruePopUp();
                        gps.showSettingsAlert();
                    }
                } catch (Exception ex) {
                    Log.e("Exception", ex.toString());
                    hideFortheParticalSameStatusImageRequrimentTruePopUp();
                }
            }
        });

        dialog.show();
    }

    /**
     * Builds the same-status popup with image requirement false. Continue fills the global
     * AppEngine.JODELIVEREDHEADER and JODELIVEREDSTATUES with status, the constructor's barcodes,
     * location and images, and sends the header.
     */
    private void showFortheParticalSameStatusImageRequrimentFalse() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        AppEngine.CheckDialogName = "PopUpSelectImage";

        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        orderNoText.setText(orderno);

        // Cancel clears both DomLoadDetailsListNewVersion flags, the not-delivered one and the
        // image-only one, as well as the shared image list and adapter.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEngine.IMAGEFileNAME = "";
                AppEngine.IMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileNAME = "";
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                AppEngine.JADELIVEREDBARCODES = new JSONArray();
                AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                DomLoadDetailsListNewVersion.notdeliveredflag = false;
                DomLoadDetailsListNewVersion.onlyimageflaf = false;
                AppEngine.mCurrentPhotoPath = "";
                AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.onlymultiplesetadapter.removeItem(j);
                }
                AppEngine.listItemPosNumber = -1;
                dialog.dismiss();
            }
        });

        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
        // The grid shows the existing AppEngine.onlymultiplesetadapter; no placeholder is created
        // here if it is empty or null.
        gridView.setAdapter(AppEngine.onlymultiplesetadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (AppEngine.onlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                AppEngine.complatemultiplyImageList.remove(position);
                AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                if(AppEngine.complatemultiplyImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
                    AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                    getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                    getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                    AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The global payload objects are replaced before the try block, so a failed
                // attempt leaves them partly filled until the next press or a reset.
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                try {

                    gps = new GPSTracker(context);
                    if (gps.canGetLocation() == true) {
                        showFortheParticalSameStatusImageRequrimentFALSEPopUp();

                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();
                        String lat = String.valueOf(latitude);
                        String lng = String.valueOf(longitude);

                        // The address goes into a local variable here, so the addressinfo field is
                        // not updated by this flow.
                        String addresinfo = ValidationHelper.getAdressInfo(context, latitude, longitude);

                        JSONArray arraymultiplyimage = new JSONArray();

                        for (int i = 0; i < AppEngine.complatemultiplyImageList.size(); i++) {
                            if (!AppEngine.complatemultiplyImageList.get(i).getFileName().equals("Empty")) {
                                JSONObject object = new JSONObject();

                                if (!(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(""))) {
                                    object.put("FileName", AppEngine.complatemultiplyImageList.get(i).getFileName());
                                } else {
                                    object.put("FileName", "");
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getImage().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getImage().equals(""))) {
                                    object.put("Image", AppEngine.complatemultiplyImageList.get(i).getImage());
                                } else {
                                    object.put("Image", JSONObject.NULL);
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(""))) {
                                    object.put("Description", AppEngine.complatemultiplyImageList.get(i).getIdDescription());
                                } else {
                                    object.put("Description", "");
                                }
                                arraymultiplyimage.put(object);
                            }


                        }
                        // "Image" always holds an array, empty when there are no photos.
                        if (arraymultiplyimage.length() == 0) {
                            arraymultiplyimage = new JSONArray();
                            AppEngine.JODELIVEREDSTATUES.put("Image", arraymultiplyimage);
                        } else {
                            AppEngine.JODELIVEREDSTATUES.put("Image", arraymultiplyimage);
                        }


                        AppEngine.JODELIVEREDHEADER.put("LoadId", loadId);
                        AppEngine.JODELIVEREDSTATUES.put("StatusId", Statusid);
                        // The constructor's barcodeInfo is sent as-is; its own entries decide the
                        // barcode fields.
                        AppEngine.JODELIVEREDSTATUES.put("Barcodes", barcodeInfo);
                        AppEngine.JODELIVEREDSTATUES.put("Lat", lat);
                        AppEngine.JODELIVEREDSTATUES.put("Lon", lng);
                        AppEngine.JODELIVEREDSTATUES.put("LocationText", addresinfo);
                        AppEngine.JODELIVEREDSTATUES.put("BarcodeReaded",AppEngine.isBarcodeRead);

                        AppEngine.JODELIVEREDHEADER.put("UserName", AppEngine.USERNAME);
                        AppEngine.JODELIVEREDHEADER.put("Password", AppEngine.PASSWORD);


                        // Status is nested into the header last, after every status key has been
                        // set.
                        AppEngine.JODELIVEREDHEADER.put("Status", AppEngine.JODELIVEREDSTATUES);

                        String url = String.format("https://api.logistics.example/api/DomMobileComplete/Post?");
                        // The reply is handled as elsewhere, but here each failure also shows a
                        // toast: the parse error, the response text or the exception message.
                        new ConnectionHelper(context, url, AppEngine.JODELIVEREDHEADER.toString()) {
                            @Override
                            protected void OnSuccess(String response) {
                                try {
                                    Log.e("lastresponse", response);
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    boolean statusResponse = jsonObject1.getBoolean("Status");
                                    if (statusResponse) {
                                        Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        AppEngine.IMAGEFileNAME = "";
                                        AppEngine.IMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileNAME = "";
                                        AppEngine.JODELIVEREDHEADER = new JSONObject();
                                        AppEngine.JODELIVEREDIMAGE = new JSONObject();
                                        AppEngine.JADELIVEREDBARCODES = new JSONArray();
                                        AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                                        AppEngine.JODELIVEREDSTATUES = new JSONObject();

                                        // The spinner is hidden before the image list is cleared
                                        // and the Activity finished.
                                        hideFortheParticalSameStatusImageRequrimentFALSEPopUp();
                                        AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                        for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                                            AppEngine.onlymultiplesetadapter.removeItem(j);
                                        }
                                        AppEngine.listItemPosNumber = -1;
                                        ((Activity) context).finish();

                                    } else {
                                        hideFortheParticalSameStatusImageRequrimentFALSEPopUp();
                                        Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    Log.e("exResponse", e.toString());
                                    hideFortheParticalSameStatusImageRequrimentFALSEPopUp();
                                    e.printStackTrace();
                                    // A parse failure here shows the exception message to the
                                    // user, unlike the other flows, which only log it.
                                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                                }

                            }

                            @Override
                            protected void OnFail(Throwable tr, String responseText) {
                                Log.e("lastScreeenOnFail", responseText);
                                hideFortheParticalSameStatusImageRequrimentFALSEPopUp();
                                Toast.makeText(context, responseText, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            protected void OnException(Exception ex) {
                                Log.e("OnException", ex.toString());
                                hideFortheParticalSameStatusImageRequrimentFALSEPopUp();
                                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        };
                    } else {
                        hideFortheParticalSameStatusImageRequrimentFALSEPopUp();
                        gps.showSettingsAlert();
                    }
                } catch (JSONException e) {
                    Log.e("EXCPTONCOMPLATE", e.toString());
                    e.printStackTrace();
                    hideFortheParticalSameStatusImageRequrimentFALSEPopUp();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the images-only partial popup on the shared AppEngine.onlymultiplesetadapter.
     * Continue collects the real images from AppEngine.complatemultiplyImageList into a JSON array
     * and hands a header to ConnectionHelper with the same Status-based reply handling.
     */
    private void showForthePartical() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;


        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
        // The adapter must already exist; this variant adds no placeholder when opening.
        gridView.setAdapter(AppEngine.onlymultiplesetadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (AppEngine.onlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });
        // Deletes without confirmation and restores a single "Empty" placeholder when the list
        // becomes empty.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                AppEngine.complatemultiplyImageList.remove(position);
                AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                if(AppEngine.complatemultiplyImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
                    AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                    getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                    getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                    AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        orderNoText.setText(orderno);

        // Cancel resets the delivery payload globals, the photo path and the shared image list and
        // adapter, then closes the popup.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEngine.IMAGEFileNAME = "";
                AppEngine.IMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileNAME = "";
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                AppEngine.JADELIVEREDBARCODES = new JSONArray();
                AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                AppEngine.mCurrentPhotoPath = "";
                AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.onlymultiplesetadapter.removeItem(j);
                }
                AppEngine.listItemPosNumber = -1;
                dialog.dismiss();
            }
        });

        // This flow has no location check; the spinner is shown at once.
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload objects are replaced first so nothing from an earlier attempt is
                // sent.
                AppEngine.UPLOADINVOICEIMAGESHEADER = new JSONObject();
                AppEngine.UPLOADINVOICEIMAGE = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                try {
                    showLoadingPopup();

                    JSONArray arraymultiplyimage = new JSONArray();
                    // Placeholders are skipped, and blank fields get the same defaults as in the
                    // other flows.
                    for (int i = 0; i < AppEngine.complatemultiplyImageList.size(); i++) {
                        if (!AppEngine.complatemultiplyImageList.get(i).getFileName().equals("Empty")) {
                            JSONObject object = new JSONObject();

                            if (!(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(""))) {
                                object.put("FileName", AppEngine.complatemultiplyImageList.get(i).getFileName());
                            } else {
                                object.put("FileName", "");
                            }
                            if (!(AppEngine.complatemultiplyImageList.get(i).getImage().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getImage().equals(""))) {
                                object.put("Image", AppEngine.complatemultiplyImageList.get(i).getImage());
                            } else {
                                object.put("Image", JSONObject.NULL);
                            }
                            if (!(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(""))) {
                                object.put("Description", AppEngine.complatemultiplyImageList.get(i).getIdDescription());
                            } else {
                                object.put("Description", "");
                            }
                            arraymultiplyimage.put(object);
                        }
                    }

                    if (arraymultiplyimage.length() == 0) {
                        arraymultiplyimage = new JSONArray();
                        AppEngine.UPLOADINVOICEIMAGE.put("Image", arraymultiplyimage);
                    } else {
                        AppEngine.UPLOADINVOICEIMAGE.put("Image", arraymultiplyimage);
                    }

                    AppEngine.UPLOADINVOICEIMAGESHEADER.put("InvoiceImages", AppEngine.JODELIVEREDSTATUES);
                    AppEngine.UPLOADINVOICEIMAGESHEADER.put("PositionId", positionId);
                    String url = String.format("https://api.logistics.example/api/DomMobileComplete/Post?");
                    // Reply handling matches the invoice flow: a true "Status" resets state and
                    // finishes the Activity, anything else shows the message or only hides the
                    // spinner.
                    new ConnectionHelper(context, url, AppEngine.UPLOADINVOICEIMAGESHEADER.toString()) {
                        @Override
                        protected void OnSuccess(String response) {
                            try {
                                Log.e("lastresponse", response);
                                JSONObject jsonObject1 = new JSONObject(response);
                                boolean statusResponse = jsonObject1.getBoolean("Status");
                                if (statusResponse) {
                                    Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                    AppEngine.IMAGEFileNAME = "";
                                    AppEngine.IMAGEFileContent = "";
                                    AppEngine.BARCODEIMAGEFileContent = "";
                                    AppEngine.BARCODEIMAGEFileNAME = "";

                                    AppEngine.UPLOADINVOICEIMAGESHEADER = new JSONObject();
                                    AppEngine.UPLOADINVOICEIMAGE = new JSONObject();

                                    AppEngine.UploadInvoiceImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                    for (int j = AppEngine.UploadInvoiceImageAdapter.getCount() - 1; j >= 0; j--) {
                                        AppEngine.UploadInvoiceImageAdapter.removeItem(j);
                                    }
                                    AppEngine.listItemPosNumber = -1;
                                    hideLoadingPopup();
                                    ((Activity) context).finish();

                                } else {
                                    // A false status keeps the popup open with the server's
                                    // "Message".
                                    hideLoadingPopup();
                                    Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                Log.e("exResponse", e.toString());
                                e.printStackTrace();
                                hideLoadingPopup();
                            }

                        }

                        @Override
                        protected void OnFail(Throwable tr, String responseText) {
                            Log.e("lastScreeenOnFail", responseText);
                            hideLoadingPopup();
                        }

                        @Override
                        protected void OnException(Exception ex) {
                            Log.e("OnException", ex.toString());
                            hideLoadingPopup();
                        }
                    };
                    hideLoadingPopup();
                } catch (JSONException e) {
                    Log.e("EXCPTONCOMPLATE", e.toString());
                    e.printStackTrace();
                    hideLoadingPopup();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the multi-image complete popup. It keeps any images already in
     * AppEngine.complatemultiplyImageList and creates a placeholder only when that list is empty.
     * Continue requires a location and sends the status taken from the first usable status entry,
     * rebuilt barcodes, location and images.
     */
    private void OnlyComplateMultiplyImage() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);

        // An empty list gets one "Empty" placeholder and a new adapter; a non-empty list reuses
        // the existing adapter, which must already be built on that list.
        if (AppEngine.complatemultiplyImageList.size() == 0) {
            OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
            completeMultiplyImageItem.setFileName("Empty");
            completeMultiplyImageItem.setIdDescription("");
            AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
            AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
            gridView.setAdapter(AppEngine.onlymultiplesetadapter);
        } else {
            gridView.setAdapter(AppEngine.onlymultiplesetadapter);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (AppEngine.onlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });
        // Long press deletes at once and re-adds a placeholder when the last image is removed.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                AppEngine.complatemultiplyImageList.remove(position);
                AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                if(AppEngine.complatemultiplyImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
                    AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                    getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                    getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                    AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        orderNoText.setText(orderno);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEngine.IMAGEFileNAME = "";
                AppEngine.IMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileNAME = "";
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                AppEngine.JADELIVEREDBARCODES = new JSONArray();
                AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                // Clears DomLoadDetailsListNewVersion.complateallbarcodeflag so that screen no
                // longer treats the complete-all step as in progress.
                DomLoadDetailsListNewVersion.complateallbarcodeflag = false;
                AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                AppEngine.mCurrentPhotoPath = "";
                for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.onlymultiplesetadapter.removeItem(j);
                }
                AppEngine.listItemPosNumber = -1;
                dialog.dismiss();
            }
        });

        // Continue runs only with a location fix; otherwise the settings prompt is shown and
        // nothing is sent.
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEngine.bb = true;
                AppEngine.increment = AppEngine.increment + 1;
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                // The local barcodeInfo shadows the field, so only the entries rebuilt from
                // AppEngine.JADELIVEREDBARCODES below are sent.
                JSONArray barcodeInfo = new JSONArray();
                JSONObject ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject = new JSONObject();

                try {
                    gps = new GPSTracker(context);
                    if (gps.canGetLocation() == true) {
                        showLoadingPopup();

                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();
                        String lat = String.valueOf(latitude);
                        String lng = String.valueOf(longitude);
                        addressinfo = ValidationHelper.getAdressInfo(context,latitude,longitude);
                        Log.e("ADRESINFO", addressinfo);

                        // Each delivered barcode must have BarcodeId, Barcode, DetailId and
                        // Description; a missing key throws JSONException and the outer catch
                        // hides the spinner.
                        for (int i = 0; i < AppEngine.JADELIVEREDBARCODES.length(); i++) {
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject = new JSONObject();

                            // SubStatusId is sent as an empty string and BarcodeImage as JSON null
                            // for every barcode, because this flow has no per-barcode status or
                            // photo.
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("SubStatusId", "");
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("BarcodeId", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("BarcodeId"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("Barcode", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("Barcode"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("DetailId", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("DetailId"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("Description", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("Description"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("BarcodeImage", JSONObject.NULL);
                            barcodeInfo.put(ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject);

                        }

                        AppEngine.JODELIVEREDHEADER.put("LoadId", loadId);

                        // StatusId is the "Id" of the first entry in
                        // AppEngine.JAuseableStatusesForTheLoadDetailId; if that array is empty,
                        // getJSONObject(0) throws JSONException and nothing is sent.
                        AppEngine.JODELIVEREDSTATUES.put("StatusId", AppEngine.JAuseableStatusesForTheLoadDetailId.getJSONObject(0).getString("Id"));

                        AppEngine.JODELIVEREDSTATUES.put("Barcodes", barcodeInfo);
                        AppEngine.JODELIVEREDSTATUES.put("Lat", lat);
                        AppEngine.JODELIVEREDSTATUES.put("Lon", lng);
                        AppEngine.JODELIVEREDSTATUES.put("LocationText", addressinfo);

                        AppEngine.JODELIVEREDSTATUES.put("BarcodeReaded",AppEngine.isBarcodeRead);

                        JSONArray arraymultiplyimage = new JSONArray();

                        // Real images go into "Image"; "Empty" tiles are skipped and blank fields
                        // get defaults.
                        for (int i = 0; i < AppEngine.complatemultiplyImageList.size(); i++) {
                            if (!AppEngine.complatemultiplyImageList.get(i).getFileName().equals("Empty")) {
                                JSONObject object = new JSONObject();

                                if (!(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(""))) {
                                    object.put("FileName", AppEngine.complatemultiplyImageList.get(i).getFileName());
                                } else {
                                    object.put("FileName", "");
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getImage().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getImage().equals(""))) {
                                    object.put("Image", AppEngine.complatemultiplyImageList.get(i).getImage());
                                } else {
                                    object.put("Image", JSONObject.NULL);
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(""))) {
                                    object.put("Description", AppEngine.complatemultiplyImageList.get(i).getIdDescription());
                                } else {
                                    object.put("Description", "");
                                }
                                arraymultiplyimage.put(object);
                            }
                        }
                        if (arraymultiplyimage.length() == 0) {
                            arraymultiplyimage = new JSONArray();
                            AppEngine.JODELIVEREDSTATUES.put("Image", arraymultiplyimage);
                        } else {
                            AppEngine.JODELIVEREDSTATUES.put("Image", arraymultiplyimage);
                        }

                        // The header gets the nested status, then the credentials from AppEngine.
                        AppEngine.JODELIVEREDHEADER.put("Status", AppEngine.JODELIVEREDSTATUES);
                        AppEngine.JODELIVEREDHEADER.put("UserName", AppEngine.USERNAME);
                        AppEngine.JODELIVEREDHEADER.put("Password", AppEngine.PASSWORD);

                        String url = String.format("https://api.logistics.example/api/DomMobileComplete/Post?");
                        // Only the status part is logged; the header carries the credentials
                        Log.e("HeaderInfo", AppEngine.JODELIVEREDSTATUES.toString());
                        // Success resets the delivery payload globals and the shared image list
                        // and adapter, then finishes the Activity; failures only hide the spinner.
                        new ConnectionHelper(context, url, AppEngine.JODELIVEREDHEADER.toString()) {
                            @Override
                            protected void OnSuccess(String response) {
                                try {
                                    Log.e("lastresponse", response);
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    boolean statusResponse = jsonObject1.getBoolean("Status");
                                    if (statusResponse) {
                                        Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        AppEngine.IMAGEFileNAME = "";
                                        AppEngine.IMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileNAME = "";
                                        AppEngine.JODELIVEREDHEADER = new JSONObject();
                                        AppEngine.JODELIVEREDIMAGE = new JSONObject();
                                        AppEngine.JADELIVEREDBARCODES = new JSONArray();
                                        AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                                        AppEngine.JODELIVEREDSTATUES = new JSONObject();

                                        AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                        for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                                            AppEngine.onlymultiplesetadapter.removeItem(j);
                                        }
                                        AppEngine.listItemPosNumber = -1;

                                        hideLoadingPopup();
                                        ((Activity) context).finish();
                                    } else {
                                        hideLoadingPopup();
                                        Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    Log.e("exResponse", e.toString());
                                    e.printStackTrace();
                                    hideLoadingPopup();
                                }
                            }

                            @Override
                            protected void OnFail(Throwable tr, String responseText) {
                                Log.e("lastScreeenOnFail", responseText);
                                hideLoadingPopup();
                            }

                            @Override
                            protected void OnException(Exception ex) {
                                Log.e("OnException", ex.toString());
                                hideLoadingPopup();
                            }
                        };
                    } else {
                        hideLoadingPopup();
                        gps.showSettingsAlert();
                    }
                } catch (JSONException e) {
                    Log.e("EXCPTONCOMPLATE", e.toString());
                    e.printStackTrace();
                    hideLoadingPopup();
                }


            }
        });
        dialog.show();
    }

    /**
     * Builds a single-photo complete popup from complate_photo_image_popupscreeen. The photo comes
     * from AppEngine.IMAGEFileContent and IMAGEFileNAME, and the description from
     * edt_imgdescription. Continue sends them as one image object, or JSON null, inside "Status"
     * with the rebuilt barcodes and location.
     */
    private void OnlyDeliverComplate() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_photo_image_popupscreeen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;
        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        // The order number is followed by the orderswillcomplate string, so the header reads as a
        // sentence about the order.
        orderNoText.setText(orderno + context.getResources().getString(R.string.orderswillcomplate));
        // Kept final so the delete button's listener can clear the preview.
        final ImageView vi = (ImageView) dialog.findViewById(R.id.popupscreenimgview);


        // Cancel here only dismisses; no AppEngine state is reset.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEngine.bb = true;
                AppEngine.increment = AppEngine.increment + 1;
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                JSONArray barcodeInfo = new JSONArray();
                JSONObject ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject = new JSONObject();

                try {
                    gps = new GPSTracker(context);
                    if (gps.canGetLocation() == true) {
                        showLoadingPopup();

                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();
                        String lat = String.valueOf(latitude);
                        String lng = String.valueOf(longitude);
                        addressinfo = ValidationHelper.getAdressInfo(context,latitude,longitude);
                        Log.e("ADRESINFO", addressinfo);

                        for (int i = 0; i < AppEngine.JADELIVEREDBARCODES.length(); i++) {
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject = new JSONObject();

                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("SubStatusId", "");
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("BarcodeId", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("BarcodeId"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("Barcode", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("Barcode"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("DetailId", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("DetailId"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("Description", AppEngine.JADELIVEREDBARCODES.getJSONObject(i).getString("Description"));
                            ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject.put("BarcodeImage", JSONObject.NULL);
                            barcodeInfo.put(ffortheParticalSameStatusImageRequrimentTrueStatusBarcodeObject);

                        }
                        // The photo content is sent only when it is non-empty and not the text
                        // "null"; every other value becomes JSON null.
                        if ((AppEngine.IMAGEFileContent.equals(null)) && (AppEngine.IMAGEFileContent.equals(""))) {
                            AppEngine.JODELIVEREDIMAGE.put("Image", JSONObject.NULL);
                        } else if ((!(AppEngine.IMAGEFileContent.equals(null))) && (!(AppEngine.IMAGEFileContent.equals(""))) && (!(AppEngine.IMAGEFileContent.equals("null")))) {
                            AppEngine.JODELIVEREDIMAGE.put("Image", AppEngine.IMAGEFileContent);
                        } else {
                            AppEngine.JODELIVEREDIMAGE.put("Image", JSONObject.NULL);
                        }
                        // The description is stored as the EditText's current text object, which
                        // is turned into a JSON string when the payload is serialized.
                        if (((EditText) dialog.findViewById(R.id.edt_imgdescription)).getText().equals(null)) {
                            AppEngine.JODELIVEREDIMAGE.put("Description", "");
                        } else if (!((EditText) dialog.findViewById(R.id.edt_imgdescription)).getText().equals(null)) {
                            AppEngine.JODELIVEREDIMAGE.put("Description", ((EditText) dialog.findViewById(R.id.edt_imgdescription)).getText());
                        } else {
                            AppEngine.JODELIVEREDIMAGE.put("Description", "");
                        }

                        // FileName falls back to "" when AppEngine.IMAGEFileNAME is empty.
                        if ((AppEngine.IMAGEFileNAME.equals(null)) && (AppEngine.IMAGEFileNAME.equals(""))) {
                            AppEngine.JODELIVEREDIMAGE.put("FileName", "");
                        } else if ((!(AppEngine.IMAGEFileNAME.equals(null))) && (!(AppEngine.IMAGEFileNAME.equals("")))) {
                            AppEngine.JODELIVEREDIMAGE.put("FileName", AppEngine.IMAGEFileNAME);
                        } else {
                            AppEngine.JODELIVEREDIMAGE.put("FileName", "");
                        }

                        AppEngine.JODELIVEREDHEADER.put("LoadId", loadId);

                        // As in the multi-image flow, the first usable status's "Id" is sent, and
                        // an empty status array throws JSONException.
                        AppEngine.JODELIVEREDSTATUES.put("StatusId", AppEngine.JAuseableStatusesForTheLoadDetailId.getJSONObject(0).getString("Id"));

                        AppEngine.JODELIVEREDSTATUES.put("Barcodes", barcodeInfo);
                        AppEngine.JODELIVEREDSTATUES.put("Lat", lat);
                        AppEngine.JODELIVEREDSTATUES.put("Lon", lng);
                        AppEngine.JODELIVEREDSTATUES.put("LocationText", addressinfo);

                        AppEngine.JODELIVEREDSTATUES.put("BarcodeReaded",AppEngine.isBarcodeRead);

                        // Android's org.json getString turns a JSONObject.NULL value into the text
                        // "null", so this test sends "Image": null when there is no photo and the
                        // whole image object otherwise.
                        if (AppEngine.JODELIVEREDIMAGE.getString("Image").equals("null")) {
                            AppEngine.JODELIVEREDSTATUES.put("Image", JSONObject.NULL);
                        } else {
                            AppEngine.JODELIVEREDSTATUES.put("Image", AppEngine.JODELIVEREDIMAGE);
                        }

                        AppEngine.JODELIVEREDHEADER.put("Status", AppEngine.JODELIVEREDSTATUES);
                        AppEngine.JODELIVEREDHEADER.put("UserName", AppEngine.USERNAME);
                        AppEngine.JODELIVEREDHEADER.put("Password", AppEngine.PASSWORD);

                        String url = String.format("https://api.logistics.example/api/DomMobileComplete/Post?");
                        // Only the status part is logged; the header carries the credentials
                        Log.e("HeaderInfo", AppEngine.JODELIVEREDSTATUES.toString());
                        // Success resets the payload globals and finishes the Activity; failures
                        // only hide the spinner.
                        new ConnectionHelper(context, url, AppEngine.JODELIVEREDHEADER.toString()) {
                            @Override
                            protected void OnSuccess(String response) {
                                try {
                                    Log.e("lastresponse", response);
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    boolean statusResponse = jsonObject1.getBoolean("Status");
                                    if (statusResponse) {
                                        Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        AppEngine.IMAGEFileNAME = "";
                                        AppEngine.IMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileNAME = "";
                                        AppEngine.JODELIVEREDHEADER = new JSONObject();
                                        AppEngine.JODELIVEREDIMAGE = new JSONObject();
                                        AppEngine.JADELIVEREDBARCODES = new JSONArray();
                                        AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                                        AppEngine.JODELIVEREDSTATUES = new JSONObject();
                                        hideLoadingPopup();
                                        ((Activity) context).finish();
                                    } else {
                                        hideLoadingPopup();
                                        Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    Log.e("exResponse", e.toString());
                                    e.printStackTrace();
                                    hideLoadingPopup();
                                }
                            }

                            @Override
                            protected void OnFail(Throwable tr, String responseText) {
                                Log.e("lastScreeenOnFail", responseText);
                                hideLoadingPopup();
                            }

                            @Override
                            protected void OnException(Exception ex) {
                                Log.e("OnException", ex.toString());
                                hideLoadingPopup();
                            }
                        };
                    } else {
                        hideLoadingPopup();
                        gps.showSettingsAlert();
                    }
                } catch (JSONException e) {
                    Log.e("EXCPTONCOMPLATE", e.toString());
                    e.printStackTrace();
                    hideLoadingPopup();
                }


            }
        });
        // A tap on relativeLayout1 calls OnContinue, which does nothing unless a subclass
        // overrides it.
        dialog.findViewById(R.id.relativeLayout1).setOnClickListener(new OnClickListener() {
            public void onClick(View paramView) {
                PopUpSelectImage.this.OnContinue();
            }
        });

        // The capture button has an empty listener, so tapping it does nothing.
        dialog.findViewById(R.id.btn_capture).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Delete clears only the preview and the description text; AppEngine.IMAGEFileContent and
        // IMAGEFileNAME keep their values and are still sent on Continue.
        dialog.findViewById(R.id.btn_deleteimage).setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                vi.setImageBitmap(null);
                if (!((EditText) dialog.findViewById(R.id.edt_imgdescription)).getText().equals(null)) {
                    ((EditText) dialog.findViewById(R.id.edt_imgdescription)).setText(null);
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds another multi-image popup on the existing AppEngine.onlymultiplesetadapter. It
     * differs in sending AppEngine.JADELIVEREDBARCODES unchanged and a fixed location text.
     */
    private void show() {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.complate_multiply_image_popupscreen);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopUpImage;

        TextView orderNoText = (TextView) dialog.findViewById(R.id.txt_orderno);
        orderNoText.setText(orderno);
        GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
        // No placeholder is created here, so the adapter must already exist and hold
        // AppEngine.complatemultiplyImageList.
        gridView.setAdapter(AppEngine.onlymultiplesetadapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (AppEngine.onlymultiplesetadapter.getItem(position).getFileName().equals("Empty")) {
                    AppEngine.listItemPosNumber = position;
                    AppEngine.newphoto = true;
                    takePhoto();
                } else {
                    AppEngine.updatephoto = true;
                    AppEngine.listItemPosNumber = position;
                    takePhoto();
                }
            }
        });
        // Deletes without confirmation and keeps at least one "Empty" tile in the list.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                AppEngine.complatemultiplyImageList.remove(position);
                AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                Toast.makeText(context, context.getResources().getString(R.string.imagedeletedsuccesfully), Toast.LENGTH_LONG).show();
                if(AppEngine.complatemultiplyImageList.size() == 0) {
                    OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                    completeMultiplyImageItem.setFileName("Empty");
                    completeMultiplyImageItem.setIdDescription("");
                    AppEngine.complatemultiplyImageList.add(completeMultiplyImageItem);
                    AppEngine.onlymultiplesetadapter = new OnlyComplateMultiplyImageAdapter((Activity) context, AppEngine.complatemultiplyImageList);
                    getGridviewItem().setAdapter(AppEngine.onlymultiplesetadapter);
                    getGridviewItem().smoothScrollByOffset(AppEngine.onlymultiplesetadapter.getCount() - 1);
                    AppEngine.onlymultiplesetadapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        // Cancel resets the delivery payload globals and the shared image list and adapter, then
        // dismisses.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppEngine.IMAGEFileNAME = "";
                AppEngine.IMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileContent = "";
                AppEngine.BARCODEIMAGEFileNAME = "";
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();
                AppEngine.JADELIVEREDBARCODES = new JSONArray();
                AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                    AppEngine.onlymultiplesetadapter.removeItem(j);
                }
                AppEngine.listItemPosNumber = -1;
                dialog.dismiss();
            }
        });

        // Continue needs a location; the address is computed into addressinfo but not used in this
        // payload.
        dialog.findViewById(R.id.btn_continue).setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppEngine.bb = true;
                AppEngine.increment = AppEngine.increment + 1;
                AppEngine.JODELIVEREDHEADER = new JSONObject();
                AppEngine.JODELIVEREDSTATUES = new JSONObject();
                AppEngine.JODELIVEREDIMAGE = new JSONObject();

                try {
                    gps = new GPSTracker(context);
                    if (gps.canGetLocation() == true) {
                        showLoadingPopup();
                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();
                        String lat = String.valueOf(latitude);
                        String lng = String.valueOf(longitude);
                        addressinfo = ValidationHelper.getAdressInfo(context,latitude,longitude);

                        JSONArray arraymultiplyimage = new JSONArray();
                        // Real images are collected as in the other flows, with "Empty" tiles
                        // skipped.
                        for (int i = 0; i < AppEngine.complatemultiplyImageList.size(); i++) {
                            if (!AppEngine.complatemultiplyImageList.get(i).getFileName().equals("Empty")) {
                                JSONObject object = new JSONObject();

                                if (!(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getFileName().equals(""))) {
                                    object.put("FileName", AppEngine.complatemultiplyImageList.get(i).getFileName());
                                } else {
                                    object.put("FileName", "");
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getImage().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getImage().equals(""))) {
                                    object.put("Image", AppEngine.complatemultiplyImageList.get(i).getImage());
                                } else {
                                    object.put("Image", JSONObject.NULL);
                                }
                                if (!(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(null)) && !(AppEngine.complatemultiplyImageList.get(i).getIdDescription().equals(""))) {
                                    object.put("Description", AppEngine.complatemultiplyImageList.get(i).getIdDescription());
                                } else {
                                    object.put("Description", "");
                                }
                                arraymultiplyimage.put(object);
                            }


                        }
                        if (arraymultiplyimage.length() == 0) {
                            arraymultiplyimage = new JSONArray();
                            AppEngine.JODELIVEREDSTATUES.put("Image", arraymultiplyimage);
                        } else {
                            AppEngine.JODELIVEREDSTATUES.put("Image", arraymultiplyimage);
                        }

                        AppEngine.JODELIVEREDHEADER.put("LoadId", loadId);

                        // StatusId is the "Id" of the first usable status entry; an empty array
                        // aborts the send with JSONException.
                        AppEngine.JODELIVEREDSTATUES.put("StatusId", AppEngine.JAuseableStatusesForTheLoadDetailId.getJSONObject(0).getString("Id"));

                        // The delivered barcode array goes in as stored, with whatever keys its
                        // entries have, instead of the rebuilt entries the other flows send.
                        AppEngine.JODELIVEREDSTATUES.put("Barcodes", AppEngine.JADELIVEREDBARCODES);
                        AppEngine.JODELIVEREDSTATUES.put("Lat", lat);
                        AppEngine.JODELIVEREDSTATUES.put("Lon", lng);
                        // LocationText is the fixed text "HQ" here, not the looked-up address.
                        AppEngine.JODELIVEREDSTATUES.put("LocationText", "HQ");

                        AppEngine.JODELIVEREDSTATUES.put("BarcodeReaded",AppEngine.isBarcodeRead);

                        AppEngine.JODELIVEREDHEADER.put("Status", AppEngine.JODELIVEREDSTATUES);
                        AppEngine.JODELIVEREDHEADER.put("UserName", AppEngine.USERNAME);
                        AppEngine.JODELIVEREDHEADER.put("Password", AppEngine.PASSWORD);

                        String url = String.format("https://api.logistics.example/api/DomMobileComplete/Post?");
                        // Reply handling follows the other flows, but here the spinner is hidden
                        // before the success toast.
                        new ConnectionHelper(context, url, AppEngine.JODELIVEREDHEADER.toString()) {
                            @Override
                            protected void OnSuccess(String response) {
                                try {
                                    Log.e("lastresponse", response);
                                    JSONObject jsonObject1 = new JSONObject(response);
                                    boolean statusResponse = jsonObject1.getBoolean("Status");
                                    if (statusResponse) {
                                        hideLoadingPopup();
                                        Toast.makeText(context, context.getResources().getString(R.string.processcomplatesuccesfully), Toast.LENGTH_LONG).show();
                                        dialog.dismiss();
                                        AppEngine.IMAGEFileNAME = "";
                                        AppEngine.IMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileContent = "";
                                        AppEngine.BARCODEIMAGEFileNAME = "";
                                        AppEngine.JODELIVEREDHEADER = new JSONObject();
                                        AppEngine.JODELIVEREDIMAGE = new JSONObject();
                                        AppEngine.JADELIVEREDBARCODES = new JSONArray();
                                        AppEngine.JODELIVEREDBARCODETAILS = new JSONObject();
                                        AppEngine.JODELIVEREDSTATUES = new JSONObject();

                                        AppEngine.complatemultiplyImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
                                        for (int j = AppEngine.onlymultiplesetadapter.getCount() - 1; j >= 0; j--) {
                                            AppEngine.onlymultiplesetadapter.removeItem(j);
                                        }
                                        AppEngine.listItemPosNumber = -1;
                                        ((Activity) context).finish();

                                    } else {
                                        // A false status shows the server's "Message" and keeps
                                        // the popup open.
                                        Toast.makeText(context, jsonObject1.getString("Message"), Toast.LENGTH_LONG).show();
                                    }

                                } catch (JSONException e) {
                                    Log.e("exResponse", e.toString());
                                    e.printStackTrace();
                                    hideLoadingPopup();
                                }

                            }

                            @Override
                            protected void OnFail(Throwable tr, String responseText) {
                                Log.e("lastScreeenOnFail", responseText);
                                hideLoadingPopup();
                            }

                            @Override
                            protected void OnException(Exception ex) {
                                Log.e("OnException", ex.toString());
                                hideLoadingPopup();
                            }
                        };
                    } else {
                        // Without a location the settings prompt is shown and nothing is sent.
                        gps.showSettingsAlert();
                    }
                } catch (JSONException e) {
                    Log.e("EXCPTONCOMPLATE", e.toString());
                    e.printStackTrace();
                }
                hideLoadingPopup();
            }
        });
        dialog.show();
    }

    /**
     * Empty hook reached from the relativeLayout1 click in OnlyDeliverComplate; being protected,
     * it can be overridden by a subclass to react to that tap.
     */
    protected void OnContinue() {
    }

    /**
     * Returns the "Id" of the first entry whose "Code" is "DeliveredFromCustomer". An entry
     * missing either key is logged and skipped, and an empty array or no match gives "". Example:
     * [{"Code":"A","Id":"3"},{"Code":"DeliveredFromCustomer","Id":"7"}] returns "7".
     */
    private String getUseableStatus(JSONArray auseableStatusesForTheLoadDetailId) {
        for (int i = 0; i < auseableStatusesForTheLoadDetailId.length(); i++) {
            try {
                // The loop returns on the first match, so later entries with the same code are
                // ignored.
                if (auseableStatusesForTheLoadDetailId.getJSONObject(i).getString("Code").equals("DeliveredFromCustomer")) {
                    return auseableStatusesForTheLoadDetailId.getJSONObject(i).getString("Id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    //FortheParticalSameStatusImageRequrimentFALSE
    public void showFortheParticalSameStatusImageRequrimentFALSEPopUp() {
        // The spinner dialog is created on first use and reused afterwards; it uses the
        // loading_popup layout with a transparent background.
        if (FortheParticalSameStatusImageRequrimentFALSEPopUp == null) {
            FortheParticalSameStatusImageRequrimentFALSEPopUp = new Dialog(context, android.R.style.Theme_Holo_Dialog);
            FortheParticalSameStatusImageRequrimentFALSEPopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FortheParticalSameStatusImageRequrimentFALSEPopUp.setContentView(R.layout.loading_popup);
            FortheParticalSameStatusImageRequrimentFALSEPopUp.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Not cancelable, so back and outside touches cannot close it; only the matching hide
            // method dismisses it.
            FortheParticalSameStatusImageRequrimentFALSEPopUp.setCancelable(false);
        }

        ImageView img_logo = (ImageView) FortheParticalSameStatusImageRequrimentFALSEPopUp.findViewById(R.id.img_logo);

        // A 200 ms fade-in that repeats forever in reverse makes the logo pulse. A new animation
        // is started on every show, replacing any running one.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animation.setDuration(200);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        img_logo.startAnimation(animation);

        FortheParticalSameStatusImageRequrimentFALSEPopUp.show();
    }

    /**
     * Does nothing if the spinner was never created, so failure paths can call it safely even
     * before showing.
     */
    public void hideFortheParticalSameStatusImageRequrimentFALSEPopUp() {
        if (FortheParticalSameStatusImageRequrimentFALSEPopUp != null) {
            ImageView img_logo = (ImageView) FortheParticalSameStatusImageRequrimentFALSEPopUp.findViewById(R.id.img_logo);
            img_logo.clearAnimation();
            FortheParticalSameStatusImageRequrimentFALSEPopUp.dismiss();
        }
    }

    //FortheParticalSameStatusImageRequrimentTrue
    public void showFortheParticalSameStatusImageRequrimentTruePopUp() {
        // Lazily created on first show and reused, with the same non-cancelable loading layout as
        // the other spinners.
        if (FortheParticalSameStatusImageRequrimentTruePopUp == null) {
            FortheParticalSameStatusImageRequrimentTruePopUp = new Dialog(context, android.R.style.Theme_Holo_Dialog);
            FortheParticalSameStatusImageRequrimentTruePopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FortheParticalSameStatusImageRequrimentTruePopUp.setContentView(R.layout.loading_popup);
            FortheParticalSameStatusImageRequrimentTruePopUp.getWindow().setBackgroundDrawableResource(R.color.transparent);
            FortheParticalSameStatusImageRequrimentTruePopUp.setCancelable(false);
        }

        ImageView img_logo = (ImageView) FortheParticalSameStatusImageRequrimentTruePopUp.findViewById(R.id.img_logo);

        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animation.setDuration(200);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        // The pulsing logo animation is restarted every time the spinner is shown.
        img_logo.startAnimation(animation);

        FortheParticalSameStatusImageRequrimentTruePopUp.show();
    }

    /**
     * Stops the logo animation before dismissing, so the infinite animation does not keep running
     * on a hidden view.
     */
    public void hideFortheParticalSameStatusImageRequrimentTruePopUp() {

        if (FortheParticalSameStatusImageRequrimentTruePopUp != null) {
            ImageView img_logo = (ImageView) FortheParticalSameStatusImageRequrimentTruePopUp.findViewById(R.id.img_logo);
            img_logo.clearAnimation();
            FortheParticalSameStatusImageRequrimentTruePopUp.dismiss();
        }
    }

    //ParticalDeliverBaseProduct
    public void showComplateParticalDeliverBaseProductPopUp() {
        // Spinner used only by the base-product flow; created once, then reused across shows.
        if (ParticalDeliverBaseProductloadingPopup == null) {
            ParticalDeliverBaseProductloadingPopup = new Dialog(context, android.R.style.Theme_Holo_Dialog);
            ParticalDeliverBaseProductloadingPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ParticalDeliverBaseProductloadingPopup.setContentView(R.layout.loading_popup);
            ParticalDeliverBaseProductloadingPopup.getWindow().setBackgroundDrawableResource(R.color.transparent);
            ParticalDeliverBaseProductloadingPopup.setCancelable(false);
        }

        ImageView img_logo = (ImageView) ParticalDeliverBaseProductloadingPopup.findViewById(R.id.img_logo);

        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animation.setDuration(200);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        img_logo.startAnimation(animation);
        ParticalDeliverBaseProductloadingPopup.show();
    }

    /**
     * Safe to call when the spinner was never shown: a null dialog is skipped, and dismissing an
     * unshown dialog does nothing.
     */
    public void hideComplateParticalDeliverBaseProductPopUp() {

        if (ParticalDeliverBaseProductloadingPopup != null) {
            ImageView img_logo = (ImageView) ParticalDeliverBaseProductloadingPopup.findViewById(R.id.img_logo);
            img_logo.clearAnimation();
            ParticalDeliverBaseProductloadingPopup.dismiss();
        }
    }

    /**
     * Shared spinner for the invoice, delivered-images and only-complete flows; the annotation
     * only suppresses a lint warning about the Holo dialog theme.
     */
    @SuppressLint("InlinedApi")
    public void showLoadingPopup() {
        // The dialog is built once per instance, so repeated shows reuse the same window and only
        // restart the animation.
        if (loadingPopup == null) {
            loadingPopup = new Dialog(context, android.R.style.Theme_Holo_Dialog);
            loadingPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingPopup.setContentView(R.layout.loading_popup);
            loadingPopup.getWindow().setBackgroundDrawableResource(R.color.transparent);
            loadingPopup.setCancelable(false);
        }

        ImageView img_logo = (ImageView) loadingPopup.findViewById(R.id.img_logo);

        // Same pulsing animation as the other spinners: 200 ms fade-in, reversed, repeated forever
        // until hideLoadingPopup clears it.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        animation.setDuration(200);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        img_logo.startAnimation(animation);
        loadingPopup.show();
    }

    /**
     * Clears the logo animation, then dismisses; a null dialog means it was never shown, and the
     * call does nothing.
     */
    public void hideLoadingPopup() {

        if (loadingPopup != null) {
            ImageView img_logo = (ImageView) loadingPopup.findViewById(R.id.img_logo);
            img_logo.clearAnimation();
            loadingPopup.dismiss();
        }
    }


}

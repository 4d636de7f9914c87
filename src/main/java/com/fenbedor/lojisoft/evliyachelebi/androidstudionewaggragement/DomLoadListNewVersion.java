/*
 * Shows the loads of one position in a swipeable list and lets the user attach photos to a shared
 * image list. On creation and on each resume, GetListDetails posts the position id and the stored
 * credentials through Retrofit, turns the response into LoadList objects in
 * AppEngine.ACTIVEPOSTIONLOADLIST and binds them, or an empty-state adapter, to the RecyclerView.
 * Photo capture runs from callPopUpSelectImage to takePhoto, which opens the camera or the
 * gallery; the result comes back through onActivityResult to the static
 * onUploadInvoiceImageResult, which scales, encodes and stores the image. That last step needs the
 * AppEngine flags, list index and photo path to be set before the picker opens. Runtime
 * permissions are requested at creation on Android 6 and later.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.PositionListDividerItemDecoration;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipeLoadListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListEmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadInformation;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadListRequest;
import com.fenbedor.lojisoft.evliyachelebi.services.GPSTracker;
import com.fenbedor.lojisoft.evliyachelebi.widgets.ImageDescriptionPopUp;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpSelectImage;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class DomLoadListNewVersion extends BaseAppCompatActivitiy {

    /**
     * Position id read from the "Id" extra; it is sent as PositionId in every list request and is
     * compared with AppEngine.CURRENTLOADID to pick the highlight colours.
     */
    private String id;
    private String DepartureCityName;
    private String ArrivalCityName;
    private String PlanningDate;
    /**
     * Shows the number of loads from the last successful response, followed by the "found orders"
     * text.
     */
    TextView txt_ordercount;
    SwipeLoadListAdapter mListAdapter;
    SwipePositionListEmptyAdapter mAdapyerEmpty;
    GPSTracker gps;
    /**
     * Stays null until the first bindData call, and bindData uses that to add the divider only
     * once.
     */
    RecyclerView mRecyclerView;
    /**
     * Request code for the camera; onUploadInvoiceImageResult uses it to choose the camera branch.
     */
    private static final int CAMERA_REQUEST = 1313;
    private static final int ALL_PERMISSIONS_RESULT = 107;
    /**
     * Every permission this screen wants, filled in onCreate on Android 6 and later only.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    /**
     * Subset of permissions that was not yet granted when the screen was created; it stays null
     * below Android 6, where nothing is requested.
     */
    private ArrayList<String> permissionsToRequest;
    /**
     * Collects the permissions still missing after the system dialog answers; the rationale dialog
     * asks for these again.
     */
    private ArrayList<String> permissionsRejected = new ArrayList<>();

    /**
     * Request code for the gallery picker, kept apart from CAMERA_REQUEST so the result handler
     * can tell the two sources apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;

    /**
     * Clears the shared barcode counters and the list of read barcodes so that the next screen
     * using them starts from zero, then closes the keyboard before leaving.
     */
    @Override
    public void onBackPressed() {
        AppEngine.conrolcountforbarcode = 0;
        AppEngine.TOTALORDERCOUNT = 0;
        AppEngine.barcodenum = 0;
        AppEngine.falsebarcode = 0;
        AppEngine.truebarcode = 0;
        AppEngine.readBarcode = 0;
        AppEngine.readOldBarcode = new ArrayList<>();
        closeKeyboard();
        super.onBackPressed();
    }

    /**
     * Each return to the screen clears the same shared barcode state as onBackPressed, resets
     * DomLoadDetailsListNewVersion.onlyimageflaf, and reloads the list both right away and once
     * more 2000 ms later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppEngine.conrolcountforbarcode = 0;
        AppEngine.TOTALORDERCOUNT = 0;
        AppEngine.barcodenum = 0;
        AppEngine.falsebarcode = 0;
        AppEngine.truebarcode = 0;
        AppEngine.readBarcode = 0;
        AppEngine.readOldBarcode = new ArrayList<>();
        DomLoadDetailsListNewVersion.onlyimageflaf = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                DomLoadListNewVersion.this.GetListDetails(id);
            }
        }, 2000);
        GetListDetails(id);

        // When this position is the current load and the driver has reached the point, the info
        // bar turns yellow and the order number turns green.
        if (AppEngine.CURRENTLOADID.equals(id) && (AppEngine.REACHED_THE_POINT.equals("Reached"))) {
            findViewById(R.id.lnr_loadinfo).setBackgroundColor(getResources().getColor(R.color.yellowcontinue));
            findViewById(R.id.txt_orderno).setBackgroundColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * Every result is passed to the shared handler along with this activity; the handler reacts
     * only to the camera and gallery request codes.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onUploadInvoiceImageResult(this, requestCode, data);
    }

    /**
     * Shared with PositionListNewVersion, whose completed positions take invoice photos through the same pop-up,
     * and with DomLoadDetailsListNewVersion, whose delivery photos fill the same list.
     */
    static void onUploadInvoiceImageResult(BaseAppCompatActivitiy activity, int requestCode, Intent data) {
        // On its own this method cannot tell where the picture should go. It relies on the
        // AppEngine state set before the picker opened: CheckDialogName picks the dialog, newphoto
        // or updatephoto picks the action, listItemPosNumber picks the list slot, and on Android 6
        // and later mCurrentPhotoPath gives the camera file.
        OnlyCompleteMultiplyImageItem completeMultiplyImageItem;
        OnlyCompleteMultiplyImageItem emptycompleteMultiplyImageItem;
        String CameraCaptureImagePath;
        String CameraCaptureImageName;
        if (requestCode == CAMERA_REQUEST) {
            try {
                Bitmap photo;
                String imgString;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// the photo was written to the file created by createImageFileWith()
                    // mCurrentPhotoPath holds the text "file:" followed by the absolute path, as
                    // written by createImageFileWith, so parsing it as a Uri and taking getPath
                    // gives back the plain file path.
                    Uri imageUri = Uri.parse(AppEngine.mCurrentPhotoPath);
                    File file = new File(imageUri.getPath());
                    // If the camera file is missing, the method returns and leaves the image list
                    // as it was; the bitmap read here is replaced by the scaled decode below.
                    try {
                        InputStream ims = new FileInputStream(file);
                        photo = BitmapFactory.decodeStream(ims);
                        ims.close();
                    } catch (FileNotFoundException e) {
                        return;
                    }

                    int h = 1000;
                    int w = 1000;
                    CameraCaptureImagePath = file.getPath();
                    CameraCaptureImageName = new File(CameraCaptureImagePath).getName();

                    // The first decodeFile call with inJustDecodeBounds set reads only the width
                    // and height, without allocating pixels, so that the sample size can be chosen
                    // before the real decode.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(CameraCaptureImagePath, options);

                    int height = options.outHeight;
                    int width = options.outWidth;
                    // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves
                    // the memory of the decoded bitmap and drops the alpha channel.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // The sample size comes from the height first and is then recomputed from the
                    // width if the width still exceeds 1000. For a 4000x3000 photo, height 3000
                    // gives round(3.0)=3, then 4000/3=1333 is more than 1000, so it becomes
                    // round(4.0)=4 and the decoder returns about 1000x750. For a height of 1400,
                    // round(1.4)=1 and no scaling takes place.
                    int inSampleSize = 1;
                    if (height > h) {
                        inSampleSize = Math.round((float) height / (float) h);
                    }
                    int expectedWidth = width / inSampleSize;
                    if (expectedWidth > w) {
                        inSampleSize = Math.round((float) width / (float) w);
                    }
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    photo = BitmapFactory.decodeFile(CameraCaptureImagePath, options);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // JPEG at quality 50 keeps the Base64 text small; the encoded string is stored
                    // with the item next to the bitmap itself.
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                    imgString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                } else {
                    // Before Android 6 no output file was given to the camera, so the image
                    // location is read from the result Intent and resolved to a file path through
                    // the base activity's getRealPathFromURI.
                    final int reqWidth = 1000;
                    final int reqHeight = 1000;

                    Uri selectedImageUri = data.getData();
                    CameraCaptureImagePath = activity.getRealPathFromURI(selectedImageUri);
                    CameraCaptureImageName = new File(CameraCaptureImagePath).getName();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(CameraCaptureImagePath, options);

                    int height = options.outHeight;
                    int width = options.outWidth;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    int inSampleSize = 1;
                    if (height > reqHeight) {
                        inSampleSize = Math.round((float) height / (float) reqHeight);
                    }
                    int expectedWidth = width / inSampleSize;
                    if (expectedWidth > reqWidth) {
                        inSampleSize = Math.round((float) width / (float) reqWidth);
                    }
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    photo = BitmapFactory.decodeFile(CameraCaptureImagePath, options);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument has no effect here and this branch
                    // produces larger Base64 text than the JPEG branches.
                    photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    imgString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                }

                // Only the invoice-upload and delivered-images dialogs store the picture; with any
                // other dialog name the image is decoded and then dropped.
                if (AppEngine.CheckDialogName == "UploadInvoiceImages" || AppEngine.CheckDialogName == "DeliveredImages") {
                    // A new photo replaces the item at listItemPosNumber, which is assumed to be
                    // the trailing "Empty" slot, and then a fresh "Empty" slot is appended. For
                    // example, [A, Empty] with position 1 becomes [A, B, Empty], so the grid
                    // always ends with a slot for the next photo.
                    if (AppEngine.newphoto) {
                        completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                        completeMultiplyImageItem.setImage(imgString);
                        completeMultiplyImageItem.setBitmap(photo);
                        completeMultiplyImageItem.setIdDescription("");
                        AppEngine.UploadInvoiceImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);

                        emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        emptycompleteMultiplyImageItem.setFileName("Empty");
                        emptycompleteMultiplyImageItem.setIdDescription("");
                        emptycompleteMultiplyImageItem.setImage("");
                        emptycompleteMultiplyImageItem.setBitmap(null);

                        AppEngine.UploadInvoiceImageList.add(emptycompleteMultiplyImageItem);

                        // The adapter is rebuilt on the shared list and attached to the grid of
                        // the open PopUpSelectImage, and the grid scrolls toward the last cell.
                        // The flag is then cleared so the next result is not taken as another new
                        // photo, and the description pop-up opens for the image just added.
                        AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter(activity, AppEngine.UploadInvoiceImageList);
                        PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
                        PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                        AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
                        AppEngine.newphoto = false;
                        new ImageDescriptionPopUp(activity);
                    } else if (AppEngine.updatephoto) {

                        // A replacement needs a valid slot; with position -1 the photo is dropped
                        // and updatephoto stays set.
                        if (AppEngine.listItemPosNumber != -1) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgString);
                            completeMultiplyImageItem.setBitmap(photo);
                            completeMultiplyImageItem.setIdDescription("");

                            // Removing and then inserting at the same index swaps the item in
                            // place and keeps the list length, unlike the new-photo path, which
                            // adds a slot.
                            AppEngine.UploadInvoiceImageList.remove(AppEngine.listItemPosNumber);
                            AppEngine.UploadInvoiceImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter(activity, AppEngine.UploadInvoiceImageList);
                            AppEngine.UploadInvoiceImageAdapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                            PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                            AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
                            AppEngine.updatephoto = false;
                            new ImageDescriptionPopUp(activity);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ERROR", String.valueOf(e.getMessage()));
            }
        } else if (requestCode == RESULT_LOAD_IMAGE) {
            try {
                // The picked content Uri is resolved to a file path through the MediaStore DATA
                // column of its first row, because the scaling below decodes from a path and the
                // file name becomes the item's FileName.
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = activity.getContentResolver().query(uri, projection, null,
                        null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(projection[0]);
                String imagepath = cursor.getString(columnIndex);
                cursor.close();
                CameraCaptureImageName = new File(imagepath).getName();


                // The same 1000-pixel bound and sample-size rule as the camera branches apply, and
                // the result is JPEG at quality 50.
                final int reqWidth = 1000;
                final int reqHeight = 1000;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagepath, options);

                int height = options.outHeight;
                int width = options.outWidth;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                int inSampleSize = 1;
                if (height > reqHeight) {
                    inSampleSize = Math.round((float) height / (float) reqHeight);
                }
                int expectedWidth = width / inSampleSize;
                if (expectedWidth > reqWidth) {
                    inSampleSize = Math.round((float) width / (float) reqWidth);
                }
                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;
                Bitmap yourSelectedImage = BitmapFactory.decodeFile(imagepath, options);

                ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
                yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 50, baos1);
                String imgString = Base64.encodeToString(baos1.toByteArray(), Base64.DEFAULT);

                // From here the gallery image takes the same new-photo or replace path as a camera
                // image, with the same list, adapter and pop-up steps.
                if (AppEngine.CheckDialogName == "UploadInvoiceImages" || AppEngine.CheckDialogName == "DeliveredImages") {
                    if (AppEngine.newphoto) {
                        completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                        completeMultiplyImageItem.setImage(imgString);
                        completeMultiplyImageItem.setBitmap(yourSelectedImage);
                        completeMultiplyImageItem.setIdDescription("");
                        AppEngine.UploadInvoiceImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);

                        emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                        emptycompleteMultiplyImageItem.setFileName("Empty");
                        emptycompleteMultiplyImageItem.setIdDescription("");
                        emptycompleteMultiplyImageItem.setImage("");
                        emptycompleteMultiplyImageItem.setBitmap(null);

                        AppEngine.UploadInvoiceImageList.add(emptycompleteMultiplyImageItem);

                        AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter(activity, AppEngine.UploadInvoiceImageList);
                        PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
                        PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                        AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
                        AppEngine.newphoto = false;
                        new ImageDescriptionPopUp(activity);
                    } else if (AppEngine.updatephoto) {

                        if (AppEngine.listItemPosNumber != -1) {
                            completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
                            completeMultiplyImageItem.setImage(imgString);
                            completeMultiplyImageItem.setBitmap(yourSelectedImage);
                            completeMultiplyImageItem.setIdDescription("");

                            AppEngine.UploadInvoiceImageList.remove(AppEngine.listItemPosNumber);
                            AppEngine.UploadInvoiceImageList.add(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                            AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter(activity, AppEngine.UploadInvoiceImageList);
                            AppEngine.UploadInvoiceImageAdapter.updateItem(completeMultiplyImageItem, AppEngine.listItemPosNumber);
                            PopUpSelectImage.getGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
                            PopUpSelectImage.getGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
                            AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
                            AppEngine.updatephoto = false;
                            new ImageDescriptionPopUp(activity);
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("GALLERY", String.valueOf(e.getMessage()));
            }
        }
    }


    /**
     * The title bar is removed before the content view is set, since a window feature has to be
     * requested before content is added.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.as_loadlist_newversion);
        super.onCreate(savedInstanceState);
        // Only permissions not yet granted are requested, all in one system dialog, and its answer
        // arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions.add(ACCESS_COARSE_LOCATION);
            permissions.add(ACCESS_FINE_LOCATION);
            permissions.add(READ_PHONE_STATE);
            permissions.add(CAMERA);
            permissions.add(READ_EXTERNAL_STORAGE);
            permissions.add(WRITE_EXTERNAL_STORAGE);
            permissionsToRequest = findUnAskedPermissions(permissions);

            if (permissionsToRequest.size() > 0) {
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), ALL_PERMISSIONS_RESULT);
            }
        }
        // The id and the city names come from the starting Intent; the city names are shown at
        // once, while the list waits for the network.
        id = getIntent().getStringExtra("Id");
        DepartureCityName = getIntent().getStringExtra("DepartureCityName");
        ArrivalCityName = getIntent().getStringExtra("ArrivalCityName");
        findTextViewById(R.id.txt_departurecity).setText(DepartureCityName);
        findTextViewById(R.id.txt_arrivalcity).setText(ArrivalCityName);
        txt_ordercount = findTextViewById(R.id.txt_ordercount);
        // The first load from onCreate is posted 2000 ms later; onResume, which follows onCreate,
        // starts its own loads as well.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                DomLoadListNewVersion.this.GetListDetails(id);
            }
        }, 2000);
        initButtons();
        AppEngine.readOldBarcode = new ArrayList<>();
        // The same highlight rule as in onResume, applied when the screen is first built.
        if ((AppEngine.CURRENTLOADID.equals(id)) && (AppEngine.REACHED_THE_POINT.equals("Reached"))) {
            findViewById(R.id.lnr_loadinfo).setBackgroundColor(getResources().getColor(R.color.yellowcontinue));
            findViewById(R.id.txt_orderno).setBackgroundColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * Connects pull-to-refresh and the back button; this is called once from onCreate.
     */
    private void initButtons() {
        findSwipeRefreshLayoutById(R.id.swipe_refresh_layout).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // GetListDetails shows its own loading view, so the swipe spinner is stopped at
                // once instead of waiting for the response.
                DomLoadListNewVersion.this.GetListDetails(id);
                findSwipeRefreshLayoutById(R.id.swipe_refresh_layout).setRefreshing(false);
            }
        });
        // The back button finishes the activity directly and so does not run the barcode-state
        // resets done in onBackPressed.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                DomLoadListNewVersion.this.finish();
            }
        });
    }

    /**
     * Called from the response callback after each successful load; a new adapter is attached each
     * time instead of the old one being updated.
     */
    private void bindData(ArrayList<LoadList> items) throws JSONException {
        boolean firstBind = mRecyclerView == null;
        mRecyclerView = (RecyclerView) findViewById(R.id.loadlist_my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider is added on the first bind only; the RecyclerView keeps it through the refreshes.
        if (firstBind) mRecyclerView.addItemDecoration(new PositionListDividerItemDecoration(getResources().getDrawable(R.drawable.divider_positionlist)));

        // An empty list shows the empty-state adapter in multiple swipe mode, so the user sees a
        // message instead of a blank view.
        if (items.size() == 0) {
            mAdapyerEmpty = new SwipePositionListEmptyAdapter(this);
            mAdapyerEmpty.setMode(Attributes.Mode.Multiple);
            mRecyclerView.setAdapter(mAdapyerEmpty);
        } else {
            // The load adapter receives this position's id along with the rows.
            mListAdapter = new SwipeLoadListAdapter(this, items, id);
            mRecyclerView.setAdapter(mListAdapter);
        }
    }

    /**
     * Opens the image-selection pop-up for one position; its continue action opens the
     * camera-or-gallery chooser of this activity.
     */
    public void callPopUpSelectImage(final String positionId, final String positionRefNo) {
        new PopUpSelectImage(this, positionId, positionRefNo) {
            @Override
            protected void OnContinue() {
                DomLoadListNewVersion.this.takePhoto();
            }
        };
    }

    /**
     * Copies the PlanningDate extra this activity was started with into AppEngine.planningDate,
     * then opens PositionListNewVersion.
     */
    public void callPositionListNewVersion(String positionId, String planningDate) {
        AppEngine.planningDate = getIntent().getStringExtra("PlanningDate");
        Intent PositionList = new Intent(this, PositionListNewVersion.class);
        startActivity(PositionList);
    }

    /**
     * Offers three choices, matched by their displayed text: camera, gallery or cancel. The chosen
     * source decides which request code, and so which branch of onUploadInvoiceImageResult,
     * handles the result.
     */
    private void takePhoto() {

        final CharSequence[] options = {getResources().getString(R.string.takephoto), getResources().getString(R.string.takegallery), getResources().getString(R.string.takephotocancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.addphoto));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals(getResources().getString(R.string.takephoto))) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// Android 6+: the camera writes into a file shared through the FileProvider
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera is started only when some app on the device can handle the
                        // capture Intent; otherwise the tap does nothing.
                        if (intent.resolveActivity(getPackageManager()) != null) {

                            // If the file cannot be created, the camera is not started: it would
                            // have no output path, and the result would be read from an old one.
                            Uri photoURI = null;
                            try {
                                File photoFile = createImageFileWith();
                                // The authority string has to match the FileProvider declared in
                                // the app manifest, or getUriForFile throws.
                                photoURI = FileProvider.getUriForFile(DomLoadListNewVersion.this,
                                        "com.fenbedor.lojisoft.evliyachelebi.provider",
                                        photoFile);
                            } catch (IOException ex) {
                                Log.e("TakePicture", ex.getMessage());
                                return;
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                            startActivityForResult(intent, CAMERA_REQUEST);
                        }
                    } else {
                        // Below Android 6 the camera gets no output file, and the result handler
                        // reads the picture location from the returned Intent.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    }
                } else if (options[which].equals(getResources().getString(R.string.takegallery))) {

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), RESULT_LOAD_IMAGE);

                } else if (options[which].equals(getResources().getString(R.string.takephotocancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Creates an empty .jpg in the public DCIM/Camera folder whose name is "JPEG_" plus a
     * yyyyMMdd_HHmmss timestamp plus random digits added by createTempFile. IOException is thrown
     * if the file cannot be created.
     */
    private File createImageFileWith() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // The "file:" prefix is needed because the result handler parses this value as a Uri
        // before it takes the path.
        AppEngine.mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }


    /**
     * Loads the position's load list asynchronously. The loading view is shown at once and hidden
     * in both callbacks, which Retrofit runs on the main thread on Android.
     */
    public void GetListDetails(String id) {
        showLoading();
        LoadListRequest listRequest = new LoadListRequest();
        listRequest.PositionId = id;
        listRequest.UserName = AppEngine.USERNAME;
        listRequest.Password = AppEngine.PASSWORD;
        // Read and connect timeouts are 120 seconds each, so a slow server keeps the loading view
        // up for that long before onFailure runs.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();
        final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        // The request body goes with a constant first argument and the text/json UTF-8 content
        // type to the DomLoadList call of the Retrofit interface.
        Call<DomLoadDetailPojoClassResponse> servicecall = retrofit.create(DomLoadDetailWithRetrofit.class).DomLoadList("ioWDn//VJSvDeWDmfmO5eyuKO9lM/STcNU7zWeqtICN9XkSBjK9vdSqLYhcKYZtU", "text/json;charset=UTF-8", listRequest);
        servicecall.enqueue(new Callback<DomLoadDetailPojoClassResponse>() {
            @Override
            public void onResponse(Call<DomLoadDetailPojoClassResponse> call, Response<DomLoadDetailPojoClassResponse> response) {
                try {
                    Gson gson = new Gson();
                    // The typed body is written back to JSON so it can be read with org.json; Gson
                    // turns a null body into the text "null", which the check below catches.
                    String res = gson.toJson(response.body());

                    // fallback sample response used when the body is empty
                    if (res.equals("null") == true) {
                        res = "'LoadList':[{'ArrivalBranchName':'','ArrivalCityName':'\u00c4\u00b0STANBUL','ArrivalCountyName':'BA\u00c4\u009eCILAR','BranchName':'','CustomerName':'SAMPLE CUSTOMER','DepartureCityName':'\u00c3\u0087ANAKKALE','DepartureCountyName':'\u00c3\u0087AN','GoodsItems':[{'Count':'2','GoodsDescription':'d'}],'Id':'5a01a18c90183913c4d29871','LoadInformation':{'LoadHistory':[],'UseableActionTypes':[{'ActionType':'StartLoading','ActionTypeDisplay':'StartLoading'}]},'OrderContent':'2 Adet','OrderDate':'2017-11-07T15:04:00+03:00','ReceiverCustomerName':'SAMPLE RECEIVER','ReceiverCustomerTel1':'0000 000 00 00','RefNo':'05098','StatusName':'','UnloadingCustomerAddress':{'AddressCaption':'SAMPLE RECEIVER','AddressLine1':'SAMPLE MAH.','AddressLine2':'SAMPLE STREET','AddressType':'UnloadingCustomerAddress','CityName':'\u00c4\u00b0STANBUL','CountryName':'T\u00c3\u009cRK\u00c4\u00b0YE','CountyName':'BA\u00c4\u009eCILAR','DistrictName':''},'UnloadingCustomerAddressType':'BO\u00c5\u009eALTMA'}],'LoginDriverInfo':{'Id':'59dcce6790183812ac549bbe','Name':'demo','Surname':'user'},'LoginUserInfo':{'Id':'59dcc66790183812ac549b47','Name':'demo','Surname':'user','UserName':'demo'},'Message':'','PositionId':'5a01a1da90183913c4d29878','PositionInformation':{'PositionHistory':[],'UseableActionTypes':[]},'PositionRefNo':'TRSM/07-11-17/4765','Status':'true'";
                    }
                    JSONObject jsonObject = new JSONObject(res);
                    String PositionRefNo;
                    // A missing PositionRefNo, or one holding the text "null", is stored as an
                    // empty string.
                    if (jsonObject.isNull("PositionRefNo") || jsonObject.getString("PositionRefNo").equals("null") == true) {
                        PositionRefNo = "";
                    } else {
                        PositionRefNo = jsonObject.optString("PositionRefNo");
                    }
                    AppEngine.POSITIONREFNO = PositionRefNo;

                    // With Status true the list is rebuilt; otherwise the server's Message is
                    // shown as a toast and the displayed list stays as it was.
                    boolean staus = jsonObject.getBoolean("Status");
                    String message = jsonObject.getString("Message");
                    if (staus == true) {
                        // The count is taken from the typed body, while the rows are built from
                        // the parsed JSON array of the same response.
                        txt_ordercount.setText(response.body().getLoadList().size() + " " + getResources().getString(R.string.foundorders));
                        JSONArray loadListArray = jsonObject.getJSONArray("LoadList");

                        // A new list replaces the shared one on every successful load, so other
                        // screens reading ACTIVEPOSTIONLOADLIST see only the latest response.
                        AppEngine.ACTIVEPOSTIONLOADLIST = new ArrayList<LoadList>();

                        for (int i = 0; i < loadListArray.length(); i++) {
                            AppEngine.ACTIVEPOSTIONLOADLIST.add(new LoadList(loadListArray.getJSONObject(i)));
                        }
                        bindData(AppEngine.ACTIVEPOSTIONLOADLIST);
                    } else {
                        toastMessage(DomLoadListNewVersion.this, message);
                    }
                } catch (Exception ex) {
                    toastMessage(DomLoadListNewVersion.this, ex.getMessage());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<DomLoadDetailPojoClassResponse> call, Throwable t) {
                hideLoading();
                toastMessage(DomLoadListNewVersion.this, t.getMessage());
            }
        });
    }

    /**
     * Passes the selected load's id, address, load information and position id to the base class
     * helper newActivityWithLoadInformation, with DomLoadDetailsListNewVersion as the target
     * screen.
     */
    public void callDomLoadListDetailActivity(String id, String destinationaddress, ArrayList<LoadInformation> loadInformation, String positionId) {
        newActivityWithLoadInformation(new DomLoadDetailsListNewVersion(), id, destinationaddress, loadInformation, positionId);
    }

    /**
     * The spinner and the list are never shown together; hideLoading reverses this.
     */
    private void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        findViewById(R.id.loadlist_my_recycler_view).setVisibility(View.GONE);
    }

    private void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
        findViewById(R.id.loadlist_my_recycler_view).setVisibility(View.VISIBLE);
    }

    /**
     * Keeps, in their original order, the wanted permissions that are not yet granted.
     */
    @SuppressLint("MissingPermission")
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<String>();
        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }

    /**
     * Before Android 6 permissions are granted at install time, so this returns true there.
     */
    @SuppressLint("MissingPermission")
    private boolean hasPermission(String permission) {
        if (canMakeSmores()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
        }
        return true;
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(DomLoadListNewVersion.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * True from API 23 (Android 6) onward, since LOLLIPOP_MR1 is API 22.
     */
    private boolean canMakeSmores() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Instead of reading grantResults, this checks every requested permission again. If the system
     * asks for a rationale for the first rejected one, an OK/Cancel dialog explains the need, and
     * OK requests every rejected permission again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case ALL_PERMISSIONS_RESULT:
                for (String perms : permissionsToRequest) {
                    if (!hasPermission(perms)) {
                        permissionsRejected.add(perms);
                    }
                }
                if (permissionsRejected.size() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionsRejected.get(0))) {
                            showMessageOKCancel(getResources().getString(R.string.required_for_permission),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(permissionsRejected.toArray(
                                                        new String[permissionsRejected.size()]),
                                                        ALL_PERMISSIONS_RESULT);
                                            }
                                        }
                                    });
                            return;
                        }
                    }
                }
                break;
        }
    }

}

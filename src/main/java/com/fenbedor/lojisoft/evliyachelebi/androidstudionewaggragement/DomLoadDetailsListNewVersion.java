package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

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
import android.view.View;
import android.view.Window;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;
import com.fenbedor.lojisoft.evliyachelebi.adapters.OnlyComplateMultiplyImageAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadInformation;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.LoadDetailsResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadDetailsRequest;
import com.fenbedor.lojisoft.evliyachelebi.widgets.AsPopUpUseableAction;
import com.fenbedor.lojisoft.evliyachelebi.widgets.ImageDescriptionPopUp;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpSelectImage;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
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

/**
 * The detail of one load, opened from a row of DomLoadListNewVersion with the extras of
 * newActivityWithLoadInformation. Its action button opens AsPopUpUseableAction, and it receives the
 * camera and gallery results of the delivery photo pop-up ("DeliveredImages").
 */
public class DomLoadDetailsListNewVersion extends BaseAppCompatActivitiy {

    public static boolean complateallbarcodeflag = false;
    public static boolean onlyimageflaf = false;
    public static boolean notdeliveredflag = false;

    private static final int CAMERA_REQUEST = 1313;
    private static int RESULT_LOAD_IMAGE = 1;

    private String id;
    private String destinationAddress;
    private ArrayList<LoadInformation> loadInformation;
    private String positionId;
    private String loadRefNo = "";
    String CameraCaptureImagePath;
    String CameraCaptureImageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.as_loaddetails_newversion);
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("Id");
        destinationAddress = getIntent().getStringExtra("DestinationAddress");
        loadInformation = (ArrayList<LoadInformation>) getIntent().getSerializableExtra("LoadInformation");
        positionId = getIntent().getStringExtra("PositionId");
        findTextViewById(R.id.txt_unloadingaddress).setText(addressText(destinationAddress));
        initButtons();
        GetListLoadDetails(id);
    }

    private void initButtons() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DomLoadDetailsListNewVersion.this.finish();
            }
        });
        findViewById(R.id.btn_actions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up lists AppEngine.ArrayUseableAction, so it gets a fresh copy of the
                // load's useable actions each time it opens.
                AppEngine.ArrayUseableAction = new ArrayList<>();
                if (loadInformation != null && loadInformation.size() > 0 && loadInformation.get(0).getUseableActionTypes() != null)
                    AppEngine.ArrayUseableAction.addAll(loadInformation.get(0).getUseableActionTypes());
                new AsPopUpUseableAction(DomLoadDetailsListNewVersion.this, AppEngine.ArrayUseableAction, id, positionId, loadRefNo);
            }
        });
    }

    /**
     * Requests the load's detail and shows it. The position's history from the same reply goes to
     * AppEngine.PositionHistoryForActiveLoad, from which the action pop-up offers to undo a start.
     */
    public void GetListLoadDetails(String loadId) {
        showLoading();
        LoadDetailsRequest detailsRequest = new LoadDetailsRequest();
        detailsRequest.LoadId = loadId;
        detailsRequest.UserName = AppEngine.USERNAME;
        detailsRequest.Password = AppEngine.PASSWORD;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();
        final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        Call<LoadDetailsResponse> servicecall = retrofit.create(DomLoadDetailWithRetrofit.class).GetDomLoadDetails("ioWDn//VJSvDeWDmfmO5eyuKO9lM/STcNU7zWeqtICN9XkSBjK9vdSqLYhcKYZtU", "text/json;charset=UTF-8", detailsRequest);
        servicecall.enqueue(new Callback<LoadDetailsResponse>() {
            @Override
            public void onResponse(Call<LoadDetailsResponse> call, Response<LoadDetailsResponse> response) {
                try {
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    if (jsonObject.getBoolean("Status")) {
                        FillComponents(jsonObject);
                        if (!jsonObject.isNull("PositionInformation") && !jsonObject.getJSONObject("PositionInformation").isNull("PositionHistory"))
                            AppEngine.PositionHistoryForActiveLoad = jsonObject.getJSONObject("PositionInformation").getJSONArray("PositionHistory");
                    } else {
                        toastMessage(DomLoadDetailsListNewVersion.this, jsonObject.getString("Message"));
                    }
                } catch (Exception ex) {
                    toastMessage(DomLoadDetailsListNewVersion.this, ex.getMessage());
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<LoadDetailsResponse> call, Throwable t) {
                hideLoading();
                toastMessage(DomLoadDetailsListNewVersion.this, t.getMessage());
            }
        });
    }

    private void FillComponents(JSONObject load) throws JSONException {
        loadRefNo = load.optString("RefNo");
        findTextViewById(R.id.txt_refno).setText(loadRefNo);
        findTextViewById(R.id.txt_orderdate).setText(Converter.stringToLongDate(load.optString("OrderDate")));
        findTextViewById(R.id.txt_loadingdate).setText(Converter.stringToLongDate(load.optString("LoadingDate")));
        findTextViewById(R.id.txt_customer_name).setText(load.optString("CustomerName"));
        findTextViewById(R.id.txt_orderstatus).setText(load.optString("StatusName"));
        findTextViewById(R.id.txt_departure).setText(load.optString("DepartureCityName") + " / " + load.optString("DepartureCountyName") + "\n" + load.optString("BranchName"));
        findTextViewById(R.id.txt_arrival).setText(load.optString("ArrivalCityName") + " / " + load.optString("ArrivalCountyName") + "\n" + load.optString("ArrivalBranchName"));

        StringBuilder goods = new StringBuilder();
        JSONArray details = load.optJSONArray("Details");
        for (int i = 0; details != null && i < details.length(); i++) {
            JSONObject detail = details.getJSONObject(i);
            goods.append(i == 0 ? "" : "\n").append(detail.optString("ProductGroupName")).append(" (").append(detail.optString("CaseTypeName"))
                    .append("): ").append(detail.optString("Count"));
        }
        findTextViewById(R.id.txt_goods).setText(goods.toString());
    }

    /**
     * The unloading address JSON of the load row as lines of text: caption, street lines, county and city.
     */
    private String addressText(String address) {
        try {
            JSONObject jaddress = new JSONObject(address);
            StringBuilder text = new StringBuilder(jaddress.optString("AddressCaption")).append("\n");
            for (String key : new String[]{"AddressLine1", "AddressLine2", "AddressLine3"}) {
                if (!jaddress.isNull(key) && !jaddress.getString(key).equals(""))
                    text.append(jaddress.getString(key)).append(" ");
            }
            return text.append("\n").append(jaddress.optString("CountyName")).append(" / ").append(jaddress.optString("CityName")).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Camera and gallery results of the delivery photo pop-up, handled as DomLoadListNewVersion
     * handles those of the invoice pop-up: the photo, scaled to about 1000 px, fills the selected
     * slot of AppEngine.UploadInvoiceImageList and the caption pop-up opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppEngine.CheckDialogName != "DeliveredImages")
            return;
        try {
            if (requestCode == CAMERA_REQUEST) {
                if (Build.VERSION.SDK_INT >= 23) {// the photo was written to the file PopUpSelectImage created
                    CameraCaptureImagePath = Uri.parse(AppEngine.mCurrentPhotoPath).getPath();
                } else {
                    CameraCaptureImagePath = getRealPathFromURI(data.getData());
                }
            } else if (requestCode == RESULT_LOAD_IMAGE) {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
                cursor.moveToFirst();
                CameraCaptureImagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                cursor.close();
            } else {
                return;
            }
            CameraCaptureImageName = new File(CameraCaptureImagePath).getName();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(CameraCaptureImagePath, options);
            int height = options.outHeight;
            int width = options.outWidth;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            int inSampleSize = 1;
            if (height > 1000) {
                inSampleSize = Math.round((float) height / 1000f);
            }
            if (width / inSampleSize > 1000) {
                inSampleSize = Math.round((float) width / 1000f);
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            Bitmap photo = BitmapFactory.decodeFile(CameraCaptureImagePath, options);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            String imgString = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

            OnlyCompleteMultiplyImageItem completeMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
            completeMultiplyImageItem.setFileName(CameraCaptureImageName);
            completeMultiplyImageItem.setImage(imgString);
            completeMultiplyImageItem.setBitmap(photo);
            completeMultiplyImageItem.setIdDescription("");
            if (AppEngine.newphoto) {
                // The photo fills the "Empty" slot, and a new empty slot is appended after it.
                AppEngine.UploadInvoiceImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                OnlyCompleteMultiplyImageItem emptycompleteMultiplyImageItem = new OnlyCompleteMultiplyImageItem();
                emptycompleteMultiplyImageItem.setFileName("Empty");
                emptycompleteMultiplyImageItem.setIdDescription("");
                emptycompleteMultiplyImageItem.setImage("");
                emptycompleteMultiplyImageItem.setBitmap(null);
                AppEngine.UploadInvoiceImageList.add(emptycompleteMultiplyImageItem);
                AppEngine.newphoto = false;
            } else if (AppEngine.updatephoto && AppEngine.listItemPosNumber != -1) {
                AppEngine.UploadInvoiceImageList.set(AppEngine.listItemPosNumber, completeMultiplyImageItem);
                AppEngine.updatephoto = false;
            } else {
                return;
            }
            AppEngine.UploadInvoiceImageAdapter = new OnlyComplateMultiplyImageAdapter(DomLoadDetailsListNewVersion.this, AppEngine.UploadInvoiceImageList);
            PopUpSelectImage.setGridviewItem().setAdapter(AppEngine.UploadInvoiceImageAdapter);
            PopUpSelectImage.setGridviewItem().smoothScrollByOffset(AppEngine.UploadInvoiceImageAdapter.getCount() - 1);
            AppEngine.UploadInvoiceImageAdapter.notifyDataSetChanged();
            ImageDescriptionPopUp imageDescriptionPopUp = new ImageDescriptionPopUp(this);
        } catch (Exception e) {
            Log.e("DeliveredImages", String.valueOf(e));
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (Exception e) {
            return contentUri.getPath();
        }
    }

    private void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }
}

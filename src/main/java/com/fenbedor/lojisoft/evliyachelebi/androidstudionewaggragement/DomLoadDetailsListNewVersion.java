/*
 * Shows one load's detail. onCreate reads the extras, writes the unloading address from the
 * destination JSON, wires the buttons and sends one asynchronous detail request. The reply fills
 * the text views through FillComponents, which also keeps the load's reference number for the
 * action pop-up. The actions button hands AsPopUpUseableAction the load id, position id and that
 * reference number.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadInformation;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.LoadDetailsResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadDetailsRequest;
import com.fenbedor.lojisoft.evliyachelebi.widgets.AsPopUpUseableAction;
import com.google.gson.Gson;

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

    /**
     * Static, so their values outlive any single instance; this class never reads or writes them.
     */
    public static boolean complateallbarcodeflag = false;
    public static boolean onlyimageflaf = false;
    public static boolean notdeliveredflag = false;

    private String id;
    private String destinationAddress;
    private ArrayList<LoadInformation> loadInformation;
    private String positionId;
    /**
     * Stays empty until the detail reply arrives, so a pop-up opened before then gets an empty
     * reference number.
     */
    private String loadRefNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.as_loaddetails_newversion);
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("Id");
        destinationAddress = getIntent().getStringExtra("DestinationAddress");
        // An unchecked cast of the Serializable extra; it is null when the caller passed no list,
        // a case the actions button guards against.
        loadInformation = (ArrayList<LoadInformation>) getIntent().getSerializableExtra("LoadInformation");
        positionId = getIntent().getStringExtra("PositionId");
        // A missing or malformed address gives empty text from addressText rather than an
        // exception.
        findTextViewById(R.id.txt_unloadingaddress).setText(addressText(destinationAddress));
        initButtons();
        // The request runs asynchronously, so the views keep their laid-out text until the reply
        // arrives.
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
                // Only the first entry's actions are offered; with no entries or no action list,
                // the pop-up gets an empty list.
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
        // Read and connect timeouts of 120 seconds each; every call builds its own client and
        // Retrofit instance.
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
                    // The Gson-parsed body is serialised back to JSON and read with org.json, so
                    // fields are looked up by name. A null body becomes the text null, which the
                    // JSONObject constructor rejects, and the catch shows that as a toast.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                    if (jsonObject.getBoolean("Status")) {
                        FillComponents(jsonObject);
                        // The history is stored only when both levels are present, so any earlier
                        // value in AppEngine stays when this reply lacks it.
                        if (!jsonObject.isNull("PositionInformation") && !jsonObject.getJSONObject("PositionInformation").isNull("PositionHistory"))
                            AppEngine.PositionHistoryForActiveLoad = jsonObject.getJSONObject("PositionInformation").getJSONArray("PositionHistory");
                    } else {
                        toastMessage(DomLoadDetailsListNewVersion.this, jsonObject.getString("Message"));
                    }
                } catch (Exception ex) {
                    toastMessage(DomLoadDetailsListNewVersion.this, ex.getMessage());
                }
                // Reached after success, a false Status or an exception alike, so the loading view
                // is hidden on every path through onResponse.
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
        // optString gives an empty string for a missing key, so absent fields show as blank text
        // rather than failing.
        loadRefNo = load.optString("RefNo");
        findTextViewById(R.id.txt_refno).setText(loadRefNo);
        findTextViewById(R.id.txt_orderdate).setText(Converter.stringToLongDate(load.optString("OrderDate")));
        findTextViewById(R.id.txt_loadingdate).setText(Converter.stringToLongDate(load.optString("LoadingDate")));
        findTextViewById(R.id.txt_customer_name).setText(load.optString("CustomerName"));
        findTextViewById(R.id.txt_orderstatus).setText(load.optString("StatusName"));
        // City and county are joined by a slash, with the branch name on the next line.
        findTextViewById(R.id.txt_departure).setText(load.optString("DepartureCityName") + " / " + load.optString("DepartureCountyName") + "\n" + load.optString("BranchName"));
        findTextViewById(R.id.txt_arrival).setText(load.optString("ArrivalCityName") + " / " + load.optString("ArrivalCountyName") + "\n" + load.optString("ArrivalBranchName"));

        StringBuilder goods = new StringBuilder();
        JSONArray details = load.optJSONArray("Details");
        // Each detail becomes one line, group (case type): count. For example, two details give
        // Food (Box): 3 and Drinks (Crate): 5 separated by a newline, and a missing Details array
        // leaves the text empty.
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
            // The caption is followed by a newline even when it is empty.
            StringBuilder text = new StringBuilder(jaddress.optString("AddressCaption")).append("\n");
            for (String key : new String[]{"AddressLine1", "AddressLine2", "AddressLine3"}) {
                // Null or empty street lines are skipped, and each line that is kept is followed
                // by a space.
                if (!jaddress.isNull(key) && !jaddress.getString(key).equals(""))
                    text.append(jaddress.getString(key)).append(" ");
            }
            return text.append("\n").append(jaddress.optString("CountyName")).append(" / ").append(jaddress.optString("CityName")).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Camera and gallery results of the delivery photo pop-up ("DeliveredImages"), handled as
     * DomLoadListNewVersion handles those of the invoice pop-up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and data go to the static handler on DomLoadListNewVersion; resultCode
        // is not passed on.
        DomLoadListNewVersion.onUploadInvoiceImageResult(this, requestCode, data);
    }

    /**
     * Toggles the layout's own loading view, not the dialog of BaseActivity.
     */
    private void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }
}

/*
 * Loads one list of positions for the signed-in user and shows it with a swipe adapter chosen by
 * role and toggle. onCreate reads the role from the stored login reply and fills the date fields.
 * onResume, pull-to-refresh, the toggle and each picked date all call GetPositionList, which sends
 * one of four requests whose answers all pass through positionListCallback into bindData. The date
 * fields also hold request state: requestDate reads their text back, and the start date is kept in
 * AppEngine.planningDate so it is shown again when the screen is next created. The public methods
 * start the load list, the invoice pop-up or the image screen for a given position, and logout
 * clears the session only once the server answers.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ToggleButton;

import com.daimajia.swipe.util.Attributes;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;
import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.PositionListDividerItemDecoration;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListAdminAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListComplateAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListEmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.Converter;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomPositionListPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoginRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostAdminPositionsRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostCustomerPositionsRequest;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.PostEndedPositionRequest;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpSelectImage;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The first screen after signing in. A driver sees the open positions (a row opens the position's loads) or,
 * with the toggle off, those ended on the chosen day (a row takes invoice photos); an admin or a customer sees
 * the positions of a date range (a row opens the position's images).
 */
public class PositionListNewVersion extends BaseAppCompatActivitiy {

    /**
     * Sent unchanged, with CONTENT_TYPE, as the first two arguments of every service call this
     * screen makes.
     */
    private static final String TOKEN = "ioWDn//VJSvDeWDmfmO5eyuKO9lM/STcNU7zWeqtICN9XkSBjK9vdSqLYhcKYZtU";
    private static final String CONTENT_TYPE = "text/json;charset=UTF-8";

    RecyclerView mRecyclerView;
    /**
     * Set only for the driver's open-position list; the other adapters are built in bindData and
     * not kept.
     */
    SwipePositionListAdapter mListAdapter;
    SwipePositionListEmptyAdapter mAdapyerEmpty;
    ToggleButton tbutton;
    /**
     * Set once in onCreate by readCurrentUser; with customerId it picks the request in
     * GetPositionList and the adapter in bindData.
     */
    boolean isDriver;
    /**
     * The customer's Id from the login reply, or null when the reply has no LoginCustomerInfo;
     * non-null means the customer request is sent.
     */
    String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.as_positionlist_newversion);
        super.onCreate(savedInstanceState);
        mRecyclerView = (RecyclerView) findViewById(R.id.positionlist_my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new PositionListDividerItemDecoration(getResources().getDrawable(R.drawable.divider_positionlist)));
        tbutton = (ToggleButton) findViewById(R.id.toogle_header);
        // Must run before the visibility and toggle steps below, which depend on isDriver.
        readCurrentUser();
        // Admins and customers choose a date range, so they get the end-date field instead of the
        // toggle; drivers use only the start date.
        if (!isDriver) {
            tbutton.setVisibility(View.GONE);
            findViewById(R.id.txt_position_date_end).setVisibility(View.VISIBLE);
        }
        // after the invoice upload the pop-up opens the list again with "stuff"="popup": the completed positions
        tbutton.setChecked(!"popup".equals(getIntent().getStringExtra("stuff")));
        String today = new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime());
        // Shows the start date last stored by pickDate, or today when AppEngine.planningDate is
        // still empty.
        findTextViewById(R.id.txt_position_date).setText(AppEngine.planningDate.equals("") ? today : Converter.stringToShortDate(AppEngine.planningDate));
        // The end date always starts at today, because pickDate stores only the start date.
        findTextViewById(R.id.txt_position_date_end).setText(today);
        initButtons();
    }

    // The login reply: LoginDriverInfo for a driver, LoginCustomerInfo for a customer, neither for an admin.
    private void readCurrentUser() {
        try {
            JSONObject user = new JSONObject(PreferenceManager.getDefaultSharedPreferences(this).getString("CurrentUser", "{}"));
            // A non-null LoginDriverInfo marks a driver; admin and customer replies both leave
            // this false.
            isDriver = !user.isNull("LoginDriverInfo");
            customerId = user.isNull("LoginCustomerInfo") ? null : user.getJSONObject("LoginCustomerInfo").getString("Id");
        } catch (Exception ex) {
            toastMessage(this, ex.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is both the first load and the reload
        // each time the screen comes back to the front.
        GetPositionList();
    }

    private void initButtons() {
        findSwipeRefreshLayoutById(R.id.swipe_refresh_layout).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetPositionList();
                // The spinner stops at once while the request keeps running; the loading view
                // shows progress instead.
                findSwipeRefreshLayoutById(R.id.swipe_refresh_layout).setRefreshing(false);
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogOut();
            }
        });
        tbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has already changed state when the click arrives, so GetPositionList
                // reads the new choice.
                GetPositionList();
            }
        });
        findViewById(R.id.txt_position_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(R.id.txt_position_date);
            }
        });
        findViewById(R.id.txt_position_date_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(R.id.txt_position_date_end);
            }
        });
    }

    /**
     * The dialog opens at today rather than at the date the field currently shows.
     */
    private void pickDate(final int id) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // DatePicker months are zero-based, as Calendar.set expects, so monthOfYear goes
                // in unchanged.
                c.set(year, monthOfYear, dayOfMonth);
                findTextViewById(id).setText(new SimpleDateFormat("dd.MM.yyyy").format(c.getTime()));
                // The start field is stored even when the end field was picked, so onCreate can
                // restore the start date; the end date is never stored.
                AppEngine.planningDate = requestDate(R.id.txt_position_date);
                GetPositionList();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    // The shown dd.MM.yyyy as the server takes it, yyyy-MM-ddT00:00:00 (as the legacy position screen sends it).
    private String requestDate(int id) {
        String text = findTextViewById(id).getText().toString();
        // Expects exactly dd.MM.yyyy: characters 6 to 9 are the year, 3 to 4 the month and 0 to 1
        // the day, so 05.09.yyyy becomes yyyy-09-05T00:00:00. Shorter text makes substring throw.
        return text.substring(6, 10) + "-" + text.substring(3, 5) + "-" + text.substring(0, 2) + "T00:00:00";
    }

    /**
     * Builds a new Retrofit client on each call; Gson converts both the request objects and the
     * replies.
     */
    private DomLoadDetailWithRetrofit service() {
        return new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(DomLoadDetailWithRetrofit.class);
    }

    /**
     * Drivers send only these credentials; the other requests copy the same two fields by hand.
     */
    private LoginRequest loginRequest() {
        LoginRequest request = new LoginRequest();
        request.UserName = AppEngine.USERNAME;
        request.Password = AppEngine.PASSWORD;
        return request;
    }

    public void GetPositionList() {
        showLoading();
        // A customer is also a non-driver, so the customer test must come first; otherwise
        // customers would get the admin request. All four branches share positionListCallback, so
        // every reply has the same shape.
        if (customerId != null) {
            PostCustomerPositionsRequest request = new PostCustomerPositionsRequest();
            request.UserName = AppEngine.USERNAME;
            request.Password = AppEngine.PASSWORD;
            request.CustomerId = customerId;
            request.PlaningDateStart = requestDate(R.id.txt_position_date);
            request.PlaningDateEnd = requestDate(R.id.txt_position_date_end);
            service().PositionListForCustomer(TOKEN, CONTENT_TYPE, request).enqueue(positionListCallback);
        } else if (!isDriver) {
            PostAdminPositionsRequest request = new PostAdminPositionsRequest();
            request.UserName = AppEngine.USERNAME;
            request.Password = AppEngine.PASSWORD;
            request.PlaningDateStart = requestDate(R.id.txt_position_date);
            request.PlaningDateEnd = requestDate(R.id.txt_position_date_end);
            service().PositionListForAdmin(TOKEN, CONTENT_TYPE, request).enqueue(positionListCallback);
        } else if (tbutton.isChecked()) {
            service().PositionList(TOKEN, CONTENT_TYPE, loginRequest()).enqueue(positionListCallback);
        } else {
            PostEndedPositionRequest request = new PostEndedPositionRequest();
            request.UserName = AppEngine.USERNAME;
            request.Password = AppEngine.PASSWORD;
            // Ended positions are requested for one day, the start date, since the end field is
            // hidden for drivers.
            request.PlaningDate = requestDate(R.id.txt_position_date);
            service().PostEndedPosition(TOKEN, CONTENT_TYPE, request).enqueue(positionListCallback);
        }
    }

    /**
     * Shared by all four requests. Retrofit calls onResponse for every HTTP answer, error statuses
     * included; only transport errors reach onFailure.
     */
    private final Callback<DomPositionListPojoClassResponse> positionListCallback = new Callback<DomPositionListPojoClassResponse>() {
        @Override
        public void onResponse(Call<DomPositionListPojoClassResponse> call, Response<DomPositionListPojoClassResponse> response) {
            // Hidden first so the loading view disappears on every path below, including the early
            // return and the catch.
            hideLoading();
            try {
                // The body is turned back into JSON and read with org.json. A null body, as with
                // an error status, becomes the text null, which the JSONObject constructor
                // rejects, so that case ends in the catch's toast.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                // With Status false the server's Message is shown and the list already on screen
                // stays as it was.
                if (!jsonObject.getBoolean("Status")) {
                    toastMessage(PositionListNewVersion.this, jsonObject.getString("Message"));
                    return;
                }
                ArrayList<PositionList> items = new ArrayList<>();
                JSONArray positionListArray = jsonObject.getJSONArray("PositionList");
                // Cleared before the loop, so a list with no active position leaves it null; with
                // several active rows the last one wins.
                AppEngine.ITEMACTIVEPOSITION = null;
                for (int i = 0; i < positionListArray.length(); i++) {
                    items.add(new PositionList(positionListArray.getJSONObject(i)));
                    // items.get(i) is the row just added, because exactly one row is added per
                    // index.
                    if (items.get(i).getActivePositionForMobile()) AppEngine.ITEMACTIVEPOSITION = items.get(i);
                }
                bindData(items);
            } catch (Exception ex) {
                toastMessage(PositionListNewVersion.this, ex.getMessage());
            }
        }

        @Override
        public void onFailure(Call<DomPositionListPojoClassResponse> call, Throwable t) {
            hideLoading();
            toastMessage(PositionListNewVersion.this, t.getMessage());
        }
    };

    private void bindData(ArrayList<PositionList> items) {
        // The empty check comes first, so every role gets the empty adapter on zero rows. Admins
        // and customers share the admin adapter. Drivers get the completed adapter with the toggle
        // off and the open-position adapter with it on. Each call builds a new adapter for the
        // fresh rows.
        if (items.size() == 0) {
            mAdapyerEmpty = new SwipePositionListEmptyAdapter(this);
            // The empty adapter lets several rows be swiped open at once; the other adapters allow
            // only one at a time.
            mAdapyerEmpty.setMode(Attributes.Mode.Multiple);
            mRecyclerView.setAdapter(mAdapyerEmpty);
        } else if (!isDriver) {
            SwipePositionListAdminAdapter adapter = new SwipePositionListAdminAdapter(this, items);
            adapter.setMode(Attributes.Mode.Single);
            mRecyclerView.setAdapter(adapter);
        } else if (!tbutton.isChecked()) {
            SwipePositionListComplateAdapter adapter = new SwipePositionListComplateAdapter(this, items);
            adapter.setMode(Attributes.Mode.Single);
            mRecyclerView.setAdapter(adapter);
        } else {
            mListAdapter = new SwipePositionListAdapter(this, items);
            mListAdapter.setMode(Attributes.Mode.Single);
            mRecyclerView.setAdapter(mListAdapter);
        }
    }

    public void callDomLoadListNewVersionActivity(String id, String departureCityName, String arrivalCityName, String planingDate) {
        // Passes the four values as extras under these keys. This screen stays below in the back
        // stack, so returning to it runs onResume and reloads the list.
        Intent intent = new Intent(this, DomLoadListNewVersion.class);
        intent.putExtra("Id", id);
        intent.putExtra("DepartureCityName", departureCityName);
        intent.putExtra("ArrivalCityName", arrivalCityName);
        intent.putExtra("PlanningDate", planingDate);
        startActivity(intent);
    }

    public void callPopUpSelectImage(String positionId, String positionRefNo) {
        // The pop-up object is not kept here; it is built with this activity as its context.
        new PopUpSelectImage(this, positionId, positionRefNo);
    }

    // The pop-up's camera and gallery answer here.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not passed on, so the shared handler works from the request code and the
        // data alone.
        DomLoadListNewVersion.onUploadInvoiceImageResult(this, requestCode, data);
    }

    public void callInvoiceImageActivity(String positionId) {
        // Only the position Id is passed to InvoiceImageActivity.
        Intent intent = new Intent(this, InvoiceImageActivity.class);
        intent.putExtra("Id", positionId);
        startActivity(intent);
    }

    private void LogOut() {
        showLoading();
        // The session ends on any HTTP answer, since Retrofit calls onResponse for error statuses
        // too; a transport failure only shows a toast and keeps the user signed in.
        service().PostLogOut(TOKEN, CONTENT_TYPE, loginRequest()).enqueue(new Callback<DomLoadDetailPojoClassResponse>() {
            @Override
            public void onResponse(Call<DomLoadDetailPojoClassResponse> call, Response<DomLoadDetailPojoClassResponse> response) {
                hideLoading();
                // Session data is cleared before the login screen opens.
                LoginActivity.clearSession(PositionListNewVersion.this);
                Intent intent = new Intent(PositionListNewVersion.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every screen of the task, so Back
                // cannot return to this list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<DomLoadDetailPojoClassResponse> call, Throwable t) {
                hideLoading();
                toastMessage(PositionListNewVersion.this, t.getMessage());
            }
        });
    }

    private void showLoading() {
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }
}

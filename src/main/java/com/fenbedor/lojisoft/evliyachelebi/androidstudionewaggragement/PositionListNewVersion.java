package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.daimajia.swipe.util.Attributes;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;
import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.PositionListDividerItemDecoration;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListEmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomPositionListPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoginRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The driver's open positions, the first screen after signing in. A row opens the position's loads.
 */
public class PositionListNewVersion extends BaseAppCompatActivitiy {

    private static final String TOKEN = "ioWDn//VJSvDeWDmfmO5eyuKO9lM/STcNU7zWeqtICN9XkSBjK9vdSqLYhcKYZtU";
    private static final String CONTENT_TYPE = "text/json;charset=UTF-8";

    RecyclerView mRecyclerView;
    SwipePositionListAdapter mListAdapter;
    SwipePositionListEmptyAdapter mAdapyerEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.as_positionlist_newversion);
        super.onCreate(savedInstanceState);
        mRecyclerView = (RecyclerView) findViewById(R.id.positionlist_my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new PositionListDividerItemDecoration(getResources().getDrawable(R.drawable.divider_positionlist)));
        initButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GetPositionList();
    }

    private void initButtons() {
        findSwipeRefreshLayoutById(R.id.swipe_refresh_layout).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetPositionList();
                findSwipeRefreshLayoutById(R.id.swipe_refresh_layout).setRefreshing(false);
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogOut();
            }
        });
    }

    private DomLoadDetailWithRetrofit service() {
        return new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(DomLoadDetailWithRetrofit.class);
    }

    private LoginRequest loginRequest() {
        LoginRequest request = new LoginRequest();
        request.UserName = AppEngine.USERNAME;
        request.Password = AppEngine.PASSWORD;
        return request;
    }

    public void GetPositionList() {
        showLoading();
        service().PositionList(TOKEN, CONTENT_TYPE, loginRequest()).enqueue(positionListCallback);
    }

    private final Callback<DomPositionListPojoClassResponse> positionListCallback = new Callback<DomPositionListPojoClassResponse>() {
        @Override
        public void onResponse(Call<DomPositionListPojoClassResponse> call, Response<DomPositionListPojoClassResponse> response) {
            hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                if (!jsonObject.getBoolean("Status")) {
                    toastMessage(PositionListNewVersion.this, jsonObject.getString("Message"));
                    return;
                }
                ArrayList<PositionList> items = new ArrayList<>();
                JSONArray positionListArray = jsonObject.getJSONArray("PositionList");
                AppEngine.ITEMACTIVEPOSITION = null;
                for (int i = 0; i < positionListArray.length(); i++) {
                    items.add(new PositionList(positionListArray.getJSONObject(i)));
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
        if (items.size() == 0) {
            mAdapyerEmpty = new SwipePositionListEmptyAdapter(this);
            mAdapyerEmpty.setMode(Attributes.Mode.Multiple);
            mRecyclerView.setAdapter(mAdapyerEmpty);
        } else {
            mListAdapter = new SwipePositionListAdapter(this, items);
            mListAdapter.setMode(Attributes.Mode.Single);
            mRecyclerView.setAdapter(mListAdapter);
        }
    }

    public void callDomLoadListNewVersionActivity(String id, String departureCityName, String arrivalCityName, String planingDate) {
        Intent intent = new Intent(this, DomLoadListNewVersion.class);
        intent.putExtra("Id", id);
        intent.putExtra("DepartureCityName", departureCityName);
        intent.putExtra("ArrivalCityName", arrivalCityName);
        intent.putExtra("PlanningDate", planingDate);
        startActivity(intent);
    }

    private void LogOut() {
        showLoading();
        service().PostLogOut(TOKEN, CONTENT_TYPE, loginRequest()).enqueue(new Callback<DomLoadDetailPojoClassResponse>() {
            @Override
            public void onResponse(Call<DomLoadDetailPojoClassResponse> call, Response<DomLoadDetailPojoClassResponse> response) {
                hideLoading();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PositionListNewVersion.this).edit();
                editor.remove("CurrentUser").remove("CurrentUserId").remove("UserName").remove("Password");
                editor.putBoolean("IsFirstLogin", true);
                editor.apply();
                AppEngine.USERNAME = "";
                AppEngine.PASSWORD = "";
                AppEngine.CURRENT_USER = null;
                Intent intent = new Intent(PositionListNewVersion.this, LoginActivity.class);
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

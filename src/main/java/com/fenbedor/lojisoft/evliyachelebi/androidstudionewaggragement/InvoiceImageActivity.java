/*
 * Lists a position's images. onCreate gives the RecyclerView a vertical LinearLayoutManager and
 * requests the images for the "Id" extra. The asynchronous reply installs either
 * SwipeInvoiceImagesAdapter or, for a null body or no images, SwipePositionListEmptyAdapter with
 * its single no-record row. A failed call only shows a toast and leaves the list without an
 * adapter.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.daimajia.swipe.util.Attributes;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipeInvoiceImagesAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListEmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionImage;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.InvoiceImageResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadListRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The images of a position, its "Id" extra; tapping an image shares it. Opened by
 * PositionListNewVersion.callInvoiceImageActivity.
 */
public class InvoiceImageActivity extends BaseAppCompatActivitiy {

    /**
     * Assigned in onCreate before the request is sent, so the callback finds it set.
     */
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.as_invoiceimages);
        super.onCreate(savedInstanceState);
        mRecyclerView = (RecyclerView) findViewById(R.id.invoiceimages_recycler_view);
        // The layout manager has to be set before an adapter can lay out any rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        GetInvoiceImages(getIntent().getStringExtra("Id"));
    }

    private void GetInvoiceImages(String positionId) {
        // The load-list request type is reused here, with only the position id, user name and
        // password filled in.
        LoadListRequest request = new LoadListRequest();
        request.PositionId = positionId;
        request.UserName = AppEngine.USERNAME;
        request.Password = AppEngine.PASSWORD;
        new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(DomLoadDetailWithRetrofit.class)
                .RetrieveInvoiceImages("ioWDn//VJSvDeWDmfmO5eyuKO9lM/STcNU7zWeqtICN9XkSBjK9vdSqLYhcKYZtU", "text/json;charset=UTF-8", request)
                .enqueue(new Callback<InvoiceImageResponse>() {
                    @Override
                    public void onResponse(Call<InvoiceImageResponse> call, Response<InvoiceImageResponse> response) {
                        // A null body and a null or empty list both lead to the empty row.
                        ArrayList<PositionImage> images = response.body() == null ? null : response.body().getPositionImage();
                        if (images == null || images.size() == 0) {
                            mRecyclerView.setAdapter(new SwipePositionListEmptyAdapter(InvoiceImageActivity.this));
                        } else {
                            SwipeInvoiceImagesAdapter adapter = new SwipeInvoiceImagesAdapter(InvoiceImageActivity.this, images);
                            // Single mode lets only one row be swiped open at a time.
                            adapter.setMode(Attributes.Mode.Single);
                            mRecyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoiceImageResponse> call, Throwable t) {
                        toastMessage(InvoiceImageActivity.this, t.getMessage());
                    }
                });
    }
}

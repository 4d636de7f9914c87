/*
 * Scans barcodes with the camera and ticks each one that belongs to the load shown by
 * DomMobileLoadListDetailActivity's adapter, keeping the progress in AppEngine. onCreate takes the
 * adapter's row count as the target. onResume and onPause start and stop the camera, and
 * handleResult checks each scan against the codes already read and then against the adapter's
 * rows. The counters are static AppEngine fields, so progress carries over when the screen is
 * opened again.
 */
package com.fenbedor.lojisoft.evliyachelebi.barcodes;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseActivity;
import com.fenbedor.lojisoft.evliyachelebi.activities.DomMobileLoadListDetailActivity;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.MixedDetailsAndBarcode;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Reads the barcodes of the load open in DomMobileLoadListDetailActivity: each code on the load is
 * ticked in its list once, and the counts are left in AppEngine for the detail screen's onResume.
 */
public class CameraTestActivity extends BaseActivity implements ZBarScannerView.ResultHandler {
    private ZBarScannerView mScannerView;
    TextView txt_barcode_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.camera_test);
        super.onCreate(savedInstanceState);
        mScannerView = new ZBarScannerView(this);
        ((FrameLayout) findViewById(R.id.content_frame)).addView(mScannerView);
        txt_barcode_count = findTextViewById(R.id.txt_barcode_count);

        // The detail screen's adapter must already be set. Its row count is the number of codes to
        // read, while truebarcode keeps the ticks from earlier openings.
        AppEngine.barcodenum = DomMobileLoadListDetailActivity.adapter.getCount();
        AppEngine.falsebarcode = AppEngine.barcodenum - AppEngine.truebarcode;
        // Raised once each time the scanner screen is created.
        AppEngine.conrolcountforbarcode++;
        showCount();

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        // The camera runs only while the screen is in front; onPause releases it.
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        String barcode = rawResult.getContents();
        // Counts every scan, including repeats and codes that are not on the load.
        AppEngine.readBarcode++;
        // The repeat check comes first, so a code is ticked and counted once. Example: with
        // barcodenum 3 and truebarcode 1, a new code on the load makes truebarcode 2 and
        // falsebarcode 1; the same code scanned again only shows the toast.
        if (AppEngine.readOldBarcode.contains(barcode)) {
            toastMessage(this, getResources().getString(R.string.barcodealreadyread));
        } else if (isOnLoad(barcode)) {
            AppEngine.readOldBarcode.add(barcode);
            DomMobileLoadListDetailActivity.adapter.setCheckBoxBarcodeList(barcode);
            AppEngine.truebarcode++;
        } else {
            toastMessage(this, getResources().getString(R.string.barcodenotonload));
        }
        AppEngine.falsebarcode = AppEngine.barcodenum - AppEngine.truebarcode;
        // Becomes true once every row's code has been read, for example 3 of 3.
        AppEngine.isBarcodeRead = AppEngine.truebarcode == AppEngine.barcodenum;
        showCount();
        // The scanner pauses after each result; without this call no further code would be read.
        mScannerView.resumeCameraPreview(this);
    }

    private boolean isOnLoad(String barcode) {
        // A linear search of the adapter's rows; the first matching barcode is enough.
        for (MixedDetailsAndBarcode item : DomMobileLoadListDetailActivity.adapter.getItems()) {
            if (item.getBarcode().equals(barcode))
                return true;
        }
        return false;
    }

    private void showCount() {
        txt_barcode_count.setText(getResources().getString(R.string.readbarcodecount, AppEngine.truebarcode, AppEngine.barcodenum));
    }
}

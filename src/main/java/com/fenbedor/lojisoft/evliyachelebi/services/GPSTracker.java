/*
 * Picks one last known fix when constructed, from GPS first and from the network provider only if
 * GPS gave none, and keeps it unchanged. Callers check canGetLocation before using the
 * coordinates, and can call showSettingsAlert to send the user to the location settings.
 */
package com.fenbedor.lojisoft.evliyachelebi.services;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known location, read once from the LocationManager when it is created.
 */
public class GPSTracker {

    private final Context mContext;
    private Location location;

    public GPSTracker(Context context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // A disabled provider is skipped rather than queried. A missing location permission
            // throws SecurityException, which leaves no location.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Returns 0 without a fix, which is also a real coordinate, so only canGetLocation tells the
     * two apart.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /** Asks the user to turn the location on in the settings. */
    public void showSettingsAlert() {
        // The dialog needs a context that can show windows, such as an Activity, and the settings
        // screen is opened with that same context.
        new AlertDialog.Builder(mContext)
                .setTitle("GPS")
                .setMessage("GPS kapalı. Ayarlara gitmek ister misiniz?")
                .setPositiveButton("Ayarlar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("İptal", null)
                .show();
    }
}

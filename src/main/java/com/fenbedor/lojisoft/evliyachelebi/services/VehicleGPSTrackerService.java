/*
 * A started, unbound service. onCreate makes one Volley queue and the LocationManager. Each
 * onStartCommand reads the target and credentials from the extras and registers again for GPS
 * updates. onLocationChanged posts every fix as a one-point log and then checks the distance to
 * the destination. Updates are only requested in onStartCommand, so no fix is handled before the
 * first start. Arrival is reported only through two static fields of AppEngine.
 */
package com.fenbedor.lojisoft.evliyachelebi.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.MobileGPSLogRequestItem;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.MobileGetGPSLogRequest;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Follows the location for the active load: posts each point to the GPS log of the active
 * position and, within AddressDiameter metres of the load's destination, marks the position as
 * having reached the point. Each start (one per chosen load) replaces the target.
 */
public class VehicleGPSTrackerService extends Service implements LocationListener {

    /**
     * 30 000 ms between GPS updates; with a zero minimum distance, time alone decides how often a
     * point is posted.
     */
    private final static long MIN_TIME_BW_UPDATES = 1000 * 30;
    private final static long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0; // 0 meters

    LocationManager locationManager;
    RequestQueue queue;
    String activePositionId, userName, password;
    double desLoadLatitude, desLoadLongitude;
    float addressDiameter;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        queue = Volley.newRequestQueue(getApplicationContext());
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        activePositionId = intent.getStringExtra("ActivePositionId");
        userName = intent.getStringExtra("username");
        password = intent.getStringExtra("password");
        // Each extra must be present numeric text, or parseDouble or parseFloat throws and the
        // start fails. AddressDiameter is the arrival radius in metres.
        desLoadLatitude = Double.parseDouble(intent.getStringExtra("DesLoadLatitude"));
        desLoadLongitude = Double.parseDouble(intent.getStringExtra("DesLoadLongitude"));
        addressDiameter = Float.parseFloat(intent.getStringExtra("AddressDiameter"));
        // Clears this listener's earlier registration before registering again for the new start.
        locationManager.removeUpdates(this);
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
            // The last known fix is handled at once, so a point is posted and arrival is checked
            // without waiting the first 30 s. It may be old, and its own time is what gets sent.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null)
                onLocationChanged(location);
        } catch (SecurityException e) {
            Log.e("VehicleGPSTracker", e.getMessage());
        }
        // If the system ends the service, it is restarted with this same intent, so the extras are
        // read again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onLocationChanged(Location location) {
        MobileGPSLogRequestItem item = new MobileGPSLogRequestItem();
        item.Latitude = location.getLatitude();
        item.Longitude = location.getLongitude();
        // This is the fix's own time, not the time of posting.
        item.Date = new Date(location.getTime());
        item.Altitude = location.getAltitude();
        item.Speed = location.getSpeed();
        item.Course = location.getBearing();
        item.HorizontalAccuracy = location.getAccuracy();
        MobileGetGPSLogRequest request = new MobileGetGPSLogRequest();
        request.UserName = userName;
        request.Password = password;
        request.PositionId = activePositionId;
        request.mobileGPSLogRequestItems = new ArrayList<>();
        request.mobileGPSLogRequestItems.add(item);
        // Every fix is posted, before and regardless of the arrival check below.
        SentDataToVolley(request);

        // "0","0" means the destination is unknown.
        float[] distance = new float[1];
        // distanceBetween writes metres into distance[0]. With AddressDiameter 200, a fix 150 m
        // away counts as arrival and one 250 m away does not.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), desLoadLatitude, desLoadLongitude, distance);
        if (!(desLoadLatitude == 0 && desLoadLongitude == 0) && distance[0] <= addressDiameter) {
            // Both statics stay set once set; nothing here clears them when the vehicle moves away
            // again.
            AppEngine.REACHED_THE_POINT = "Reached";
            AppEngine.CURRENTLOADID = activePositionId;
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
    }

    public void SentDataToVolley(MobileGetGPSLogRequest request) {
        try {
            // Gson writes the field names as JSON keys and dates as yyyy-MM-dd HH:mm:ss in the
            // device's time zone. The text is parsed into a JSONObject because JsonObjectRequest
            // takes one.
            JSONObject body = new JSONObject(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(request));
            // Both outcomes are only logged, so a failed post is neither retried nor kept. A reply
            // that is not a JSON object also ends in the error listener.
            queue.add(new JsonObjectRequest(Request.Method.POST, "https://api.tracking.example/api/MobileGPSLog/Post", body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("onResponse", response.toString());
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("Oonfail", error.toString());
                        }
                    }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    headers.put("Authorization-Token", "YOUR_AUTHORIZATION_TOKEN");
                    return headers;
                }
            });
        } catch (Exception e) {
            Log.e("ExceptionVolley", e.getMessage());
        }
    }
}

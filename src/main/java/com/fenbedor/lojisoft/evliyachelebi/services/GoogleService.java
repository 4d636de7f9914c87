/*
 * Runs as a started Android service that reports the device's position to a GPS log endpoint.
 * onCreate loads the stored user id, seeds lastCoordinate at 0,0, calls fn_getlocation once right
 * away, and starts a Timer whose task posts fn_getlocation to the main-thread Handler once a
 * minute. Each run checks the providers and connectivity, broadcasts a status on the
 * location_update action, and sends any last-known fix it finds with status Active. A disabled
 * provider sends NoGpsSignal at 0,0, and onDestroy sends StopTracking with lastCoordinate. All
 * four report paths build the same JSON shape and post it through SentDataToVolley's shared queue.
 */
package com.fenbedor.lojisoft.evliyachelebi.services;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fenbedor.lojisoft.evliyachelebi.helpers.EnumHelpers;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.Coordinate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleService extends Service implements LocationListener {

    /**
     * Sixty seconds in milliseconds; it is both the Timer's first delay and period, and the
     * minimum time passed to requestLocationUpdates.
     */
    private final static long MIN_TIME_BW_UPDATES = 1000 * 60 ;
    /**
     * A zero distance means updates are not filtered by movement, so only the minimum time limits
     * them.
     */
    private final static long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0 ; // 0 meters

    /**
     * Last fix read in fn_getlocation; it is set to null before each provider query, so a fix from
     * the other provider is never reused by mistake.
     */
    Location location;
    double latitude,longitude;
    boolean isGPSEnable = false,isNetworkEnable = false;
    LocationManager locationManager;
    /**
     * Latest coordinate sent as Active. It starts at 0,0 in onCreate, and onDestroy reports it
     * with StopTracking, so stopping before any fix reports 0,0.
     */
    public Coordinate lastCoordinate;
    /**
     * Action of the intent that fn_update broadcasts; the status messages use the separate
     * location_update action.
     */
    public static String str_receiver = "servicetutorial.service.receiver";
    Intent intent;
    long notify_interval = 1000;

    SharedPreferences prefs;
    /**
     * Read from CurrentUserId in the default shared preferences, falling back to an empty string
     * when the key is absent, and sent as UserId in every report.
     */
    String userId;
    TelephonyManager mTelephonyManager;
    /**
     * Created together with the service on the main thread, so work posted here by the timer runs
     * on the main looper rather than on the Timer thread.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;
    /**
     * Created by the first SentDataToVolley call and reused for all later sends from this service.
     */
    private RequestQueue queue;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        Toast.makeText(this,"Takip Baslatildi",Toast.LENGTH_LONG).show();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        lastCoordinate = new Coordinate();
        lastCoordinate.Latitude = 0 ;
        lastCoordinate.Longitude = 0 ;
        // Read once at creation, so a user change in preferences takes effect only after the
        // service restarts.
        userId = prefs.getString("CurrentUserId","");
        mTimer = new Timer();

        // First tick comes after one minute and then every minute; the task only posts to
        // mHandler, so all location work stays on the main thread.
        mTimer.schedule(new TimerTaskToGetLocation(),MIN_TIME_BW_UPDATES, MIN_TIME_BW_UPDATES);
        intent = new Intent(str_receiver);
        // Immediate first check, so the first report and status broadcast need not wait the full
        // minute for the first timer tick.
        fn_getlocation();

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {
    }

    /**
     * Reports NoGpsSignal with a 0,0 coordinate and the current time, leaving lastCoordinate
     * unchanged, then broadcasts the GPS status. It fires for whichever provider is disabled,
     * network or GPS.
     */
    @Override
    public void onProviderDisabled(String s) {

        JSONObject headerObject = new JSONObject();
        JSONObject params = new JSONObject();

        try {

            JSONObject coordinateObject = new JSONObject();
            coordinateObject.put("Latitude",0);
            coordinateObject.put("Longitude",0);
            JSONArray detailsArray = new JSONArray();
            // This status carries 0,0 instead of lastCoordinate, so the server gets no real
            // position together with it.
            params.put("Status", EnumHelpers.EnumStatus.NoGpsSignal.getValue());
            params.put("Coordinate",coordinateObject);
            params.put("LastInfoDate",getCurrentDate());
            detailsArray.put(params);

            headerObject.put("UserId",userId);
            headerObject.put("ActiveDeviceId",getDeviceImei());
            headerObject.put("Details",detailsArray);

            Log.e("NoSignalData", headerObject.toString());

            SentDataToVolley(headerObject);

        }catch (Exception e){

        }

        // This broadcast follows the try block, so it goes out even when building or sending the
        // JSON threw.
        Intent notifyIntent = new Intent("location_update");

            notifyIntent.putExtra("status", "GPS Verisi Yok");
            sendBroadcast(notifyIntent);

    }

    /**
     * Each status check below is independent. With the network provider off, no connection and GPS
     * off, three broadcasts go out in a row, and the GPS one comes last, so a receiver that keeps
     * only the latest status shows that one.
     */
    private void fn_getlocation() {
        locationManager = (LocationManager)getApplicationContext().getSystemService(LOCATION_SERVICE);
        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        // A disabled network provider is reported with the same text as a missing connection, so a
        // receiver cannot tell the two apart.
        if (!isNetworkEnable) {
             Intent notifyIntent = new Intent("location_update");
             notifyIntent.putExtra("status","Internet Yok");
             sendBroadcast(notifyIntent);
        }

        if (!isNetworkConnectionAvailable(getBaseContext())) {
             Intent notifyIntent = new Intent("location_update");
             notifyIntent.putExtra("status","Internet Yok");
             sendBroadcast(notifyIntent);
        }

        if (!isGPSEnable) {
            Intent notifyIntent = new Intent("location_update");

            notifyIntent.putExtra("status", "GPS Verisi Yok");
            sendBroadcast(notifyIntent);
        }


        // A report needs both GPS enabled and a live connection. If either is missing, the method
        // ends after the status broadcasts, even when the network provider could give a fix.
        if (isGPSEnable && isNetworkConnectionAvailable(getBaseContext())) {

            // Network provider first: its last-known fix, if any, is sent as Active and becomes
            // lastCoordinate.
            if (isNetworkEnable){
                location =  null;
                // Registered again on every timer run with this service as the listener; onDestroy
                // removes it.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES,this);
                if (locationManager!=null){
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (location!=null){
                        Log.e("latitudeisNetworkEnable",""+location.getLatitude());
                        Log.e("longisNetworkEnable",""+location.getLongitude());
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        lastCoordinate.Latitude = latitude;
                        lastCoordinate.Longitude = longitude;

                        // A fresh Coordinate is assigned, so code that kept a reference to the
                        // previous lastCoordinate still sees its old values.
                        lastCoordinate = new Coordinate();
                        lastCoordinate.Latitude = latitude;
                        lastCoordinate.Longitude = longitude;

                        // The timestamp comes from the fix itself, not the clock, in the device's
                        // default time zone. A fix taken 30 s ago carries that older time, while
                        // the stop and no-signal reports use getCurrentDate.
                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date netDate = (new Date(location.getTime()));
                        String formattedDate = formatter.format(netDate);

                        JSONObject headerObject = new JSONObject();
                        JSONObject params = new JSONObject();

                        try {

                            JSONObject coordinateObject = new JSONObject();
                            coordinateObject.put("Latitude",lastCoordinate.Latitude);
                            coordinateObject.put("Longitude",lastCoordinate.Longitude);
                            JSONArray detailsArray = new JSONArray();
                            params.put("Status", EnumHelpers.EnumStatus.Active.getValue());
                            params.put("Coordinate",coordinateObject);
                            params.put("LastInfoDate",formattedDate);
                            detailsArray.put(params);

                            headerObject.put("UserId",userId);
                            headerObject.put("ActiveDeviceId",getDeviceImei());
                            headerObject.put("Details",detailsArray);

                            Log.e("AktiveData", headerObject.toString());
                            SentDataToVolley(headerObject);

                        }catch (Exception e){
                            Log.e("ExceptionVolley",e.getMessage());
                        }

                        // Aktif is broadcast only after a network fix was found and its send was
                        // attempted.
                        Intent notifyIntent = new Intent("location_update");
                        notifyIntent.putExtra("status","Aktif");
                        sendBroadcast(notifyIntent);

                    }
                }
            }
            // This branch always runs inside the outer check, even after the network block sent a
            // fix. One run can therefore post two Active reports, network and then GPS, and
            // lastCoordinate ends as the GPS one.
            if (isGPSEnable){
                location = null;
                // Returns without a GPS report when neither fine nor coarse location permission is
                // granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,MIN_TIME_BW_UPDATES,MIN_DISTANCE_CHANGE_FOR_UPDATES,this);

                if (locationManager!=null){
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location!=null){
                        Log.e("latitudeGPS",""+location.getLatitude());
                        Log.e("longitudeGPS",""+location.getLongitude());
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        lastCoordinate = new Coordinate();
                        lastCoordinate.Latitude = latitude;
                        lastCoordinate.Longitude = longitude;

                        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date gpsDate = (new Date(location.getTime()));
                        String formattedDate = formatter.format(gpsDate);

                        JSONObject headerObject = new JSONObject();
                        JSONObject params = new JSONObject();


                        try {

                            JSONObject coordinateObject = new JSONObject();
                            coordinateObject.put("Latitude",lastCoordinate.Latitude);
                            coordinateObject.put("Longitude",lastCoordinate.Longitude);
                            JSONArray detailsArray = new JSONArray();
                            params.put("Status", EnumHelpers.EnumStatus.Active.getValue());
                            params.put("Coordinate",coordinateObject);
                            params.put("LastInfoDate",formattedDate);
                            detailsArray.put(params);

                            headerObject.put("UserId",userId);
                            headerObject.put("ActiveDeviceId",getDeviceImei());
                            headerObject.put("Details",detailsArray);

                            Log.e("AktiveData", headerObject.toString());
                            SentDataToVolley(headerObject);

                        }catch (Exception e){
                        }

                        Intent notifyIntent = new Intent("location_update");
                            notifyIntent.putExtra("status","Aktif");
                            sendBroadcast(notifyIntent);

                    }
                }
            }
        }
    }

    /**
     * Broadcasts the given fix on str_receiver as strings under the extras latutide and longitude;
     * receivers must read those exact keys.
     */
    private void fn_update(Location location){
        intent.putExtra("latutide",location.getLatitude()+ "");
        intent.putExtra("longitude",location.getLongitude()+"");
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The toast and the status broadcast go out before any cleanup, so receivers see the stop
        // status even if a later step throws.
        Toast.makeText(this,"Takibi Birak",Toast.LENGTH_LONG).show();

        Intent notifyIntent = new Intent("location_update");
        notifyIntent.putExtra("status","Takibi Birak");
        sendBroadcast(notifyIntent);

        // commit writes synchronously, so IsServiceRunning is false in preferences before the
        // StopTracking report is queued.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IsServiceRunning",false);
        editor.commit();

        JSONObject headerObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {

            JSONObject coordinateObject = new JSONObject();
            // Uses lastCoordinate, so the stop report carries the last sent fix, or 0,0 when none
            // was ever sent.
            coordinateObject.put("Latitude",lastCoordinate.Latitude);
            coordinateObject.put("Longitude",lastCoordinate.Longitude);
            JSONArray detailsArray = new JSONArray();
            params.put("Status", EnumHelpers.EnumStatus.StopTracking.getValue());
            params.put("Coordinate",coordinateObject);
            params.put("LastInfoDate",getCurrentDate());
            detailsArray.put(params);

            headerObject.put("UserId",userId);
            headerObject.put("ActiveDeviceId",getDeviceImei());
            headerObject.put("Details",detailsArray);

            Log.e("StopTrackingData", headerObject.toString());

            SentDataToVolley(headerObject);

        }catch (Exception e){
        }

        // fn_getlocation sets locationManager on its first line and onCreate calls it, so this
        // branch normally runs and stops both the location updates and the timer.
        if (locationManager!=null){
            locationManager.removeUpdates(this);
            mTimer.cancel();
        }
    }

    /**
     * Posts headerObject as JSON to the GPS log endpoint on the shared queue. Responses and errors
     * are only logged, so a failed report gets no further retry from this class beyond Volley's
     * own.
     */
    public void SentDataToVolley(JSONObject headerObject){

        if (queue == null) // one queue for the service's sends
            queue = Volley.newRequestQueue(getApplicationContext());

        Response.Listener<JSONObject> responseListener =
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("onResponse",response.toString());

                    }
                };

        Response.ErrorListener errorListener =
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("onErrorResponse", "Error: " + error.getMessage());
                        Log.e("Oonfail",error.toString());

                    }
                };

        // The request adds a fixed Authorization-Token header and the JSON content type to every
        // post.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,"https://api.tracking.example/api/MobileGPSLog/Post", headerObject ,responseListener,errorListener) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Authorization-Token", "YOUR_AUTHORIZATION_TOKEN");
                return headers;
            }

        };
        // Allows 60 s per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjReq);

    }

    /**
     * Current local time in the same pattern as fix times, so the server sees one format; HH is
     * 24-hour, so 2:05 pm prints as 14:05:00.
     */
    public String getCurrentDate(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(c.getTime());
    }

    /**
     * Reads the telephony device id on each call and sends it as ActiveDeviceId. If it returns
     * null, JSONObject.put drops that key from the report. Every caller calls it inside a try
     * block, so a SecurityException from it skips that report.
     */
    private String getDeviceImei() {

        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = mTelephonyManager.getDeviceId();
        Log.d("msg", "DeviceImei " + deviceid);

        return deviceid;
    }

    /**
     * True only when an active network exists and reports itself connected. fn_getlocation calls
     * it twice per run, once for the broadcast and once for the report gate, so the two results
     * can differ if connectivity changes in between.
     */
    public boolean isNetworkConnectionAvailable(Context context){

        ConnectivityManager cm = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Runs on the Timer's own thread and only hands off to mHandler, so fn_getlocation never runs
     * on the Timer thread.
     */
    private class TimerTaskToGetLocation extends TimerTask {
        @Override
        public void run() {

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    fn_getlocation();
                }
            });
        }
    }
}

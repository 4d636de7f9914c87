/*
 * Tracks the vehicle of the active position on a map. onCreate leaves at once when
 * AppEngine.ITEMACTIVEPOSITION is null; otherwise it starts the MapView and requests the
 * position's loads. The load-list reply and the map-ready callback can come in either order, so
 * both lead to drawMap, which returns early until the map exists. drawMap rebuilds
 * AppEngine.PRIVATECLASSFORROUTE from the directions reply, and the load and route pop-ups read
 * their lists from AppEngine.
 */
package com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.fenbedor.lojisoft.evliyachelebi.R;
import com.fenbedor.lojisoft.evliyachelebi.activities.BaseAppCompatActivitiy;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.directionroutegooglemaps.PrivateClassForRoute;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ValidationHelper;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadListRequest;
import com.fenbedor.lojisoft.evliyachelebi.services.GPSTracker;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpLoadList;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpRouteList;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Vehicle tracking of the active position: a map with the current location, the active load's
 * destination and the routes between them, the chosen route's duration and distance, and the
 * choosers of the active load (PopUpLoadList) and of the route (PopUpRouteList).
 */
public class DomVehicleTrackingActivityNewVersion extends BaseAppCompatActivitiy implements OnMapReadyCallback {

    MapView mapView;
    GoogleMap mGoogleMap;
    /**
     * Null until an active load with a usable address is shown; while it is null, drawMap draws
     * only the current location.
     */
    LatLng destination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.as_vehicle_tracking_newversion);
        super.onCreate(savedInstanceState);
        // Without an active position there is no id for the load request, so the screen closes
        // before any map work.
        if (AppEngine.ITEMACTIVEPOSITION == null) {
            toastMessage(this, getString(R.string.noactiveposition));
            finish();
            return;
        }
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before the map is requested.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_loadlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up reads the list that GetLoadList fills; before that reply arrives it
                // gets whatever AppEngine already held.
                new PopUpLoadList(DomVehicleTrackingActivityNewVersion.this, AppEngine.ACTIVEPOSTIONLOADLIST);
            }
        });
        findViewById(R.id.btn_routelist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopUpRouteList(DomVehicleTrackingActivityNewVersion.this, AppEngine.PRIVATECLASSFORROUTE);
            }
        });
        GetLoadList();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Prepares the maps classes, such as CameraUpdateFactory, that drawMap uses.
        MapsInitializer.initialize(this);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Draws right away in case the load-list reply has already set a destination.
        drawMap();
    }

    /**
     * Fills AppEngine.ACTIVEPOSTIONLOADLIST with the active position's loads and shows the active
     * load again when it is one of them.
     */
    public void GetLoadList() {
        LoadListRequest listRequest = new LoadListRequest();
        listRequest.PositionId = AppEngine.ITEMACTIVEPOSITION.getId();
        listRequest.UserName = AppEngine.USERNAME;
        listRequest.Password = AppEngine.PASSWORD;
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(DomLoadDetailWithRetrofit.class).DomLoadList("ioWDn//VJSvDeWDmfmO5eyuKO9lM/STcNU7zWeqtICN9XkSBjK9vdSqLYhcKYZtU", "text/json;charset=UTF-8", listRequest)
                .enqueue(new Callback<DomLoadDetailPojoClassResponse>() {
                    @Override
                    public void onResponse(Call<DomLoadDetailPojoClassResponse> call, Response<DomLoadDetailPojoClassResponse> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            if (!jsonObject.getBoolean("Status")) {
                                toastMessage(DomVehicleTrackingActivityNewVersion.this, jsonObject.getString("Message"));
                                return;
                            }
                            // A missing LoadList key throws, and the catch shows the message as a
                            // toast.
                            JSONArray loadListArray = jsonObject.getJSONArray("LoadList");
                            // A fresh list replaces the shared one, so rows from an earlier
                            // position do not remain.
                            AppEngine.ACTIVEPOSTIONLOADLIST = new ArrayList<LoadList>();
                            for (int i = 0; i < loadListArray.length(); i++) {
                                AppEngine.ACTIVEPOSTIONLOADLIST.add(new LoadList(loadListArray.getJSONObject(i)));
                                // Matching by id selects the previously active load again. Its row
                                // number is i + 1, so the third load shows as 3.
                                if (AppEngine.AcTIVEPositionLoadOBJECT != null && AppEngine.AcTIVEPositionLoadOBJECT.getId().equals(AppEngine.ACTIVEPOSTIONLOADLIST.get(i).getId()))
                                    updateActiveLoad(AppEngine.ACTIVEPOSTIONLOADLIST.get(i), i + 1);
                            }
                        } catch (Exception ex) {
                            toastMessage(DomVehicleTrackingActivityNewVersion.this, ex.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<DomLoadDetailPojoClassResponse> call, Throwable t) {
                        toastMessage(DomVehicleTrackingActivityNewVersion.this, t.getMessage());
                    }
                });
    }

    /** Shows the chosen load (currentRowNumber is its one-based row) and redraws its destination and routes. */
    public void updateActiveLoad(LoadList loadList, int currentRowNumber) {
        // For example, row 2 with reference ABC shows "2. ABC " followed by the nolusiparis
        // string.
        findTextViewById(R.id.txt_activeload).setText(currentRowNumber + ". " + loadList.getRefNo() + " " + getString(R.string.nolusiparis));
        destination = getDestination(loadList);
        drawMap();
    }

    /** Shows the duration, distance and summary of the route marked current. */
    public void updateRouteInformationHeader(ArrayList<PrivateClassForRoute> routes) {
        // Each route flagged current writes the header, so the last flagged route wins. With none
        // flagged, the header keeps its old text.
        for (PrivateClassForRoute route : routes) {
            if (route.getCurrentPolyLineColor()) {
                // The routes are requested from a start to an end with no waypoints, so the first
                // leg covers the whole route.
                Leg leg = route.getLegList().get(0);
                findTextViewById(R.id.txt_route_duration).setText(leg.getDuration().getText());
                findTextViewById(R.id.txt_route_distance).setText(leg.getDistance().getText());
                findTextViewById(R.id.txt_route_summary).setText(route.getSummary());
            }
        }
    }

    /** The destination's Lat/Lon, else the geocoded address lines, else null. */
    private LatLng getDestination(LoadList loadList) {
        try {
            JSONObject address = new JSONObject(loadList.getDestinationAddress());
            // Both values must be present and must not be the text null. For example, Lat 41.0 and
            // Lon 29.0 give LatLng(41.0, 29.0).
            if (!address.optString("Lat").equals("") && !address.optString("Lat").equals("null") && !address.optString("Lon").equals("") && !address.optString("Lon").equals("null"))
                return new LatLng(Double.parseDouble(address.getString("Lat")), Double.parseDouble(address.getString("Lon")));
        } catch (JSONException e) {
            // An address that is not JSON gives no destination.
            return null;
        }
        // Reached when the coordinates are missing; the raw address JSON is handed to
        // ValidationHelper instead.
        return ValidationHelper.getDestinationAddress(this, loadList.getDestinationAddress());
    }

    /**
     * Draws the current location and, when a load is active, its destination and the routes to it.
     * Without a location it asks for the GPS to be turned on.
     */
    private void drawMap() {
        if (mGoogleMap == null)
            return;
        // Clearing removes earlier circles, markers and polylines, and the route list is reset to
        // match them.
        mGoogleMap.clear();
        AppEngine.PRIVATECLASSFORROUTE = new ArrayList<>();
        GPSTracker gps = new GPSTracker(this);
        // Without a location nothing more is drawn, and the route list stays empty.
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
            return;
        }
        LatLng current = new LatLng(gps.getLatitude(), gps.getLongitude());
        mGoogleMap.addCircle(new CircleOptions().center(current));
        // Zoom 15 around the current location; this is replaced below when there is a destination.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 15.0f));
        if (destination == null)
            return;
        mGoogleMap.addMarker(new MarkerOptions().position(destination));
        // Both points in sight: a map is 256 dp wide for 360 degrees at zoom 0, twice that a level up.
        double span = Math.max(0.001, Math.max(Math.abs(current.latitude - destination.latitude), Math.abs(current.longitude - destination.longitude)));
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((current.latitude + destination.latitude) / 2,
                (current.longitude + destination.longitude) / 2), (float) (Math.log(180 / span) / Math.log(2))));
        // The directions call is asynchronous; its routes are appended to the list that was reset
        // above.
        GoogleDirection.withServerKey(getString(R.string.google_maps_key)).from(current).to(destination)
                .execute(new DirectionCallback() {
                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        List<Route> routes = direction.getRouteList();
                        for (int i = 0; i < routes.size(); i++) {
                            // Only the first leg's points are drawn. The first route gets the
                            // active colour and the rest the passive one, at a width of 7 dp
                            // converted to pixels by the display density.
                            Polyline polyline = mGoogleMap.addPolyline(new PolylineOptions().addAll(routes.get(i).getLegList().get(0).getDirectionPoint())
                                    .color(getResources().getColor(i == 0 ? R.color.active_polyline : R.color.passive_polyline))
                                    .width(7 * getResources().getDisplayMetrics().density));
                            // The last argument marks only the first route as current, and the
                            // header then shows that route.
                            AppEngine.PRIVATECLASSFORROUTE.add(new PrivateClassForRoute(polyline, routes.get(i).getLegList(), routes.get(i).getSummary(), infoStatus(routes, i), i == 0));
                        }
                        updateRouteInformationHeader(AppEngine.PRIVATECLASSFORROUTE);
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                        toastMessage(DomVehicleTrackingActivityNewVersion.this, t.getMessage());
                    }
                });
    }

    /** "only" for a single route; otherwise the fastest is "faster", the shortest "shorter", the rest "alternative". */
    private String infoStatus(List<Route> routes, int index) {
        // With a single route there is nothing to compare.
        if (routes.size() == 1)
            return "only";
        int faster = 0, shorter = 0;
        // Index 0 starts as both the fastest and the shortest, and strict less-than keeps the
        // earlier route on ties. For example, durations 600, 540, 700 and distances 9000, 9500,
        // 8800 make route 1 faster, route 2 shorter and route 0 alternative.
        for (int i = 1; i < routes.size(); i++) {
            if (value(routes.get(i).getLegList().get(0).getDuration()) < value(routes.get(faster).getLegList().get(0).getDuration()))
                faster = i;
            if (value(routes.get(i).getLegList().get(0).getDistance()) < value(routes.get(shorter).getLegList().get(0).getDistance()))
                shorter = i;
        }
        // A route that is both fastest and shortest is labelled faster.
        return index == faster ? "faster" : index == shorter ? "shorter" : "alternative";
    }

    private long value(Info info) {
        // The directions reply gives duration in seconds and distance in metres as numbers; a
        // non-numeric value throws NumberFormatException.
        return Long.parseLong(info.getValue());
    }
}

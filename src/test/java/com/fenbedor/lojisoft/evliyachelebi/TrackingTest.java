/*
 * Drives the driver's tracking flow under Robolectric, from the position list through the tracking
 * screen, the load and route popups and the two location services, up to the GPS log replies.
 * Helpers build on each other: positionList signs in and waits for rows, trackingScreen opens the
 * first row's tracking screen and waits for its loads, and chooseLoad picks a load and returns the
 * tracker start it caused. Tests share state through static AppEngine fields, the shadow
 * LocationManager and the ShadowLog entries tagged "onResponse", whose JSON messages are read back
 * as the stored GPS logs. Every service a test builds is destroyed at its end.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.activities.LauncherActivity;
import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.PopUpSwipeLoadListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomVehicleTrackingActivityNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;
import com.fenbedor.lojisoft.evliyachelebi.models.account.PositionList;
import com.fenbedor.lojisoft.evliyachelebi.services.GoogleService;
import com.fenbedor.lojisoft.evliyachelebi.services.VehicleGPSTrackerService;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Vehicle tracking of the active position, the tracker service and the background GPS log. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    /**
     * Ids the assertions expect: P1 is the active position, L1 and L2 the first and second loads
     * listed for it.
     */
    static final String P1 = "5a01a1da90183913c4d29878";
    static final String L1 = "5a01a18c90183913c4d29871";
    static final String L2 = "5a01a18c90183913c4d29872";

    private Application app;
    private LocationManager locationManager;

    /**
     * AppEngine fields are static and outlive a test, so they are reset here; the log is cleared
     * because tests count "onResponse" entries from zero.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.androidRetrofit();
        app = RuntimeEnvironment.getApplication();
        // Phone state is granted along with location because the GPS log reads the device id set
        // later through the TelephonyManager shadow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers start on; tests that need a provider off turn it off themselves.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AppEngine.AcTIVEPositionLoadOBJECT = null;
        AppEngine.REACHED_THE_POINT = "";
        AppEngine.CURRENTLOADID = "";
        ShadowLog.clear();
    }

    /**
     * Builds a fix stamped with the current time and a 10 m accuracy, for use as a last known or
     * simulated location.
     */
    private Location location(String provider, double lat, double lon) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(10);
        return location;
    }

    /** The driver's position list, waited for until its rows show. */
    private PositionListNewVersion positionList() throws Exception {
        TestSupport.signedIn("surucu", "1234");
        final PositionListNewVersion list = Robolectric.buildActivity(PositionListNewVersion.class).setup().get();
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.positionlist_my_recycler_view);
        // Rows arrive asynchronously, so this polls until the adapter exists and holds at least
        // one row.
        TestSupport.waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The tracking screen as the GPS-tracking icon of the first position row opens it, with the loads fetched. */
    private DomVehicleTrackingActivityNewVersion trackingScreen() throws Exception {
        PositionListNewVersion list = positionList();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.positionlist_my_recycler_view);
        TestSupport.row(recycler, 0).findViewById(R.id.img_gpstracking).performClick();
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // here and built by hand below.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DomVehicleTrackingActivityNewVersion.class.getName(), intent.getComponent().getClassName());
        // Cleared first so the wait below sees the list this screen fetches and not one left from
        // an earlier step; five is the load count the tests expect.
        AppEngine.ACTIVEPOSTIONLOADLIST.clear();
        DomVehicleTrackingActivityNewVersion tracking = Robolectric.buildActivity(DomVehicleTrackingActivityNewVersion.class, intent).setup().get();
        TestSupport.waitFor(() -> AppEngine.ACTIVEPOSTIONLOADLIST.size() == 5);
        return tracking;
    }

    /** Chooses load row i in PopUpLoadList; returns the last tracker start. */
    private Intent chooseLoad(DomVehicleTrackingActivityNewVersion tracking, int i) throws Exception {
        // Opens the load popup; the latest dialog is that popup.
        tracking.findViewById(R.id.btn_loadlist).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView loads = (RecyclerView) popup.findViewById(R.id.loadlist_popup_recycler_view);
        TestSupport.row(loads, i).performClick();
        // A chosen row must dismiss the popup.
        assertFalse(popup.isShowing());
        Intent started = null;
        // Drains every recorded service start and keeps the last, so earlier starts from the same
        // click do not hide the tracker's.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService())
            started = next;
        // The route reply is posted to the main thread, so this waits until at least one route is
        // stored.
        TestSupport.waitFor(() -> AppEngine.PRIVATECLASSFORROUTE.size() > 0);
        return started;
    }

    private String text(DomVehicleTrackingActivityNewVersion tracking, int id) {
        return ((TextView) tracking.findViewById(id)).getText().toString();
    }

    /** The GpsLogs of the last GPS log reply the app received. */
    private JSONArray lastStoredLog() throws Exception {
        // Assumes at least one "onResponse" entry exists; with none, n - 1 is -1 and get throws,
        // so callers wait for the count first.
        int n = ShadowLog.getLogsForTag("onResponse").size();
        return new JSONObject(ShadowLog.getLogsForTag("onResponse").get(n - 1).msg).getJSONArray("GpsLogs");
    }

    /**
     * A null status matches any status; coordinates are compared with ==, so the posted values
     * must match the fix exactly.
     */
    private boolean stored(JSONArray logs, String status, double lat, double lon) throws Exception {
        for (int i = 0; i < logs.length(); i++) {
            JSONObject log = logs.getJSONObject(i);
            if ((status == null || status.equals(log.optString("Status"))) && log.getDouble("Latitude") == lat && log.getDouble("Longitude") == lon)
                return true;
        }
        return false;
    }

    @Test
    public void gpsIconOfTheRowOpensTrackingOfTheActivePosition() throws Exception {
        // The last known fix is where the route starts once a load is chosen.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 40.99, 28.80));
        DomVehicleTrackingActivityNewVersion tracking = trackingScreen();
        assertEquals(P1, AppEngine.ITEMACTIVEPOSITION.getId());
        assertEquals(L1, AppEngine.ACTIVEPOSTIONLOADLIST.get(0).getId());
        assertEquals(L2, AppEngine.ACTIVEPOSTIONLOADLIST.get(1).getId());
        // Before a load is chosen the label shows the placeholder and no route has been drawn.
        assertEquals("Aktif yük seçilmedi", text(tracking, R.id.txt_activeload));
        assertEquals(0, AppEngine.PRIVATECLASSFORROUTE.size());
    }

    @Test
    public void choosingALoadMakesItActiveStartsTrackingAndDrawsItsRoute() throws Exception {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 40.99, 28.80));
        DomVehicleTrackingActivityNewVersion tracking = trackingScreen();
        // Row 1 is L2, so L2 becomes the active load and the tracker aims at its destination.
        Intent tracker = chooseLoad(tracking, 1);
        assertEquals(L2, AppEngine.AcTIVEPositionLoadOBJECT.getId());
        assertEquals(VehicleGPSTrackerService.class.getName(), tracker.getComponent().getClassName());
        assertEquals(P1, tracker.getStringExtra("ActivePositionId"));
        // The tracker gets the destination and the address diameter as string extras, not numbers.
        assertEquals("41.0343", tracker.getStringExtra("DesLoadLatitude"));
        assertEquals("28.6801", tracker.getStringExtra("DesLoadLongitude"));
        assertEquals("300", tracker.getStringExtra("AddressDiameter"));
        assertEquals("2. 05099 nolu sipariş", text(tracking, R.id.txt_activeload));
        // 40.99,28.80 to 41.0343,28.6801: about 11 km, 11 minutes at 60 km/h
        assertEquals("only", AppEngine.PRIVATECLASSFORROUTE.get(0).getInfoStatus());
        // The text comes from rounding metres / 1000.0, so roughly 11000 m reads as "11 km".
        assertEquals("11 km", text(tracking, R.id.txt_route_distance));
        // Duration is metres / (60 / 3.6), about 660 s for 11000 m, and round(660 / 60) gives "11
        // dk"; anything under a minute still shows 1 dk.
        assertEquals("11 dk", text(tracking, R.id.txt_route_duration));
    }

    @Test
    public void choosingARouteShowsItsDurationAndDistance() throws Exception {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 41.0, 29.0));
        DomVehicleTrackingActivityNewVersion tracking = trackingScreen();
        chooseLoad(tracking, 0);
        // The active flag is cleared and the distance text is emptied, so the route click below
        // must set both again.
        AppEngine.PRIVATECLASSFORROUTE.get(0).setCurrentPolyLineColor(false);
        ((TextView) tracking.findViewById(R.id.txt_route_distance)).setText("");
        tracking.findViewById(R.id.btn_routelist).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView routes = (ListView) popup.findViewById(R.id.list_routes);
        // A single route comes back, and its row is labelled "Tek Rota".
        assertEquals(1, routes.getAdapter().getCount());
        TextView label = (TextView) routes.getAdapter().getView(0, null, routes).findViewById(R.id.txt_route_description);
        assertEquals("Tek Rota", label.getText().toString());
        // Clicking the row must close the popup, mark the route active and recolour its polyline.
        routes.performItemClick(routes.getAdapter().getView(0, null, routes), 0, 0);
        assertFalse(popup.isShowing());
        assertTrue(AppEngine.PRIVATECLASSFORROUTE.get(0).getCurrentPolyLineColor());
        assertEquals(tracking.getResources().getColor(R.color.active_polyline), AppEngine.PRIVATECLASSFORROUTE.get(0).getPolyline().getColor());
        // 41.0,29.0 to 41.0394,28.8241: about 15 km
        assertEquals("15 km", text(tracking, R.id.txt_route_distance));
        // About 15000 m at 60 km/h is 900 s, and 900 / 60 gives 15 minutes.
        assertEquals("15 dk", text(tracking, R.id.txt_route_duration));
        // the row that showed the active route, reused for a route that is not, loses the highlight
        View row = routes.getAdapter().getView(0, null, routes);
        // With the flag cleared, passing the old row as convertView must reset its background to
        // white instead of keeping the highlight.
        AppEngine.PRIVATECLASSFORROUTE.get(0).setCurrentPolyLineColor(false);
        assertEquals(tracking.getResources().getColor(R.color.white), ((ColorDrawable) routes.getAdapter().getView(0, row, routes).getBackground()).getColor());
    }

    @Test
    public void aLoadWhoseDestinationHasEmptyCoordinatesIsStillTracked() throws Exception {
        // The active position is set directly, so the adapter is tested without the screens.
        AppEngine.ITEMACTIVEPOSITION = new PositionList(new JSONObject("{'Id':'" + P1 + "','IsActivePositionForMobile':true,'BillImageExists':false,'DamageImageExists':false}"));
        ArrayList<LoadList> loads = new ArrayList<>();
        // The destination holds an empty latitude and a longitude of the text null; the unloading
        // address has a non-numeric latitude.
        loads.add(new LoadList(new JSONObject("{'Id':'" + L1 + "','RefNo':'05098',"
                + "'DestinationAddress':'{\\'Lat\\':\\'\\',\\'Lon\\':\\'null\\'}',"
                + "'UnloadingCustomerAddress':'{\\'Lat\\':\\'kırk\\',\\'Lon\\':\\'29\\'}'}")));
        // A layout manager is needed so the RecyclerView binds row 0 when TestSupport.row asks for
        // it.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new PopUpSwipeLoadListAdapter(app, loads));
        View row = TestSupport.row(list, 0);
        // Binding the row starts the tracker even though none of its coordinates parse.
        assertEquals(VehicleGPSTrackerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // a coordinate that is no number gives the row no point on its map
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.lbl_notfoundaddress).getVisibility());
    }

    @Test
    public void trackerPostsThePointsAndReachesTheDestination() throws Exception {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 40.99, 28.81));
        Intent tracker = chooseLoad(trackingScreen(), 0);
        // Created and given one start command with flags 0 and start id 1, as the system would
        // after startService.
        ServiceController<VehicleGPSTrackerService> service = Robolectric.buildService(VehicleGPSTrackerService.class, tracker).create().startCommand(0, 1);
        // The first post uses the last known fix.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("onResponse").size() == 1);
        assertTrue(stored(lastStoredLog(), null, 40.99, 28.81));
        // The first fix lies well outside the destination's diameter, so nothing is reached yet.
        assertEquals("", AppEngine.REACHED_THE_POINT);

        // L1's destination is 41.0394,28.8241 with a 200 m diameter; this point is about 100 m away.
        shadowOf(locationManager).simulateLocation(location(LocationManager.GPS_PROVIDER, 41.0385, 28.8241));
        // The simulated fix causes a second post.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("onResponse").size() == 2);
        assertTrue(stored(lastStoredLog(), null, 41.0385, 28.8241));
        // Each posted entry carries the active position's id.
        assertEquals(P1, lastStoredLog().getJSONObject(lastStoredLog().length() - 1).getString("PositionId"));
        assertEquals("Reached", AppEngine.REACHED_THE_POINT);
        // CURRENTLOADID ends up holding the position id P1, not a load id.
        assertEquals(P1, AppEngine.CURRENTLOADID);
        service.destroy();

        // The position's load list marks the reached position in its header.
        Intent loads = new Intent(app, DomLoadListNewVersion.class).putExtra("Id", P1);
        DomLoadListNewVersion list = Robolectric.buildActivity(DomLoadListNewVersion.class, loads).setup().get();
        // Once the position is reached, its header shows the yellowcontinue colour.
        assertEquals(list.getResources().getColor(R.color.yellowcontinue),
                ((ColorDrawable) list.findViewById(R.id.lnr_loadinfo).getBackground()).getColor());
        // the list's answer comes here, not in the next test
        LoadsTest.loads(list);
    }

    @Test
    public void signingInStartsTheGpsLogWhichPostsThePoint() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.txt_username)).setText("surucu");
        ((TextView) login.findViewById(R.id.txt_password)).setText("1234");
        login.findViewById(R.id.btn_login).performClick();
        // Signing in starts the GPS log service asynchronously, so this polls for any recorded
        // start.
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GoogleService.class.getName(), started.getComponent().getClassName());

        // The device id and both fixes are set before the service is created, so the first post
        // already holds them.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 40.1, 29.1));
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, 40.1, 29.1));
        ServiceController<GoogleService> service = Robolectric.buildService(GoogleService.class, started).create();
        // Waits for two logged replies; the last one holds the GpsLogs checked below.
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("onResponse").size() == 2);
        JSONArray logs = lastStoredLog();
        // Status "1" goes with a real fix at the given point.
        assertTrue(stored(logs, "1", 40.1, 29.1));
        // The first entry carries the signed-in user's id and the device id set above.
        assertEquals("59dcc66790183812ac549b47", logs.getJSONObject(0).getString("UserId"));
        assertEquals("356938035643809", logs.getJSONObject(0).getString("ActiveDeviceId"));
        service.destroy();
    }

    /** The request queues' network threads now running. */
    private static long volleyThreads() {
        // Counts live Volley network dispatcher threads; a second request queue would add more of
        // them.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().equals("com.android.volley.NetworkDispatcher")).count();
    }

    @Test
    public void theGpsAloneIsEnoughForTheLogWhichSendsOverTlsThroughOneQueue() throws Exception {
        // Only the GPS stays on, to show the log does not need the network provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643811");
        // The user id is written to preferences directly instead of signing in.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CurrentUserId", "59dcc66790183812ac549b47").commit();
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(LocationManager.GPS_PROVIDER, 40.2, 29.2));
        // Collects the addresses the test sends to, for the check at the end.
        List<URI> sent = TestSupport.addresses();
        // Built with no intent, unlike the service started by signing in.
        ServiceController<GoogleService> service = Robolectric.buildService(GoogleService.class).create();
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("onResponse").size() == 1);
        assertTrue(stored(lastStoredLog(), "1", 40.2, 29.2));

        // the next send goes through the same queue
        long threads = volleyThreads();
        // Turning the GPS off makes the service post again.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("onResponse").size() == 2);
        // An unchanged thread count means the second send reused the first queue.
        assertEquals(threads, volleyThreads());
        TestSupport.assertSentSafely(sent);
        service.destroy();
    }

    @Test
    public void restoredSessionStartsTheGpsLog() {
        TestSupport.signedIn("surucu", "1234");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Five seconds of main-looper time lets the launcher's delayed steps run before the
        // started service is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(GoogleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutGpsTheScreenAsksToTurnItOnAndTheLogPostsNoSignal() throws Exception {
        // With both providers off, the tracking screen asks to open the settings and draws no
        // route.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        DomVehicleTrackingActivityNewVersion tracking = trackingScreen();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("GPS kapalı. Ayarlara gitmek ister misiniz?", shadowOf(alert).getMessage().toString());
        assertEquals(0, AppEngine.PRIVATECLASSFORROUTE.size());
        assertEquals("", text(tracking, R.id.txt_route_duration));

        // The GPS log, following the GPS, posts "no GPS signal" when the GPS goes off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Providers are back on so the service starts with a working GPS and sees it go off later.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643810");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("CurrentUserId", "59dcc66790183812ac549b47").commit();
        // The service starts before the GPS is turned off, so it is still running when the GPS
        // goes off.
        ServiceController<GoogleService> service = Robolectric.buildService(GoogleService.class).create();
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("onResponse").size() == 1);
        // With the GPS off, the entry has status "2" and coordinates 0, 0 instead of a fix.
        assertTrue(stored(lastStoredLog(), "2", 0, 0));
        service.destroy();
    }
}

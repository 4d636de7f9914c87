package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the tests share: Retrofit as on a device, waiting for the server, and a signed-in session. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread; on the JVM it would use OkHttp's own
     * thread. Retrofit decides by the VM's name when its Platform class is first loaded.
     */
    public static void androidRetrofit() throws Exception {
        // Kept so that the finally block can put the JVM's real name back, even if loading fails.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Only the first load counts. If Platform has already been initialised in this JVM,
            // this changes nothing.
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 400 rounds of at most 50 ms sleep give the 20 s limit. Each idle runs the queued
        // main-thread tasks, such as Retrofit callbacks, before the check.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(50);
        }
        // One last check after the final sleep, so a condition that became true during it still
        // passes. Otherwise the test fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    /** A saved session as LoginActivity leaves it for the driver, for the screens that start signed in. */
    public static void signedIn(String userName, String password) {
        AppEngine.USERNAME = userName;
        AppEngine.PASSWORD = password;
        // commit rather than apply writes synchronously, so the values are already there when the
        // next screen reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CurrentUser", "{\"Status\":true,\"Message\":\"\",\"LoginUserInfo\":{\"Id\":\"u\"},\"LoginDriverInfo\":{\"Id\":\"d\"}}")
                .putBoolean("IsFirstLogin", false)
                .putString("UserName", userName).putString("Password", password).commit();
    }

    /** From now on, the address of each connection the app opens: its HTTP stacks ask the proxy selector for every one. */
    public static List<URI> addresses() {
        // Copy-on-write, because the HTTP stacks call the selector from their own threads while
        // the test reads the list.
        final List<URI> addresses = new CopyOnWriteArrayList<>();
        // This replaces the JVM-wide default selector and does not put back the previous one.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                addresses.add(uri);
                // A direct connection, so recording the address does not change where the request
                // goes.
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return addresses;
    }

    /** The requests went out, each over TLS and with no password in its address. */
    public static void assertSentSafely(List<URI> addresses) {
        // With an empty list, the loop below would prove nothing.
        assertFalse(addresses.isEmpty());
        for (URI address : addresses) {
            if (address.getScheme().equals("socket")) // the socket under a request
                continue;
            assertEquals(address.toString(), "https", address.getScheme());
            // String.valueOf turns a missing query into "null", which passes.
            assertFalse(address.toString(), String.valueOf(address.getRawQuery()).contains("Password"));
        }
    }

    /** The device's GPS is on and its last known location is this point. */
    public static void standAt(double latitude, double longitude) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A camera app on the device, and the folder it writes into under the external storage, as on a device. */
    public static void camera() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Lets a lookup for an image-capture handler find one. The package only has to be named,
        // not installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Points the public directories at the external storage root, so DCIM resolves under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").mkdirs();
        // FileProvider keeps the storage folders of the first test that used it; each test has its own
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** The device's gallery: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself. gallery() sets it before the
         * provider is set up.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query, whatever its URI, returns one row whose DATA column holds path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A gallery with one picture; returns the picture's file. */
    public static File gallery() throws Exception {
        File picture = File.createTempFile("teslimat", ".jpg");
        // ImageIO writes a real 40×30 JPEG, so the app can decode it.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Gallery.path = picture.getPath();
        // The authority "media.test" matches the content URI that pictureFromGallery hands back.
        Robolectric.setupContentProvider(Gallery.class, "media.test");
        return picture;
    }

    /** In the photo source chooser just opened, picks the gallery's picture. */
    public static void pictureFromGallery(Activity activity) {
        // The chooser's item 1 is taken to be the gallery and item 0 the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The result carries the gallery URI, and the provider answers that URI with the temporary
        // file's path.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/1")));
    }

    /** In the photo source chooser just opened, takes a photo: the camera writes it into the file it is given and returns no "data". */
    public static void pictureFromCamera(Activity activity) throws Exception {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app must already have stored the capture target in mCurrentPhotoPath. Parsing it as
        // a URI gives the file path, whether it holds a plain path or a file: URI.
        try (FileOutputStream out = new FileOutputStream(Uri.parse(AppEngine.mCurrentPhotoPath).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty intent: no "data" extra, so the app has to read the written file.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /**
     * Lays the list out 100 px high and scrolls it to one end (1 down, -1 up). It keeps no views aside, so a row
     * scrolled off is recycled for the next one scrolled in, as on a list longer than the screen.
     */
    public static void scroll(RecyclerView list, int direction) {
        // No view cache and a 100 px height mean that rows scrolled out are rebound for the rows
        // scrolled in.
        list.setItemViewCacheSize(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        // Moves in 50 px steps until the list can go no further. If the list fits on screen,
        // nothing scrolls.
        while (list.canScrollVertically(direction))
            list.scrollBy(0, 50 * direction);
    }

    /** Lays the list out and returns the view of row i. */
    public static View row(RecyclerView list, int i) {
        // 5000 px tall, so the early rows are laid out. findViewByPosition returns null for a row
        // that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(i);
    }
}

/*
 * Works the older load screens: the position's load list opens a load's detail, whose complete
 * button asks about arrival when it is not yet set and then starts the barcode scanner. Each test
 * builds the load list with POSITION as its Id extra, clicks the wanted load's row and builds the
 * detail from the intent that click started. Barcodes reach the scanner through handleResult with
 * hand-made results. Closing the scanner resumes the detail, which then shows the full-delivery,
 * same-status or per-product dialogs. Outcomes are read from AppEngine's static counters and
 * lists, from toasts, and from the server's copy of the load fetched by serverLoad.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.activities.DomMobileLoadListActivity;
import com.fenbedor.lojisoft.evliyachelebi.activities.DomMobileLoadListDetailActivity;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobileLoadListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.barcodes.CameraTestActivity;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ConnectionHelper;
import com.fenbedor.lojisoft.evliyachelebi.models.account.LoadList;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.Result;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The legacy load detail: its fields, the arrival, barcode scanning and the deliveries that follow it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoadDetailTest {

    static final String POSITION = "5a03c4d590183913c4d29910"; // TRSM/20-11-17/4780, started
    static final String SCAN = "5a03c4d590183913c4d29911";      // 05130, arrival set, barcodes ...51 ...52 ...53
    static final String ARRIVAL = "5a03c4d590183913c4d29912";   // 05131
    static final String FULL = "5a03c4d590183913c4d29913";      // 05132, ...55 ...56
    static final String COMMON = "5a03c4d590183913c4d29914";    // 05133, ...57 ...58
    static final String PER_PRODUCT = "5a03c4d590183913c4d29915"; // 05134, ...60 ...61
    static final String NONE = "5a03c4d590183913c4d29916";      // 05135, ...62 ...63
    /**
     * A load already delivered, used to have the server refuse an arrival.
     */
    static final String DELIVERED = "5a03c4d590183913c4d29917"; // 05136, delivered without an arrival

    @Before
    public void setUp() throws Exception {
        // Signs the test in as the surucu2 account with password 1234.
        TestSupport.signedIn("surucu2", "1234");
        TestSupport.standAt(40.2250, 28.8700);
        TestSupport.gallery();
    }

    /** The load's detail as its position's load list opens it. */
    private ActivityController<DomMobileLoadListDetailActivity> detail(String loadId) {
        // The list is built with POSITION as its Id extra, so it shows that position's loads.
        DomMobileLoadListActivity loads = Robolectric.buildActivity(DomMobileLoadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DomMobileLoadListActivity.class).putExtra("Id", POSITION)).setup().get();
        ListView list = loads.findViewById(R.id.dom_list_details_items);
        // The adapter's own items are searched by id, so the clicked index follows whatever order
        // the list shows.
        ArrayList<LoadList> items = ((DomMobileLoadListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getId().equals(loadId))
                list.performItemClick(null, i, i);
        // setup() here returns the controller rather than the activity, so tests can pause and
        // resume the detail around the scanner.
        return Robolectric.buildActivity(DomMobileLoadListDetailActivity.class, shadowOf(loads).getNextStartedActivity()).setup();
    }

    /** Taps complete, confirms the arrival when asked and returns the scanner it opens. */
    private CameraTestActivity scanner(ActivityController<DomMobileLoadListDetailActivity> detail, boolean arrivalAsked) {
        detail.get().findViewById(R.id.btn_complate).performClick();
        // Only loads whose arrival is not yet set ask the yes/no question first; SCAN has its
        // arrival set, so its callers pass false.
        if (arrivalAsked)
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Intent next = shadowOf(detail.get()).getNextStartedActivity();
        // Fails the test if complete started anything other than the scanner.
        assertEquals(CameraTestActivity.class.getName(), next.getComponent().getClassName());
        // The detail is paused under the scanner, so close can resume it as a return from the
        // scanner would.
        detail.pause();
        return Robolectric.buildActivity(CameraTestActivity.class, next).setup().get();
    }

    private static void scan(CameraTestActivity scanner, String code) {
        Result result = new Result();
        // Only the result's contents are set, the barcode text the scanner reads.
        result.setContents(code);
        // handleResult is the callback the scanner gets for each read code, called here directly
        // instead of from a camera.
        scanner.handleResult(result);
    }

    private static void close(CameraTestActivity scanner, ActivityController<DomMobileLoadListDetailActivity> detail) {
        // The scanner's close button must finish it before the detail is resumed.
        scanner.findViewById(R.id.btn_close).performClick();
        assertTrue(scanner.isFinishing());
        detail.resume();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The load as the server has it now. */
    private static JSONObject serverLoad(String loadId) {
        // A one-element array lets the anonymous subclass store the response, since inner classes
        // can only capture effectively final locals.
        final JSONObject[] load = {null};
        // The body is built by string concatenation, so loadId must hold no quote characters.
        new ConnectionHelper(RuntimeEnvironment.getApplication(), "https://api.loadtracker.example/api/TransmapLoadDetail/Post",
                "{\"LoadId\":\"" + loadId + "\",\"UserName\":\"surucu2\",\"Password\":\"1234\"}") {
            @Override
            protected void OnSuccess(String response) {
                try {
                    load[0] = new JSONObject(response);
                } catch (Exception e) {
                    // Wrapping the checked exception makes an unparsable response fail the test.
                    throw new RuntimeException(e);
                }
            }
        };
        // Read right after construction: it is filled only if OnSuccess has run by then, otherwise
        // null is returned.
        return load[0];
    }

    private static JSONObject serverBarcode(JSONObject load, String barcode) throws Exception {
        // Searches every detail's Barcodes array in order and returns the first entry whose
        // Barcode text matches.
        JSONArray details = load.getJSONArray("Details");
        for (int i = 0; i < details.length(); i++)
            for (int j = 0; j < details.getJSONObject(i).getJSONArray("Barcodes").length(); j++)
                if (details.getJSONObject(i).getJSONArray("Barcodes").getJSONObject(j).getString("Barcode").equals(barcode))
                    return details.getJSONObject(i).getJSONArray("Barcodes").getJSONObject(j);
        // No match gives null, so a caller's getString then throws and fails the test.
        return null;
    }

    @Test
    public void detailShowsTheLoadAndItsBarcodes() {
        // Addresses are recorded before the screens open, so the detail's own requests are
        // included.
        List<URI> sent = TestSupport.addresses();
        DomMobileLoadListDetailActivity activity = detail(SCAN).get();
        View screen = activity.getWindow().getDecorView();
        assertEquals("05130", text(screen, R.id.txt_positionrefno));
        assertEquals("Marmara Yapı Market Ltd. Şti.", text(screen, R.id.txt_customer_name));
        assertEquals("KOCAELİ", text(screen, R.id.txt_departurecity));
        assertEquals("NİLÜFER", text(screen, R.id.txt_arrivalcounty));
        assertEquals("Bursa Şube", text(screen, R.id.txt_arrivalbranch));
        // The total order count is 3, matching the three barcodes in the list.
        assertEquals("3", text(screen, R.id.txt_totalordercount));
        ListView list = activity.findViewById(R.id.list_items);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the third barcode, the one ending in 53.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("072019050000053", text(row, R.id.txt_barcode));
        assertEquals("Boya", text(row, R.id.txt_goodinfo));
        TestSupport.assertSentSafely(sent);
    }

    @Test
    public void arrivalIsConfirmedThenTheScannerOpens() throws Exception {
        List<URI> sent = TestSupport.addresses();
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(ARRIVAL);
        // Before confirmation the static arrival flag is false for this load.
        assertFalse(AppEngine.IsComeStatusSet);
        detail.get().findViewById(R.id.btn_complate).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Teslimat noktasına vardığınızı onaylıyor musunuz?", text(question.getWindow().getDecorView(), R.id.txt_description));
        // Answering yes sets the arrival and opens the scanner.
        question.findViewById(R.id.btn_yes).performClick();
        assertEquals(CameraTestActivity.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
        TestSupport.assertSentSafely(sent);
        // The server's copy now records the arrival as set.
        assertTrue(serverLoad(ARRIVAL).getBoolean("IsComeStatusSet"));
    }

    @Test
    public void anArrivalTheServerRefusesStopsThere() {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(DELIVERED);
        detail.get().findViewById(R.id.btn_complate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // The server's refusal is shown as a toast instead of opening the scanner.
        assertEquals("Bu yükün teslimatı tamamlanmış.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail.get()).getNextStartedActivity());
        // The static flag stays false, since the arrival was not accepted.
        assertFalse(AppEngine.IsComeStatusSet);
    }

    @Test
    public void scanningTicksTheLoadsCodesOnce() {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(SCAN);
        CameraTestActivity scanner = scanner(detail, false);
        scan(scanner, "072019050000052");
        // The same code twice in a row: the second read only raises the already-read toast.
        scan(scanner, "072019050000052");
        assertEquals("Bu barkod daha önce okundu", ShadowToast.getTextOfLatestToast());
        // Item 1 is the code ending in 52, the second of three; item 0 stays unticked.
        assertTrue(DomMobileLoadListDetailActivity.adapter.getItems().get(1).getIsChecked());
        assertFalse(DomMobileLoadListDetailActivity.adapter.getItems().get(0).getIsChecked());
        // The counter shows one read code out of three.
        assertEquals("Okunan barkod: 1 / 3", text(scanner.getWindow().getDecorView(), R.id.txt_barcode_count));
        // The repeat left truebarcode at 1; falsebarcode stands at 2.
        assertEquals(1, AppEngine.truebarcode);
        assertEquals(2, AppEngine.falsebarcode);
        close(scanner, detail);
        // After closing, the static counter is above zero.
        assertTrue(AppEngine.conrolcountforbarcode > 0);
        // some read: the choice for the unread ones
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_productstatus) != null);
    }

    @Test
    public void aCodeNotOnTheLoadIsNotTicked() {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(SCAN);
        CameraTestActivity scanner = scanner(detail, false);
        // A code that belongs to none of the load's barcodes.
        scan(scanner, "072019050000099");
        assertEquals("Bu barkod bu yüke ait değil", ShadowToast.getTextOfLatestToast());
        // The foreign code is not counted as read, and none of the three items is ticked.
        assertEquals(0, AppEngine.truebarcode);
        for (int i = 0; i < 3; i++)
            assertFalse(DomMobileLoadListDetailActivity.adapter.getItems().get(i).getIsChecked());
    }

    @Test
    public void allReadIsAFullDeliveryWithPhotos() throws Exception {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(FULL);
        CameraTestActivity scanner = scanner(detail, true);
        scan(scanner, "072019050000055");
        // Both of this load's codes are read, so closing opens the photo dialog of a full
        // delivery.
        scan(scanner, "072019050000056");
        close(scanner, detail);
        Dialog photos = ShadowDialog.getLatestDialog();
        // The photo dialog shows the load's ref number.
        assertEquals("05132", text(photos.getWindow().getDecorView(), R.id.txt_orderno));
        ((GridView) photos.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        TestSupport.camera();
        TestSupport.pictureFromCamera(detail.get());
        // One photo gives two entries in the static list, as in the invoice pop-up.
        assertEquals(2, AppEngine.complatemultiplyImageList.size());
        // The camera picture's file name starts with JPEG_.
        assertTrue(AppEngine.complatemultiplyImageList.get(0).getFileName().startsWith("JPEG_"));
        photos.findViewById(R.id.btn_continue).performClick();
        assertEquals("İşlem başarıyla tamamlandı", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.get().isFinishing());
        JSONObject load = serverLoad(FULL);
        // The server now has the load delivered, its barcodes read and Deliver as the last action.
        assertEquals("Teslim Edildi", load.getString("StatusName"));
        assertTrue(load.getBoolean("BarcodeReaded"));
        assertEquals("Deliver", load.getJSONObject("LastActionTypeItem").getString("ActionType"));
    }

    @Test
    public void aCameraThatGivesOnlyAThumbnailStillAddsThePhoto() throws Exception {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(SCAN);
        CameraTestActivity scanner = scanner(detail, false);
        // All three codes are read; the arrival is already set for this load, so no question came
        // first.
        for (String code : new String[]{"072019050000051", "072019050000052", "072019050000053"})
            scan(scanner, code);
        close(scanner, detail);
        Dialog photos = ShadowDialog.getLatestDialog();
        ((GridView) photos.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        TestSupport.camera();
        // Item 0 of the chooser starts the camera for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult capture = shadowOf(detail.get()).getNextStartedActivityForResult();
        // The result carries only a small bitmap in the data extra and no file, yet it is still
        // added as entry 0 with a JPEG_ name.
        shadowOf(detail.get()).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals(2, AppEngine.complatemultiplyImageList.size());
        assertTrue(AppEngine.complatemultiplyImageList.get(0).getFileName().startsWith("JPEG_"));
    }

    @Test
    public void someReadWithOneStatusForTheUnread() throws Exception {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(COMMON);
        CameraTestActivity scanner = scanner(detail, true);
        // Only the first of the two codes is read, leaving one unread.
        scan(scanner, "072019050000057");
        close(scanner, detail);
        // One status is chosen for all unread codes together.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_samestatus).performClick();
        Dialog statuses = ShadowDialog.getLatestDialog();
        ((EditText) statuses.findViewById(R.id.edt_deliverproblem_description)).setText("Koli eksik geldi");
        ListView list = statuses.findViewById(R.id.list_deliverproblem);
        // The first problem listed is the one selected on the next line.
        assertEquals("Eksik Teslim", text(list.getAdapter().getView(0, null, list), R.id.txt_deliverproblem));
        list.performItemClick(null, 0, 0);
        // the status needs photos: one page per unread barcode
        Dialog barcodePage = ShadowDialog.getLatestDialog();
        // One unread barcode gives one page, numbered 1/1.
        assertEquals("072019050000058", text(barcodePage.getWindow().getDecorView(), R.id.txt_barcode));
        assertEquals("1/1", text(barcodePage.getWindow().getDecorView(), R.id.txt_barcode_count));
        // three photos on the page, each with its caption; a long press takes the third off this page's grid
        // and opens no chooser; the other two are sent
        GridView grid = barcodePage.findViewById(R.id.gridView1);
        // Each pass picks tile i from the gallery and gives the picture its own caption.
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
            TestSupport.pictureFromGallery(detail.get());
            Dialog caption = ShadowDialog.getLatestDialog();
            ((EditText) caption.findViewById(R.id.edt_imagedescription)).setText(new String[]{"Birinci", "İkinci", "Üçüncü"}[i]);
            caption.findViewById(R.id.btn_okay).performClick();
        }
        // The long press returns true, so the event counts as consumed.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 2, 2));
        // The grid's adapter is the very object held in the static AppEngine field.
        assertSame(AppEngine.popupbaseproductonlymultiplesetadapter, grid.getAdapter());
        // The grid still counts three entries after the long press, yet only two images are sent
        // below.
        assertEquals(3, grid.getAdapter().getCount());
        barcodePage.findViewById(R.id.btn_continue).performClick();
        // The first entry of the static array is for the only unread code and carries its images.
        JSONArray sentImages = AppEngine.JAONLYBARCODEINFO.getJSONObject(0).getJSONArray("BarcodeImage");
        assertEquals(2, sentImages.length());
        assertEquals("Birinci", sentImages.getJSONObject(0).getString("Description"));
        assertEquals("İkinci", sentImages.getJSONObject(1).getString("Description"));
        // The last dialog's continue sends the whole delivery.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertEquals("İşlem başarıyla tamamlandı", ShadowToast.getTextOfLatestToast());
        JSONObject load = serverLoad(COMMON);
        assertEquals("Teslim Edildi", load.getString("StatusName"));
        JSONObject unread = serverBarcode(load, "072019050000058");
        // The unread code carries the chosen problem's sub-status id and the description typed
        // earlier.
        assertEquals("5a0b1c2d90183913c4d20011", unread.getString("SubStatusId"));
        assertEquals("Koli eksik geldi", unread.getString("Description"));
    }

    @Test
    public void someReadWithAStatusPerProduct() throws Exception {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(PER_PRODUCT);
        CameraTestActivity scanner = scanner(detail, true);
        // Only 60 of the two codes is read, leaving 61 for the per-product page.
        scan(scanner, "072019050000060");
        close(scanner, detail);
        // Per product: one page for each unread code, starting with 61.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_productstatus).performClick();
        Dialog product = ShadowDialog.getLatestDialog();
        View page = product.getWindow().getDecorView();
        assertEquals("072019050000061", text(page, R.id.txt_barcode));
        ListView list = product.findViewById(R.id.list_substatus);
        // Picks the second sub-status, index 1, which needs a photo.
        list.performItemClick(null, 1, 1);
        ((EditText) product.findViewById(R.id.edt_description)).setText("Köşesi ezik");
        // the status needs a photo: none yet, so it asks for one
        product.findViewById(R.id.btn_continue).performClick();
        // Continue is refused with a toast until the page has a photo.
        assertEquals("Bu durum için resim eklemelisiniz", ShadowToast.getTextOfLatestToast());
        ((GridView) product.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        TestSupport.pictureFromGallery(detail.get());
        Dialog caption = ShadowDialog.getLatestDialog();
        ((EditText) caption.findViewById(R.id.edt_imagedescription)).setText("Ezik köşe");
        caption.findViewById(R.id.btn_okay).performClick();
        // The page now has a captioned photo, so continue passes; the next continue sends the
        // delivery.
        product.findViewById(R.id.btn_continue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertEquals("İşlem başarıyla tamamlandı", ShadowToast.getTextOfLatestToast());
        JSONObject load = serverLoad(PER_PRODUCT);
        assertEquals("Teslim Edildi", load.getString("StatusName"));
        JSONObject unread = serverBarcode(load, "072019050000061");
        // The unread code carries the sub-status picked at index 1 and the typed description.
        assertEquals("5a0b1c2d90183913c4d20012", unread.getString("SubStatusId"));
        assertEquals("Köşesi ezik", unread.getString("Description"));
    }

    @Test
    public void noneReadIsNotDeliveredWithItsReason() throws Exception {
        ActivityController<DomMobileLoadListDetailActivity> detail = detail(NONE);
        CameraTestActivity scanner = scanner(detail, true);
        // Closed with no code read, so no photos are asked for before the status choice.
        close(scanner, detail);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_samestatus).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_deliverproblem);
        // The reason list's first entry is the one selected on the next line.
        assertEquals("Alıcı Yok", text(list.getAdapter().getView(0, null, list), R.id.txt_deliverproblem));
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertEquals("İşlem başarıyla tamamlandı", ShadowToast.getTextOfLatestToast());
        JSONObject load = serverLoad(NONE);
        // With nothing read the load is not delivered, and both unread codes get the same
        // sub-status id.
        assertEquals("Teslim Edilemedi", load.getString("StatusName"));
        assertEquals("5a0b1c2d90183913c4d20021", serverBarcode(load, "072019050000062").getString("SubStatusId"));
        assertEquals("5a0b1c2d90183913c4d20021", serverBarcode(load, "072019050000063").getString("SubStatusId"));
    }
}

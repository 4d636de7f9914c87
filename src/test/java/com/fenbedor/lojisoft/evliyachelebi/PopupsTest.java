/*
 * Robolectric tests that build each popup directly from an activity and data, then check the views
 * it fills and the hooks its buttons and list rows call. A local HTTP server stands in for the
 * search URL a caller would pass to SearchPopup. It answers each request with a JSON array of
 * districts and records every raw query in queries, so tests can count requests and see how the
 * typed text was encoded. Each anonymous subclass appends to chosen from its overridden hook, so
 * one toString comparison checks both which hooks ran and in what order. setUp starts the server
 * before each test and tearDown stops it.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.models.Search;
import com.fenbedor.lojisoft.evliyachelebi.widgets.ImageGalleryBigPopup;
import com.fenbedor.lojisoft.evliyachelebi.widgets.InfoPopup;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpDateFragments;
import com.fenbedor.lojisoft.evliyachelebi.widgets.SearchPopup;
import com.fenbedor.lojisoft.evliyachelebi.widgets.TutorialPopUp;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The popups no screen opens yet, built by a caller with data: what they show and what their buttons do. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    /**
     * Each entry becomes one JSON item: its index plus one is the Code and its first word is
     * Detail1. For example, "İzmir Konak" gives Code "3" and Detail1 "İzmir".
     */
    private static final String[] DISTRICTS = {"Ankara Merkez", "Ankara Çankaya", "İzmir Konak"};

    private FragmentActivity activity;
    private HttpServer server;
    /**
     * Holds one entry per request, with the string "null" when the request has no query. Tests
     * read its size to tell whether typing sent a new request.
     */
    private final ArrayList<String> queries = new ArrayList<>();
    /**
     * JUnit makes a new test instance for each test, so this list starts empty in every test.
     */
    private final ArrayList<String> chosen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the search URL a caller would give: districts whose name holds q (all of them without q)
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/districts", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            queries.add(String.valueOf(query));
            // The raw query is taken so the decoding happens here. substring(2) drops the "q="
            // prefix, so "q=ankara%20%C3%A7" becomes "ankara ç". With no query, q is "" and every
            // district matches.
            String q = query == null ? "" : URLDecoder.decode(query.substring(2), "UTF-8");
            JSONArray answer = new JSONArray();
            try {
                for (int i = 0; i < DISTRICTS.length; i++)
                    if (DISTRICTS[i].toLowerCase(new Locale("tr")).contains(q.toLowerCase(new Locale("tr"))))
                        answer.put(new JSONObject().put("Code", String.valueOf(i + 1)).put("Value", DISTRICTS[i])
                                .put("Detail1", DISTRICTS[i].split(" ")[0]));
            } catch (Exception e) {
                // JSONObject.put throws a checked JSONException, which the handler cannot throw
                // because its handle method declares only IOException.
                throw new RuntimeException(e);
            }
            byte[] body = answer.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length is the byte count rather than the character count, because letters such
            // as "ç" and "İ" take two bytes each in UTF-8.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response body completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/districts";
    }

    /**
     * Asks the adapter for a new view of the row without attaching it to the list, then reads the
     * text of the TextView with the given id.
     */
    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks queued on the main looper. The date fragment's dialog appears only after this
     * runs.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void infoPopupShowsItsHeaderAndDescription() {
        // The constructor already shows the dialog, because the test checks isShowing without
        // calling show.
        InfoPopup popup = new InfoPopup(activity, "Bilgi", "Yükleme tamamlandı.");
        assertTrue(popup.isShowing());
        assertEquals("Bilgi", ((TextView) popup.findViewById(R.id.txt_header)).getText().toString());
        assertEquals("Yükleme tamamlandı.", ((TextView) popup.findViewById(R.id.txt_description)).getText().toString());
    }

    @Test
    public void imageGalleryBigPopupShowsThePhotoAndItsButtonsAct() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Clicking the close button both dismisses the popup and runs OnSave, as the final chosen
        // list shows.
        ImageGalleryBigPopup saving = new ImageGalleryBigPopup(activity, photo) {
            @Override
            protected void OnSave() {
                chosen.add("save");
            }
        };
        assertTrue(saving.isShowing());
        assertSame(photo, ((BitmapDrawable) ((ImageView) saving.findViewById(R.id.imageView1)).getDrawable()).getBitmap());
        saving.findViewById(R.id.btnclose).performClick();
        assertFalse(saving.isShowing());

        ImageGalleryBigPopup deleting = new ImageGalleryBigPopup(activity, photo) {
            @Override
            protected void OnDelete() {
                chosen.add("delete");
            }
        };
        deleting.findViewById(R.id.btndelete).performClick();
        assertFalse(deleting.isShowing());
        // The order in the list shows that each button ran only its own hook, once.
        assertEquals("[save, delete]", chosen.toString());
    }

    @Test
    public void tutorialPopUpShowsItsTwoRows() {
        // The two strings passed in are not what the rows show: the rows hold fixed text. The
        // dialog is reached through ShadowDialog because the popup object is not kept.
        new TutorialPopUp(activity, "Ortak Durum Seç", "Ürün Bazlı Durum Seç");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.custom_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("abc cde", rowText(list, 0, R.id.txt_add) + " " + rowText(list, 0, R.id.txt_cdf));
        assertEquals("134 789", rowText(list, 1, R.id.txt_add) + " " + rowText(list, 1, R.id.txt_cdf));
    }

    @Test
    public void searchPopupOnAListShowsItAndReturnsTheChosenItem() {
        ArrayList<Search> searchs = new ArrayList<>();
        searchs.add(new Search("34", "İstanbul"));
        searchs.add(new Search("06", "Ankara"));
        // With a list and true, the search text area is hidden (GONE) and every item is listed.
        SearchPopup popup = new SearchPopup(activity, searchs, "Şehir", true) {
            @Override
            protected void OnItemSelected(Search item, String code, String value, int position) {
                chosen.add(code + " " + value + " " + position);
            }
        };
        assertTrue(popup.isShowing());
        assertEquals(View.GONE, popup.findViewById(R.id.search_text_area).getVisibility());
        ListView list = (ListView) popup.findViewById(R.id.list_search);
        assertEquals("Ankara", rowText(list, 1, R.id.txt));
        // The view is null, the position is 1 and the id is 1. The hook receives item
        // "06"/"Ankara" at position 1, and the popup then closes.
        list.performItemClick(null, 1, 1);
        assertEquals("[06 Ankara 1]", chosen.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void searchPopupAsksTheCallersUrlForEachTextAndCancelCloses() {
        // With false, each text change fills %s with the URL-encoded text and fetches again. For
        // example, "ankara ç" becomes "ankara%20%C3%A7", with the space as %20 rather than "+".
        SearchPopup popup = new SearchPopup(activity, url() + "?q=%s", "İlçe", false) {
            @Override
            protected void OnItemSelected(Search item, String code, String value, int position) {
                chosen.add(code + " " + value);
            }
        };
        assertEquals("İlçe", ((TextView) popup.findViewById(R.id.txt_title)).getText().toString());
        ((EditText) popup.findViewById(R.id.txt_search)).setText("ankara ç");
        // There is no waiting between setText and these checks, so the test expects the request,
        // the list fill and hiding the loading view to finish inside setText.
        assertEquals("[q=ankara%20%C3%A7]", queries.toString());
        ListView list = (ListView) popup.findViewById(R.id.list_search);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.loading).getVisibility());
        // Only "Ankara Çankaya" contains "ankara ç", so one row remains, and its Code is "2".
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ankara Çankaya", rowText(list, 0, R.id.txt));
        list.performItemClick(null, 0, 0);
        assertEquals("[2 Ankara Çankaya]", chosen.toString());
        assertFalse(popup.isShowing());

        // Nothing is typed here. Cancel closes the popup without calling OnItemSelected, so chosen
        // keeps its single entry from above.
        SearchPopup cancelled = new SearchPopup(activity, url() + "?q=%s", "İlçe", false) {
            @Override
            protected void OnItemSelected(Search item, String code, String value, int position) {
                chosen.add(value);
            }
        };
        cancelled.findViewById(R.id.btn_cancel).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(1, chosen.size());
    }

    @Test
    public void searchPopupOfflineFetchesTheUrlOnceAndFiltersWhatItGot() {
        // With a URL that has no %s and true, the whole list is fetched once when the popup opens.
        // The request has no query, so all three districts come back and queries records "null".
        SearchPopup popup = new SearchPopup(activity, url(), "İlçe", true) {
            @Override
            protected void OnItemSelected(Search item, String code, String value, int position) {
                chosen.add(code + " " + value);
            }
        };
        ListView list = (ListView) popup.findViewById(R.id.list_search);
        assertEquals(3, list.getAdapter().getCount());
        ((EditText) popup.findViewById(R.id.txt_search)).setText("konak");
        // Typing "konak" filters the downloaded items in memory and sends no second request.
        assertEquals(1, queries.size());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("İzmir Konak", rowText(list, 0, R.id.txt));
        list.performItemClick(null, 0, 0);
        assertEquals("[3 İzmir Konak]", chosen.toString());

        // a download that failed leaves nothing to filter
        SearchPopup failed = new SearchPopup(activity, url().replace("districts", "none"), "İlçe", true) {
            @Override
            protected void OnItemSelected(Search item, String code, String value, int position) {
            }
        };
        ((EditText) failed.findViewById(R.id.txt_search)).setText("konak");
        assertEquals(0, ((ListView) failed.findViewById(R.id.list_search)).getAdapter().getCount());
    }

    @Test
    public void searchPopupWithADetailListsOnlyTheItemsOfThatDetail() {
        // Only the two districts whose Detail1 is "Ankara" are listed, even though the value
        // passed is the lowercase "ankara". Row 1 is "Ankara Çankaya", whose Code is "2".
        SearchPopup popup = new SearchPopup(activity, url(), "İlçe", true, 1, "ankara") {
            @Override
            protected void OnItemSelected(Search item, String code, String value, int position) {
                chosen.add(code + " " + value);
            }
        };
        ListView list = (ListView) popup.findViewById(R.id.list_search);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ankara Çankaya", rowText(list, 1, R.id.txt));
        list.performItemClick(null, 1, 1);
        assertEquals("[2 Ankara Çankaya]", chosen.toString());
    }

    @Test
    public void dateFragmentShowsTodayAndItsButtonCloses() {
        // show commits a fragment transaction, which runs on the main looper. The idle call that
        // follows is what creates the dialog.
        new PopUpDateFragments().show(activity.getSupportFragmentManager(), "date");
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), dialog.getDatePicker().getYear());
        assertEquals(today.get(Calendar.MONTH), dialog.getDatePicker().getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());
        // The dismissal after the positive button is also posted to the looper, so idle runs
        // before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}

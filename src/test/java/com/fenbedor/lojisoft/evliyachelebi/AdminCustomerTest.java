/*
 * Drives the real login screen with an admin and a customer account, follows the intent it starts
 * into the position list, and narrows that list to a date range with two date pickers. signIn and
 * pickDate each end by waiting for the loading indicator to hide, so every later step starts from
 * a settled list. rangeList chains them and waits for the admin-style adapter. The tests compare
 * row counts per account, check the adapter an empty range gets, and follow one position's bill
 * images through to a share intent.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipeInvoiceImagesAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListAdminAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListEmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.InvoiceImageActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The admin's and the customer's positions of a date range, and a position's images. */
@RunWith(RobolectricTestRunner.class)
public class AdminCustomerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.androidRetrofit();
        // AppEngine fields are static and outlive each test, so the planning date is cleared to
        // keep an earlier test's value out.
        AppEngine.planningDate = "";
    }

    /** Signs in on the login screen and opens the position list it starts. */
    private PositionListNewVersion signIn(String userName) throws Exception {
        // A fresh login screen per call, built with setup() so its views exist before the fields
        // are filled.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText(userName);
        ((EditText) login.findViewById(R.id.txt_password)).setText("1234");
        // The login answer arrives asynchronously, so the started activity is waited for rather
        // than read at once.
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The list is built from the very intent login started, so it receives whatever extras
        // login put on it.
        final PositionListNewVersion list = Robolectric.buildActivity(PositionListNewVersion.class, shadowOf(login).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        return list;
    }

    /** Picks a date and waits until the list it asks for has come. */
    private void pickDate(final PositionListNewVersion list, int id, int year, int month, int day) throws Exception {
        list.findViewById(id).performClick();
        // getLatestDialog returns the picker the click just showed; the cast fails if that view
        // opens any other dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 10 selects the eleventh month.
        picker.updateDate(year, month, day);
        // Pressing the positive button fires the date-set listener; updateDate alone only moves
        // the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each confirmed date reloads the list, so the next pick starts only after the loading
        // indicator hides again.
        TestSupport.waitFor(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    private RecyclerView rangeList(String userName) throws Exception {
        PositionListNewVersion list = signIn(userName);
        // Both accounts used here open the list with the open/completed toggle header hidden.
        assertEquals(View.GONE, list.findViewById(R.id.toogle_header).getVisibility());
        // Start date first, then end date, two days later, giving a three-day range.
        pickDate(list, R.id.txt_position_date, 2017, 10, 6);
        pickDate(list, R.id.txt_position_date_end, 2017, 10, 8);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.positionlist_my_recycler_view);
        // Adapters are swapped in when responses arrive, so the wait is on the adapter's type
        // rather than on a row count.
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListAdminAdapter);
        return rows;
    }

    @Test
    public void adminSeesEveryPositionOfTheRange() throws Exception {
        RecyclerView rows = rangeList("yonetici");
        // Four positions fall in the range for the admin account.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Rows are scanned for the one ref number instead of taking a fixed index, because row
        // order is not asserted; only that row's bill checkbox is read.
        boolean billOfP3 = false;
        for (int i = 0; i < 4; i++) {
            View row = TestSupport.row(rows, i);
            if (((TextView) row.findViewById(R.id.txt_refno)).getText().toString().equals("Ref No:TRSM/06-11-17/4752"))
                billOfP3 = ((CheckBox) row.findViewById(R.id.bill_exists)).isChecked();
        }
        // Also fails when no row carried the ref number, since the flag then stays false.
        assertTrue(billOfP3);
    }

    @Test
    public void customerSeesOnlyPositionsWithTheirLoads() throws Exception {
        RecyclerView rows = rangeList("musteri");
        // The customer account sees three of the range's four positions.
        assertEquals(3, rows.getAdapter().getItemCount());
        // Only the first two characters are compared, so a count of 1 passes but 12 would read
        // "12" and fail.
        for (int i = 0; i < 3; i++)
            assertEquals("1 ", ((TextView) TestSupport.row(rows, i).findViewById(R.id.txt_ordercount)).getText().toString().substring(0, 2));
    }

    @Test
    public void aRangeWithoutPositionsShowsNoRecord() throws Exception {
        PositionListNewVersion list = signIn("yonetici");
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.positionlist_my_recycler_view);
        pickDate(list, R.id.txt_position_date, 2017, 10, 9);
        pickDate(list, R.id.txt_position_date_end, 2017, 10, 18);
        // The range holds no positions, so the list swaps in the empty adapter instead of the
        // admin one.
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListEmptyAdapter);
    }

    @Test
    public void aPositionsImagesCanBeShared() throws Exception {
        RecyclerView rows = rangeList("yonetici");
        // A RecyclerView's context is the activity that inflated it, which gives the test the list
        // activity to read started intents from.
        PositionListNewVersion list = (PositionListNewVersion) rows.getContext();
        for (int i = 0; i < 4; i++) {
            View row = TestSupport.row(rows, i);
            if (((TextView) row.findViewById(R.id.txt_refno)).getText().toString().equals("Ref No:TRSM/06-11-17/4752"))
                row.findViewById(R.id.clickablebill).performClick();
        }
        // Tapping the bill area leaves the static AppEngine.barcode set to Bill before the image
        // screen opens.
        assertEquals("Bill", AppEngine.barcode);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InvoiceImageActivity.class.getName(), open.getComponent().getClassName());

        // The image screen is built from the intent the list started, so it receives that
        // position's extras.
        final InvoiceImageActivity images = Robolectric.buildActivity(InvoiceImageActivity.class, open).setup().get();
        final RecyclerView imageRows = (RecyclerView) images.findViewById(R.id.invoiceimages_recycler_view);
        TestSupport.waitFor(() -> imageRows.getAdapter() instanceof SwipeInvoiceImagesAdapter);
        // Tapping the first image starts a send intent carrying the picture as a stream extra.
        TestSupport.row(imageRows, 0).findViewById(R.id.imageViewFatura).performClick();
        Intent share = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // where the picture can't be stored there is nothing to share
        Robolectric.setupContentProvider(TestSupport.Gallery.class, "media");
        TestSupport.row(imageRows, 0).findViewById(R.id.imageViewFatura).performClick();
        // The first share intent was already taken off the queue above, so null here means the
        // second tap started nothing.
        assertNull(shadowOf(images).getNextStartedActivity());
    }
}

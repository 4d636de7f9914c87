/*
 * Signs in as a driver and moves the position list from its open-positions adapter to the
 * completed-positions adapter, which the header toggle swaps in. One test picks the day through
 * the date dialog; the other two preset AppEngine.planningDate so the list opens on that day. The
 * photo test goes through the image pop-up, the camera result, the caption dialog and the continue
 * button. It then rebuilds the list from the intent the list restarts with and compares the
 * invoice count before and after.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListComplateAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.widgets.PopUpSelectImage;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The driver's completed positions of a day, and invoice photos for one of them. */
@RunWith(RobolectricTestRunner.class)
public class CompletedPositionsTest {

    /**
     * Ref number of the single completed position on the day these tests use.
     */
    private static final String P3_REFNO = "TRSM/06-11-17/4752";

    @Before
    public void setUp() throws Exception {
        TestSupport.androidRetrofit();
        TestSupport.signedIn("surucu", "1234");
        // Cleared because the static value would otherwise carry a day over from an earlier test.
        AppEngine.planningDate = "";
    }

    @Test
    public void completedPositionsOfAChosenDay() throws Exception {
        // Built without an intent, so the list starts on its defaults for the signed-in driver.
        final PositionListNewVersion list = Robolectric.buildActivity(PositionListNewVersion.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.positionlist_my_recycler_view);
        // The open positions load first; waiting for their adapter keeps the later taps from
        // racing that initial load.
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListAdapter);

        list.findViewById(R.id.txt_position_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2017, 10, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work, so the date text has been updated by the time it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("06.11.2017", ((TextView) list.findViewById(R.id.txt_position_date)).getText().toString());
        // the open list the pick reloads comes before the toggle asks for the completed ones
        TestSupport.waitFor(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);

        // The header toggle switches the list to the completed positions of the chosen day.
        list.findViewById(R.id.toogle_header).performClick();
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListComplateAdapter);
        // Exactly one completed position that day.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(P3_REFNO, ((TextView) TestSupport.row(rows, 0).findViewById(R.id.txt_refno)).getText().toString());
    }

    @Test
    public void invoicePhotosOfACompletedPositionRaiseItsCount() throws Exception {
        // Presetting the day in the same timestamp form spares the date dialog.
        AppEngine.planningDate = "2017-11-06T00:00:00";
        PositionListNewVersion list = Robolectric.buildActivity(PositionListNewVersion.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.positionlist_my_recycler_view);
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListAdapter);
        list.findViewById(R.id.toogle_header).performClick();
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListComplateAdapter);
        // The count is read before any photo is added, so the final check can compare against it.
        int before = Integer.parseInt(((TextView) TestSupport.row(rows, 0).findViewById(R.id.invoice_count)).getText().toString());

        TestSupport.camera();

        // Tapping the row's clickable area opens the PopUpSelectImage pop-up.
        TestSupport.row(rows, 0).findViewById(R.id.linearID).performClick();
        // The pop-up's grid is reached through PopUpSelectImage's static getter, because the test
        // holds no reference to the pop-up itself.
        GridView grid = PopUpSelectImage.getGridviewItem();
        // Tile 0 is clicked with a freshly made view for that position, which starts taking a
        // photo.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // pictureFromCamera delivers the camera result to the list activity, which then shows the
        // caption dialog.
        TestSupport.pictureFromCamera(list);

        // the caption, then sending
        android.app.Dialog caption = ShadowDialog.getLatestDialog();
        ((TextView) caption.findViewById(R.id.edt_imagedescription)).setText("Fatura 1");
        caption.findViewById(R.id.btn_okay).performClick();
        // One photo taken, yet the grid counts two entries.
        assertEquals(2, grid.getAdapter().getCount());
        // The continue button lives in the pop-up's own view tree, reached through the grid's root
        // view.
        grid.getRootView().findViewById(R.id.btn_continue).performClick();

        // Sending finishes the list activity, which restarts itself with a new intent.
        assertTrue(list.isFinishing());
        Intent reopened = shadowOf(list).getNextStartedActivity();
        // Other intents may be queued ahead of the restart, so the queue is drained until the
        // list's own intent turns up; if none does, reopened ends null and the next line throws.
        while (reopened != null && !PositionListNewVersion.class.getName().equals(reopened.getComponent().getClassName()))
            reopened = shadowOf(list).getNextStartedActivity();
        // The stuff extra tells the restarted list where it came from.
        assertEquals("popup", reopened.getStringExtra("stuff"));

        PositionListNewVersion again = Robolectric.buildActivity(PositionListNewVersion.class, reopened).setup().get();
        RecyclerView againRows = (RecyclerView) again.findViewById(R.id.positionlist_my_recycler_view);
        // The reopened list goes straight to the completed adapter without a toggle tap.
        TestSupport.waitFor(() -> againRows.getAdapter() instanceof SwipePositionListComplateAdapter);
        assertEquals(P3_REFNO, ((TextView) TestSupport.row(againRows, 0).findViewById(R.id.txt_refno)).getText().toString());
        // before + 1: a count of 2 before the photo must read 3 after it.
        assertEquals(String.valueOf(before + 1), ((TextView) TestSupport.row(againRows, 0).findViewById(R.id.invoice_count)).getText().toString());
    }

    @Test
    public void sendingWithoutAPhotoIsRefused() throws Exception {
        AppEngine.planningDate = "2017-11-06T00:00:00";
        PositionListNewVersion list = Robolectric.buildActivity(PositionListNewVersion.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.positionlist_my_recycler_view);
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListAdapter);
        list.findViewById(R.id.toogle_header).performClick();
        TestSupport.waitFor(() -> rows.getAdapter() instanceof SwipePositionListComplateAdapter);

        TestSupport.row(rows, 0).findViewById(R.id.linearID).performClick();
        // Continue is pressed with no photo added.
        PopUpSelectImage.getGridviewItem().getRootView().findViewById(R.id.btn_continue).performClick();
        // A toast refuses the send.
        assertEquals("Yüklenecek resim yok.", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the list activity running.
        assertFalse(list.isFinishing());
    }
}

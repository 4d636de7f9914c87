/*
 * Reuses LoadsTest's fixture and static helpers to open a load's detail screen from its load list,
 * then drives the photo pop-up that a Deliver or NotDeliver action opens. The list controller is
 * paused while the detail runs and resumed at the end, so listShowsDelivered can check that the
 * handled row is greyed and disabled. Gathered images sit in the static
 * AppEngine.UploadInvoiceImageList, which the tests inspect between steps. The last test opens one
 * load twice to check that a second send is refused with the server's reason and leaves the pop-up
 * open.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadDetailsListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivering or not delivering a load, with photos, from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DeliverTest {

    private final LoadsTest loads = new LoadsTest();

    @Before
    public void setUp() throws Exception {
        loads.setUp();
        // Runs after the LoadsTest fixture, so the camera setup comes on top of that state.
        TestSupport.camera();
    }

    /** Chooses Deliver or NotDeliver and returns the photo pop-up it opens. */
    private static Dialog photos(DomLoadDetailsListNewVersion detail, String actionType) {
        // chooseAction only picks the action; the pop-up is taken as whatever dialog was shown
        // last.
        LoadsTest.chooseAction(detail, actionType);
        return ShadowDialog.getLatestDialog();
    }

    private static void listShowsDelivered(ActivityController<DomLoadListNewVersion> list, final int row) throws Exception {
        // The list was paused while the detail ran; resuming it lets the rows reflect the
        // delivery.
        list.resume();
        final RecyclerView rows = LoadsTest.loads(list.get());
        // A handled row is recognised by its background taking the grey font colour, polled
        // because the list may refresh after resuming.
        TestSupport.waitFor(() -> LoadsTest.background(TestSupport.row(rows, row)) == list.get().getResources().getColor(R.color.grey_font));
        assertFalse(TestSupport.row(rows, row).findViewById(R.id.list_clicked).isEnabled());
    }

    @Test
    public void deliverWithACameraPhoto() throws Exception {
        ActivityController<DomLoadListNewVersion> list = LoadsTest.loadList(LoadsTest.P1);
        // Row 1 of the first position's load list, whose detail must show ref 05099.
        DomLoadDetailsListNewVersion detail = LoadsTest.detail(LoadsTest.openLoad(list.get(), 1), "05099");
        // Paused as it would be under the detail screen, so the later resume is a real transition.
        list.pause();

        Dialog popup = photos(detail, "Deliver");
        // a photo that never came: the add button asks again for the same tile
        popup.findViewById(R.id.imageAdd).performClick();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        popup.findViewById(R.id.imageAdd).performClick();
        // pictureFromCamera answers the pending camera request with a picture for the detail
        // activity.
        TestSupport.pictureFromCamera(detail);

        // One photo gives two list entries, and entry 0 already holds the encoded image string.
        assertEquals(2, AppEngine.UploadInvoiceImageList.size());
        assertFalse(AppEngine.UploadInvoiceImageList.get(0).getImage().isEmpty());
        Dialog caption = ShadowDialog.getLatestDialog();
        // The caption is confirmed unchanged here; a caption is set later on the replacement
        // photo.
        caption.findViewById(R.id.btn_okay).performClick();

        // tapping the photo replaces it with one from the gallery, which then takes its caption
        File picture = TestSupport.gallery();
        ((GridView) popup.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        // Replacing the photo keeps the count at two and swaps entry 0's file name to the gallery
        // file's.
        TestSupport.pictureFromGallery(detail);
        assertEquals(2, AppEngine.UploadInvoiceImageList.size());
        assertEquals(picture.getName(), AppEngine.UploadInvoiceImageList.get(0).getFileName());
        caption = ShadowDialog.getLatestDialog();
        ((EditText) caption.findViewById(R.id.edt_imagedescription)).setText("İrsaliye 05099");
        caption.findViewById(R.id.btn_okay).performClick();
        // The caption typed in the dialog is stored on entry 0 as its description.
        assertEquals("İrsaliye 05099", AppEngine.UploadInvoiceImageList.get(0).getIdDescription());

        popup.findViewById(R.id.btn_continue).performClick();
        // The success toast is followed by the detail screen finishing.
        assertEquals("İşlem başarıyla tamamlandı", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        listShowsDelivered(list, 1);
    }

    @Test
    public void notDeliverWithNoPhoto() throws Exception {
        ActivityController<DomLoadListNewVersion> list = LoadsTest.loadList(LoadsTest.P1);
        DomLoadDetailsListNewVersion detail = LoadsTest.detail(LoadsTest.openLoad(list.get(), 3), "05103");
        list.pause();

        // Addresses are recorded from here on, so only this delivery's requests are checked below.
        List<URI> sent = TestSupport.addresses();
        Dialog popup = photos(detail, "NotDeliver");
        // without the camera's folder there is no file for a photo: the camera is not started
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // listFiles returns null for a missing folder, which would throw here.
        for (File file : folder.listFiles())
            file.delete();
        assertTrue(folder.delete());
        // Drains earlier start-for-result requests so the check below sees only what the next tap
        // starts.
        while (shadowOf(detail).getNextStartedActivityForResult() != null)
            ;
        popup.findViewById(R.id.imageAdd).performClick();
        // Item 0 of the chooser asks for the camera, which cannot start without a target file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        // NotDeliver is sent with no photo at all and still finishes the detail screen.
        popup.findViewById(R.id.btn_continue).performClick();
        assertTrue(detail.isFinishing());
        TestSupport.assertSentSafely(sent);
        // Row 3 of the list is the load just handled, so it is the one greyed out.
        listShowsDelivered(list, 3);
    }

    @Test
    public void refusedSendShowsTheServerMessage() throws Exception {
        // two screens of load 05104; once it is delivered from one, the other is refused
        DomLoadListNewVersion list = LoadsTest.loadList(LoadsTest.P1).get();
        // Both detail screens are built from the same intent, so they show the same load 05104.
        Intent intent = LoadsTest.openLoad(list, 4);
        DomLoadDetailsListNewVersion stale = LoadsTest.detail(intent, "05104");
        DomLoadDetailsListNewVersion other = LoadsTest.detail(intent, "05104");
        // The second screen delivers first and finishes, changing the load's status on the server.
        photos(other, "Deliver").findViewById(R.id.btn_continue).performClick();
        assertTrue(other.isFinishing());

        Dialog popup = photos(stale, "Deliver");
        popup.findViewById(R.id.btn_continue).performClick();
        // The toast ends with the status the load now has.
        assertEquals("Bu işlem şu anda yapılamaz: Teslim Edildi", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.isFinishing());
        // The pop-up stays open and the screen running, so the user can act again.
        assertTrue(popup.isShowing());
    }
}

/*
 * Robolectric tests for the newer position list, load list and load detail screens, signed in as
 * the driver and standing at the factory of the seed data. setUp clears AppEngine's static fields
 * before every test, so values a previous test left behind are not seen. The helpers build a load
 * list for a position and wait for its rows to load. They open a row's detail and wait until it
 * shows the expected reference number, then pick an action from the detail's pop-up. For checks
 * after an action, loadsOnServer asks the service directly through Retrofit what it stored, so the
 * tests look at both what the screens show and what the server keeps.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadDetailsListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;
import com.fenbedor.lojisoft.evliyachelebi.models.OnlyCompleteMultiplyImageItem;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailPojoClassResponse;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.DomLoadDetailWithRetrofit;
import com.fenbedor.lojisoft.evliyachelebi.retrofitmodel.LoadHistory;
import com.fenbedor.lojisoft.evliyachelebi.retrofitrequestclass.LoadListRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** A position's loads, a load's detail and its actions (the new screens), signed in as the driver. */
@RunWith(RobolectricTestRunner.class)
public class LoadsTest {

    /**
     * Seed position ids: P1 has several loads, P2 is not yet started and P3 has every load
     * delivered.
     */
    static final String P1 = "5a01a1da90183913c4d29878";
    static final String P2 = "5a02b3c490183913c4d29901";
    static final String P3 = "5a00f1a290183913c4d29855";
    static final String P4 = "5a04d5e690183913c4d29940"; // 05150 delivered, 05151 and 05152 open

    @Before
    public void setUp() throws Exception {
        // Runs before the sign-in and before AppEngine's static fields are cleared.
        TestSupport.androidRetrofit();
        TestSupport.signedIn("surucu", "1234");
        // The reached-point flags, the current load id and the pending invoice image list are
        // static, so they are reset here rather than per activity.
        AppEngine.REACHED_THE_POINT = "";
        AppEngine.REACHED_THE_POINT_FURHTER = "";
        AppEngine.CURRENTLOADID = "";
        AppEngine.UploadInvoiceImageList = new ArrayList<OnlyCompleteMultiplyImageItem>();
        // the device stands at the factory of the seed data, so the action carries its address
        TestSupport.standAt(40.0286, 27.0531);
    }

    /** The load list of a position, as a position row opens it. */
    static ActivityController<DomLoadListNewVersion> loadList(String positionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DomLoadListNewVersion.class)
                .putExtra("Id", positionId).putExtra("PlanningDate", "");
        // setup() runs create, start and resume; the controller is returned so a test can pause
        // and resume the list later.
        return Robolectric.buildActivity(DomLoadListNewVersion.class, intent).setup();
    }

    /**
     * Waits until the adapter is set and holds more than one item, so a position whose list has
     * one row or none never meets the condition.
     */
    static RecyclerView loads(final DomLoadListNewVersion list) throws Exception {
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.loadlist_my_recycler_view);
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        return rows;
    }

    /** Taps load row i and returns the intent of the detail screen it starts. */
    static Intent openLoad(DomLoadListNewVersion list, int i) throws Exception {
        // The click goes to the row's list_clicked view rather than the row itself; the started
        // intent is checked to target the detail screen before it is returned.
        TestSupport.row(loads(list), i).findViewById(R.id.list_clicked).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DomLoadDetailsListNewVersion.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    static DomLoadDetailsListNewVersion detail(Intent intent, final String refNo) throws Exception {
        // Waiting for the reference number means the detail's asynchronous fetch has bound its
        // fields before the test reads them.
        final DomLoadDetailsListNewVersion detail = Robolectric.buildActivity(DomLoadDetailsListNewVersion.class, intent).setup().get();
        TestSupport.waitFor(() -> refNo.equals(((TextView) detail.findViewById(R.id.txt_refno)).getText().toString()));
        return detail;
    }

    /** Opens the action pop-up and taps the action of that type. */
    static void chooseAction(DomLoadDetailsListNewVersion detail, String actionType) {
        detail.findViewById(R.id.btn_actions).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView actions = (ListView) popup.findViewById(R.id.list_useable_popup);
        for (int i = 0; i < AppEngine.ArrayUseableAction.size(); i++) {
            if (AppEngine.ArrayUseableAction.get(i).getActionType().equals(actionType)) {
                actions.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(actionType + " is not offered");
    }

    /**
     * Builds a new Retrofit client with a Gson converter on each call.
     */
    static DomLoadDetailWithRetrofit service() {
        return new Retrofit.Builder().baseUrl("https://api.service.example").addConverterFactory(GsonConverterFactory.create()).build()
                .create(DomLoadDetailWithRetrofit.class);
    }

    /**
     * execute() runs the request synchronously on the test thread; the body is read without a
     * check of the response status.
     */
    static DomLoadDetailPojoClassResponse loadsOnServer(String positionId) throws Exception {
        LoadListRequest request = new LoadListRequest();
        request.PositionId = positionId;
        request.UserName = "surucu";
        request.Password = "1234";
        return service().DomLoadList("", "text/json;charset=UTF-8", request).execute().body();
    }

    /**
     * Returns the row's colour, or 0 when the background is not a ColorDrawable, including when
     * there is none, since instanceof is false for null.
     */
    static int background(View row) {
        Drawable background = row.findViewById(R.id.lnr_loadinfo).getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    @Test
    public void positionRowListsItsLoads() throws Exception {
        final PositionListNewVersion positions = Robolectric.buildActivity(PositionListNewVersion.class).setup().get();
        final RecyclerView rows = (RecyclerView) positions.findViewById(R.id.positionlist_my_recycler_view);
        // Waits for more than one position row before tapping row 0, whose intent must carry P1 as
        // "Id".
        TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        TestSupport.row(rows, 0).findViewById(R.id.btn_clicked_new_version).performClick();
        Intent intent = shadowOf(positions).getNextStartedActivity();
        assertEquals(P1, intent.getStringExtra("Id"));

        DomLoadListNewVersion list = Robolectric.buildActivity(DomLoadListNewVersion.class, intent).setup().get();
        RecyclerView loads = loads(list);
        // The count label is built from the adapter size; with, say, 3 loads it must read "3
        // sipariş bulundu".
        assertEquals(loads.getAdapter().getItemCount() + " sipariş bulundu", ((TextView) list.findViewById(R.id.txt_ordercount)).getText().toString());
        View first = TestSupport.row(loads, 0);
        assertEquals("05098 nolu sipariş", ((TextView) first.findViewById(R.id.txt_orderno)).getText().toString());
        assertEquals("BAĞCILAR", ((TextView) first.findViewById(R.id.txt_arrivalcounty)).getText().toString());
        // the map row marks the unloading address
        assertEquals(View.VISIBLE, first.findViewById(R.id.map).getVisibility());
        assertEquals("Bağcılar Gıda Market", ((TextView) first.findViewById(R.id.txt_markertitle)).getText().toString());
    }

    @Test
    public void loadRowShowsTheLoadDetail() throws Exception {
        DomLoadListNewVersion list = loadList(P1).get();
        Intent intent = openLoad(list, 0);
        assertEquals("5a01a18c90183913c4d29871", intent.getStringExtra("Id"));
        assertEquals(P1, intent.getStringExtra("PositionId"));

        DomLoadDetailsListNewVersion detail = detail(intent, "05098");
        assertEquals("06.11.2017 15:04", ((TextView) detail.findViewById(R.id.txt_orderdate)).getText().toString());
        assertEquals("07.11.2017 09:00", ((TextView) detail.findViewById(R.id.txt_loadingdate)).getText().toString());
        assertEquals("Anadolu Gıda A.Ş.", ((TextView) detail.findViewById(R.id.txt_customer_name)).getText().toString());
        assertEquals("İSTANBUL / BAĞCILAR\nİstanbul Avrupa Şube", ((TextView) detail.findViewById(R.id.txt_arrival)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.txt_unloadingaddress)).getText().toString().contains("Koçman Cad. No:24"));
        assertEquals("Gıda (Koli): 2\nİçecek (Koli): 1", ((TextView) detail.findViewById(R.id.txt_goods)).getText().toString());
    }

    @Test
    public void actionIsSentAndTheLoadListShowsIt() throws Exception {
        ActivityController<DomLoadListNewVersion> list = loadList(P1);
        DomLoadDetailsListNewVersion detail = detail(openLoad(list.get(), 0), "05098");
        // Pausing the list while the detail is in front and resuming it after the action mirrors
        // returning to it; the wait below needs row 0 to turn myyellow, which only a rebind after
        // the resume can bring.
        list.pause();

        chooseAction(detail, "FactoryArrival");
        // A detail screen finishes itself once the server accepts the action.
        TestSupport.waitFor(detail::isFinishing);

        list.resume();
        final RecyclerView loads = loads(list.get());
        TestSupport.waitFor(() -> background(TestSupport.row(loads, 0)) == list.get().getResources().getColor(R.color.myyellow));

        // the server keeps the action with the place it was done at
        ArrayList<LoadHistory> history = loadsOnServer(P1).getLoadList().get(0).getLoadInformation().getLoadHistory();
        LoadHistory last = history.get(history.size() - 1);
        assertEquals("FactoryArrival", last.getActionType());
        assertEquals("Sanayi Mah. Fabrika Cad. No:1, ÇAN/ÇANAKKALE, TÜRKİYE", last.getLocationText());
    }

    @Test
    public void refusedActionShowsTheServerMessage() throws Exception {
        // two screens of load 05102; the first to send the action wins, the other is refused
        DomLoadListNewVersion list = loadList(P1).get();
        Intent intent = openLoad(list, 2);
        DomLoadDetailsListNewVersion stale = detail(intent, "05102");
        DomLoadDetailsListNewVersion other = detail(intent, "05102");
        chooseAction(other, "FactoryArrival");
        TestSupport.waitFor(other::isFinishing);

        chooseAction(stale, "FactoryArrival");
        // The refused screen shows the server's reason as a toast and stays open.
        TestSupport.waitFor(() -> "Bu işlem şu anda yapılamaz: Fabrikaya Varıldı".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }

    @Test
    public void startAndUndoStartOfAPosition() throws Exception {
        // a load of a position not yet started offers the start; right after it, the undo
        DomLoadListNewVersion list = loadList(P2).get();
        Intent intent = openLoad(list, 0);
        DomLoadDetailsListNewVersion detail = detail(intent, "05120");
        chooseAction(detail, "StartPosition");
        TestSupport.waitFor(detail::isFinishing);

        // A new detail from the same intent is needed because the first one finished after the
        // start.
        detail = detail(intent, "05120");
        chooseAction(detail, "ReplacePosition");
        // Read after the tap, ArrayUseableAction holds the list the pop-up offered, whose first
        // entry is the undo of the start.
        assertEquals("Pozisyon Başlangıcını Geri Al", AppEngine.ArrayUseableAction.get(0).getActionTypeDisplay());
        TestSupport.waitFor(detail::isFinishing);
        // Once the undo is accepted, the server keeps no history for the position at all.
        assertTrue(loadsOnServer(P2).getPositionInformation().getPositionHistory().isEmpty());
    }

    @Test
    public void scrolledLoadRowsShowTheirOwnLoadAndADoneLoadCountsOnce() throws Exception {
        DomLoadListNewVersion list = loadList(P4).get();
        RecyclerView rows = loads(list);
        // Scrolling forth and back twice makes row views get reused; position 2 must each time
        // show the open 05152 with no colour and an enabled click target, even if its view last
        // showed the delivered 05150.
        for (int i = 0; i < 2; i++) {
            TestSupport.scroll(rows, 1);
            // the open 05152 may take the delivered 05150's view
            View last = rows.getLayoutManager().findViewByPosition(2);
            assertEquals("05152 nolu sipariş", ((TextView) last.findViewById(R.id.txt_orderno)).getText().toString());
            assertEquals(0, background(last));
            assertTrue(last.findViewById(R.id.list_clicked).isEnabled());
            TestSupport.scroll(rows, -1);
        }
        assertFalse(list.isFinishing());
        // a refresh binds the list again, which keeps its one divider
        RecyclerView.Adapter<?> shown = rows.getAdapter();
        list.GetListDetails(P4);
        TestSupport.waitFor(() -> rows.getAdapter() != shown);
        // RecyclerView keeps its decorations in a private field, read here by reflection; exactly
        // one must remain after the second bind.
        Field decorations = RecyclerView.class.getDeclaredField("mItemDecorations");
        decorations.setAccessible(true);
        assertEquals(1, ((List<?>) decorations.get(rows)).size());
    }

    @Test
    public void positionWithEveryLoadDeliveredReturnsToThePositionList() throws Exception {
        DomLoadListNewVersion list = loadList(P3).get();
        // Asking for row 1 first waits for the rows to load; a position with every load delivered
        // must then finish the list and start PositionListNewVersion.
        TestSupport.row(loads(list), 1);
        assertTrue(list.isFinishing());
        assertEquals(PositionListNewVersion.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}

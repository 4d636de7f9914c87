/*
 * Robolectric tests that drive the legacy position list and load list screens against the seed
 * data prepared by TestSupport. Before each test, setUp signs in a driver and fixes the device
 * location. Each test builds an activity through its full lifecycle and then works it through its
 * adapters, dialogs and clicks. It checks the texts shown and the intents started, and in the two
 * tests that record sent request addresses it checks them with TestSupport.assertSentSafely. The
 * last test also sends an action directly through ConnectionHelper, so the screen must then cope
 * with a server state that has changed under it.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.activities.DomMobileLoadListActivity;
import com.fenbedor.lojisoft.evliyachelebi.activities.DomMobileLoadListDetailActivity;
import com.fenbedor.lojisoft.evliyachelebi.activities.DomMobilePositionListActivity;
import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobileLoadListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobilePositionList;
import com.fenbedor.lojisoft.evliyachelebi.adapters.DomMobilePositionListComplated;
import com.fenbedor.lojisoft.evliyachelebi.adapters.EmptyAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.GoodInfoAdapter;
import com.fenbedor.lojisoft.evliyachelebi.adapters.UseableStatuesAdapter;
import com.fenbedor.lojisoft.evliyachelebi.helpers.ConnectionHelper;
import com.fenbedor.lojisoft.evliyachelebi.models.account.GoodItemsForPositionList;

import java.net.URI;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The legacy screens: positions (open and completed of a day, goods), sign-out, a position's loads and its actions. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPositionsTest {

    static final String P_ACTIVE = "5a03c4d590183913c4d29910";   // TRSM/20-11-17/4780, started
    static final String P_PLANNED = "5a03c4d590183913c4d29920";  // TRSM/21-11-17/4785, not started

    /**
     * Runs before every test, so each test starts signed in as the second driver account and at
     * the same coordinates, whatever the previous test changed.
     */
    @Before
    public void setUp() {
        TestSupport.signedIn("surucu2", "1234");
        TestSupport.standAt(40.8260, 29.4150);
    }

    /**
     * Builds DomMobileLoadListActivity through create, start and resume with the position id in
     * the "Id" extra, the same key the position list puts in the intent it starts.
     */
    private DomMobileLoadListActivity loads(String positionId) {
        return Robolectric.buildActivity(DomMobileLoadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DomMobileLoadListActivity.class).putExtra("Id", positionId)).setup().get();
    }

    /**
     * Casts the found view to TextView without a check, so an id that is missing or names another
     * widget type fails the test with an exception rather than an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void positionsCompletedOfADayGoodsAndLoads() throws Exception {
        // Taken before any screen is built; the same list is handed to
        // TestSupport.assertSentSafely at the end of the test.
        List<URI> sent = TestSupport.addresses();
        DomMobilePositionListActivity activity = Robolectric.buildActivity(DomMobilePositionListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.dom_list_items);
        DomMobilePositionList open = (DomMobilePositionList) list.getAdapter();
        // The open adapter lists the started position first and the planned one second; the taps
        // below rely on that order.
        assertEquals(2, open.getCount());
        assertEquals("TRSM/20-11-17/4780", text(open.getView(0, null, list), R.id.txt_refno));
        assertEquals("TRSM/21-11-17/4785", text(open.getView(1, null, list), R.id.txt_refno));
        // the started position's row, reused for the planned one, stops its route animation there
        View row = open.getView(0, null, list);
        ImageView route = row.findViewById(R.id.img_route);
        open.getView(1, row, list);
        // Advancing the main looper four seconds lets any posted animation frames run, so the
        // drawable checked is the one left after they finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(R.drawable.routeinactive, shadowOf(route.getDrawable()).getCreatedFromResId());

        // long press: the position's goods; with eleven of them the list scrolls and the close button stays in a 320x470 window
        for (int i = 0; i < 10; i++)
            open.getItems().get(1).getGoodItemsForPositionLists().add(new GoodItemsForPositionList(new JSONObject("{'GoodsDescription':'Koli','Count':'1'}")));
        // The long-press listener is called directly with a null view, position 1 and id 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Dialog goods = ShadowDialog.getLatestDialog();
        ListView goodsList = goods.findViewById(R.id.list_goods);
        assertEquals("Seramik (Koli)", text(goodsList.getAdapter().getView(0, null, goodsList), R.id.txt_goodescription));
        assertEquals("2 adet", text(goodsList.getAdapter().getView(0, null, goodsList), R.id.txt_goodcount));
        assertTrue(goodsList.getAdapter() instanceof GoodInfoAdapter);
        ViewGroup window = (ViewGroup) goods.getWindow().getDecorView();
        // Width is forced to exactly 320 and height capped at 470; the window is then laid out at
        // its measured height, and the close button's rect, moved into window coordinates, must be
        // non-empty and end inside it.
        window.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 320, window.getMeasuredHeight());
        Rect close = new Rect();
        goods.findViewById(R.id.btn_close).getDrawingRect(close);
        window.offsetDescendantRectToMyCoords(goods.findViewById(R.id.btn_close), close);
        assertTrue(close.height() > 0 && close.bottom <= window.getHeight());
        goods.findViewById(R.id.btn_close).performClick();

        // tap: the position's loads
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DomMobileLoadListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(P_ACTIVE, next.getStringExtra("Id"));

        // completed on the day picked
        activity.findViewById(R.id.dt_position).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so 10 is November and the label below reads
        // 19-11-2017.
        picker.updateDate(2017, 10, 19);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queue lets the work posted by the date listener finish before
        // the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("19-11-2017", text(activity.getWindow().getDecorView(), R.id.txt_position_date));
        // The header toggle replaces the list's adapter with the completed positions of the picked
        // day.
        activity.findViewById(R.id.toogle_header).performClick();
        DomMobilePositionListComplated completed = (DomMobilePositionListComplated) list.getAdapter();
        assertEquals(1, completed.getCount());
        assertEquals("TRSM/19-11-17/4779", text(completed.getView(0, null, list), R.id.txt_refno));
        // a completed row acts for no open position
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(list.getOnItemLongClickListener());
        TestSupport.assertSentSafely(sent);
    }

    @Test
    public void noPositionCompletedTodayShowsTheEmptyRow() {
        DomMobilePositionListActivity activity = Robolectric.buildActivity(DomMobilePositionListActivity.class).setup().get();
        activity.findViewById(R.id.toogle_header).performClick();
        ListView list = activity.findViewById(R.id.dom_list_items);
        assertTrue(list.getAdapter() instanceof EmptyAdapter);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void signOutAfterConfirmation() {
        DomMobilePositionListActivity activity = Robolectric.buildActivity(DomMobilePositionListActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("Çıkmak istediğinize emin misiniz?", text(question.getWindow().getDecorView(), R.id.txt_description));
        question.findViewById(R.id.btn_yes).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the session is over: a restart asks for the login
        assertEquals(LoginActivity.class.getName(), StartTest.afterSplash().getComponent().getClassName());
    }

    @Test
    public void loadsAndAPositionAction() {
        List<URI> sent = TestSupport.addresses();
        DomMobileLoadListActivity activity = loads(P_PLANNED);
        View screen = activity.getWindow().getDecorView();
        assertEquals("TRSM/21-11-17/4785", text(screen, R.id.txtheader));
        assertEquals("Pozisyon Bekleniyor", text(screen, R.id.lastActionType));
        ListView loadList = activity.findViewById(R.id.dom_list_details_items);
        assertEquals("05140", ((DomMobileLoadListAdapter) loadList.getAdapter()).getItems().get(0).getRefNo());

        activity.findViewById(R.id.btn_actionlist).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragmentplace).getVisibility());
        ListView actions = activity.findViewById(R.id.cclistview);
        assertEquals("StartPosition", ((UseableStatuesAdapter) actions.getAdapter()).getItems().get(0).getActionType());
        // Choosing the first action hides the action panel and updates the last action type and
        // time in place, with no restart of the screen.
        actions.performItemClick(null, 0, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.fragmentplace).getVisibility());
        assertEquals("Pozisyon Başladı", text(screen, R.id.lastActionType));
        assertTrue(text(screen, R.id.txt_lastActionTime).startsWith("Pozisyonun Son Durumu ("));
        // After the start, the action list is rebound and offers two actions.
        assertEquals(2, actions.getAdapter().getCount());

        // Tapping load row 0 opens its detail with the load's own id in the "Id" extra, not the
        // position's.
        loadList.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DomMobileLoadListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5a03c4d590183913c4d29921", next.getStringExtra("Id"));
        TestSupport.assertSentSafely(sent);
    }

    @Test
    public void anActionTheServerNoLongerAllowsIsRefused() {
        DomMobileLoadListActivity activity = loads(P_ACTIVE);
        View screen = activity.getWindow().getDecorView();
        assertEquals("Pozisyon Başladı", text(screen, R.id.lastActionType));
        ListView actions = activity.findViewById(R.id.cclistview);
        assertEquals("EndPosition", ((UseableStatuesAdapter) actions.getAdapter()).getItems().get(1).getActionType());
        // the end's row, reused for the break, shows no icon of the end
        UseableStatuesAdapter adapter = (UseableStatuesAdapter) actions.getAdapter();
        // The row built for index 1 is passed as convertView for index 0, so its icon must be
        // reset to the break row's background.
        ImageView icon = adapter.getView(0, adapter.getView(1, null, actions), actions).findViewById(R.id.img_useable);
        assertEquals(R.drawable.whitepending, shadowOf(icon.getBackground()).getCreatedFromResId());

        // meanwhile the break is started from elsewhere; ending the position is no longer allowed
        final boolean[] started = {false};
        new ConnectionHelper(activity, "https://api.fleetdesk.example/api/TransmapSendLoadDriverAction/Post",
                "{\"PositionId\":\"" + P_ACTIVE + "\",\"ActionType\":\"StartBreak\",\"UserName\":\"surucu2\",\"Password\":\"1234\"}") {
            @Override
            protected void OnSuccess(String response) {
                started[0] = response.contains("\"Status\":true");
            }
        };
        assertTrue(started[0]);

        activity.findViewById(R.id.btn_actionlist).performClick();
        // Tapping the stale EndPosition at index 1 leaves the last action type unchanged; a
        // freshly built screen for the same position then shows the break started elsewhere.
        actions.performItemClick(null, 1, 1);
        assertEquals("Pozisyon Başladı", text(screen, R.id.lastActionType));
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals("Mola Başladı", text(loads(P_ACTIVE).getWindow().getDecorView(), R.id.lastActionType));
    }
}

/*
 * Signs in as a driver, opens the position list and waits for its adapter; both tests share the
 * screen and list fields. The first test checks the open rows, the intent a row's button starts
 * for that position's load list, and that a row bound to a reused view while scrolling keeps its
 * own background. The second taps sign out and checks the login screen, the cleared static user
 * name and the shared preferences.
 */
package com.fenbedor.lojisoft.evliyachelebi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbedor.lojisoft.evliyachelebi.activities.LoginActivity;
import com.fenbedor.lojisoft.evliyachelebi.androidstudioadapters.SwipePositionListAdapter;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.DomLoadListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.androidstudionewaggragement.PositionListNewVersion;
import com.fenbedor.lojisoft.evliyachelebi.configs.AppEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The driver's open positions, opening one, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class DriverPositionsTest {

    private PositionListNewVersion screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.androidRetrofit();
        TestSupport.signedIn("surucu", "1234");
        screen = Robolectric.buildActivity(PositionListNewVersion.class).setup().get();
        list = (RecyclerView) screen.findViewById(R.id.positionlist_my_recycler_view);
        // Waits only for some adapter to be set; the test then asserts which one.
        TestSupport.waitFor(() -> list.getAdapter() != null);
    }

    @Test
    public void listsTheOpenPositionsAndOpensTheLoadsOfOne() {
        assertTrue(list.getAdapter() instanceof SwipePositionListAdapter);
        // Three open positions for this driver.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = TestSupport.row(list, 0);
        assertEquals("TRSM/07-11-17/4765", ((TextView) row.findViewById(R.id.txt_refno)).getText().toString());
        // The row's loading date is shown as day.month.year with dots.
        assertEquals("07.11.2017", ((TextView) row.findViewById(R.id.txt_loadingdate)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lbl_roadInfo).getVisibility());
        // The row's button opens the load list of that position.
        row.findViewById(R.id.btn_clicked_new_version).performClick();
        Intent loads = shadowOf(screen).getNextStartedActivity();
        assertEquals(DomLoadListNewVersion.class.getName(), loads.getComponent().getClassName());
        // The Id extra is the position's own id.
        assertEquals("5a01a1da90183913c4d29878", loads.getStringExtra("Id"));
        // Only the day part of PlanningDate is compared, so the time part's format does not
        // matter.
        assertEquals("2017-11-07", loads.getStringExtra("PlanningDate").substring(0, 10));
        assertTrue(loads.hasExtra("DepartureCityName") && loads.hasExtra("ArrivalCityName"));

        // scrolled down, the last (planned) row may take the active row's view: it shows its own colour
        TestSupport.scroll(list, 1);
        // findViewByPosition returns the view now bound to position 2, which may be a reused view
        // that earlier showed another row.
        View last = list.getLayoutManager().findViewByPosition(2);
        assertEquals("TRSM/23-11-17/4790", ((TextView) last.findViewById(R.id.txt_refno)).getText().toString());
        // The planned row's background is white, however the reused view was coloured before.
        assertEquals(screen.getResources().getColor(R.color.white), ((ColorDrawable) last.findViewById(R.id.swipe_positionlist).getBackground()).getColor());
    }

    @Test
    public void signOutClearsTheSessionAndShowsLogin() throws Exception {
        screen.findViewById(R.id.btn_logout).performClick();
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The static user name is reset to empty text.
        assertEquals("", AppEngine.USERNAME);
        // Sign-out removes the stored user and sets IsFirstLogin back to true, so the next start
        // goes through login again.
        assertNull(PreferenceManager.getDefaultSharedPreferences(screen).getString("CurrentUser", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("IsFirstLogin", false));
    }
}

/*
 * Drives the main screen through Robolectric. A user is signed in before each build of
 * MainActivity. The tests switch the bottom tabs and read the work tab's counters, badges and tile
 * launches. They change two orders on the test server and pull to refresh, then wait for the new
 * totals, so each assertion depends on the seeded order data. Taps drain the main looper, so
 * fragment transactions and click results are in place before the next check.
 */
package com.seltavex.zzhx.views;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.my.PersonFragment;
import com.seltavex.zzhx.views.work.OrderListActivity;
import com.seltavex.zzhx.views.work.WorkingFragment;


import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its two tabs and the work tab's totals, badges and tiles, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept from the class setup so the order edits below can lock the same object the server
     * instance is.
     */
    private static ApiServer server;

    @BeforeClass
    public static void api() throws Exception {
        server = Api.fresh();
    }

    /**
     * Signs in first, because the activity starts loading as soon as setup() has run create, start
     * and resume.
     */
    private static MainActivity open() {
        Api.signIn("u1001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the posted fragment commits and UI work, so the next assertions
     * see the switched tab.
     */
    private static void tap(MainActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchBetweenKeptFragments() {
        MainActivity a = open();
        assertEquals("悦居·酒店云管家-管理端", text(a, R.id.tv_title));
        assertEquals(2, a.mBottomNavigation.getMenu().size());
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment work = fm.findFragmentByTag("working");
        assertTrue(work instanceof WorkingFragment && work.isVisible());
        tap(a, R.id.tab_my);
        Fragment my = fm.findFragmentByTag("my");
        assertTrue(my instanceof PersonFragment && my.isVisible() && work.isHidden());
        tap(a, R.id.tab_quotation);
        assertSame(work, fm.findFragmentByTag("working"));
        assertTrue(work.isVisible() && my.isHidden());
        tap(a, R.id.tab_my);
        assertSame(my, fm.findFragmentByTag("my"));
        assertTrue(my.isVisible() && work.isHidden());
    }

    @Test
    public void workTabShowsTotalsBadgesAndOpensEachList() throws Exception {
        MainActivity a = open();
        // The counters fill in asynchronously, so the test waits for one of them before reading
        // the rest at once.
        Api.await(() -> text(a, R.id.tv_wait_count).equals("28"));
        assertEquals("5", text(a, R.id.tv_processing_count));
        assertEquals("6", text(a, R.id.tv_finish_count));
        assertEquals("日统计：23/25", text(a, R.id.tv_store_count));
        assertEquals("日统计：1/3", text(a, R.id.tv_bill_count));
        assertBadge(a, R.id.tv_store_status_count, "23", R.drawable.info_red);

        // bill: its waiting order now in progress (blue); complaint: nothing open (no badge)
        synchronized (server) {
            // Both edits happen under the server's monitor, so any server code that locks the same
            // object sees them together.
            Api.order("o601").addProperty("orderStatus", 1);
            Api.order("o301").addProperty("orderStatus", 2);
        }
        Api.pull(a.findViewById(R.id.refresh_layout));
        // Two orders leave the waiting state, so waiting goes from 28 to 26. o301 becomes
        // finished, so finished goes from 6 to 7. The bill day count drops from 1/3 to 0/3.
        Api.await(() -> text(a, R.id.tv_wait_count).equals("26"));
        assertEquals("7", text(a, R.id.tv_finish_count));
        assertEquals("日统计：0/3", text(a, R.id.tv_bill_count));
        assertBadge(a, R.id.tv_bill_status_count, "2", R.drawable.info_blue);
        assertEquals(View.GONE, a.findViewById(R.id.tv_complaint_status_count).getVisibility());

        // Tile i opens the order list with type i + 1, so the convenience store tile is type 1 and
        // the invoice tile is type 6.
        int[] tiles = {R.id.rl_store, R.id.rl_meal, R.id.rl_complaint, R.id.rl_clean, R.id.rl_lease, R.id.rl_bill};
        String[] titles = {"便利店", "送餐服务", "吐槽投诉", "房间打扫", "物品租借", "开发票"};
        for (int i = 0; i < 6; i++) {
            tap(a, tiles[i]);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(titles[i], next.getStringExtra("orderTitle"));
            assertEquals(i + 1, next.getIntExtra("orderType", 0));
        }
    }

    private static void assertBadge(MainActivity a, int id, String count, int background) {
        View badge = a.findViewById(id);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(count, ((TextView) badge).getText().toString());
        assertEquals(background, shadowOf(badge.getBackground()).getCreatedFromResId());
    }
}

/*
 * Starts OrderListActivity for one order type and title, then drives its three status tabs, which
 * are fragments tagged "unprocess", "processing" and "finish". tab() taps a tab and waits until
 * its SwipeRefreshLayout has stopped refreshing and its RecyclerView has drawn at least one child,
 * either a row or the empty view. The tests check paging through the adapter's load-more footer,
 * tab highlighting, and which detail activity each order type opens with which extras. They also
 * check a refresh after the server data has changed. The server handle is taken again before each
 * test, so order edits lock the current instance.
 */
package com.seltavex.zzhx.views.work;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.detail.BillDetailActivity;
import com.seltavex.zzhx.views.detail.CleanDetailActivity;
import com.seltavex.zzhx.views.detail.ComplaintDetailActivity;
import com.seltavex.zzhx.views.detail.LeaseDetailActivity;
import com.seltavex.zzhx.views.detail.StoreDetailActivity;


import apiserver.ApiServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order list of one type: its three tabs, paged rows, refresh and the routing to detail screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Indexed like the tab views rl_unprocess, rl_processing and rl_finish, so TAGS[pos] finds the
     * fragment behind tab pos.
     */
    private static final String[] TAGS = {"unprocess", "processing", "finish"};
    private static ApiServer server;

    @BeforeClass
    public static void api() throws Exception {
        // Reassigned before each test as well, because the synchronized blocks must lock the
        // instance from the latest Api.fresh().
        server = Api.fresh();
    }

    @Before
    public void fresh() throws Exception {
        server = Api.fresh();
        Api.signIn("u1001");
    }

    private static OrderListActivity open(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("orderTitle", title).putExtra("orderType", type);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    private static void tap(View v) {
        v.performClick();
        // Drains the main looper, so the tab's fragment transaction has committed before
        // findFragmentByTag looks for it.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the tab and returns its list once the first page (or the empty view) is drawn. */
    private static RecyclerView tab(OrderListActivity a, int pos) throws Exception {
        // Maps the position to its tab view: 0 is waiting, 1 is in progress and 2 is finished.
        tap(a.findViewById(new int[]{R.id.rl_unprocess, R.id.rl_processing, R.id.rl_finish}[pos]));
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(TAGS[pos]);
        // The fragment's root view is the refresh layout, and the list sits inside it.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) f.getView();
        RecyclerView rv = refresh.findViewById(R.id.recycler_view);
        // A child count above zero also holds for an empty list, because the adapter then shows
        // the empty view as its one item.
        Api.await(() -> !refresh.isRefreshing() && !rv.isLayoutRequested() && rv.getChildCount() > 0);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static OrderAdapter adapter(RecyclerView rv) {
        return (OrderAdapter) rv.getAdapter();
    }

    @Test
    public void storeListPagesRowsAndSwitchesTabs() throws Exception {
        OrderListActivity a = open(1, "便利店");
        assertEquals("便利店", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rv = tab(a, 0);
        // The adapter counts the footer only while a load-more listener is set and the data is not
        // empty.
        assertEquals(21, adapter(rv).getItemCount()); // a page of 20 + the load-more footer
        Api.await(() -> a.tvUnprocessCount.getText().toString().equals("20"));
        View row = rv.getChildAt(0);
        assertEquals("8101", text(row, R.id.tv_room_id));
        assertEquals("微信号：wx_lin88", text(row, R.id.tv_username));
        // Each goods line is the name, padding, then x and the quantity, one line per item.
        assertEquals("矿泉水      x2\n方便面      x1", text(row, R.id.tv_detail));
        assertEquals("待处理", text(row, R.id.tv_handle));
        assertEquals(a.getResources().getColor(R.color.red),
                ((ColorDrawable) row.findViewById(R.id.tv_handle).getBackground()).getColor());

        // Brings the footer into view. Binding it while idle posts the load-more request for the
        // next page.
        rv.scrollToPosition(20);
        // 24 items with the footer counted means 23 rows, so index 22 is the last row, o102-22.
        Api.await(() -> adapter(rv).getItemCount() == 24);
        assertEquals("o102-22", adapter(rv).getItem(22).bisOrderId);

        int green = a.getResources().getColor(R.color.btn_green), black = a.getResources().getColor(R.color.black);
        TextView[] labels = {a.tvUnprocess, a.tvProcessing, a.tvFinish};
        View[] marks = {a.imgUnprocess, a.imgProcessing, a.imgFinish};
        // Visits in progress, then finished, then back to waiting, so every tab is checked both
        // when chosen and when not.
        for (int pos : new int[]{1, 2, 0}) {
            RecyclerView list = tab(a, pos);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == pos ? green : black, labels[i].getCurrentTextColor());
                assertEquals(i == pos ? View.VISIBLE : View.INVISIBLE, marks[i].getVisibility());
                Fragment f = a.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
                // A tab not opened yet has no fragment, so the null check counts it as not
                // visible.
                assertEquals(i == pos, f != null && f.isVisible());
            }
            assertEquals(new String[]{"待处理", "处理中", "已完成"}[pos], text(list.getChildAt(0), R.id.tv_handle));
            // Only the in-progress tab checks its count, 1, and that the waiting count is hidden.
            if (pos == 1) {
                Api.await(() -> a.tvProcessingCount.getText().toString().equals("1"));
                assertEquals(View.GONE, a.tvUnprocessCount.getVisibility());
            }
        }
        // rv belongs to the first tab. Still holding both pages shows its fragment was hidden and
        // shown again, not rebuilt.
        assertEquals(24, adapter(rv).getItemCount()); // the first tab kept its rows
    }

    @Test
    public void rowsOpenTheDetailScreenOfTheirTypeAndEmptyListsSaySo() throws Exception {
        // Indexed by type - 1: types 1 and 2 both open the store detail screen.
        Class<?>[] details = {StoreDetailActivity.class, StoreDetailActivity.class, ComplaintDetailActivity.class,
                CleanDetailActivity.class, LeaseDetailActivity.class, BillDetailActivity.class};
        synchronized (server) { // a lease with an empty item list shows no items
            Api.order("o501").add("serviceDetail", new JsonArray());
        }
        // For each type, the first row of its tab must start the right detail screen with
        // orderType, orderId and customerId taken from that row.
        for (int type = 1; type <= 6; type++) {
            OrderListActivity a = open(type, "");
            // Type 5 maps to (5 - 1) % 3 = 1, the in-progress tab, where o501 appears with its
            // emptied item list.
            RecyclerView rv = tab(a, (type - 1) % 3); // types 1,4 waiting; 2,5 processing; 3,6 finished
            if (type == 5) {
                assertEquals("", text(rv.getChildAt(0), R.id.tv_detail));
            }
            tap(rv.getChildAt(0));
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(details[type - 1].getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("orderType", 0));
            assertEquals(adapter(rv).getItem(0).bisOrderId, next.getStringExtra("orderId"));
            assertEquals(adapter(rv).getItem(0).customerId, next.getStringExtra("customerId"));
        }
        // complaints have nothing in progress
        RecyclerView empty = tab(open(3, ""), 1);
        // The box's first child is the empty view itself, a text view with the no-data message.
        assertEquals("暂无数据", ((TextView) ((ViewGroup) empty.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void pullToRefreshReloadsTheList() throws Exception {
        OrderListActivity a = open(1, "便利店");
        RecyclerView rv = tab(a, 0);
        synchronized (server) {
            // Moving o101 to in progress takes it off the waiting list.
            Api.order("o101").addProperty("orderStatus", 1);
        }
        // The list's parent is the SwipeRefreshLayout, which is what the pull acts on.
        Api.pull(rv.getParent());
        // After the reload, o102-1 in room 8102 moves up to the first row.
        Api.await(() -> adapter(rv).getItem(0).bisOrderId.equals("o102-1"));
        assertEquals("8102", text(rv.getChildAt(0), R.id.tv_room_id));
    }
}

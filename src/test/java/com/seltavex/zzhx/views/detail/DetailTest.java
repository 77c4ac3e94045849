/*
 * Opens each order detail activity with the intent extras an order list would send, and checks
 * what it shows. The API is reset and the user signed in before every test, so the status changes
 * one test makes do not reach another. One order is walked from waiting through in progress to
 * done. Each other order type is checked through a table of view id and expected value pairs. The
 * tests also cover the lease reminder and an order id the server does not know. Every read waits
 * on Api.await, because the screens fill in asynchronously.
 */
package com.seltavex.zzhx.views.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The order detail screens against the API stand-in: fields, the 0 -> 1 -> 2 walk, the lease reminder, an unknown order. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @BeforeClass
    public static void api() throws Exception {
        Api.fresh();
    }

    /**
     * The tests move orders to new statuses, so a fresh API per test keeps each one starting from
     * the seeded state.
     */
    @Before
    public void fresh() throws Exception {
        Api.fresh();
        Api.signIn("u1001");
    }

    @Test
    public void storeOrderGoesFromWaitingToDone() throws Exception {
        // Type 1 with o101, a waiting store order that has two goods lines and a total of 9.5.
        Activity a = open(StoreDetailActivity.class, 1, "o101");
        Api.await(() -> "待处理".equals(text(a, R.id.tv_order_status)));
        assertEquals("8101房间", text(a, R.id.tv_room_id));
        assertEquals("来自：wx_lin88", text(a, R.id.tv_username));
        assertEquals("￥9.5", text(a, R.id.tv_count));
        ListView list = a.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("矿泉水", text(list.getAdapter().getView(0, null, list), R.id.tv_good_name));
        assertEquals(View.GONE, a.findViewById(R.id.tv_meals_num).getVisibility());
        // While waiting, neither the meal count nor the process block is shown.
        assertEquals(View.GONE, a.findViewById(R.id.ll_process).getVisibility());

        // The first tap accepts the order. The server then sets status 1 and an accept time, and
        // the screen shows that time.
        a.findViewById(R.id.btn_status).performClick();
        Api.await(() -> "处理中".equals(text(a, R.id.tv_order_status)));
        // Fetched only after the accept, and read again after the second tap, so the test expects
        // the server to update this same object in place.
        JsonObject o = Api.order("o101");
        assertEquals(1, o.get("orderStatus").getAsInt());
        assertEquals(o.get("acceptDate").getAsString(), text(a, R.id.tv_sl_time));
        assertEquals(View.GONE, a.findViewById(R.id.rl_cl).getVisibility());

        // The second tap finishes the order. The finish row appears with updateTime, and the
        // action button goes away.
        a.findViewById(R.id.btn_status).performClick();
        Api.await(() -> "已完成".equals(text(a, R.id.tv_order_status)));
        assertEquals(2, o.get("orderStatus").getAsInt());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_cl).getVisibility());
        assertEquals(o.get("updateTime").getAsString(), text(a, R.id.tv_cl_time));
        assertEquals(View.GONE, a.findViewById(R.id.btn_status).getVisibility());
    }

    @Test
    public void otherTypesShowTheirFieldsAndAccept() throws Exception {
        // class, type, order, then pairs of view id and text (String) or visibility (Integer)
        Object[][] cases = {
                {StoreDetailActivity.class, 2, "o201", R.id.tv_meals_num, "2人", R.id.tv_count, "￥42.0"},
                {ComplaintDetailActivity.class, 3, "o301", R.id.tv_tag, "噪音扰民", R.id.tv_describe, "隔壁房间深夜很吵，影响休息"},
                {CleanDetailActivity.class, 4, "o401", R.id.tv_clean_time, "今天 14:00-15:00"},
                {LeaseDetailActivity.class, 5, "o502", R.id.tv_lease, "雨伞",
                        R.id.tv_lease_time, "开始时间：2025-06-10 16:30\n结束时间：2030-12-31 12:00",
                        R.id.tv_price, View.GONE, R.id.btn_notice, View.GONE},
                {BillDetailActivity.class, 6, "o601", R.id.tv_bill_type, "增值税普通发票", R.id.tv_bill_count, "568.00",
                        R.id.tv_bill_title, "上海某某科技有限公司", R.id.tv_bill_number, "91310000MA1K000001"},
        };
        for (Object[] c : cases) {
            String id = (String) c[2];
            // An unchecked cast, because the table is typed as Object.
            Activity a = open((Class<? extends Activity>) c[0], (int) c[1], id);
            Api.await(() -> "待处理".equals(text(a, R.id.tv_order_status)));
            // The room line is always the order's roomTypeCode followed by the room suffix,
            // whatever the type.
            assertEquals(Api.order(id).get("roomTypeCode").getAsString() + "房间", text(a, R.id.tv_room_id));
            // Steps by two over the pairs. For o502, index 3 is tv_lease with its name, and index
            // 9 is btn_notice expected GONE.
            for (int i = 3; i < c.length; i += 2) {
                View v = a.findViewById((int) c[i]);
                // The order id is the failure message. An int visibility is boxed to Integer, so
                // it equals the Integer in the table.
                assertEquals(id, c[i + 1], c[i + 1] instanceof String ? text(v) : v.getVisibility());
            }
            a.findViewById(R.id.btn_status).performClick();
            Api.await(() -> "处理中".equals(text(a, R.id.tv_order_status)));
            assertEquals(1, Api.order(id).get("orderStatus").getAsInt());
        }
    }

    @Test
    public void endedLeaseSendsOneReminder() throws Exception {
        // o501 is an in-progress lease whose end time has passed. Its item text joins three lines
        // with newlines.
        Activity a = open(LeaseDetailActivity.class, 5, "o501");
        Api.await(() -> "处理中".equals(text(a, R.id.tv_order_status)));
        assertEquals("充电宝\n转换插头\n需要两个", text(a, R.id.tv_lease));
        assertEquals("租借手续费：20.0", text(a, R.id.tv_price));
        View notice = a.findViewById(R.id.btn_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The reminder is answered with a toast. The button then hides, and the order's
        // leaseNoticeStatus becomes 1, so it can be sent only once.
        notice.performClick();
        Api.await(() -> "催促成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, notice.getVisibility());
        assertEquals(1, Api.order("o501").get("leaseNoticeStatus").getAsInt());

        // a returned lease is not urged, even with no reminder sent
        Api.order("o503").addProperty("leaseNoticeStatus", 0);
        Activity done = open(LeaseDetailActivity.class, 5, "o503");
        Api.await(() -> "已完成".equals(text(done, R.id.tv_order_status)));
        assertEquals(View.GONE, done.findViewById(R.id.btn_notice).getVisibility());
    }

    @Test
    public void unknownOrderToastsTheServerError() throws Exception {
        // The server knows no o999, so open() passes a null customerId. The screen toasts the
        // server's message and leaves its fields blank.
        Activity a = open(StoreDetailActivity.class, 1, "o999");
        Api.await(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.tv_order_status));
        assertEquals("", text(a, R.id.tv_room_id));
        assertEquals(View.GONE, a.findViewById(R.id.btn_status).getVisibility());
    }

    /** Starts a detail screen with the extras the order lists put in. */
    private Activity open(Class<? extends Activity> cls, int type, String id) {
        // Null for an unknown id, which the intent below turns into a null customerId extra.
        JsonObject o = Api.order(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderType", type)
                .putExtra("orderId", id).putExtra("customerId", o == null ? null : o.get("customerId").getAsString());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /**
     * Reads a text view inside an adapter row view rather than inside the activity.
     */
    private static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}

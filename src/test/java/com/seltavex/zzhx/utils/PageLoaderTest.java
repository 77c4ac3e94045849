/*
 * Drives PageLoader with a real OrderAdapter over the test server. The data provider logs each
 * page it is asked for, and the adapter logs its fail and end callbacks, so a single ordered list
 * records every move the loader makes.
 */
package com.seltavex.zzhx.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.model.OrderData;
import com.seltavex.zzhx.views.work.OrderAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** PageLoader's load-more: a failed page is asked for again, and a short page ends the list. */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {
    private static ApiServer server;

    @BeforeClass
    public static void api() throws Exception {
        server = Api.fresh();
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Api.signIn("u1001");
        List<String> log = new ArrayList<>();
        // The arguments 1 and 0 match those given to getOrderList below. The overrides log before
        // delegating, so the adapter's own state still changes.
        OrderAdapter adapter = new OrderAdapter(app, 1, 0) {
            @Override
            public void loadMoreFail() {
                log.add("fail");
                super.loadMoreFail();
            }

            @Override
            public void loadMoreEnd(boolean gone) {
                log.add("end");
                super.loadMoreEnd(gone);
            }
        };
        PageLoader<OrderData> loader = new PageLoader<>(app, adapter);
        loader.setDataProvider((page, size) -> {
            log.add("page " + page);
            return DataManager.get().getOrderList("u1001", 1, 0, page, size);
        });
        // Loads page 0; once any item appears, the first page has arrived.
        loader.refreshData();
        Api.await(() -> adapter.getItemCount() > 0);
        // an order without a type makes the stand-in fail the next page
        JsonObject bad = new JsonObject();
        // Only serviceUser is set, so the order is listed for u1001 but has no type.
        bad.addProperty("serviceUser", "u1001");
        JsonArray orders = server.data().getAsJsonArray("orders");
        synchronized (server) {
            orders.add(bad);
        }
        // Asks for page 1, which fails while the bad order is present.
        loader.onLoadMoreRequested();
        Api.await(() -> log.contains("fail"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务器异常"));
        synchronized (server) {
            orders.remove(bad);
        }
        // Asks again once the bad order is gone. The log shows page 1 again, so a failure does not
        // advance the page number.
        loader.onLoadMoreRequested();
        Api.await(() -> log.contains("end"));
        // 23 waiting store orders: 20, a failure, then the same page with the last 3
        assertEquals(Arrays.asList("page 0", "page 1", "fail", "page 1", "end"), log);
        // Index 22 is the 23rd and last item, so the retried page was appended straight after the
        // first 20.
        assertEquals("o102-22", adapter.getItem(22).bisOrderId);
    }
}

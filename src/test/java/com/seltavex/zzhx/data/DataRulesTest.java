/*
 * Sends real DataManager requests to one test server started for the class, then checks what
 * reaches the caller: parsed values, the signed-in state and toasts. Tests share the server and
 * the UserManager singleton, so each test signs in for itself. Replies arrive off the main thread,
 * and Api.await spins the main looper until they land.
 */
package com.seltavex.zzhx.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.seltavex.zzhx.Api;
import com.seltavex.zzhx.common.MyObserver;
import com.seltavex.zzhx.data.model.OrderDetailData;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Rules every request rests on: blank numbers in a reply, an expired token, other server errors. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    private static ApiServer server;

    @BeforeClass
    public static void api() throws Exception {
        // Started once for the class, so data edited by one test stays edited for the others.
        server = Api.fresh();
    }

    @Test
    public void blankNumbersReadAsZero() throws Exception {
        // Edits the server's live data under its monitor: mealsNum becomes an empty string, and
        // the first service line's price becomes a single space.
        synchronized (server) {
            JsonObject o = Api.order("o201");
            o.addProperty("mealsNum", "");
            o.getAsJsonArray("serviceDetail").get(0).getAsJsonObject().addProperty("price", " ");
        }
        Api.signIn("u1001");
        AtomicReference<OrderDetailData> got = new AtomicReference<>();
        // got stays null until the reply has been parsed and delivered, which is what the await
        // below waits for.
        DataManager.get().getOrderDetail("u1001", "o201", 2, "c02").subscribe(got::set);
        Api.await(() -> got.get() != null);
        assertEquals(0, got.get().mealsNum);
        // The price must read as exactly 0 while the line's other fields still parse.
        assertEquals(0, got.get().serviceDetail.get(0).price, 0);
        assertEquals("宫保鸡丁", got.get().serviceDetail.get(0).goodsName);
    }

    @Test
    public void serverErrorsReachTheUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // an expired token, sent in a form POST, a GET and a POST with the parameter in its URL,
        // signs the user out without a toast
        signInStale();
        DataManager.get().modifyWorkStatus(2, "u1001").subscribe(new MyObserver<>(app));
        // Each await ends once the stale token has signed the user out, so signInStale must run
        // again before the next request.
        Api.await(() -> !UserManager.get().isLogin());
        signInStale();
        DataManager.get().getWorkStatus("u1001").subscribe(new MyObserver<>(app));
        Api.await(() -> !UserManager.get().isLogin());
        signInStale();
        DataManager.get().getAllWork("u1001").subscribe(new MyObserver<>(app));
        Api.await(() -> !UserManager.get().isLogin());
        assertNull(ShadowToast.getTextOfLatestToast());
        // any other error shows the server's message and keeps the user
        Api.signIn("u1001");
        DataManager.get().bindRoom("9999", "u1001").subscribe(new MyObserver<>(app));
        Api.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("房间号不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.get().isLogin());
    }

    private static void signInStale() {
        // Only the id and token are set, so this account lacks the fields a real login reply would
        // fill.
        UserManager.Account account = new UserManager.Account();
        account.bisUserId = "u1001";
        account.token = "stale";
        UserManager.get().setUser(account);
    }
}

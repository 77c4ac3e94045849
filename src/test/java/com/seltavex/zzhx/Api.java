package com.seltavex.zzhx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.data.model.login.ResponseLoginInfo;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Test helper: the API stand-in on this machine, fresh for each call, and waiting for replies. */
public final class Api {
    private static ApiServer server;

    /** Starts the stand-in with a fresh copy of its data, on the port the app was pointed at. */
    public static synchronized ApiServer fresh() throws Exception {
        int port = 0;
        if (server != null) {
            server.stop();
            port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        }
        server = ApiServer.start(port);
        System.setProperty("zzhx.api.url", server.baseUrl());
        return server;
    }

    /** Signs a user of the stand-in in directly, without a token (the stand-in serves token-less requests). */
    public static void signIn(String bisUserId) {
        JsonObject user = find("users", "bisUserId", bisUserId);
        if (user != null) {
            UserManager.get().setUser(new UserManager.Account(new Gson().fromJson(user, ResponseLoginInfo.class)));
        }
    }

    /** The stand-in's user with that id, or null. */
    public static JsonObject user(String id) {
        return find("users", "bisUserId", id);
    }

    /** The stand-in's order with that id, or null. */
    public static JsonObject order(String id) {
        return find("orders", "bisOrderId", id);
    }

    private static JsonObject find(String list, String key, String id) {
        for (JsonElement e : server.data().getAsJsonArray(list)) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Pulls to refresh as the swipe gesture would: calls the layout's refresh listener. */
    public static void pull(Object refreshLayout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
    }

    /** Runs the main looper until the condition holds (replies arrive on io threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}

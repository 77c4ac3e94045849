// A plain stand-in for the push service SDK (not the real SDK), written for this project.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Gives each install its own client id, kept in SharedPreferences, and hands it on the main
 * thread to a new instance of the given service class.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends GTIntentService> cls) {
        final Context app = context.getApplicationContext();
        SharedPreferences sp = app.getSharedPreferences("push_stub", Context.MODE_PRIVATE);
        String id = sp.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", id).apply();
        }
        final String clientId = id;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                cls.newInstance().onReceiveClientId(app, clientId);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
    }
}

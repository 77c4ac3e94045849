/*
 * Application entry that keeps itself in a static field for get() and, in onCreate, initializes
 * the utility library, the data and user managers, then push.
 */
package com.seltavex.zzhx;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.PushManager;
import com.seltavex.zzhx.data.DataManager;
import com.seltavex.zzhx.data.UserManager;
import com.seltavex.zzhx.getui.GeTuiIntentService;

public class MyApp extends Application {

    private static MyApp sInstance;

    public static MyApp get() {
        // Returns null until onCreate has run.
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        DataManager.init(this);
        UserManager.init(this);
        // 推送：拿到 clientId 后由 GeTuiIntentService 保存
        PushManager.getInstance().initialize(this, GeTuiIntentService.class);
    }
}

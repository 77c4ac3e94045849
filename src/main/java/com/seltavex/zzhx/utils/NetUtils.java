/*
 * Reports whether the active network is connected, using the application instance from
 * MyApp.get().
 */
package com.seltavex.zzhx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seltavex.zzhx.MyApp;

public class NetUtils {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean hasNet() {
        // Depends on MyApp.onCreate having run; before that, get() returns null.
        ConnectivityManager cm = (ConnectivityManager) MyApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

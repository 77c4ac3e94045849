package com.seltavex.zzhx.tools;

import android.util.Log;

public class MyLog {
    /**
     * Global switch for all three methods; when false nothing reaches logcat, and every message
     * gets the same fixed prefix so it can be filtered.
     */
    public static boolean key = true;

    public static void d(String TAG, String msg) {
        if (key) {
            Log.d(TAG, "lmw_zzhux:--->" + msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (key) {
            Log.e(TAG, "lmw_zzhux:--->" + msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (key) {
            Log.i(TAG, "lmw_zzhux:--->" + msg);
        }
    }

}

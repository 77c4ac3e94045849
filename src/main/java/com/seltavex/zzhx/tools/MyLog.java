/*
 * Wraps Android logging at debug, error and info levels, adding a fixed marker before each
 * message.
 */
package com.seltavex.zzhx.tools;

import android.util.Log;

public class MyLog {
    /**
     * Shared switch: while it is false, none of the three methods write anything.
     */
    public static boolean enabled = true;

    public static void d(String TAG, String msg) {
        if (enabled) {
            Log.d(TAG, "lmw_zzhux:--->" + msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (enabled) {
            Log.e(TAG, "lmw_zzhux:--->" + msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (enabled) {
            Log.i(TAG, "lmw_zzhux:--->" + msg);
        }
    }

}

/*
 * Turns a resource id into plain text through the context's resources, dropping any styling.
 */
package com.seltavex.zzhx.tools;

import android.content.Context;

public class ViewTools {
    public static String getTextByResId(Context context, int resId) {
        return context.getResources().getText(resId).toString();
    }
}

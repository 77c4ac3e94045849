/*
 * Builds a titleless progress dialog from the LoadingDialog style and dlg_progress layout that
 * touching outside cannot dismiss; callers show and dismiss it.
 */
package com.seltavex.zzhx.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.seltavex.zzhx.R;

public class Dialogs {


    /**
     * 对话框
     */
    public static Dialog progress(Context context) {
        Dialog dialog = new Dialog(context, R.style.LoadingDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_progress);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


}

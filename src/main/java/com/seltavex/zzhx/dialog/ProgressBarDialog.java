/*
 * Dialog that shows a CircleProgressBar inflated from dialog_progressbar at half the width ratio;
 * callers push new values through setLineProgress.
 */
package com.seltavex.zzhx.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.seltavex.zzhx.R;
import com.seltavex.zzhx.views.base.BaseDialog;
import com.seltavex.zzhx.widget.CircleProgressBar;

/**
 * Function：进度条弹窗
 *
 */
public class ProgressBarDialog extends BaseDialog {

    @BindView(R.id.line_progress)
    CircleProgressBar lineProgress;

    public ProgressBarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProgressBarDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_progressbar);
        setWidthRatio(0.5f);
    }

    public void setLineProgress(int lineProgress) {
        // Calls made while the view is unbound do nothing, including after unbind has set this
        // field to null.
        if (this.lineProgress != null) {
            this.lineProgress.setProgress(lineProgress);
        }
    }
}

/*
 * A list-row FrameLayout that inflates a spinner and a failure view, starts hidden, and switches
 * between spinner, failure view or fully hidden through loading(), failed() and completed(); a tap
 * anywhere on it runs the retry callback only while failed.
 */
package com.seltavex.zzhx.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.seltavex.zzhx.R;

/**
 * 在recyclerview中显示加载
 */
public class LoadingItemView extends FrameLayout {

    private ProgressBar mLoading;
    private View mFailed;
    private Runnable mRetryRunnable;

    public LoadingItemView(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.view_loading_in_list, this);
        mLoading = findViewById(R.id.loading);
        mFailed = findViewById(R.id.failed);
        setVisibility(GONE);
        setOnClickListener(v -> {
            // isShown() also requires this container to be visible, so taps while loading or
            // completed do nothing.
            if (mRetryRunnable != null && mFailed.isShown()) {
                mRetryRunnable.run();
            }
        });
    }

    public void failed() {
        setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
        mFailed.setVisibility(VISIBLE);
    }

    public void loading() {
        setVisibility(VISIBLE);
        mLoading.setVisibility(VISIBLE);
        mFailed.setVisibility(GONE);
    }

    /**
     * Child visibilities are left as they were; the next loading() or failed() resets both.
     */
    public void completed() {
        setVisibility(GONE);
    }

    public void setOnRetryListener(Runnable runnable) {
        mRetryRunnable = runnable;
    }
}

/*
 * Chains status bar setup for one activity: setLayoutFullScreen lets content draw under a
 * transparent status bar on API 21 and up and records that, and titleBarPadding then shifts a
 * title bar below it. Call them in that order on the same instance, or no padding is added.
 */
package com.seltavex.zzhx.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：内容延伸到透明状态栏下，标题栏再留出状态栏的高度。
 * 用法：StatusBarHelper.with(activity).setLayoutFullScreen(true).titleBarPadding(titleBar)
 */
public class StatusBarHelper {

    private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private final Activity mActivity;
    /**
     * Stays false below API 21, so titleBarPadding is then a no-op.
     */
    private boolean mFullScreen;

    private StatusBarHelper(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    /**
     * 布局是否延伸到状态栏下（API 21 以下不处理）
     */
    public StatusBarHelper setLayoutFullScreen(boolean fullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = mActivity.getWindow();
            View decor = window.getDecorView();
            // Keeps other visibility flags intact by changing only the two layout flags.
            int flags = decor.getSystemUiVisibility();
            if (fullScreen) {
                decor.setSystemUiVisibility(flags | FULL_SCREEN_FLAGS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                decor.setSystemUiVisibility(flags & ~FULL_SCREEN_FLAGS);
            }
            mFullScreen = fullScreen;
        }
        return this;
    }

    /**
     * 全屏时给标题栏顶部加上状态栏高度的 padding，让标题显示在状态栏下面
     */
    public StatusBarHelper titleBarPadding(View titleBar) {
        if (mFullScreen && titleBar != null) {
            // Adds to the current top padding, so a second call adds the height again: a 10px top
            // with a 24px bar becomes 34, then 58.
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        return this;
    }

    private int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension is not found, which leaves the padding unchanged.
        return id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
    }
}

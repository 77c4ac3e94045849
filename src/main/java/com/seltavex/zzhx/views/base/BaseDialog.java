/*
 * Dialog with a transparent background and no title whose window size is applied on every show,
 * and which binds ButterKnife whenever its content is set.
 */
package com.seltavex.zzhx.views.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.seltavex.zzhx.utils.DisplayUtils;

public class BaseDialog extends AppCompatDialog {

    /**
     * Both default to WRAP_CONTENT and are only copied into the window in show, so the setters
     * take effect on the next show.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Context mContext;

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before content is added, so this sits in the
        // constructor.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @CallSuper
    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = mWidth;
        lp.height = mHeight;
        getWindow().setAttributes(lp);
        super.show();
    }

    /**
     * 获取Activity Context
     *
     * @return activity Context
     */
    public Context getActivityContext() {
        return mContext;
    }

    /**
     * 配置控件, 之后可以使用butter knife
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so annotated fields resolve against the current content.
        ButterKnife.bind(this);
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setWidthRatio(float ratio) {
        int w = DisplayUtils.getScreenW(getContext());
        // Example: a screen width of 1080 with ratio 0.8 gives 864 pixels; the cast truncates any
        // fraction.
        setWidth((int) (w * ratio));
    }

    public void setHeightRatio(float ratio) {
        int h = DisplayUtils.getScreenH(getContext());
        setHeight((int) (h * ratio));
    }
}

/*
 * A CompoundButton that paints its own pill track and knob from isChecked. mListener mirrors the
 * listener given to super, so setCheckedNoEvent can remove it around setChecked and put it back.
 */
package com.seltavex.zzhx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：点击切换选中状态；选中时绿色轨道、白色圆点在右，未选中时灰色、圆点在左。
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * The last listener passed to setOnCheckedChangeListener; may be null.
     */
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 没有默认样式时 CompoundButton 不可点击
        setClickable(true);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** 只改变状态，不通知监听器（用于按服务端数据回显） */
    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 48×28 dp default unless the parent fixes a size or sets a smaller
        // limit. At density 2 it asks for 96×56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes both ends of the track semicircles.
        float r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(isChecked() ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // Height 56 gives a gap of 4, so the knob has radius 24 and sits 4 px inside the track.
        float gap = h / 14;
        mPaint.setColor(0xFFFFFFFF);
        // The knob centre is r from the right end when checked and r from the left otherwise. With
        // w 96 and h 56, x is 68 or 28.
        canvas.drawCircle(isChecked() ? w - r : r, r, r - gap, mPaint);
    }
}

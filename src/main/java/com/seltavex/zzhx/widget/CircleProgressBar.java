/*
 * Draws a ring gauge. setProgress clamps the value, stores it and requests a redraw from any
 * thread. onDraw sizes the ring to the shorter side, then paints the track, the arc and the label
 * from the stored value.
 */
package com.seltavex.zzhx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上画出进度弧，中间显示百分比（下载 APK 用）。
 */
public class CircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置进度 0..100，可在子线程调用
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 shows 100% and -5 shows 0%.
        mProgress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the radius, so r leaves half a stroke on each side. Size 120
        // gives stroke 10 and r 55, and the outer edge lands at 60.
        float r = (size - stroke) / 2;
        mRect.set(cx - r, cy - r, cx + r, cy + r);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(0xFF0D92D4);
        // Starts at 12 o'clock (-90°) and sweeps clockwise; progress 25 gives a 90° sweep.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 5);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline and
        // centres the glyphs on cy.
        canvas.drawText(mProgress + "%", cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}

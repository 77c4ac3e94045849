/*
 * Clips the drawn image to a circle whose diameter is the view's shorter side. On a 100×60 view
 * the circle has radius 30 at (50, 30), so the left and right edges are cut off.
 */
package com.seltavex.zzhx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）：把图片裁剪成以控件中心为圆心的圆。
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reset and rebuilt every frame, so drawing allocates no path.
     */
    private final Path mPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore bracket the clip so that it does not affect anything drawn later on
        // this canvas.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

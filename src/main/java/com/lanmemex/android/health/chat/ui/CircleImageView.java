/*
 * ImageView that clips its drawing to the largest circle fitting its bounds and can stroke a ring
 * around it. onDraw rebuilds a circular clip path on every draw and paints the image inside it. It
 * then strokes the border when borderWidth is positive. The setters store colour and width and
 * invalidate to redraw.
 */
package com.lanmemex.android.health.chat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像），可带边框
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        clipPath.reset();
        // The clip is inset by the full border width, while the stroke is centred half a width in.
        // A 100 px view with a 4 px border clips to radius 46, and the ring spans radius 46 to 50.
        clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW);
        // save and restore drop the clip before the border is drawn, so the ring is not cut away.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}

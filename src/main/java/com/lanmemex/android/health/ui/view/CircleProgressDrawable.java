/*
 * Drawable for the breathing-exercise ring. It draws a full background ring, a round-capped
 * progress arc starting at the top whose sweep is progress degrees, and a filled inner circle
 * scaled by circleScale. Alpha and color filter are applied to all three paints. It is built only
 * through Builder, and the setters invalidate so property animators can drive them by name.
 */
package com.lanmemex.android.health.ui.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 呼吸训练的圆环：外环 + 按 progress（角度）画的进度弧 + 按 circleScale 缩放的内圆
 */
public class CircleProgressDrawable extends Drawable {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int ringSize;
    /**
     * 1 means the inner circle fills the space inside the ring.
     */
    private float circleScale = 1f;
    private float progress;

    /**
     * Builder fields default to 0, so an unset color is fully transparent and an unset ring size
     * gives a zero-width, hairline stroke.
     */
    private CircleProgressDrawable(Builder builder) {
        ringSize = builder.ringSize;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringSize);
        ringPaint.setColor(builder.ringColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringSize);
        // Round caps extend each end of the arc by half the stroke width.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(builder.progressColor);
        circlePaint.setColor(builder.circleColor);
    }

    /**
     * 属性动画 "circleScale" 使用
     */
    public void setCircleScale(float circleScale) {
        this.circleScale = circleScale;
        invalidateSelf();
    }

    /**
     * 属性动画 "progress" 使用，0～360 度
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The rect is inset by half the stroke so the whole ring lies inside the bounds. For
        // example, 200×300 bounds with a ringSize of 20 give a 180-wide square centered in the
        // bounds.
        float half = ringSize / 2f;
        float size = Math.min(bounds.width(), bounds.height());
        ringRect.set(bounds.centerX() - size / 2 + half, bounds.centerY() - size / 2 + half,
                bounds.centerX() + size / 2 - half, bounds.centerY() + size / 2 - half);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        // −90 degrees starts the arc at the top; positive sweeps go clockwise, so 180 covers the
        // right half.
        canvas.drawArc(ringRect, -90, progress, false, progressPaint);
        // With a 180-wide rect and a ringSize of 20, the radius is (90 − 20) × 1 = 70, which
        // leaves a 10px gap inside the ring's inner edge at 80. A scale of 0.5 gives 35.
        float radius = (ringRect.width() / 2 - ringSize) * circleScale;
        canvas.drawCircle(ringRect.centerX(), ringRect.centerY(), radius, circlePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        ringPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
        circlePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ringPaint.setColorFilter(colorFilter);
        progressPaint.setColorFilter(colorFilter);
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the paints' colors and alpha may be partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Each setter returns this so calls can be chained before build().
     */
    public static class Builder {
        private int ringSize;
        private int ringColor;
        private int circleColor;
        private int progressColor;

        public Builder ringSize(int ringSize) {
            this.ringSize = ringSize;
            return this;
        }

        public Builder ringColor(int ringColor) {
            this.ringColor = ringColor;
            return this;
        }

        public Builder circleColor(int circleColor) {
            this.circleColor = circleColor;
            return this;
        }

        public Builder progressColor(int progressColor) {
            this.progressColor = progressColor;
            return this;
        }

        public CircleProgressDrawable build() {
            return new CircleProgressDrawable(this);
        }
    }
}

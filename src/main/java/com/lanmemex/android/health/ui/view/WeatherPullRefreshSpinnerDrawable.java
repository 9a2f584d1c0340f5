/*
 * Draws the white pull-to-refresh indicator. A small circle grows as two arcs, and eight rays grow
 * and fade in with the pull percent. The whole drawing spins while refreshing. setPercent and
 * offsetTopAndBottom store state and request a redraw. draw() turns that state into the picture
 * and keeps invalidating itself while running. The centre is derived in onBoundsChange, so it has
 * to run before drawing.
 */
package com.lanmemex.android.health.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.TypedValue;

class WeatherPullRefreshSpinnerDrawable extends RefreshIndicatorDrawable {
    private final Paint paint = new Paint();

    private final float radiusPx;

    /**
     * Sum of all offsetTopAndBottom deltas; draw() shifts the canvas by half of it.
     */
    private int offset;
    /**
     * Pull percent; 0 draws nothing visible, and 1 draws the full circle and full-length, fully
     * opaque rays.
     */
    private float progress;
    private float centerX;
    private float centerY;

    private boolean running;
    private float rotation;

    WeatherPullRefreshSpinnerDrawable(WeatherPullRefreshLayout layout) {
        super(layout);

        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dpToPx(2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        radiusPx = dpToPx(6);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The centre lies at half the bounds width and at bounds.top, because the square around it
        // spans size/2 above and below the top. For example, width 100 and top 0 give a centre of
        // (50, 0).
        float size = getRefreshLayout().getFinalOffset();
        RectF rect = new RectF(bounds.width() / 2 - size / 2.0f,  bounds.top - size / 2.0f,
                bounds.width() / 2 + size / 2.0f,  size / 2.0f + bounds.top);
        centerX = rect.centerX();
        centerY = rect.centerY();
    }

    @Override
    public void setPercent(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void setColorSchemeColors(int[] colors) {
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        this.offset += offset;
        invalidateSelf();
    }

    @Override
    public void start() {
        running = true;
        // Rotation restarts at 0 each time the spinner starts.
        rotation = 0;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        // Integer division; a total offset of 41 shifts the drawing by 20px.
        canvas.translate(0, offset / 2);

        if (isRunning()) {
            canvas.rotate(rotation, centerX, centerY);
            // Adds 8 degrees per frame up to 360, then wraps to 0 (…352, 360, 0). invalidateSelf
            // keeps frames coming while running.
            rotation = rotation < 360 ? rotation + 8.0f : 0;
            invalidateSelf();
        }

        float overIndicatorScale = progress;
        RectF circle = new RectF(centerX - radiusPx, centerY - radiusPx, centerX + radiusPx, centerY + radiusPx);
        // Two arcs from 180 and 0 degrees each sweep 180 × progress. At 0.5 each covers 90
        // degrees, and at 1 they close the circle.
        canvas.drawArc(circle, 180, 180 * overIndicatorScale, false, paint);
        canvas.drawArc(circle, 0, 180 * overIndicatorScale, false, paint);

        // over indicator
        paint.setAlpha((int) (255.0f * overIndicatorScale));
        for (int i = 0; i < 8; ++i) {
            // Eight rays at 45-degree steps start at 1.6 × radius and stretch by up to 40%. At
            // progress 1 they end at 2.24 × radius.
            double radians = Math.toRadians(i * 45);
            float fromX = (float) (Math.cos(radians) * radiusPx * 1.6f);
            float fromY = (float) (Math.sin(radians) * radiusPx * 1.6f);
            float toX = fromX * (1.0f + 0.4f * overIndicatorScale);
            float toY = fromY * (1.0f + 0.4f * overIndicatorScale);
            canvas.drawLine(centerX + fromX, fromY, centerX + toX, toY, paint);
        }
        paint.setAlpha(255);

        canvas.restore();
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; 2 dp at density
     * 2.75 gives 5px.
     */
    private int dpToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getContext().getResources().getDisplayMetrics());
    }
}

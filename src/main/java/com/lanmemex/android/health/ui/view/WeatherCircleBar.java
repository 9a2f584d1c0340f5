/*
 * Draws a square ring progress indicator: a grey shadowed circle, a light track over it and a
 * coloured arc that starts at the top. animateToStep stores a clamped target and starts
 * SweepAnimation. Each frame of that animation converts the target into sweepAngle and requests a
 * redraw, which onDraw paints. Sizes are given on a 500-unit scale and converted to pixels in
 * onMeasure. onMeasure also sets the stroke widths, so those apply only after a measure pass.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ScreenUtil;

public class WeatherCircleBar extends View {

    private Paint progressPaint;
    private Paint trackPaint;
    private Paint shadowPaint;
    private float sweepAngle;
    private int currentStep;
    private SweepAnimation animation;

    private RectF arcBounds = new RectF();

    /**
     * This step count maps to a full 360-degree sweep; targets above it are clamped.
     */
    private int maxStepNumber = 500;
    private Context context;

    public WeatherCircleBar(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public WeatherCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public WeatherCircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.zs_you));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setColor(getResources().getColor(R.color.white_80));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);
        trackPaint.setAntiAlias(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.rgb(127, 127, 127));
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setAntiAlias(true);

        animation = new SweepAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A 359-degree sweep from 0 draws a nearly closed ring, used for both the shadow and the
        // track.
        canvas.drawArc(arcBounds, 0, 359, false, shadowPaint);
        canvas.drawArc(arcBounds, 0, 359, false, trackPaint);
        // Progress starts at -90 degrees, the top of the circle, and runs clockwise by sweepAngle.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The measure specs are ignored, so the view is always a square with sides 60% of the
        // screen width. For example, a screen width of 1080 gives 648, a stroke of 15 / 500 * 648
        // = 19.44 and an arc inset of about 22.03 on each side, which keeps the stroke inside the
        // view.
        int h = (int) (ScreenUtil.getScreenWidth(context) * 0.6);

        int w = h;

        setMeasuredDimension(w, h);

        float length = 15f;
        float padding = 2f;
        float dsize = this.scaleToSize(length, w);
        float dpadding = this.scaleToSize(padding, w);
        arcBounds.set(dsize + dpadding, dsize + dpadding, w - dsize - dpadding, h - dsize - dpadding);

        progressPaint.setStrokeWidth(dsize);
        trackPaint.setStrokeWidth(dsize);
        // The shadow stroke is 2 units narrower than the track and gets a grey shadow layer of
        // radius 5 units, both scaled to the view width.
        shadowPaint.setStrokeWidth(dsize - this.scaleToSize(2f, w));
        shadowPaint.setShadowLayer(this.scaleToSize(5f, w), 0, 0, Color.rgb(127, 127, 127));
    }

    /**
     * Converts a value on the 500-unit design scale to pixels for a view of the given size; for
     * example, 15 at 648 px is 19.44.
     */
    public float scaleToSize(float value, float size) {
        return value / 500 * size;
    }

    public void animateToStep(int step, int animationDuration) {
        // Steps above maxStepNumber are clamped, so the sweep is at most 360 degrees.
        currentStep = step > maxStepNumber ? maxStepNumber : step;
        animation.setDuration(animationDuration);
        startAnimation(animation);
    }

    /**
     * Only stores the value. It takes effect in the next animation frame and does not re-clamp the
     * stored currentStep.
     */
    public void setMaxstepnumber(int value) {
        maxStepNumber = value;
    }

    public void setColor(int color) {
        progressPaint.setColor(color);
    }

    private class SweepAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            if (interpolatedTime < 1f) {
                // The sweep scales linearly with interpolatedTime. For example, step 250 of 500
                // gives 90 degrees at interpolatedTime 0.5 and 180 at the end. The final frame
                // uses the exact value.
                sweepAngle = (currentStep * interpolatedTime * 360) / maxStepNumber;
            } else {
                sweepAngle = (currentStep * 360f) / maxStepNumber;
            }

            // postInvalidate schedules onDraw with the new sweepAngle.
            postInvalidate();
        }
    }
}

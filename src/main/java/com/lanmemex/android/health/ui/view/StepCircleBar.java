/*
 * Draws a full-circle track in the divider colour, then a round-capped progress arc over it.
 * setProgress maps steps to an angle and animates the arc from 0 to that angle. onSizeChanged fits
 * a square ring into the view.
 */
package com.lanmemex.android.health.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanmemex.android.health.R;

/**
 * 计步圆环：按当天步数占目标步数（10000 步）的比例画进度弧，带动画
 */
public class StepCircleBar extends View {

    private static final int TARGET_STEPS = 10000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float sweepAngle;

    public StepCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(getResources().getColor(R.color.common_divider));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.common_main));
    }

    /**
     * @param steps    步数
     * @param duration 动画时长（毫秒）
     */
    public void setProgress(int steps, int duration) {
        // Steps are capped at 10000, so 2500 steps give 90° and 10000 or more give 360°. Each call
        // restarts the arc from 0°.
        float target = Math.min(steps, TARGET_STEPS) * 360f / TARGET_STEPS;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h);
        float stroke = size * 0.08f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        // The ring is centred in the largest square that fits, inset by one stroke width. For w
        // 200 and h 300, size is 200, stroke is 16, and rect is (16, 66, 184, 234).
        rect.set((w - size) / 2 + stroke, (h - size) / 2 + stroke, (w + size) / 2 - stroke, (h + size) / 2 - stroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        // A start angle of -90 begins the sweep at the top, and positive angles run clockwise.
        canvas.drawArc(rect, -90, sweepAngle, false, progressPaint);
    }
}

/*
 * Draws expanding, fading circles from the view's centre. waves holds the start time of each
 * circle. onDraw turns each circle's age into a fraction of DURATION and passes it through the
 * interpolator to get the radius and alpha. It drops circles whose fraction has reached 1 and
 * schedules another draw while any remain. start sets running and runs waveRunnable once; the
 * runnable receives this view.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 语音输入时的水波纹：每隔 interval 从中心发出一个圆，逐渐变大变淡
 */
public class WaveView extends View {

    /**
     * 一个圆从出现到消失的时长
     */
    private static final long DURATION = 2000;

    private float initialRadius;
    private float maxRadius;
    long interval = 500;
    /**
     * Guards start against running the runnable twice. stop clears only this flag, and circles
     * already added keep animating until they expire.
     */
    boolean running;
    final Runnable waveRunnable = new WaveViewTickRunnable(this);
    /**
     * Creation times in milliseconds, oldest first because updateWave appends.
     */
    private final List<Long> waves = new ArrayList<Long>();
    private Interpolator interpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setInitialRadius(int radius) {
        initialRadius = radius;
    }

    public void setMaxRadius(int radius) {
        maxRadius = radius;
    }

    public void start() {
        if (!running) {
            running = true;
            waveRunnable.run();
        }
    }

    public void stop() {
        running = false;
    }

    /**
     * 发出一个新的圆
     */
    void updateWave() {
        // Wall-clock time, the same clock onDraw uses to measure each circle's age.
        waves.add(System.currentTimeMillis());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        Iterator<Long> iterator = waves.iterator();
        while (iterator.hasNext()) {
            // Example: a circle added 500 ms ago gives 0.25. With the linear interpolator, an
            // initial radius of 50 and a max of 250, the radius is 100 and the alpha 191.
            float percent = (now - iterator.next()) * 1f / DURATION;
            if (percent >= 1) {
                // Iterator.remove drops expired circles during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
                continue;
            }
            float value = interpolator.getInterpolation(percent);
            // setAlpha replaces the alpha from setColor, so the color's own transparency is
            // overridden.
            paint.setAlpha((int) (255 * (1 - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    initialRadius + (maxRadius - initialRadius) * value, paint);
        }
        if (!waves.isEmpty()) {
            // A new frame about every 10 ms while any circle is alive; drawing stops once the list
            // is empty.
            postInvalidateDelayed(10);
        }
    }
}

/*
 * Draws a ring with a highlighted clockwise arc from startAngle to endAngle and a thumb at each
 * end, with angles in degrees clockwise from 12 o'clock. onSizeChanged sets the geometry from the
 * view size. A touch grabs the nearer thumb on down, moves it to the finger's angle on each move,
 * and reports to the listener at each stage. The setters only store the angle and redraw, without
 * notifying the listener.
 */
package com.lanmemex.android.health.ui.view.circle_time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanmemex.android.health.R;

/**
 * 钟面时间段选择：圆环上两个滑块（开始、结束），顺时针之间的弧为所选时间段
 */
public class TimeSeekBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int startAngle = 330;
    private int endAngle = 180;
    /**
     * Radius of the ring's centre line; both thumbs sit on it.
     */
    private float radius;
    private float thumbRadius;
    /**
     * 正在拖动的滑块：0 无，1 开始，2 结束
     */
    private int dragging;
    private OnSeekChangeListener listener;

    public TimeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(getResources().getColor(R.color.common_divider));
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setColor(getResources().getColor(R.color.common_main));
        thumbPaint.setColor(getResources().getColor(R.color.common_main));
    }

    public void setOnSliderRangeMovedListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setStartAngle(int angle) {
        startAngle = angle;
        invalidate();
    }

    public void setEndAngle(int angle) {
        endAngle = angle;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 500 px view, the thumb radius is 30 and the ring radius is 220, which leaves room
        // for the thumbs inside the view. The thumb radius is also used as the stroke width of
        // both arcs.
        thumbRadius = Math.min(w, h) * 0.06f;
        radius = Math.min(w, h) / 2f - thumbRadius;
        trackPaint.setStrokeWidth(thumbRadius);
        rangePaint.setStrokeWidth(thumbRadius);
        rect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full grey ring is drawn first and the selected arc over it. The sweep wraps around:
        // start 330 and end 180 give (180 − 330 + 360) % 360 = 210°, and equal angles give no arc.
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        // 0 度在 12 点方向，画布的 0 度在 3 点方向
        canvas.drawArc(rect, startAngle - 90, (endAngle - startAngle + 360) % 360, false, rangePaint);
        // The end thumb is drawn last, so it covers the start thumb where they overlap.
        drawThumb(canvas, startAngle);
        drawThumb(canvas, endAngle);
    }

    private void drawThumb(Canvas canvas, int angle) {
        double radians = Math.toRadians(angle);
        // Because 0° points up and angles grow clockwise, x uses sin and y uses minus cos: 90°
        // lands to the right of the centre.
        canvas.drawCircle((float) (rect.centerX() + radius * Math.sin(radians)),
                (float) (rect.centerY() - radius * Math.cos(radians)), thumbRadius, thumbPaint);
    }

    /**
     * 触点相对圆心的角度
     */
    private int angleOf(MotionEvent event) {
        // Passing (dx, −dy) to atan2 makes 0 point up and clockwise positive. The result in (−180,
        // 180] is shifted into 0–359, so a touch straight to the left gives −90 and then 270.
        double degrees = Math.toDegrees(Math.atan2(event.getX() - rect.centerX(), rect.centerY() - event.getY()));
        return (int) ((degrees + 360) % 360);
    }

    private static int distance(int a, int b) {
        // Shortest way around the circle: 350 and 10 are 20 apart.
        int d = Math.abs(a - b) % 360;
        return Math.min(d, 360 - d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int angle = angleOf(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is picked, and a tie goes to the start thumb.
                dragging = distance(angle, startAngle) <= distance(angle, endAngle) ? 1 : 2;
                if (listener != null) {
                    listener.onStartTrackingTouch(new TimeSeekBarTouchEvent(dragging == 1));
                }
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // The raw finger angle is stored with no clamping, so the thumbs can pass each
                    // other and the selected arc then changes side.
                    startAngle = angle;
                    if (listener != null) {
                        listener.onStartValueChanged(angle);
                    }
                } else if (dragging == 2) {
                    endAngle = angle;
                    if (listener != null) {
                        listener.onEndValueChanged(angle);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragging != 0) {
                    listener.onStopTrackingTouch(new TimeSeekBarTouchEvent(dragging == 1));
                }
                // Cleared after the stop callback, so moves with no matching down change nothing.
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSeekChangeListener {
        void onStartValueChanged(double angle);

        void onEndValueChanged(double angle);

        void onStartTrackingTouch(TimeSeekBarTouchEvent event);

        void onStopTrackingTouch(TimeSeekBarTouchEvent event);
    }
}

/*
 * A CompoundButton drawn by hand as a pill-shaped track with a round thumb. The checked state and
 * toggling on click come from CompoundButton once it is made clickable, and onDraw picks the
 * colour and thumb side from isChecked.
 */
package com.lanmemex.android.health.ui.view.switch_button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.lanmemex.android.health.R;

/**
 * 开关按钮：点击切换开/关，开时轨道为主色、圆钮在右
 */
public class SwitchButton extends CompoundButton {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(getResources().getColor(R.color.white));
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        // Redraws on programmatic changes as well as on clicks.
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50×30 dp, and resolveSize still respects an exact or at-most size
        // from the parent.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        rect.set(0, 0, getWidth(), height);
        trackPaint.setColor(getResources().getColor(isChecked() ? R.color.common_main : R.color.common_divider));
        // A corner radius of half the height turns the rectangle into a pill.
        canvas.drawRoundRect(rect, height / 2, height / 2, trackPaint);
        // The thumb radius is 0.4 × height: at 60 px tall it is 24 px, leaving a 6 px margin.
        float thumbRadius = height / 2 - height / 10;
        // The thumb centre sits half the height in from one end, so the thumb lines up with the
        // track's rounded end.
        float cx = isChecked() ? getWidth() - height / 2 : height / 2;
        canvas.drawCircle(cx, height / 2, thumbRadius, thumbPaint);
    }
}

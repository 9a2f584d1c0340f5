/*
 * Draws one rounded bar for the sleep entry at index, scaled against the longest sleep in the same
 * list, with its duration string above it. setData must run before drawing: it stores the list and
 * the sizes the caller gives, works out barTop once, and invalidates. onDraw uses those stored
 * sizes, not getWidth or getHeight.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Sleep;
import com.lanmemex.android.health.prefs.AppPrefs;

import java.util.List;

/**
 * 睡眠柱状图的一根柱子：高度按睡眠时长，柱顶写时长
 */
public class SmValueChartView extends View {

    private static final int BAR_SIZE = AppPrefs.getSizeOne() * 5;

    private Paint textPaint;
    private Paint barPaint;
    private RectF rectF = new RectF();
    private List<Sleep> sleeps;
    private int index;
    private float barTop;
    private float viewWidth;
    private float viewHeight;
    private float textMargin;

    public SmValueChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.common_font_color));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(getResources().getColor(R.color.common_main));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Leaves room above the tallest bar for one line of text plus 10 px.
        textMargin = fm.bottom - fm.top + 10;
    }

    public void setData(List<Sleep> sleeps, int index, float viewHeight, float viewWidth) {
        this.sleeps = sleeps;
        this.index = index;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        // Starting at 1 keeps the divisor above zero when every total is 0.
        int max = 1;
        for (Sleep s : sleeps) {
            max = Math.max(max, s.getTotalMinute());
        }
        float h = viewHeight - textMargin;
        // Example: viewHeight 300 and textMargin 40 give h = 260. With max 480 and this entry at
        // 240, 240 × 260 / 480 = 130, plus 40 gives barTop 170. The longest bar reaches up to
        // textMargin.
        barTop = (max - sleeps.get(index).getTotalMinute()) * h / max + textMargin;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sleeps == null) {
            return;
        }
        rectF.set((viewWidth - BAR_SIZE) / 2, barTop, (viewWidth + BAR_SIZE) / 2, viewHeight);
        canvas.drawRoundRect(rectF, BAR_SIZE / 2, BAR_SIZE / 2, barPaint);
        String duration = sleeps.get(index).getDuration();
        if (duration != null) {
            canvas.drawText(duration, viewWidth / 2, barTop - textMargin / 2, textPaint);
        }
    }
}

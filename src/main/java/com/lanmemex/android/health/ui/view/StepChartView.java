/*
 * One column of a seven-column step chart, a seventh of the screen width wide and as tall as its
 * parent. The constructor finds the largest step count in the list, with a floor of 1. onDraw
 * scales the bar for the entry at index against it, writes the count above the bar, and writes the
 * week label at the bottom.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.StepHistory;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ScreenUtil;

import java.util.List;

/**
 * 计步柱状图的一列（屏幕宽的 1/7）：柱高按步数，柱顶写步数，底部写星期
 */
public class StepChartView extends View {

    private static final int BAR_SIZE = AppPrefs.getSizeOne() * 5;

    private List<StepHistory> histories;
    private int index;
    private int maxSteps = 1;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    public StepChartView(Activity activity, List<StepHistory> histories, int index) {
        super(activity);
        this.histories = histories;
        this.index = index;
        for (StepHistory history : histories) {
            maxSteps = Math.max(maxSteps, history.getStepCount());
        }
        textPaint.setColor(getResources().getColor(R.color.common_font_color));
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(getResources().getColor(R.color.common_main));
        setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(activity) / 7,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        StepHistory history = histories.get(index);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        float bottom = getHeight() - textHeight - 10;
        // The bar spans from textHeight + 10, kept for the count, down to bottom, which sits above
        // the week label. With height 400 and textHeight 30, bottom is 360 and the range is 320.
        // At 5000 of 10000 steps, barTop = 40 + 160 = 200.
        float barTop = textHeight + 10 + (bottom - textHeight - 10) * (maxSteps - history.getStepCount()) / maxSteps;
        rectF.set((getWidth() - BAR_SIZE) / 2f, barTop, (getWidth() + BAR_SIZE) / 2f, bottom);
        canvas.drawRoundRect(rectF, BAR_SIZE / 2f, BAR_SIZE / 2f, barPaint);
        canvas.drawText(String.valueOf(history.getStepCount()), getWidth() / 2f, barTop - 10, textPaint);
        if (history.getWeek() != null) {
            // A baseline at getHeight() - fm.bottom puts the lowest descent on the view's bottom
            // edge.
            canvas.drawText(history.getWeek(), getWidth() / 2f, getHeight() - fm.bottom, textPaint);
        }
    }
}

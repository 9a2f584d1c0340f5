/*
 * Draws one rounded calorie bar with its value printed above it, scaled against the largest
 * calorie count in the given steps. Nothing is drawn until setData stores the list and index,
 * computes the bar top and calls invalidate.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Step;
import com.lanmemex.android.health.prefs.AppPrefs;

import java.util.List;

public class KllValueChartView extends View {
	
	private Paint textPaint, barPaint;
	private float barRight, barTop;
	private int barIndex;
	private RectF rectF = new RectF();
	private List<Step> steps;
	/*bar size**/
	private static int BAR_SIZE = AppPrefs.getSizeOne() * 5;

	private float textMargin;
	private float maxHeight;

	public KllValueChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KllValueChartView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(context.getResources().getColor(R.color.black));
		textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
		textPaint.setTextAlign(Paint.Align.CENTER);

		barPaint = new Paint();
		barPaint.setColor(context.getResources().getColor(R.color.common_divider));
		barPaint.setAntiAlias(true);
		barPaint.setStyle(Paint.Style.FILL);
		barPaint.setStrokeCap(Paint.Cap.ROUND);
		barTop = 0;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Reserves one text line plus 10 pixels above the tallest bar for the value label.
		textMargin = fm.bottom - fm.top + 10;
	}
	
	public void setData(List<Step> steps,int index,float h,float w) {
		this.steps = steps;
		this.barIndex = index;
		this.barRight = w;
		this.maxHeight = h;
		
		h = h - textMargin;
		
		// Scans every step for the largest calorie count, starting from the shown step.
		double max = steps.get(index).getCalorieCount();
		
		for (Step s : steps) {
			if (!(max >= s.getCalorieCount())) {
				max = s.getCalorieCount();
			}
		}
		double vh = steps.get(index).getCalorieCount();
		
		// Example: height 230 and margin 30 leave 200; with max 100 and value 25, the top is
		// 75*2+30=180, so the bar is 50 high. A max of 0 puts the top at full height, giving an
		// empty bar.
		barTop = (max == 0 ? h : (float) ((max - vh) * (h / max))) + textMargin;
		
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (steps != null) {
			// Centres a BAR_SIZE-wide bar in the width passed as w, reaching the view's bottom.
			rectF.set((barRight - BAR_SIZE) / 2, barTop, (barRight + BAR_SIZE) / 2, maxHeight);
			canvas.drawRoundRect(rectF, BAR_SIZE / 2, BAR_SIZE / 2, barPaint);
			canvas.drawText(steps.get(barIndex).getCalorieCount() + "", barRight / 2, barTop - textMargin / 2 , textPaint);
		}
	}
	
}

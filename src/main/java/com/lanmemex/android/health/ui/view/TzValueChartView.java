/*
 * Draws one entry of a weight series: a ringed dot at the horizontal centre for the selected
 * entry, its value above the dot, and line segments toward the left and right edges. setData must
 * be called first. It converts the weights to vertical positions and stores them in currentY,
 * prevY and nextY. onDraw only reads those fields and draws nothing while weights is still null.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Weight;
import com.lanmemex.android.health.prefs.AppPrefs;

import java.util.List;

public class TzValueChartView extends View {
	/**
	 * This thickness is used both as the line stroke width and as the width of the coloured ring
	 * left around the dot's white centre.
	 */
	public static int ringWidth = AppPrefs.getSizeOne() * 2;
	public static final int dotRadius = AppPrefs.getSizeOne() * 4;
	/** 图上下留白，放得下圆点 */
	public static final int padding = dotRadius;

	private Paint dotPaint;
	private Paint whitePaint;
	private Paint linePaint;
	private Paint textPaint;

	private float currentY;
	private float prevY;
	private float nextY;
	private float viewWidth;
	private float textHeight;
	private int selectedIndex;
	private List<Weight> weights;

	public TzValueChartView(Context context) {
		super(context);

		initPaints();
	}

	public TzValueChartView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initPaints();
	}

	private void initPaints() {
		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setColor(getResources().getColor(R.color.color_jksj_tz));

		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(getResources().getColor(R.color.white));

		linePaint = new Paint();
		linePaint.setColor(getResources().getColor(R.color.color_jksj_tz));
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(ringWidth);
		linePaint.setStyle(Paint.Style.FILL);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(getResources().getColor(R.color.common_font_color));
		textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
		textPaint.setTextAlign(Paint.Align.CENTER);

		this.currentY = 0;
		this.prevY = 0;
		this.nextY = 0;

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Full line height of the 12-size text; setData reserves this much above the chart so the
		// value label fits over the highest dot.
		this.textHeight = fontMetrics.bottom - fontMetrics.top
				;
	}

	/**
	 * Precondition: weights is non-empty and selectedIndex is a valid index into it, since
	 * get(selectedIndex) runs before any check.
	 */
	public void setData(List<Weight> weights, int selectedIndex,
						float viewHeight, float viewWidth) {
		viewHeight -= textHeight;

		this.weights = weights;
		this.selectedIndex = selectedIndex;
		this.viewWidth = viewWidth;

		// Starting from the selected weight and keeping the largest value means the heaviest entry
		// maps to y = 0, the top, and a weight of zero maps to the bottom of the remaining height.
		float weightMax = weights.get(selectedIndex).getWeight();
		for (Weight w : weights) {
			if (w.getWeight() > weightMax) {
				weightMax = w.getWeight();
			}
		}

		double per = viewHeight / weightMax;
		currentY = (float) ((weightMax - weights.get(selectedIndex).getWeight()) * per);
		// Neighbour positions are the midpoint between this entry and the adjacent one. Example:
		// usable height 180 and weights 60, 90, 45 with index 1 give max 90 and per 2, so currentY
		// is 0, prevY is (0 + 60) / 2 = 30 and nextY is (0 + 90) / 2 = 45. At either end the
		// missing side copies currentY.
		if (selectedIndex == 0) {
			prevY = currentY;
			if (selectedIndex == weights.size() - 1) {
				nextY = currentY;
			} else {
				nextY = (float) ((((weightMax - weights.get(
						selectedIndex).getWeight()) * per + (weightMax - weights
						.get(selectedIndex + 1).getWeight()) * per) / 2));
			}
		} else if (selectedIndex == weights.size() - 1) {
			nextY = currentY;
			prevY = (float) ((((weightMax - weights.get(selectedIndex)
					.getWeight()) * per + (weightMax - weights.get(selectedIndex - 1).getWeight())
					* per) / 2));
		} else {
			prevY = (float) ((((weightMax - weights.get(selectedIndex)
					.getWeight()) * per + (weightMax - weights.get(selectedIndex - 1).getWeight())
					* per) / 2));
			nextY = (float) ((((weightMax - weights.get(selectedIndex)
					.getWeight()) * per + (weightMax - weights.get(selectedIndex + 1).getWeight())
					* per) / 2));
		}

		// Shifts every position down by the dot radius plus the text height, so the dot is not
		// clipped at the top and the label has room above it.
		currentY += (dotRadius + textHeight);
		prevY += (dotRadius + textHeight);
		nextY += (dotRadius + textHeight);

		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (weights == null)
			return;

		// The first entry draws only its right half and the last only its left half. A single
		// entry counts as first and gives a flat segment, since its nextY equals currentY.
		if (selectedIndex == 0) {
			canvas.drawLine(viewWidth / 2, currentY, viewWidth, nextY, linePaint);
		} else if (selectedIndex == weights.size() - 1) {
			canvas.drawLine(0, prevY, viewWidth / 2, currentY, linePaint);
		} else {
			canvas.drawLine(0, prevY, viewWidth / 2, currentY, linePaint);
			canvas.drawLine(viewWidth / 2, currentY, viewWidth, nextY, linePaint);
		}

		canvas.drawCircle(viewWidth / 2, currentY, dotRadius, dotPaint);
		// The smaller white circle over the coloured dot leaves a ring ringWidth thick.
		canvas.drawCircle(viewWidth / 2, currentY, dotRadius - ringWidth, whitePaint);
		float x = (float) (viewWidth / 2);
		// ".0" is removed from the text, so a weight of 65.0 shows as "65". The baseline sits half
		// a text height above the dot's centre.
		canvas.drawText(
				String.valueOf(weights.get(selectedIndex).getWeight()).replace(".0", ""),
				x, currentY - textHeight / 2, textPaint);
	}
}

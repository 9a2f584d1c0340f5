/*
 * Draws one column of a blood pressure line chart: a high and a low dot with their values printed
 * above them, plus line segments reaching to the column edges so that adjacent columns join into
 * two continuous lines. setData must run first. It scales every value against the largest reading
 * in the whole list, stores the dot and edge y positions in fields and calls invalidate, after
 * which onDraw reads those fields. Until setData is called the list is null and onDraw draws
 * nothing.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BloodPressure;
import com.lanmemex.android.health.prefs.AppPrefs;

import java.util.List;

public class XyValueChartView extends View {

	/**
	 * Both sizes scale with AppPrefs.getSizeOne() and are computed once, when the class is
	 * initialized.
	 */
	public static int strokeWidth = (int) 2 * AppPrefs.getSizeOne();
	public static final int radius = 4 * AppPrefs.getSizeOne();
	private Paint highPaint;
	private Paint whitePaint;
	private Paint lowPaint;
	private Paint lowLinePaint;
	private Paint highLinePaint;
	private Paint textPaint;

	private float highY;
	private float lowY;
	/**
	 * The edge y values are where this column's segments meet the left and right borders. Each is
	 * the midpoint between this point and its neighbour, so the neighbouring column computes the
	 * same y at the shared border.
	 */
	private float highLeftY;
	private float highRightY;
	private float lowLeftY;
	private float lowRightY;
	private float textHeight;
	private List<BloodPressure> bloodPressures;
	private int index;
	private float columnWidth;

	public XyValueChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public XyValueChartView(Context context) {
		super(context);
		initPaints();
	}

	private void initPaints() {
		highPaint = new Paint();
		highPaint.setAntiAlias(true);
		highPaint.setColor(getResources().getColor(R.color.color_jksj_xy_h));
		lowPaint = new Paint();
		lowPaint.setAntiAlias(true);
		lowPaint.setColor(getResources().getColor(R.color.color_jksj_xy_l));
		whitePaint = new Paint();
		whitePaint.setAntiAlias(true);
		whitePaint.setColor(getResources().getColor(R.color.white));
		highLinePaint = new Paint();
		highLinePaint.setColor(getResources().getColor(R.color.color_jksj_xy_h));
		highLinePaint.setAntiAlias(true);
		highLinePaint.setStrokeWidth(strokeWidth);
		highLinePaint.setStyle(Paint.Style.FILL);
		lowLinePaint = new Paint();
		lowLinePaint.setColor(getResources().getColor(R.color.color_jksj_xy_l));
		lowLinePaint.setAntiAlias(true);
		lowLinePaint.setStrokeWidth(strokeWidth);
		lowLinePaint.setStyle(Paint.Style.FILL);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(getResources().getColor(R.color.common_font_color));
		textPaint
				.setTextSize(getResources().getDimension(R.dimen.text_size_12));
		textPaint.setTextAlign(Paint.Align.CENTER);

		highY = 0;
		highLeftY = 0;
		highRightY = 0;
		lowY = 0;
		lowLeftY = 0;
		lowRightY = 0;

		// This is the full text height from the top to the bottom of the font metrics. setData
		// reserves this much space above the dots for the value labels.
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		textHeight = metrics.bottom - metrics.top;
	}

	public void setData(List<BloodPressure> bloodPressures, int position,
			float height, float columnWidth) {
		// Label space is removed first, so the scaled values span only the remaining height.
		height -= textHeight;
		this.bloodPressures = bloodPressures;
		this.index = position;
		this.columnWidth = columnWidth;
		int high = bloodPressures.get(position).getHighBloodPressure();

		// 找出最高的血压值
		for (BloodPressure bp : bloodPressures) {
			if (bp.getHighBloodPressure() > high)
				high = bp.getHighBloodPressure();
			if (bp.getLowBloodPressure() > high)
				high = bp.getLowBloodPressure();
		}

		// y grows downward, so the largest value maps to 0. For example, take highs 120, 140 and
		// 130 with position 1 and 140 px left after the label. Then high is 140 and scale is 1, so
		// highY is 0, highLeftY is (0 + 20) / 2 = 10 and highRightY is (0 + 10) / 2 = 5.
		double scale = height / high;
		highY = (float) ((high - bloodPressures.get(position)
				.getHighBloodPressure()) * scale);
		// The first column has no left neighbour and the last has none on the right, so the
		// missing edge takes the dot's own y. A one-entry list takes both of these branches and
		// gets a flat column.
		if (position == 0) {
			highLeftY = highY;
			if (position == bloodPressures.size() - 1) {
				highRightY = highY;
			} else {
				highRightY = (float) ((((high - bloodPressures.get(position)
						.getHighBloodPressure()) * scale + (high - bloodPressures
						.get(position + 1).getHighBloodPressure()) * scale) / 2.0));
			}
		} else {
			if (position == bloodPressures.size() - 1) {
				highRightY = highY;
				highLeftY = (float) ((((high - bloodPressures.get(position)
						.getHighBloodPressure()) * scale + (high - bloodPressures
						.get(position - 1).getHighBloodPressure()) * scale) / 2.0));
			} else {
				highLeftY = (float) ((((high - bloodPressures.get(position)
						.getHighBloodPressure()) * scale + (high - bloodPressures
						.get(position - 1).getHighBloodPressure()) * scale) / 2.0));
				highRightY = (float) ((((high - bloodPressures.get(position)
						.getHighBloodPressure()) * scale + (high - bloodPressures
						.get(position + 1).getHighBloodPressure()) * scale) / 2.0));
			}
		}
		// Shifting every y down by the radius plus the label height keeps the top dot and its
		// label inside the view.
		highY += radius + textHeight;
		highLeftY += radius + textHeight;
		highRightY += radius + textHeight;
		
		
		// The low line uses the same scheme with the same maximum and scale. With lows 80, 90 and
		// 85 in the example, lowY is 50, lowLeftY is (50 + 60) / 2 = 55 and lowRightY is (50 + 55)
		// / 2 = 52.5, before the same shift.
		lowY = (float) ((high - bloodPressures.get(position)
				.getLowBloodPressure()) * scale);
		if (position == 0) {
			lowLeftY = lowY;
			if (position == bloodPressures.size() - 1) {
				lowRightY = lowY;
			} else {
				lowRightY = (float) ((((high - bloodPressures.get(position).getLowBloodPressure()) * scale + (high - bloodPressures
						.get(position + 1).getLowBloodPressure()) * scale) / 2.0));
			}
		} else {
			if (position == bloodPressures.size() - 1) {
				lowRightY = lowY;
				lowLeftY = (float) ((((high - bloodPressures.get(position).getLowBloodPressure()) * scale + (high - bloodPressures
						.get(position - 1).getLowBloodPressure()) * scale) / 2.0));
			} else {
				lowLeftY = (float) ((((high - bloodPressures.get(position).getLowBloodPressure()) * scale + (high - bloodPressures
						.get(position - 1).getLowBloodPressure()) * scale) / 2.0));
				lowRightY = (float) ((((high - bloodPressures.get(position).getLowBloodPressure()) * scale + (high - bloodPressures
						.get(position + 1).getLowBloodPressure()) * scale) / 2.0));
			}
		}
		
		lowY += radius + textHeight;
		lowLeftY += radius + textHeight;
		lowRightY += radius + textHeight;
		
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if(bloodPressures != null) {
			// The first column draws only its right half-segments and the last column only its
			// left ones. With a single entry, index 0 matches the first branch.
			if (index == 0) {
				canvas.drawLine(columnWidth / 2, highY, columnWidth,
						highRightY, highLinePaint);
				canvas.drawLine(columnWidth / 2, lowY, columnWidth,
						lowRightY, lowLinePaint);
			} else if (index == bloodPressures.size() - 1){
				canvas.drawLine(0, highLeftY, columnWidth / 2,
						highY, highLinePaint);
				canvas.drawLine(0, lowLeftY, columnWidth / 2,
						lowY, lowLinePaint);
			}else {
				canvas.drawLine(0, highLeftY, columnWidth / 2,
						highY, highLinePaint);
				canvas.drawLine(columnWidth / 2, highY, columnWidth,
						highRightY, highLinePaint);
				canvas.drawLine(0, lowLeftY, columnWidth / 2,
						lowY, lowLinePaint);
				canvas.drawLine(columnWidth / 2, lowY, columnWidth,
						lowRightY, lowLinePaint);
			}
			
			// A white disc of radius minus stroke width drawn over the coloured one leaves a
			// coloured ring one stroke wide.
			canvas.drawCircle(columnWidth / 2, highY, radius, highPaint);
			canvas.drawCircle(columnWidth / 2, highY, radius - strokeWidth, whitePaint);
			// The value's baseline sits half a label height above the dot's centre.
			canvas.drawText(String.valueOf(bloodPressures.get(index).getHighBloodPressure()), columnWidth / 2, highY - textHeight / 2, textPaint);
			
			canvas.drawCircle(columnWidth / 2, lowY, radius, lowPaint);
			canvas.drawCircle(columnWidth / 2, lowY, radius - strokeWidth, whitePaint);
			canvas.drawText(String.valueOf(bloodPressures.get(index).getLowBloodPressure()), columnWidth / 2, lowY - textHeight / 2, textPaint);
		}
	}
}

/*
 * Renders a 65 dp circular indicator in three layers: a colored disc, a white ring, and a progress
 * arc that animates clockwise from the top. Geometry is computed once per measure pass into
 * progressRect and fillRect, which onDraw then reuses. Calling setProgress clamps the target, sets
 * the duration and runs ProgressAnimation, whose frames update sweepAngle and trigger repaints.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.DensityUtil;

public class YsCircleBar extends View {

	/**
	 * 填充颜色画笔
	 */
	private Paint fillPaint;

	/**
	 * 进度颜色画笔
	 */
	private Paint progressPaint;

	/**
	 * 背景画笔
	 */
	private Paint backgroundPaint;
	
	/**
	 * 进度区域
	 */
	private RectF progressRect = new RectF();
	
	/**
	 * 填充区域
	 */
	private RectF fillRect = new RectF();

	/**
	 * Step count that equals one full turn of the arc, and the ceiling that setProgress enforces.
	 */
	private int maxStepNumber = 100;
	private int progress;
	/**
	 * Current arc length in degrees, updated by each animation frame.
	 */
	private float sweepAngle;
	/**
	 * A single shared animation instance, so each new setProgress call restarts the sweep from
	 * zero.
	 */
	private ProgressAnimation animation;
	private Context context;

	public YsCircleBar(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	public YsCircleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}

	public YsCircleBar(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initPaints();
	}

	private void initPaints() {
		
		//进度颜色初始化
		progressPaint = new Paint();
		progressPaint.setColor(getResources().getColor(R.color.color_yy));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setAntiAlias(true);
		
		backgroundPaint = new Paint();
		backgroundPaint.setColor(getResources().getColor(R.color.white));
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeCap(Paint.Cap.BUTT);
		backgroundPaint.setAntiAlias(true);
		
		fillPaint = new Paint();
		fillPaint.setColor(getResources().getColor(R.color.color_yym));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeCap(Paint.Cap.ROUND);
		fillPaint.setAntiAlias(true);
		
		animation = new ProgressAnimation();
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// Painting order matters because later arcs cover earlier ones, and the progress arc
		// begins at -90 degrees, which is the top.
		canvas.drawArc(this.fillRect, 0.0F, 359.0F, false, this.fillPaint);
		canvas.drawArc(this.progressRect, 0.0F, 359.0F, false,
				this.backgroundPaint);
		canvas.drawArc(this.progressRect, -90.0F, this.sweepAngle, false,
				this.progressPaint);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view always measures as a 65 dp square. inset is 15/500 of that width and stroke is
		// 2/500. At 500 px these come to 15 and 2, so progressRect starts at 15 + 2 + 15 = 32 and
		// the ring stroke width is 15 + 5 = 20.
		int measureWidth = DensityUtil.dp2px(context, 65.0F);
		int measureHeight = measureWidth;
		setMeasuredDimension(measureWidth, measureHeight);
		float inset = scaleToSize(15.0F, measureWidth);
		float stroke = scaleToSize(2.0F, measureWidth);
		int width = 15;
		
		this.progressRect.set(inset + stroke + width, inset + stroke + width, measureWidth
				- inset - stroke - width, measureHeight - inset - stroke - width);
		this.progressPaint.setStrokeWidth(inset + (width / 3));
		this.backgroundPaint.setStrokeWidth(inset + (width / 3));
		this.fillRect.set(inset + stroke, inset + stroke, measureWidth - inset - stroke,
				measureHeight - inset - stroke);
	}

	public float scaleToSize(float value, float size) {
		float ratio = value / 500.0F;
		return size * ratio;
	}

	public void setProgress(int progress, int duration) {
		// A progress above maxStepNumber becomes maxStepNumber, and other values are kept as
		// given.
		int val = progress > maxStepNumber ? maxStepNumber : progress;
		this.progress = val;
		this.animation.setDuration(duration);
		startAnimation(this.animation);
	}

	private class ProgressAnimation extends Animation {
		
		ProgressAnimation() {
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation transformation) {
			
			super.applyTransformation(interpolatedTime, transformation);
			
			if(interpolatedTime < 1) {
				// Grows linearly with time. For example, progress 25 of 100 at t = 0.4 gives 25 *
				// 0.4 * 360 / 100 = 36 degrees.
				YsCircleBar.this.sweepAngle = progress * interpolatedTime * 360.0F / maxStepNumber;
			} else {
				// The final frame sets the full target, which is 90 degrees for 25 of 100.
				YsCircleBar.this.sweepAngle = progress * 360.0F / maxStepNumber;
			}
			// Requests a repaint so onDraw picks up the updated sweepAngle.
			YsCircleBar.this.postInvalidate();
		}
	}

	/**
	 * The new value takes effect on the next frames only, and the stored progress keeps its old
	 * clamp.
	 */
	public void setMaxstepnumber(int maxStepNumber) {
		this.maxStepNumber = maxStepNumber;
	}
	
	
}

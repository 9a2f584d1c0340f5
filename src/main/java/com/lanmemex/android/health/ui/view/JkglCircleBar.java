/*
 * Circular progress ring: a grey shadowed ring, a track ring, and a coloured arc that starts at
 * the top. initPaints builds the three paints once. onMeasure fixes the view to a 65 dp square and
 * sizes the arc rectangle and strokes from that. setProgress clamps the value and starts
 * ProgressAnimation, whose frames update sweepAngle and trigger onDraw. maxStep is read both when
 * clamping and on every frame, so setMaxstepnumber should come before setProgress.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.DensityUtil;

/**
 * 圆形进度条View
 *
 * 
 */
public class JkglCircleBar extends View {
	
	/** The context */
	private Context context;
	
	/** The progress */
	private int progress;
	/** The circle view rect */
	private RectF rect = new RectF();
	
	/** The progress paint */
	private Paint progressPaint;
	/** The background track paint */
	private Paint trackPaint;
	/** The circle shadow paint */
	private Paint shadowPaint;
	
	/** The sweep angle */
	private float sweepAngle;
	/** The progress animation */
	private ProgressAnimation animation;
	/** The max step number */
	private int maxStep = 100;

	public JkglCircleBar(final Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	public JkglCircleBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}
	
	public JkglCircleBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaints();
	}
	
	private void initPaints() {
		progressPaint = new Paint();
		progressPaint.setColor(getResources().getColor(R.color.common_main));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setAntiAlias(true);
		
		trackPaint = new Paint();
		trackPaint.setColor(getResources().getColor(R.color.common_divider));
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeCap(Paint.Cap.BUTT);
		trackPaint.setAntiAlias(true);
		
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.rgb(127, 127, 127));
		shadowPaint.setStyle(Paint.Style.STROKE);
		shadowPaint.setStrokeCap(Paint.Cap.ROUND);
		shadowPaint.setAntiAlias(true);
		
		animation = new ProgressAnimation();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		
		// Shadow and track are 359-degree arcs starting at 0°. The progress arc starts at -90°
		// (the top) and sweeps clockwise by sweepAngle. rect stays empty until onMeasure has run.
		canvas.drawArc(rect, 0, 359, false, shadowPaint);
		canvas.drawArc(rect, 0, 359, false, trackPaint);
		canvas.drawArc(rect, -90, sweepAngle, false, progressPaint);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
			// 自己绘制的圆形
		int size = DensityUtil.dp2px(context, 65);
		setMeasuredDimension(size, size);
		float strokeParam = 15;
		float padding = 2;
		// Sizes come from a 500-unit design space. At 195 px, stroke 15 becomes 5.85 px and
		// padding 2 becomes 0.78 px, so rect is inset 6.63 px per side, which keeps the centred
		// stroke inside the view.
		float strokeSize = scaleToView(strokeParam, size);
		float p = scaleToView(padding, size);
		rect.set(strokeSize + p, strokeSize + p, size - strokeSize - p, size - strokeSize - p);
		progressPaint.setStrokeWidth(strokeSize);
		trackPaint.setStrokeWidth(strokeSize);
		// The shadow stroke is 2 design units thinner than the others and casts a 5-unit blur.
		shadowPaint.setStrokeWidth(strokeSize - scaleToView(2, size));
		shadowPaint.setShadowLayer(scaleToView(5, size), 0, 0, Color.rgb(127, 127, 127));
	}

	/**
	 * Maps a value from the 500-unit design space to pixels of viewSize; for example, 50 on a 200
	 * px view gives 20.
	 */
	public float scaleToView(final float value, final float viewSize) {
		return value / 500f * viewSize;
	}
	/**
	 * Values above maxStep are clamped; t is the animation duration in milliseconds. Restarting
	 * the animation replays the sweep from zero, because the first frame has interpolatedTime 0.
	 */
	public void setProgress(final int stepnumber,int t) {
		this.progress = stepnumber > maxStep ? maxStep : stepnumber;
		animation.setDuration(t);
		startAnimation(animation);
	}
	public void setMaxstepnumber(final int step) {
		maxStep = step;
	}
	
	private class ProgressAnimation extends Animation {
		ProgressAnimation() {}

		@Override
		protected void applyTransformation(final float interpolatedTime, final Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			if (interpolatedTime < 1.0f) {
				// The sweep is progress/maxStep of a full turn, scaled by interpolatedTime. For
				// example, progress 50 of 100 gives 90° halfway through and 180° at the end. The
				// final frame skips the multiplication so it lands exactly on the target.
				sweepAngle = (float) progress * interpolatedTime * 360 / (float) maxStep;
			} else {
				sweepAngle = (float) progress * 360 / (float) maxStep;
			}
			postInvalidate();
		}

	}

}

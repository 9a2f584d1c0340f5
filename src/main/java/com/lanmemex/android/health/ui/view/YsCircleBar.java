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

	private int maxStepNumber = 100;
	private int progress;
	private float sweepAngle;
	private ProgressAnimation animation;
	private Context context;

	public YsCircleBar(Context paramContext) {
		super(paramContext);
		context = paramContext;
		initPaints();
	}

	public YsCircleBar(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		context = paramContext;
		initPaints();
	}

	public YsCircleBar(Context paramContext, AttributeSet paramAttributeSet,
			int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		context = paramContext;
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
	protected void onDraw(Canvas paramCanvas) {
		
		paramCanvas.drawArc(this.fillRect, 0.0F, 359.0F, false, this.fillPaint);
		paramCanvas.drawArc(this.progressRect, 0.0F, 359.0F, false,
				this.backgroundPaint);
		paramCanvas.drawArc(this.progressRect, -90.0F, this.sweepAngle, false,
				this.progressPaint);
		
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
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

	public float scaleToSize(float paramFloat1, float paramFloat2) {
		float f = paramFloat1 / 500.0F;
		return paramFloat2 * f;
	}

	public void setProgress(int paramInt1, int paramInt2) {
		int val = paramInt1 > maxStepNumber ? maxStepNumber : paramInt1;
		this.progress = val;
		this.animation.setDuration(paramInt2);
		startAnimation(this.animation);
	}

	private class ProgressAnimation extends Animation {
		
		ProgressAnimation() {
		}

		@Override
		protected void applyTransformation(float paramFloat, Transformation paramTransformation) {
			
			super.applyTransformation(paramFloat, paramTransformation);
			
			if(paramFloat < 1) {
				YsCircleBar.this.sweepAngle = progress * paramFloat * 360.0F / maxStepNumber;
			} else {
				YsCircleBar.this.sweepAngle = progress * 360.0F / maxStepNumber;
			}
			YsCircleBar.this.postInvalidate();
		}
	}

	public void setMaxstepnumber(int paramInt1) {
		int i = paramInt1;
		this.maxStepNumber = i;
	}
	
	
}

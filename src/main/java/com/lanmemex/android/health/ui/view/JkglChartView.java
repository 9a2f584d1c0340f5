/*
 * Draws a bar chart of four completion percentages taken from a JkjhPresent. setData stores the
 * plan and the view size, then calls invalidate. onDraw does nothing until both sizes are
 * non-zero. After that it passes the sizes to the shared ChartScale and draws the axes, five
 * labelled grid lines, and one icon plus a translucent bar per item. All positions are fixed
 * ChartPoint coordinates that go through toPoint before they reach the canvas.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DetailsBean;
import com.lanmemex.android.health.entity.JkjhPresent;
import com.lanmemex.android.health.ui.view.chart.ChartCanvas;
import com.lanmemex.android.health.ui.view.chart.ChartPoint;
import com.lanmemex.android.health.ui.view.chart.ChartScale;

/**
 * 健康管理控件：画出各项完成百分比的柱状图
 *
 */
public class JkglChartView extends View{
	
	/**视图高度*/
	private float viewHeight;
	/**视图宽度*/
	private float viewWidth;
	
	/** The context */
	private Context context;
	/** The suggest */
	private JkjhPresent present;
	
	public JkglChartView(final Context context) {
		super(context);
		storeContext(context);
	}
	
	public JkglChartView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		storeContext(context);
	}
	/** Saves the context */
	private void storeContext(final Context context) {
		this.context = context;
	}
	
	/**
	 * Sizes are stored as given, and a zero width or height keeps onDraw blank. present is set in
	 * the same call that makes the sizes non-zero, so onDraw never reads it before this method has
	 * run.
	 */
	public void setData(JkjhPresent present,float viewWidth,float viewHeight){
		this.present = present;
		this.viewHeight = viewHeight;
		this.viewWidth = viewWidth;
		invalidate();
	}
	
	/**
	 * 画出柱状图
	 */
	@Override
	public void onDraw(final Canvas canvas) {
		if (viewHeight == 0 || viewWidth == 0) {
			return;
		}
		ChartScale scale = ChartScale.getInstance();
		scale.setSize(viewHeight, viewWidth);
		
		// Details are read in the order 1, 0, 2, 3, so arr[0] holds the second detail. The bar
		// loop below draws arr in this order, over the icons in drawables order, and needs at
		// least four entries.
		int yb = ((DetailsBean) present.getDetails().get(1)).getPercent();
		int ys = ((DetailsBean) present.getDetails().get(0)).getPercent();
		int zx = ((DetailsBean) present.getDetails().get(2)).getPercent();
		int jk = ((DetailsBean) present.getDetails().get(3)).getPercent();
		int[] arr = new int[]{yb,ys,zx,jk};
		
		ChartCanvas c = new ChartCanvas(canvas);
		Paint p = new Paint();
		p.setColor(context.getResources().getColor(R.color.common_divider));
		Paint leftValue = new Paint();
		leftValue.setColor(context.getResources().getColor(R.color.common_font_color_light));
		leftValue.setTextSize(getResources().getDimension(R.dimen.text_size_12));
		Paint borderPaint = new Paint();
		
		//横起始点坐标
		ChartPoint startPoint = new ChartPoint(120, 265);
		//横结点坐标
		ChartPoint endPoint = new ChartPoint(670, 265);
		//横线
		c.drawLine(startPoint.toPoint(), endPoint.toPoint(), p);
		
		//竖起始点坐标
		ChartPoint startPointY = startPoint;
		//竖结点坐标
		ChartPoint endPointY = new ChartPoint(120, 20);
		//竖线
		c.drawLine(endPointY.toPoint(), startPointY.toPoint(), p);
		ChartPoint startPointCur = null;
		ChartPoint endPointCur = null;
		
		// Grid rows at y = 40, 85, 130, 175 and 220 (a step of 45) carry the labels 100 down to
		// 20. They match the bar scale below: 100% rises 225 units from the 265 baseline, to y =
		// 40.
		int[] ty = new int[]{100,80,60,40,20};
		
		//画y轴线
		for (int i = 0; i < 5; i++) {
			
			//每条线起始点
			startPointCur = new ChartPoint(120, i * 45 + 40);
			//string起始点
			ChartPoint p1 = new ChartPoint(95, startPointCur.getY() + 10);
			// Text size is reset on every pass from the scale, overriding the dimension set above.
			// Labels are right-aligned to end at x = 95, 10 units below their line.
			leftValue.setTextSize(25f * scale.getTextScale());
			leftValue.setTextAlign(Paint.Align.RIGHT);
			// The space flag and width 3 pad the number, so 100 becomes " 100%" and 80 becomes "
			// 80%".
			c.drawText(String.format("% 3d%%", ty[i]), p1.toPoint(), leftValue);
			
			//每条线结点
			endPointCur = new ChartPoint(670, startPointCur.getY());
			c.drawLine(startPointCur.toPoint(), endPointCur.toPoint(), p);
		}
		
		int[] texts = new int[]{165,310,450,590};
		int[] drawables = new int[]{R.drawable.ico_ys,R.drawable.ico_yd,R.drawable.ico_zx,R.drawable.ico_jk};
		//画柱子
		for (int i = 0; i < drawables.length; i++) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawables[i]);
			Bitmap ba1 = Bitmap.createScaledBitmap(bitmap, (int)(50f * scale.getIconScale()), (int)(50f * scale.getIconScale()), true);
			c.drawBitmap(ba1, new ChartPoint(texts[i], 265).toPoint(), p);
			
			// The bar colour is the top-left pixel of the unscaled icon, made translucent with
			// alpha 150.
			borderPaint.setColor(bitmap.getPixel(0, 0));
			borderPaint.setAlpha(150);
			// Bar height is percent × 2.25 units up from the baseline. For example, 60% gives 135,
			// so the top lands at y = 130, on the 60% grid line. Each bar is 50 units wide,
			// starting at texts[i].
			c.drawRect(new ChartPoint(texts[i], 265).toPoint(), 
					new ChartPoint(texts[i]+50, (float)(265-arr[i]*2.25)).toPoint(),
					borderPaint);
		}
		
		
	}

}

/*
 * Draws a percentage label, such as 42%, placed horizontally at that percentage of the view's
 * width and kept inside the view's edges. setPersent stores the value and invalidates so that
 * onDraw repaints. The paint built in initPaint is centered and is exposed through getTextPaint so
 * callers can restyle it.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanmemex.android.health.R;

public class PersentView extends View {
	private Paint paint;
	private int persent ;
	public PersentView(Context context) {
		super(context);
		initPaint();
	}
	
	public PersentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	private void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.common_main));
		paint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
		paint.setTextAlign(Paint.Align.CENTER);
	}
	
	public Paint getTextPaint(){
		return paint;
	}
	
	public void setPersent(int persent){
		this.persent = persent;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		String persentStr = "" + persent + "%";
		int x = getMeasuredWidth();
		int y = getMeasuredHeight();
		int  width = measureText(paint, persentStr);
		// Example: on a view 200 wide, 50 gives 100; with text 30 wide the center is clamped to
		// 15..185, so 100 stays, 100% moves to 185 and 0 moves to 15. The centered align makes p
		// the text's midpoint, and y/2 is used as the baseline.
		float p = persent *(x / 100.0f); 
		if(p > x - width /2){
			p = x - width /2;
		}else if(p < width  /2){
			p = width /2;
		}
		canvas.drawText(persentStr, p , y/2, paint);
	}
	
    /**
     * Adds up the ceiling of each character's width, so the result can be slightly larger than the
     * exact total; returns 0 for null or empty text.
     */
    private int measureText(Paint paint, String str) {
        int iRet = 0;
         if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
             }
        }
        return iRet;
    }
	
}

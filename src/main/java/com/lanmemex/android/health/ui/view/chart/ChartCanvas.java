/*
 * Wraps an Android Canvas so drawing calls take PointF positions instead of raw x and y values,
 * and each method forwards directly to the matching Canvas call.
 */
package com.lanmemex.android.health.ui.view.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * 按视图坐标点画线、矩形、文字、图片
 */
public class ChartCanvas {

    private final Canvas canvas;

    public ChartCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void drawLine(PointF start, PointF end, Paint paint) {
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }

    /**
     * 两个对角点确定的矩形
     */
    public void drawRect(PointF corner, PointF oppositeCorner, Paint paint) {
        // min and max put the corners in order, so any two opposite corners work: (10,50) and
        // (40,20) give left 10, top 20, right 40, bottom 50.
        canvas.drawRect(Math.min(corner.x, oppositeCorner.x), Math.min(corner.y, oppositeCorner.y),
                Math.max(corner.x, oppositeCorner.x), Math.max(corner.y, oppositeCorner.y), paint);
    }

    public void drawText(String text, PointF point, Paint paint) {
        // point.y is the text baseline, as in Canvas.drawText.
        canvas.drawText(text, point.x, point.y, paint);
    }

    /**
     * 图片左上角在 point
     */
    public void drawBitmap(Bitmap bitmap, PointF point, Paint paint) {
        canvas.drawBitmap(bitmap, point.x, point.y, paint);
    }
}

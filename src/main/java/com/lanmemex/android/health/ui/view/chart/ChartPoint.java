/*
 * An immutable point in design units. toPoint multiplies it by the shared ChartScale factors at
 * call time, so the result reflects the most recent setSize.
 */
package com.lanmemex.android.health.ui.view.chart;

import android.graphics.PointF;

/**
 * 设计尺寸下的一个点，toPoint() 换算成视图上的坐标
 */
public class ChartPoint {

    private final float x;
    private final float y;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public PointF toPoint() {
        ChartScale scale = ChartScale.getInstance();
        // With scaleX 1.44 (a 1080 px wide view), x 375 maps to 540.
        return new PointF(x * scale.scaleX, y * scale.scaleY);
    }
}

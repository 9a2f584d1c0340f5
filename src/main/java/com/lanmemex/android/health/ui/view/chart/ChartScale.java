/*
 * A single shared scale from the 750×320 design units to view pixels. Until setSize is called both
 * factors stay 1, so points map unchanged.
 */
package com.lanmemex.android.health.ui.view.chart;

/**
 * 图表坐标换算：图表按 750×320 的设计尺寸画，按视图实际大小缩放
 */
public class ChartScale {

    static final float DESIGN_WIDTH = 750f;
    static final float DESIGN_HEIGHT = 320f;

    private static final ChartScale instance = new ChartScale();

    float scaleX = 1f;
    float scaleY = 1f;

    public static ChartScale getInstance() {
        return instance;
    }

    /**
     * Height comes first, then width. A 1080×480 view gives scaleX 1.44 and scaleY 1.5.
     */
    public void setSize(float viewHeight, float viewWidth) {
        scaleX = viewWidth / DESIGN_WIDTH;
        scaleY = viewHeight / DESIGN_HEIGHT;
    }

    public float getTextScale() {
        // Uses the smaller factor so text and icons fit the tighter axis: with 1.44 and 1.5 the
        // result is 1.44.
        return Math.min(scaleX, scaleY);
    }

    public float getIconScale() {
        return Math.min(scaleX, scaleY);
    }
}

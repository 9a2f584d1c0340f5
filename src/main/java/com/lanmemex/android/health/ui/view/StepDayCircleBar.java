/*
 * Reuses StepCircleBar unchanged apart from the XML-inflation constructor, so ring drawing and the
 * 10000-step scale are identical.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 一周中某天的小计步圆环
 */
public class StepDayCircleBar extends StepCircleBar {

    public StepDayCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A ViewPager with both standard constructors and no changed behaviour.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NewViewPager extends ViewPager {
    public NewViewPager(@NonNull Context context) {
        super(context);
    }

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

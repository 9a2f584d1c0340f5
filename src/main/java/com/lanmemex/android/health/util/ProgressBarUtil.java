/*
 * Replaces a progress bar's indeterminate animation with a drawable resource, and does nothing
 * when the context or the bar is null.
 */
package com.lanmemex.android.health.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;

public class ProgressBarUtil {

    /**
     * 设置进度条的动画图片
     */
    public static void applyIndeterminateDrawable(Context context, ProgressBar progressBar, int drawableRes) {
        if (context != null && progressBar != null) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, drawableRes));
        }
    }
}

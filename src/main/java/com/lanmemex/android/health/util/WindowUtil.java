/*
 * Makes the window's status bar translucent so content can be laid out beneath it.
 */
package com.lanmemex.android.health.util;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtil {

    /**
     * 状态栏透明
     */
    public static void setTranslucentStatus(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}

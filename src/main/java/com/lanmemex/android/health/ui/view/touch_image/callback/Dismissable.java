package com.lanmemex.android.health.ui.view.touch_image.callback;

/**
 * A simple interface to indicate a view can be dismissed
 */
public interface Dismissable {
    /**
     * Dismiss the interface
     */
    public void dismiss();
}

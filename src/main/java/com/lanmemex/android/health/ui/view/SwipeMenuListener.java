/*
 * Callback that receives the SwipeMenu whose menu item was clicked.
 */
package com.lanmemex.android.health.ui.view;

import com.lanmemex.android.health.entity.SwipeMenu;

public interface SwipeMenuListener {
    void onMenuClick(SwipeMenu menu);
}

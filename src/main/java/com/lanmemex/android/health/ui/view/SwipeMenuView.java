/*
 * A horizontal container for a row's menu that stores the list position it belongs to, for callers
 * to set and read.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 列表行左滑后露出的菜单，记着所在行的位置
 */
public class SwipeMenuView extends LinearLayout {

    /**
     * Stays 0 until setPosition is called.
     */
    private int position;

    public SwipeMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

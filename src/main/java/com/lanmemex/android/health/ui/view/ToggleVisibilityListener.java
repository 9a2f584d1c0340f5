/*
 * Toggles the surface view's container between VISIBLE and GONE; any non-visible state, including
 * INVISIBLE, becomes VISIBLE, and GONE also frees its layout space.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {

    final NewSurfaceView surfaceView;

    ToggleVisibilityListener(NewSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onClick(View v) {
        if (surfaceView.container.getVisibility() == View.VISIBLE) {
            surfaceView.container.setVisibility(View.GONE);
        } else {
            surfaceView.container.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Runnable that calls the surface view's playVideo with argument 0 when run.
 */
package com.lanmemex.android.health.ui.view;

class ResetSurfaceRunnable implements Runnable {

    final NewSurfaceView surfaceView;

    ResetSurfaceRunnable(NewSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void run() {
        surfaceView.playVideo(0);
    }

}

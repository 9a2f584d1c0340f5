/*
 * Drives the wave animation: each tick updates the wave and reposts waveRunnable after the view's
 * interval, but only while running is true.
 */
package com.lanmemex.android.health.ui.view;

class WaveViewTickRunnable implements Runnable {
    final WaveView waveView;

    WaveViewTickRunnable(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void run() {
        // Clearing running ends the loop at the next tick, because nothing is reposted.
        if (waveView.running) {
            waveView.updateWave();
            waveView.postDelayed(waveView.waveRunnable, waveView.interval);
        }
    }
}

/*
 * One-second countdown on the video screen that reposts itself and hides the music controls on its
 * last tick.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class VideoHideControlsTask implements Runnable {

    final VideoActivity activity;

    VideoHideControlsTask(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With countdown 3, the runs take it to 2 and then 1. The run that sees 1 hides the
        // layout, clears both flags and leaves 0. The next run stops.
        if (activity.countdown > 0) {
            if (activity.countdown == 1) {
                activity.musicLayout.setVisibility(View.GONE);
                activity.playing = false;
                activity.playerVisible = false;
            }
            activity.countdown = activity.countdown - 1;
            activity.handler.postDelayed(this, 1000);
            return;
        }
        // At zero nothing is reposted, and the activity's hideControlsRunnable is removed from the
        // handler queue.
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
    }
}

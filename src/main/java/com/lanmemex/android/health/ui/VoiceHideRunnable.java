/*
 * Runnable that sets the VoiceOldActivity robot state back to 0 each time it runs.
 */
package com.lanmemex.android.health.ui;

class VoiceHideRunnable implements Runnable {

    final VoiceOldActivity activity;

    VoiceHideRunnable(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setRobotState(0);
    }
}

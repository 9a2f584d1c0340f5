/*
 * Runnable that puts the VoiceOldActivity robot state back to 0 whenever it runs.
 */
package com.lanmemex.android.health.ui;

class VoiceOldHideRunnable implements Runnable {

    final VoiceOldActivity activity;

    VoiceOldHideRunnable(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setRobotState(0);
    }
}

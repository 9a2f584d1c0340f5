/*
 * Sets the VoiceOldActivity robot state to 0. Then, if resultText equals symptomText and
 * hasMultipleResults is set, it passes symptomText to postPendingText again.
 */
package com.lanmemex.android.health.ui;

class VoiceHideSearchRunnable implements Runnable {

    final VoiceOldActivity activity;

    VoiceHideSearchRunnable(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setRobotState(0);
        if (activity.resultText.equals(activity.symptomText) && activity.hasMultipleResults) {
            activity.postPendingText(activity.symptomText);
        }

    }
}

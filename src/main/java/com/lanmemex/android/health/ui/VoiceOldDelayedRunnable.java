/*
 * VoiceOldAiuiListener posts this after an ERROR reply. It sets the robot state to 0, then passes
 * symptomText to postPendingText again if resultText contains it and hasMultipleResults is set.
 */
package com.lanmemex.android.health.ui;

class VoiceOldDelayedRunnable implements Runnable {

    final VoiceOldAiuiListener outer;

    VoiceOldDelayedRunnable(VoiceOldAiuiListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.setRobotState(0);
        if (this.outer.activity.resultText.contains(this.outer.activity.symptomText) && this.outer.activity.hasMultipleResults) {
            this.outer.activity.postPendingText(this.outer.activity.symptomText);
        }

    }
}

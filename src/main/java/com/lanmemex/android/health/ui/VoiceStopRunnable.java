/*
 * Runnable that calls showTipPanel on the VoiceActivity it holds, each time it is run.
 */
package com.lanmemex.android.health.ui;

class VoiceStopRunnable implements Runnable {

        final VoiceActivity activity;

        VoiceStopRunnable(VoiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.showTipPanel();
        }
}

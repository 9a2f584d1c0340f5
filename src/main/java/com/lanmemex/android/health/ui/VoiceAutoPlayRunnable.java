/*
 * If the activity has any left-side voice views, the one at firstLeftIndex gets text color 0 and
 * its text is passed to speak.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.VoiceLeftView;

class VoiceAutoPlayRunnable implements Runnable {

    final VoiceActivity activity;

    VoiceAutoPlayRunnable(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only emptiness is checked, so firstLeftIndex must also be a valid index into leftViews.
        if (activity.leftViews.size() > 0) {
            ((VoiceLeftView) activity.leftViews.get(activity.firstLeftIndex)).setTextColor(0);
            activity.speak(((VoiceLeftView) activity.leftViews.get(activity.firstLeftIndex)).getText());
        }
    }
}

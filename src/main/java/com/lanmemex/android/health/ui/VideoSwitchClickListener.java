/*
 * Toggles sound on the video screen. Each click flips the activity's soundEnabled flag, pauses or
 * plays sound, and keeps the switch button's checked state in step.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;

class VideoSwitchClickListener implements View.OnClickListener {

    final VideoActivity activity;
    final SwitchButton button;

    VideoSwitchClickListener(VideoActivity activity, SwitchButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // When turning sound off, it is paused before the flag clears. When turning it on, the
        // flag is set before playSound runs.
        if (activity.soundEnabled) {
            activity.pauseSound();
            button.setChecked(false);
            activity.soundEnabled = false;
            return;
        }
        activity.soundEnabled = true;
        activity.playSound();
        button.setChecked(true);
    }
}

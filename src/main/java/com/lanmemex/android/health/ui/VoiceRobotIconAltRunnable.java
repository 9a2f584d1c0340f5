/*
 * Sets the voice screen's robot view to the robot_normal_web drawable through ImageLoaderUtil each
 * time it runs.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class VoiceRobotIconAltRunnable implements Runnable {

    final VoiceActivity activity;

    VoiceRobotIconAltRunnable(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageLoaderUtil.displayResource(activity.robotView, R.drawable.robot_normal_web);
    }
}

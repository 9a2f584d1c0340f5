/*
 * Each run loads the robot_normal_web drawable into the voice activity's robot view through
 * ImageLoaderUtil.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.ImageLoaderUtil;

class VoiceRobotIconRunnable implements Runnable {

    final VoiceActivity activity;

    VoiceRobotIconRunnable(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImageLoaderUtil.displayResource(activity.robotView, R.drawable.robot_normal_web);
    }
}

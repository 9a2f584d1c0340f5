/*
 * Calls the activity's playSound each time the SoundPool reports that a sample finished loading,
 * whatever the sample id or status.
 */
package com.lanmemex.android.health.ui;

import android.media.SoundPool;

class VideoSoundLoadListener implements SoundPool.OnLoadCompleteListener {

    final VideoActivity activity;

    VideoSoundLoadListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId,
                               int status) {
        activity.playSound();
    }
}

/*
 * Receives buffering progress from a MediaPlayer for a TextureVideoPlayer and ignores the reported
 * percentage entirely.
 */
package com.lanmemex.android.health.ui.view;

import android.media.MediaPlayer;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final TextureVideoPlayer videoPlayer;

    VideoBufferingListener(TextureVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }
}

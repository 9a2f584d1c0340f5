/*
 * MediaPlayer error hook for TextureVideoPlayer that takes no action of its own.
 */
package com.lanmemex.android.health.ui.view;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final TextureVideoPlayer videoPlayer;

    VideoErrorListener(TextureVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false marks the error as unhandled, so MediaPlayer then calls the completion
        // listener.
        return false;
    }
}

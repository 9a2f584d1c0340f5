/*
 * Once the player's media is prepared, sets full volume on both channels and turns looping on.
 */
package com.lanmemex.android.health.ui.view;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final TextureVideoPlayer videoPlayer;

    VideoPreparedListener(TextureVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoPlayer.mediaPlayer.setVolume(1f, 1f);
        // With looping on, playback restarts at the end instead of completing, so the completion
        // listener is not called for a normal end.
        videoPlayer.mediaPlayer.setLooping(true);
    }
}

/*
 * When a TextureVideoPlayer's playback finishes, resets its state to init and then informs the
 * optional video listener, so the listener already sees the reset state.
 */
package com.lanmemex.android.health.ui.view;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final TextureVideoPlayer videoPlayer;

    VideoCompletionListener(TextureVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        videoPlayer.state = TextureVideoPlayer.PlayState.init;
        if (videoPlayer.videoListener != null) {
            videoPlayer.videoListener.onVideoCompleted();
        }
    }
}

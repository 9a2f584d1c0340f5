/*
 * Keeps TextureVideoPlayer's view matched to the video. On each size change, it stores the new
 * dimensions, rescales the texture view with the current scale type, and reports width and height
 * to the optional listener.
 */
package com.lanmemex.android.health.ui.view;

import android.media.MediaPlayer;

class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
    final TextureVideoPlayer videoPlayer;

    VideoSizeChangedListener(TextureVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Both size fields are stored before updateTextureViewSize runs, so that call can work
        // from the new dimensions.
        videoPlayer.videoHeight = videoPlayer.mediaPlayer.getVideoHeight();
        videoPlayer.videoWidth = videoPlayer.mediaPlayer.getVideoWidth();
        videoPlayer.updateTextureViewSize(videoPlayer.scaleType);
        if (videoPlayer.videoListener != null) {
            videoPlayer.videoListener.onVideoSizeChanged(videoPlayer.videoWidth, videoPlayer.videoHeight);
        }
    }
}

/*
 * Plays the file at the stored path with a new MediaPlayer on each click. The player is released
 * when playback completes or when setup throws an IOException.
 */
package com.lanmemex.android.health.chat.core.message;

import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;

/**
 * 点击播放语音，播完释放
 */
class VoicePlayListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    final String path;

    VoicePlayListener(String path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Every click makes a separate player, so clicking during playback starts a second,
        // overlapping playback.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(this);
            // prepare blocks the calling thread until the player is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            player.release();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}

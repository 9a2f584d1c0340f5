/*
 * Records microphone audio into an AMR-NB temporary file in the chat store directory and measures
 * how long it ran. startRecording creates the file and the MediaRecorder and notes the start time.
 * stopRecording computes elapsed milliseconds and releases the recorder. getDuration and
 * getFilePath are read after that.
 */
package com.lanmemex.android.health.chat.core.util;

import android.media.MediaRecorder;

import com.lanmemex.android.health.chat.store.local.ChatStore;

import java.io.File;

/**
 * 录音
 */
public class VoiceRecorder {
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    //录音时长(毫秒)
    private long duration;

    public void startRecording() {
        try {
            // A new uniquely named file is created on each start, so filePath changes with every
            // recording.
            filePath = File.createTempFile("voice", ".amr", ChatStore.getDir()).getPath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            // If any setup step throws, the half-built recorder is released and nulled, so a later
            // stopRecording reports zero duration.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            // With no active recorder the duration is zeroed, so a value from an earlier recording
            // is not left behind.
            duration = 0;
            return;
        }
        duration = System.currentTimeMillis() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录音太短时停止会失败
            duration = 0;
        }
        recorder.release();
        recorder = null;
    }

    /**
     * 时长(秒)
     */
    public int getDuration() {
        // Integer division truncates: 2999 ms gives 2 seconds, and anything under 1000 ms gives 0.
        return (int) (duration / 1000);
    }

    public String getFilePath() {
        return filePath;
    }
}

/*
 * Recognizer callbacks for VoiceOldActivity. Errors go to onRecognitionError. Each result goes to
 * appendRecognizedResult together with its isLast flag, so the activity builds up the recognized
 * text. The remaining callbacks do nothing.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class VoiceOldRecognizerListener implements RecognizerListener {

    final VoiceOldActivity activity;

    VoiceOldRecognizerListener(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onError(SpeechError error) {
        this.activity.onRecognitionError();
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        // isLast is logged so that the final result of a session can be spotted in logcat.
        Log.e("isstop====", isLast + "");
        this.activity.appendRecognizedResult(result, isLast);
    }

    @Override
    public void onVolumeChanged(int volume, byte[] audio) {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }
}

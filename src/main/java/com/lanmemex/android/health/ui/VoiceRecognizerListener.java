/*
 * Forwards speech-recognition events to the voice activity. Errors go to onRecognizeFail, and each
 * result goes to handleRecognizerResult with its final flag. End of speech stops the recognizer if
 * it is still listening; begin, volume and other events are ignored.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class VoiceRecognizerListener implements RecognizerListener {

    final VoiceActivity activity;

    VoiceRecognizerListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onError(SpeechError error) {
        activity.onRecognizeFail();
    }

    @Override
    public void onEndOfSpeech() {
        // stopListening is called only while the recognizer still reports that it is listening.
        if (activity.recognizer.isListening()) {
            activity.recognizer.stopListening();
        }
    }

    @Override
    public void onResult(RecognizerResult result, boolean isStop) {
        // Every result is logged at error level before being passed on, including partial ones
        // where isStop is false.
        Log.e("isstop====", result + "" + isStop);
        activity.handleRecognizerResult(result, isStop);
    }

    @Override
    public void onVolumeChanged(int arg0, byte[] arg1) {
    }

    @Override
    public void onEvent(int i, int j, int i1, Bundle bundle) {
    }
}

/*
 * Stand-in for com.iflytek.cloud.SpeechSynthesizer (iFlytek MSC speech SDK). There is no synthesis engine here: it
 * says nothing, and each startSpeaking ends at once with onCompleted(error 21001, no speech component) on the main
 * thread, unless paused first.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int session;
    private boolean speaking;
    private SynthesizerListener listener;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechRecognizer.init(listener);
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        final int current = ++session;
        this.listener = listener;
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                speaking = false;
                if (listener != null) {
                    listener.onCompleted(new SpeechError(SpeechError.NO_SYNTHESIS));
                }
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking) {
            session++;
            speaking = false;
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        session++;
        speaking = false;
        return true;
    }
}

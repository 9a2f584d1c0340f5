/*
 * Stand-in for com.iflytek.cloud.SpeechUnderstander (iFlytek MSC speech SDK): speech to meaning. There is no engine
 * here: a session hears the text given with SpeechRecognizer.setSpokenText, or reports "no speech" (error 10118), and
 * understands nothing of it (semantic result rc 4, no match). Callbacks come on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class SpeechUnderstander {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int session;
    private boolean understanding;

    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        SpeechRecognizer.init(listener);
        return new SpeechUnderstander();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startUnderstanding(final SpeechUnderstanderListener listener) {
        final int current = ++session;
        understanding = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                understanding = false;
                String text = SpeechRecognizer.takeSpokenText();
                if (text == null) {
                    listener.onError(new SpeechError(SpeechError.NO_SPEECH));
                    return;
                }
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onResult(new UnderstanderResult("{\"rc\":4,\"text\":" + JSONObject.quote(text) + "}"));
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** The session ends by itself with what was heard. */
    public void stopUnderstanding() {
    }

    public void cancel() {
        session++;
        understanding = false;
    }

    public boolean isUnderstanding() {
        return understanding;
    }

    public boolean destroy() {
        cancel();
        return true;
    }
}

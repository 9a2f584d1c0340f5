/*
 * Stand-in for com.iflytek.cloud.SpeechRecognizer (iFlytek MSC speech SDK). There is no recognition engine here and
 * it hears nothing by itself: a listening session hands over the text given to it beforehand with setSpokenText
 * (e.g. by a test) as an iFlytek dictation result, or reports "no speech" (error 10118). Callbacks come on the main
 * thread, as the SDK's do.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class SpeechRecognizer {

    private static String spokenText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int session;
    private boolean listening;

    /** Test hook: the words the next listening session hears. */
    public static void setSpokenText(String text) {
        spokenText = text;
    }

    static String takeSpokenText() {
        String text = spokenText;
        spokenText = null;
        return text;
    }

    static void init(final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        init(listener);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final int current = ++session;
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                listening = false;
                String text = takeSpokenText();
                if (text == null) {
                    listener.onError(new SpeechError(SpeechError.NO_SPEECH));
                    return;
                }
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":"
                        + JSONObject.quote(text) + "}]}]}"), true);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** The session ends by itself with what was heard. */
    public void stopListening() {
    }

    public void cancel() {
        session++;
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }
}

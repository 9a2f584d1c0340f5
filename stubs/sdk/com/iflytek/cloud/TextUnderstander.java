/*
 * Stand-in for com.iflytek.cloud.TextUnderstander (iFlytek MSC speech SDK): text to meaning. There is no semantic
 * service here: it understands nothing (semantic result rc 4, no match). Callbacks come on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class TextUnderstander {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int session;
    private boolean understanding;

    public static TextUnderstander createTextUnderstander(Context context, InitListener listener) {
        SpeechRecognizer.init(listener);
        return new TextUnderstander();
    }

    public int understandText(final String text, final TextUnderstanderListener listener) {
        final int current = ++session;
        understanding = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                understanding = false;
                listener.onResult(new UnderstanderResult("{\"rc\":4,\"text\":" + JSONObject.quote(text) + "}"));
            }
        });
        return ErrorCode.SUCCESS;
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

/*
 * Speech synthesis callbacks that drive reading the left-side chat bubbles one after another. The
 * progress callbacks copy the buffer and play percentages into leftCount and pendingCount.
 * onCompleted colors the finished bubble with 1 and, unless paused is set, moves firstLeftIndex
 * on, colors the next bubble with 0 and speaks it, which starts the next completion. The paused
 * flag, set by the reply click handler, makes a single completion end the chain and clears itself.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class AiChatSynthesizerListener implements SynthesizerListener {
    final AiChatMessageActivity activity;

     AiChatSynthesizerListener(AiChatMessageActivity aiChatMessageActivity) {
        this.activity = aiChatMessageActivity;
    }

    @Override
    public void onSpeakBegin() {
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos,
                                 int endPos, String info) {
        activity.leftCount = percent;
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        activity.pendingCount = percent;
    }

    @Override
    public void onCompleted(SpeechError error) {
        // With no bubbles there is nothing to recolor, so the completion is ignored.
        if (activity.leftViews == null || activity.leftViews.size() <= 0) {
            return;
        }
        // Paused: the current bubble is recolored and the chain stops without advancing.
        if (activity.paused) {
            activity.leftViews.get(activity.firstLeftIndex).setTextColor(1);
            activity.paused = false;
        } else if (activity.firstLeftIndex < activity.leftViews.size()) {
            activity.leftViews.get(activity.firstLeftIndex).setTextColor(1);
            // Move on to the next item only if there is one
            if (activity.firstLeftIndex + 1 < activity.leftViews.size()) {
                activity.firstLeftIndex++;
                activity.leftViews.get(activity.firstLeftIndex).setTextColor(0);
                activity.speak(activity.leftViews.get(activity.firstLeftIndex).getText());
            }
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        if (20001 == eventType) {
            obj.getString("session_id");
        }
    }
}

/*
 * Speech synthesis callbacks for VoiceActivity. Buffer progress is stored in tipCount and speak
 * progress in speechCount. onCompleted hides secondView, then steps through leftViews. It marks
 * the current entry with text color 1, moves firstLeftIndex on, and speaks the next entry in color
 * 0 unless that entry's type is BUTTON.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.lanmemex.android.health.ui.view.VoiceLeftView;

class VoiceSynthListener implements SynthesizerListener {

    final VoiceActivity activity;

    VoiceSynthListener(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakBegin() {
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        activity.tipCount = percent;
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        activity.speechCount = percent;
    }

    @Override
    public void onCompleted(SpeechError error) {
        if (activity.secondView.getVisibility() == View.VISIBLE) {
            activity.secondView.setVisibility(View.GONE);
        }

        // When busy is set, this completion only closes the current entry: the entry is marked,
        // busy is cleared, and the index does not move.
        if (activity.leftViews != null && activity.leftViews.size() > 0) {
            if (activity.busy) {
                activity.leftViews.get(activity.firstLeftIndex).setTextColor(1);
                activity.busy = false;
            } else if (activity.firstLeftIndex < activity.leftViews.size() - 1) {
                activity.leftViews.get(activity.firstLeftIndex).setTextColor(1);
                ++activity.firstLeftIndex;
                if (!"BUTTON".equals(activity.leftViews.get(activity.firstLeftIndex).getIntelligentSpeech().getType())) {
                    activity.leftViews.get(activity.firstLeftIndex).setTextColor(0);
                    activity.speak(activity.leftViews.get(activity.firstLeftIndex).getText());
                }
            } else {
                // At the last entry the index stays where it is, and the entry is marked only if
                // it is not a BUTTON.
                if (!"BUTTON".equals(activity.leftViews.get(activity.firstLeftIndex).getIntelligentSpeech().getType())) {
                    activity.leftViews.get(activity.firstLeftIndex).setTextColor(1);
                }
            }
        }

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        if (20001 == eventType) {
            String sessionId = bundle.getString("session_id");
        }

    }
}

/*
 * Push-to-talk touch handler for VoiceOldActivity. Pressing sets isPaused and starts recognition
 * when the network is up, or shows a toast when it is not. Releasing clears isPaused, stops the
 * recognizer and calls onRecordStopped.
 */
package com.lanmemex.android.health.ui;

import android.view.MotionEvent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

class VoiceTouchListener2 implements View.OnTouchListener {

    final VoiceOldActivity activity;

    VoiceTouchListener2(VoiceOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!SystemUtils.isAppNetworkAvailable()) {
                    ToastUtil.showToast(activity.getString(R.string.str_connectivity_failed));
                } else {
                    activity.isPaused = true;
                    activity.onRecognitionSuccess();
                }
                break;
            // This branch runs even if the press was refused for lack of network, so
            // onRecordStopped has to cope with no recording.
            case MotionEvent.ACTION_UP:
                activity.isPaused = false;
                if (activity.speechRecognizer != null) {
                    activity.speechRecognizer.stopListening();
                }
                activity.onRecordStopped();
        }

        // Returning true consumes the gesture, so the view goes on to receive the ACTION_UP event.
        return true;
    }
}

/*
 * Handler that updates JkglCurrentView's minute label. A message with what 0 carries a minutes
 * string, which is placed between the str_cx and str_fz string resources.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanmemex.android.health.R;

class JkglCurrentViewHandler extends Handler {
    final JkglCurrentView currentView;

    JkglCurrentViewHandler(JkglCurrentView currentView) {
        this.currentView = currentView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0 is handled, and other codes are ignored. msg.obj must be non-null, because
        // toString is called on it for both the log and the label.
        switch (msg.what) {
            case 0:
                Log.e("shijian1", msg.obj.toString());
                currentView.minuteText.setText(currentView.activity.getResources().getString(R.string.str_cx) + msg.obj.toString() + currentView.activity.getResources().getString(R.string.str_fz));
                break;
        }
    }
}

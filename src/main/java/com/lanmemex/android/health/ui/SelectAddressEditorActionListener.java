/*
 * Starts a delayed address search when the keyboard's search action or the Enter key fires in the
 * search box.
 */
package com.lanmemex.android.health.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class SelectAddressEditorActionListener implements TextView.OnEditorActionListener {
    final SelectAddressActivity activity;

    SelectAddressEditorActionListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH and 66 is KeyEvent.KEYCODE_ENTER; event can be null
        // for IME actions, hence the null check.
        if (actionId == 3 || (event != null && event.getKeyCode() == 66)) {
            // Any pending message 1 is dropped before a new one is posted, so two presses within
            // 500 ms run one search, with the text from the later press.
            if (this.activity.handler.hasMessages(1)) {
                this.activity.handler.removeMessages(1);
            }
            this.activity.handler.sendMessageDelayed(this.activity.handler.obtainMessage(1, this.activity.searchEdit.getText().toString()), 500);
            return true;
        }
        return false;
    }
}

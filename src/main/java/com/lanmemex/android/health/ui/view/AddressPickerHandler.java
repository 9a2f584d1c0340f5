/*
 * Eases the address picker's scroll offset back to zero in 2px steps, one step per handled
 * message. Once the offset is settled, it stops the scroll task and reports the selection. The
 * view is redrawn after every message.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Handler;
import android.os.Message;

class AddressPickerHandler extends Handler {
    final AddressPickerView addressView;

    AddressPickerHandler(AddressPickerView addressView) {
        this.addressView = addressView;
    }

    @Override
    public void handleMessage(Message msg) {
        // An offset inside the 2px band is snapped to exactly 0, so repeated steps can't overshoot
        // past zero and oscillate.
        if (Math.abs(addressView.scrollOffset) < 2f) {
            addressView.scrollOffset = 0;
            // The null check and reset make notifySelected run once per scroll task, even if more
            // messages arrive after settling.
            if (addressView.scrollTask != null) {
                addressView.scrollTask.cancel();
                addressView.scrollTask = null;
                addressView.notifySelected();
            }
        } else {
            // move the offset 2px closer to zero
            addressView.scrollOffset = addressView.scrollOffset - addressView.scrollOffset / Math.abs(addressView.scrollOffset) * 2f;
        }
        addressView.invalidate();
    }
}

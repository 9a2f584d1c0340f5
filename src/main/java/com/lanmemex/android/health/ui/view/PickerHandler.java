/*
 * Each message moves the picker's offset 2 toward zero and redraws; within 2 of zero it snaps to
 * 0, cancels and drops the animator and finishes the scroll.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler {

    final PickerView pickerView;

    PickerHandler(PickerView pickerView) {
        super();
        this.pickerView = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // E.g. offset 5 becomes 3, then 1, then snaps to 0; nulling the animator makes
        // finishScroll run once even if messages keep coming.
        if (Math.abs(pickerView.offset) < 2.0f) {
            pickerView.offset = 0;
            if (pickerView.animator != null) {
                pickerView.animator.cancel();
                pickerView.animator = null;
                pickerView.finishScroll();
            }
        } else {
            // Move the offset 2 units closer to zero on each step.
            pickerView.offset -= pickerView.offset / Math.abs(pickerView.offset)
                    * 2.0f;
        }
        pickerView.invalidate();
    }

}

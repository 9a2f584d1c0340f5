/*
 * Handler that moves FourSAgencyPickerView's moveLen offset back toward zero by one pixel per
 * message. It redraws the picker after every step.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Handler;
import android.os.Message;

class FourSAgencyPickerScrollHandler extends Handler {
    final FourSAgencyPickerView pickerView;

    FourSAgencyPickerScrollHandler(FourSAgencyPickerView fourSAgencyPickerView) {
        pickerView = fourSAgencyPickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        // An offset under one pixel is zeroed; for example, 2.5 steps to 1.5, then 0.5, then 0.
        // performSelect runs only while a timer is still set, so it fires once and later messages
        // only redraw.
        if (Math.abs(pickerView.moveLen) < 1.0f) {
            pickerView.moveLen = 0.0f;
            if (pickerView.timer != null) {
                pickerView.timer.cancel();
                pickerView.timer = null;
                pickerView.performSelect();
            }
        } else {
            // step the offset one pixel back towards zero
            pickerView.moveLen = pickerView.moveLen
                    - pickerView.moveLen / Math.abs(pickerView.moveLen) * 1f;
        }
        pickerView.invalidate();
    }
}

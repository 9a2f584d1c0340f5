/*
 * Handles the first picker's selection on the add-xy screen. It shows the picked text, stores it
 * as the integer systolic value and calls updateState.
 */
package com.lanmemex.android.health.ui;

import android.text.TextUtils;

import com.lanmemex.android.health.ui.view.PickerView;

class AddXyFirstPickerListener implements PickerView.OnSelectListener {
    final AddXyActivity activity;

    AddXyFirstPickerListener(AddXyActivity addXyActivity) {
        this.activity = addXyActivity;
    }

    @Override
    public void onSelect(String text) {
        // Empty text is skipped before parseInt, which would throw on it.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        activity.highView.setText(text);
        activity.systolic = Integer.parseInt(text);
        activity.updateState();
    }
}

/*
 * Minute picker handler for CompleteTwoActivity; like the hour handler it ignores the text,
 * refreshes the days through updateDays, then shows and saves the resulting date.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.PickerView;

class CompleteTwoMinuteListener implements PickerView.OnSelectListener {
    final CompleteTwoActivity activity;

    CompleteTwoMinuteListener(CompleteTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text) {
        activity.updateDays();
        activity.dateText.setText(activity.getSelectedDate());
        activity.selectedDate = activity.getSelectedDate();
    }
}

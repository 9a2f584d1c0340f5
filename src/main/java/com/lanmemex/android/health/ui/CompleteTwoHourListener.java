/*
 * Hour picker handler for CompleteTwoActivity: it ignores the picked text, lets the activity
 * recompute its day list, then shows and saves the resulting date.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.PickerView;

class CompleteTwoHourListener implements PickerView.OnSelectListener {
    final CompleteTwoActivity activity;

    CompleteTwoHourListener(CompleteTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text) {
        activity.updateDays();
        activity.dateText.setText(activity.getSelectedDate());
        activity.selectedDate = activity.getSelectedDate();
    }
}

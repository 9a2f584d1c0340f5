/*
 * Day picker handler for CompleteTwoActivity: it stores the picked day, then shows and saves the
 * date the activity builds from its current selections.
 */
package com.lanmemex.android.health.ui;

import com.lanmemex.android.health.ui.view.PickerView;

class CompleteTwoEndTimeListener implements PickerView.OnSelectListener {
    final CompleteTwoActivity activity;

    CompleteTwoEndTimeListener(CompleteTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String text) {
        activity.selectedDay = text;
        activity.dateText.setText(activity.getSelectedDate());
        activity.selectedDate = activity.getSelectedDate();
    }
}

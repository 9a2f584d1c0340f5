/*
 * Confirms the weight dialog: the activity applies the entered weight through updateWeight first,
 * and only then is weightDialog dismissed.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SelectFoodWeightConfirmListener implements View.OnClickListener {
    final SelectFoodWeightActivity activity;

    SelectFoodWeightConfirmListener(SelectFoodWeightActivity selectFoodWeightActivity) {
        this.activity = selectFoodWeightActivity;
    }

    public void onClick(View v) {
        this.activity.updateWeight();
        this.activity.weightDialog.dismiss();
    }
}

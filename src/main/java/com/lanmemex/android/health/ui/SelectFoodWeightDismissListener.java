/*
 * Closes the activity's weight dialog without calling updateWeight, so whatever was entered is not
 * applied.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

class SelectFoodWeightDismissListener implements View.OnClickListener {
    final SelectFoodWeightActivity activity;

    SelectFoodWeightDismissListener(SelectFoodWeightActivity selectFoodWeightActivity) {
        this.activity = selectFoodWeightActivity;
    }

    public void onClick(View v) {
        this.activity.weightDialog.dismiss();
    }
}

/*
 * Female choice in the sex selection dialog. It closes the dialog, shows the female label from
 * resources in sexView, and reveals one extra info row.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.OtherInfoView;
import com.lanmemex.android.health.ui.view.SexSelectDialog;

/** WzrDetailActivity — 性别选择：女 */
class WzrGenderFemaleClickListener implements View.OnClickListener {
    final WzrDetailActivity activity;
    final SexSelectDialog dialog;
    WzrGenderFemaleClickListener(WzrDetailActivity a, SexSelectDialog d) { activity = a; dialog = d; }
    @Override public void onClick(View v) {
        dialog.dismiss();
        // After the label is set, the OtherInfoView stored under "syqk" in otherInfoViews is made
        // visible; this listener never hides it again.
        activity.sexView.setText(activity.getString(R.string.str_female));
        ((OtherInfoView) activity.otherInfoViews.get("syqk")).setVisibility(View.VISIBLE);
    }
}

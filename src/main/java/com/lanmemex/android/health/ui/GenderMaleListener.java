/*
 * Click handler that dismisses the sex selection dialog, writes the male label into the activity's
 * sex field and hides the other-info view stored under the "syqk" key. The dialog is closed first,
 * and then the activity's views are updated. Those views must already exist by the time this
 * dialog is shown.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.OtherInfoView;
import com.lanmemex.android.health.ui.view.SexSelectDialog;

class GenderMaleListener implements View.OnClickListener {
    final AddWzrActivity activity;
    final SexSelectDialog dialog;

    GenderMaleListener(AddWzrActivity activity, SexSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.sexView.setText(activity.getString(R.string.str_male));
        ((OtherInfoView) activity.otherInfoViews.get("syqk")).setVisibility(View.GONE);
    }
}

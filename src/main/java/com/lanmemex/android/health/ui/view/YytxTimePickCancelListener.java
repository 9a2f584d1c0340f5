/*
 * Closes the time picker without changing the time when Cancel is tapped.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class YytxTimePickCancelListener implements View.OnClickListener {
    final YytxTimeDetailClickListener parentListener;
    final TimePickerDialog dialog;

    YytxTimePickCancelListener(YytxTimeDetailClickListener tListener, TimePickerDialog dlg) {
        this.parentListener = tListener;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

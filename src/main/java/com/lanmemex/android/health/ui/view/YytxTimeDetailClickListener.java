/*
 * Lets the user change a reminder time by tapping it. This works only in edit mode and while the
 * activity's canEditPhotos() is false. The picker opens prefilled with the shown time, and its
 * sure and cancel buttons get YytxTimePickConfirmListener and YytxTimePickCancelListener.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.R;

class YytxTimeDetailClickListener implements View.OnClickListener {
    final YytxTimeDetailView detailView;

    YytxTimeDetailClickListener(YytxTimeDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onClick(View v) {
        if (detailView.activity.isEditMode() && !detailView.activity.canEditPhotos()) {
            final TimePickerDialog dialog = new TimePickerDialog(detailView.activity,
                    detailView.timeText.getText().toString());
            // show() comes before findViewById, so a content view set in the dialog's creation is
            // in place when the buttons are looked up.
            dialog.show();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.findViewById(R.id.btnSure).setOnClickListener(new YytxTimePickConfirmListener(this, dialog));
            dialog.findViewById(R.id.btnCancel).setOnClickListener(new YytxTimePickCancelListener(this, dialog));
        }
    }
}

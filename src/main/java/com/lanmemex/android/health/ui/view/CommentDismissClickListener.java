/*
 * Click handler that dismisses the DoctorCommentDialog it was built with.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class CommentDismissClickListener implements View.OnClickListener {
    final DoctorCommentDialog dialog;

    CommentDismissClickListener(DoctorCommentDialog commentDialog) {
        this.dialog = commentDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Cancel button of the photo confirm dialog: it only dismisses the dialog and leaves the photo
 * view untouched.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class PhotoPickCancelListener implements View.OnClickListener {

    final NewPhotoView photoView;
    final ConfirmDialog dialog;

    PhotoPickCancelListener(NewPhotoView photoView, ConfirmDialog dialog) {
        this.photoView = photoView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

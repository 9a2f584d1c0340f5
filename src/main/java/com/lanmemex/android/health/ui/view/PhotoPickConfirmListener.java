/*
 * Confirm button of the photo confirm dialog: asks the photo view to post its message first, then
 * dismisses the dialog.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

class PhotoPickConfirmListener implements View.OnClickListener {

    final NewPhotoView photoView;
    final ConfirmDialog dialog;

    PhotoPickConfirmListener(NewPhotoView photoView, ConfirmDialog dialog) {
        this.photoView = photoView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        photoView.postMessage();
        dialog.dismiss();
    }

}

/*
 * Opens MyPhotoShowImageActivity for one picture from PicGridAdapter. The call passes 0 and a
 * one-element array holding the tapped picture's URL, so the viewer receives only that picture and
 * not the rest of the grid.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.PicsBean;
import com.lanmemex.android.health.ui.MyPhotoShowImageActivity;

class PicPreviewClickListener implements View.OnClickListener {
    final PicGridAdapter adapter;
    final PicsBean pic;

    PicPreviewClickListener(PicGridAdapter parent, PicsBean pic) {
        this.adapter = parent;
        this.pic = pic;
    }

    public void onClick(View v) {
        MyPhotoShowImageActivity.start(this.adapter.activity, 0, new String[]{this.pic.getPic()});
    }
}

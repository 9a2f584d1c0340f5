/*
 * Opens the remote photo shown at the tapped grid position. Each thumb entry is cast to a String
 * URL.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.util.PictureSelectHelper;

import java.util.List;

class ZxInfoViewImageClickListener implements GridImageUrlAdapter.OnImageItemClickListener {
    final ZxInfoView view;
    final List thumb;

    ZxInfoViewImageClickListener(ZxInfoView view, List thumb) {
        this.view = view;
        this.thumb = thumb;
    }

    @Override
    public void onItemClick(int position, View view) {
        // this.view is the ZxInfoView; the parameter view is the tapped cell. The position must be
        // a valid index into thumb.
        PictureSelectHelper.showRemotePhoto(this.view.context, (String) thumb.get(position));
    }
}

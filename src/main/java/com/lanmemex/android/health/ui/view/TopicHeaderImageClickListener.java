/*
 * Opens the tapped grid image of a TopicYhHeaderView as a remote photo, taking its URL from the
 * list given at construction.
 */
package com.lanmemex.android.health.ui.view;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.util.PictureSelectHelper;

import java.util.List;

class TopicHeaderImageClickListener implements GridImageUrlAdapter.OnImageItemClickListener {
    final TopicYhHeaderView view;
    final List imageUrls;

    TopicHeaderImageClickListener(TopicYhHeaderView view, List imageUrls) {
        this.view = view;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(int i, View view1) {
        // i must be a valid index, and the raw List entry is cast to String, so a non-String
        // element throws ClassCastException.
        PictureSelectHelper.showRemotePhoto(view.activity, (String) imageUrls.get(i));
    }
}

/*
 * Grid callback for removing an existing remote photo: it raises the new-photo limit and hides the
 * old-photo section once none remain.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;

class UrlPhotoClickListener implements GridImageUrlAdapter.OnGridEmptyListener {

    final TjblDetailActivity activity;

    UrlPhotoClickListener(TjblDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved() {
        try {
            // The new-photo limit is 6 minus the remote pictures still listed; for example, 2 left
            // allows 4 new ones.
            activity.newPhotoAdapter.setSelectMax(6 - activity.blPojo.getPics().size());
            activity.newPhotoAdapter.notifyDataSetChanged();
            if (activity.blPojo.getPics().size() == 0) {
                activity.oldPhotoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

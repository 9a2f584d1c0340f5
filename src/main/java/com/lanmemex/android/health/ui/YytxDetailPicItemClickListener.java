/*
 * Handles taps on the image grid of the reminder detail page. The tapped position indexes the
 * response's medicine picture list, and that entry is shown with
 * PictureSelectHelper.showRemotePhoto.
 */
package com.lanmemex.android.health.ui;

import android.view.View;

import com.lanmemex.android.health.adapter.GridImageUrlAdapter;
import com.lanmemex.android.health.entity.RemindDetailResponse;
import com.lanmemex.android.health.util.PictureSelectHelper;

/**
 * 用药提醒详情 - 图片点击查看
 */
class YytxDetailPicItemClickListener implements GridImageUrlAdapter.OnImageItemClickListener {
    final YytxDetailNewActivity activity;
    final RemindDetailResponse response;

    YytxDetailPicItemClickListener(YytxDetailNewActivity a, RemindDetailResponse r) {
        activity = a; response = r;
    }

    @Override
    public void onItemClick(int position, View v) {
        // The position must match the list order of the response captured when this listener was
        // built.
        PictureSelectHelper.showRemotePhoto(activity, response.getMedicinePics().get(position));
    }
}

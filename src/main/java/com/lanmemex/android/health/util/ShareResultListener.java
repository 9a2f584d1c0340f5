/*
 * Receives Umeng share callbacks. Every stage is logged, and a cancel shows a short toast. A
 * success shows a toast and sends a DongtaiShareRecordTask built from the type and id fixed at
 * construction.
 */
package com.lanmemex.android.health.util;

import android.util.Log;

import com.lanmemex.android.health.task.DongtaiShareRecordTask;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareResultListener implements UMShareListener {

    final String type;
    final int callbackTag;

    ShareResultListener(String type, int callbackTag) {
        this.type = type;
        this.callbackTag = callbackTag;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.i("ShareSocialUtils", "onStart=====================");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.i("ShareSocialUtils", "onResult=====================");

        ToastUtil.showToast("分享成功", false);
        // This is sent only on success. shareToSina builds this listener with id -1 and an empty
        // type, so its records carry those values.
        new DongtaiShareRecordTask(type, callbackTag).request();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.i("ShareSocialUtils", "onError=====================");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.i("ShareSocialUtils", "onCancel=====================");

        ToastUtil.showToast("分享取消", false);
    }
}

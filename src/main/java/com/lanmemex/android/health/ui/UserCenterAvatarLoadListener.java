/*
 * Image-loader callback for the user center. When the avatar finishes loading, the bitmap gets
 * rounded corners with radius value 18 and is set on the activity's top image view.
 */
package com.lanmemex.android.health.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lanmemex.android.health.util.BitmapUtils;

class UserCenterAvatarLoadListener extends SimpleImageLoadingListener {

    final UserCenterActivity activity;

    UserCenterAvatarLoadListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only completion is overridden, so a failed or cancelled load leaves the top image
        // unchanged.
        activity.topImage.setImageBitmap(BitmapUtils.toRoundCorner(loadedImage, 18));
    }
}

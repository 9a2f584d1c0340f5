/*
 * Home-page banner item. It inflates a layout with one image and loads the ad's image URL when the
 * ad, the app instance and the URL are all present. Clicks go to AdvImageClickListener, which is
 * handed this view.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.AdvEntity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 首页广告图，点击按广告 id 跳转
 */
public class AdvImageView extends LinearLayout {

    Activity activity;
    AdvEntity adv;

    public AdvImageView(Activity activity, AdvEntity adv) {
        // The superclass gets the application context, while the layout is inflated with the
        // activity.
        super(activity.getApplicationContext());
        this.activity = activity;
        this.adv = adv;
        View view = LayoutInflater.from(activity).inflate(R.layout.adv_image_view, this, true);
        ImageView advImage = (ImageView) view.findViewById(R.id.ivAdv);
        view.setOnClickListener(new AdvImageClickListener(this));
        // Without an image URL, the image view keeps whatever the layout sets.
        if (adv != null && RKApplication.app != null && !TextUtils.isEmpty(adv.getImageUrl())) {
            ImageLoaderUtil.displayImage(adv.getImageUrl(), advImage, RKApplication.app.getImageOptions());
        }
    }

    /**
     * Opens the login screen with a slide in from the right; the no_move animation holds the
     * current screen still.
     */
    final void jumpToLogin() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}

/*
 * Shows one advertisement image from an AdvEntity, inflating its own layout into itself and
 * handing clicks to AdvImageClickListener.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.AdvEntity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 广告组件
 */
public class NewAdvImageView extends LinearLayout {
    Activity activity;
    AdvEntity advEntity;
    private ImageView advImage;

    public NewAdvImageView(Context context) {
        super(context);
    }

    public NewAdvImageView(Activity activity, AdvEntity advEntity) {
        // The view is built on the application context, while the layout is inflated with the
        // given Activity, which is also kept for use by the click listener.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.advEntity = advEntity;
        initView();
        loadImage();
    }

    /**
     * Layout初始化
     */
    private void initView() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.adv_image_view, this, true);
        this.advImage = (ImageView) view.findViewById(R.id.ivAdv);
        view.setOnClickListener(new AdvImageClickListener(this));
    }

    private void loadImage() {
        // The image is loaded only when the entity, the application instance and the image URL are
        // all present; otherwise the image view keeps whatever the layout gives it.
        if (advEntity != null && null != RKApplication.app && !TextUtils.isEmpty(advEntity.getImageUrl())) {
            ImageLoaderUtil.displayImage(advEntity.getImageUrl(), this.advImage, RKApplication.app.getImageOptions(), RKApplication.app.getImageLoadingListener());
        }
    }

}

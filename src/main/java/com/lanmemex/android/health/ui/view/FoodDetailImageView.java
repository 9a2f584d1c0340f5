/*
 * Shows a single image from a URL inside a view inflated from adv_image_view. The Activity/URL
 * constructor stores both arguments, inflates the layout to find the ImageView, then starts a
 * Glide load into it. initViews has to run before loadImage, which needs the ImageView it finds.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;

public class FoodDetailImageView extends LinearLayout {
    private Activity activity;
    private ImageView advImageView;
    private String imageUrl;

    public FoodDetailImageView(Context context) {
        super(context);
    }

    public FoodDetailImageView(Activity activity, String imageUrl) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.imageUrl = imageUrl;
        initViews();
        loadImage();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.adv_image_view, this, true);
        advImageView = (ImageView) view.findViewById(R.id.ivAdv);
    }

    private void loadImage() {
        // Nothing is loaded for a null or empty URL or when the application instance is missing,
        // so the ImageView keeps whatever the layout gives it.
        if (imageUrl != null && RKApplication.app != null && !TextUtils.isEmpty(imageUrl)) {
            Glide.with(RKApplication.app).load(imageUrl).into(advImageView);
        }
    }
}

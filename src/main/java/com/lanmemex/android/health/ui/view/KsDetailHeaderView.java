/*
 * Header row with a fixed-size icon followed by a name, padded on all sides; the constructor
 * builds the views and hands the entity to setData, which can be called again to refresh them.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 科室详情页头部：科室图标和名称
 */
public class KsDetailHeaderView extends LinearLayout {

    private ImageView iconView;
    private TextView nameView;

    public KsDetailHeaderView(Activity activity, KsEntity entity) {
        super(activity);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ConfirmDialog.dp(activity, 12);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(activity);
        addView(iconView, new LayoutParams(ConfirmDialog.dp(activity, 48), ConfirmDialog.dp(activity, 48)));
        nameView = ConfirmDialog.text(activity, "", 17);
        addView(nameView);
        setData(entity);
    }

    public void setData(KsEntity entity) {
        // A null entity leaves the current contents as they are.
        if (entity == null) {
            return;
        }
        nameView.setText(entity.getName());
        // The icon loads only when the application instance exists and the path is non-empty;
        // otherwise the previously shown image stays.
        if (RKApplication.app != null && !TextUtils.isEmpty(entity.getIcoPath())) {
            ImageLoaderUtil.displayImage(entity.getIcoPath(), iconView, RKApplication.app.getIconOptions());
        }
    }
}

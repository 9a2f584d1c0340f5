/*
 * Renders the tip block of a medicine reminder: an optional divider, one formatted description
 * line and a row of photos. The constructor sets its fields, inflates the layout, then binds them.
 * The description combines the person, the amount with its unit, and the medicine name. Photos
 * become NewPhotoView children of a container that is cleared before each fill.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.YytxEntity;

import java.util.List;

/**
 * 用药提醒提示详情布局
 *
 */
public class YytxTipDetailView extends LinearLayout {
    /**
     * activity
     */
    private Activity activity;

    /**
     * entity
     */
    private YytxEntity entity;

    /**
     * 是否显示分割线
     */
    private boolean showDivider;

    /**
     * 描述
     */
    private TextView descText;

    /**
     * 分割线
     */
    private View dividerView;

    private LinearLayout photoLayout;

    private LinearLayout photoContainer;

    public YytxTipDetailView(Context context) {
        super(context);
    }

    /**
     * showDivider only chooses whether dividerView is visible or gone during binding.
     */
    public YytxTipDetailView(Activity activity, YytxEntity entity, boolean showDivider) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.entity = entity;
        this.showDivider = showDivider;

        initViews();

        bindData();
    }

    /**
     * 初始化
     */
    private void initViews() {
        View root = LayoutInflater.from(activity).inflate(R.layout.yytx_tip_detail_view, this, true);

        descText = (TextView) root.findViewById(R.id.tvDes);

        dividerView = root.findViewById(R.id.dividerView);

        photoLayout = (LinearLayout) root.findViewById(R.id.photoLayout);
        photoContainer = (LinearLayout) root.findViewById(R.id.llPhoto);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // With a null entity, divider, text and photos all keep the layout defaults.
        if (entity == null) {
            return;
        }

        // 显示分割线
        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // Amount and unit are joined without a space, e.g. 2 and "片" give "2片", and fill the
        // second placeholder of the format string.
        descText.setText(String.format(activity.getString(R.string.str_yytx_tip_des),
                entity.getMedicinePerson(), entity.getMedicineNum() + entity.getMedicineUnit(),
                entity.getMedicineName()));

        showPhotos(entity.getMedicinePics());
    }

    /**
     * 显示图片
     *
     * @param photos photos
     */
    private void showPhotos(List<String> photos) {
        // Clearing first means calling showPhotos again replaces the photos instead of adding to
        // them.
        photoContainer.removeAllViews();

        if (photos == null || photos.size() == 0) {
            photoLayout.setVisibility(View.GONE);
        } else {
            // The block is shown whenever the list has entries, even if all of them are empty
            // strings, which leaves the container with no children.
            photoLayout.setVisibility(View.VISIBLE);

            for (String photo : photos) {
                // Empty or null URLs are skipped, so no photo view is made for them.
                if (!TextUtils.isEmpty(photo)) {
                    NewPhotoView photoView = new NewPhotoView(activity, null, null, photo);
                    photoContainer.addView(photoView);
                }
            }
        }
    }
}

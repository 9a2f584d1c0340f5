/*
 * Renders one row of the rest management list from a JkglEntity: time range, name, content, rest
 * duration and notes. The constructor inflates the layout, then binds. Each empty text field falls
 * back to the str_empty string. The duration block is shown only when a rest time exists.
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
import com.lanmemex.android.health.entity.JkglEntity;
import com.lanmemex.android.health.util.EntityTimeHelper;

/**
 * 作息管理列表布局项 布局
 *
 */
public class ZxglView extends LinearLayout {
    /**
     * activity
     */
    private Activity activity;

    /**
     * entity
     */
    private JkglEntity entity;

    /**
     * 显示时间
     */
    private TextView timeText;

    /**
     * 名称
     */
    private TextView nameText;

    /**
     * 内容
     */
    private TextView contentText;

    /**
     * 休息时长
     */
    private TextView restTimeText;

    /**
     * 注意事项
     */
    private TextView noticeText;

    /**
     * 时长布局
     */
    private LinearLayout timeContainer;

    public ZxglView(Context context) {
        super(context);
    }

    public ZxglView(Activity activity, JkglEntity entity) {
        // The view is built on the application context, while inflation uses the stored activity,
        // so the activity is assigned first.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.entity = entity;

        initViews();

        bindData();
    }

    /**
     * 初始化
     */
    private void initViews() {
        View root = LayoutInflater.from(activity).inflate(R.layout.zxgl, this,
                true);

        timeText = (TextView) root.findViewById(R.id.tvTimeFw);
        nameText = (TextView) root.findViewById(R.id.tvXm);
        contentText = (TextView) root.findViewById(R.id.tvNr);
        restTimeText = (TextView) root.findViewById(R.id.tvSc);
        noticeText = (TextView) root.findViewById(R.id.tvZysx);
        timeContainer = (LinearLayout) root.findViewById(R.id.llTime);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // With a null entity only the duration block is hidden; the other TextViews keep their
        // layout text.
        if (entity == null) {
            timeContainer.setVisibility(View.GONE);

            return;
        } else if (TextUtils.isEmpty(entity.getRest_time())) {
            // An empty rest time hides the whole duration block, so the empty-string fallback for
            // restTimeText is never visible.
            timeContainer.setVisibility(View.GONE);
        } else {
            timeContainer.setVisibility(View.VISIBLE);
        }

        EntityTimeHelper.setTimeRange(entity, timeText);

        // Each of the four fields uses the same rule: the entity value if non-empty, otherwise
        // str_empty.
        nameText.setText(TextUtils.isEmpty(entity.getRest_name()) ? activity
                .getString(R.string.str_empty) : entity.getRest_name());

        contentText.setText(TextUtils.isEmpty(entity.getRest_content()) ? activity
                .getString(R.string.str_empty) : entity.getRest_content());

        restTimeText
                .setText(TextUtils.isEmpty(entity.getRest_time()) ? activity
                        .getString(R.string.str_empty) : entity.getRest_time());

        noticeText
                .setText(TextUtils.isEmpty(entity.getRest_notice()) ? activity
                        .getString(R.string.str_empty) : entity.getRest_notice());
    }

}

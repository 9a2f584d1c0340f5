/*
 * Builds one row of the diet management list from a JkglEntity and a row position. The constructor
 * stores its inputs, inflates the layout into this view, then binds data. Binding fills the time
 * range and four sections: staple, vegetable, fruit and drink. Each section is shown only when one
 * of its Food items reports isShow for this row's position.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Food;
import com.lanmemex.android.health.entity.JkglEntity;
import com.lanmemex.android.health.util.EntityTimeHelper;

/**
 * 饮食管理列表布局项 布局
 *
 */
public class YsglView extends LinearLayout {
    /**
     * activity
     */
    private Activity activity;

    /**
     * entity
     */
    private JkglEntity entity;

    /**
     * Passed to each Food's isShow to decide which items of each list belong to this row.
     */
    private int position;

    /**
     * 显示时间
     */
    private TextView timeText;

    /**
     * 主食
     */
    private LinearLayout zsLayout;

    /**
     * 主食名称
     */
    private TextView zsNameText;

    /**
     * 主食食用量
     */
    private TextView zsAmountText;

    /**
     * 蔬菜
     */
    private LinearLayout scLayout;

    /**
     * 蔬菜名称
     */
    private TextView scNameText;

    /**
     * 蔬菜食用量
     */
    private TextView scAmountText;

    /**
     * 水果
     */
    private LinearLayout sgLayout;

    /**
     * 水果名称
     */
    private TextView sgNameText;

    /**
     * 水果食用量
     */
    private TextView sgCountText;

    /**
     * 饮品
     */
    private LinearLayout ypLayout;

    /**
     * 饮品名称
     */
    private TextView ypNameText;

    /**
     * 饮品数量
     */
    private TextView ypCountText;

    public YsglView(Context context) {
        super(context);
    }

    public YsglView(Activity activity, JkglEntity entity, int position) {
        // The view itself is built on the application context, while inflation below uses the
        // stored activity, so the activity must be assigned before initViews runs.
        this(activity.getApplicationContext());
        this.activity = activity;
        this.entity = entity;
        this.position = position;

        initViews();

        bindData();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // With attachToRoot true, inflate returns this view as root, so root.findViewById and the
        // plain findViewById calls below search the same tree.
        View root = LayoutInflater.from(activity).inflate(R.layout.ysgl, this,
                true);

        zsLayout = (LinearLayout) findViewById(R.id.llZs);
        scLayout = (LinearLayout) findViewById(R.id.llSc);
        sgLayout = (LinearLayout) findViewById(R.id.llSg);
        ypLayout = (LinearLayout) findViewById(R.id.llYp);

        timeText = (TextView) root.findViewById(R.id.tvTimeFw);
        zsNameText = (TextView) root.findViewById(R.id.tvZsmc);
        zsAmountText = (TextView) root.findViewById(R.id.tvZsyl);
        scNameText = (TextView) root.findViewById(R.id.tvScmc);
        scAmountText = (TextView) root.findViewById(R.id.tvScyl);
        sgNameText = (TextView) root.findViewById(R.id.tvSgmc);
        sgCountText = (TextView) root.findViewById(R.id.tvSgsl);
        ypNameText = (TextView) root.findViewById(R.id.tvYpmc);
        ypCountText = (TextView) root.findViewById(R.id.tvYpsl);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // With no entity, every section keeps the visibility set in the layout file and no text is
        // filled.
        if (entity == null) {
            return;
        }

        // 显示时间
        EntityTimeHelper.setTimeRange(entity, timeText);

        // 显示主食
        if (entity.getFood_list() != null && entity.getFood_list().size() != 0) {
            // Every matching item overwrites the same two TextViews, so the last match wins: if
            // foods A and B both report isShow(position), only B's name and amount remain.
            boolean isShow = false;
            for (Food mainFood : entity.getFood_list()) {
                if (mainFood != null && mainFood.isShow(position)) {
                    zsNameText.setText(mainFood.getName());
                    zsAmountText.setText(mainFood.getNumber());
                    isShow = true;
                }
            }
            // The section collapses when the list has items but none matches this position, the
            // same as an empty or null list.
            zsLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            zsLayout.setVisibility(View.GONE);
        }

        // 显示蔬菜
        if (entity.getVegetable_list() != null
                && entity.getVegetable_list().size() != 0) {
            boolean isShow = false;
            for (Food vegetable : entity.getVegetable_list()) {
                if (vegetable != null && vegetable.isShow(position)) {
                    scNameText.setText(vegetable.getName());
                    scAmountText.setText(vegetable.getNumber());
                    isShow = true;
                }
            }
            scLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            scLayout.setVisibility(View.GONE);
        }

        // 显示水果
        if (entity.getFruit_list() != null && entity.getFruit_list().size() != 0) {
            boolean isShow = false;
            for (Food fruit : entity.getFruit_list()) {
                if (fruit != null && fruit.isShow(position)) {
                    sgNameText.setText(fruit.getName());
                    // Fruit and drink amounts get the unit appended directly, e.g. number "2" and
                    // unit "个" give "2个"; staple and vegetable show the bare number.
                    sgCountText.setText(fruit.getNumber() + fruit.getUnit());
                    isShow = true;
                }
            }
            sgLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            sgLayout.setVisibility(View.GONE);
        }

        // 显示饮品
        if (entity.getDrink_list() != null && entity.getDrink_list().size() != 0) {
            boolean isShow = false;
            for (Food fruit : entity.getDrink_list()) {
                if (fruit != null && fruit.isShow(position)) {
                    ypNameText.setText(fruit.getName());
                    ypCountText.setText(fruit.getNumber() + fruit.getUnit());
                    isShow = true;
                }
            }
            // Same rule as the other sections: visible only if at least one drink matched this
            // row's position.
            ypLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            ypLayout.setVisibility(View.GONE);
        }
    }
}

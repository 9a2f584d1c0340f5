/*
 * Renders one condiment row, showing a name and a calorie figure from a GoodsCondiment, by
 * inflating food_detail_item_layout into itself. The Activity/Handler/GoodsCondiment constructor
 * stores the activity and item, looks up the two text views, and then fills them.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.GoodsCondiment;

public class FoodDetailItemLayout extends LinearLayout {
    private Activity activity;
    private GoodsCondiment goodsCondiment;
    private TextView nameView;
    private TextView calorieView;

    public FoodDetailItemLayout(Context context) {
        super(context);
    }

    public FoodDetailItemLayout(Activity activity, Handler handler, GoodsCondiment goodsCondiment) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.goodsCondiment = goodsCondiment;
        initViews();
        bindData();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.food_detail_item_layout, this, true);
        nameView = (TextView)view.findViewById(R.id.tv_name);
        calorieView = (TextView)view.findViewById(R.id.tv_kaluli);
    }

    private void bindData(){
        nameView.setText(goodsCondiment.getCodimentName());
        // The heat value is joined to the calorie suffix; e.g. a heat of 120 gives "120卡".
        calorieView.setText(goodsCondiment.getHeat()+"卡");
    }
}

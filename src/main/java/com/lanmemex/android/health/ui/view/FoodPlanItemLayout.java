/*
 * Renders one meal-plan food row from a ReMobileGoods and turns its two taps into actions. The
 * constructor stores the activity, handler and goods. initViews then looks up the children and
 * registers this class as the listener for both the row container and the add button, and bindData
 * fills the children. Tapping the row opens FoodDetailActivity with the goods id. Tapping the add
 * button posts the goods object to the caller's Handler as message 10234 and changes nothing in
 * the row itself.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.ReMobileGoods;
import com.lanmemex.android.health.ui.FoodDetailActivity;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class FoodPlanItemLayout extends LinearLayout implements View.OnClickListener {
    private Activity activity;
    /**
     * Supplied by the host; only the add button's click uses it.
     */
    private Handler handler;
    private ReMobileGoods reMobileGoods;
    private TextView nameView;
    private TextView calorieView;
    private TextView introduceView;
    private TextView priceView;
    private ImageView addButton;
    private ImageView foodImage;
    private RelativeLayout itemLayout;

    public FoodPlanItemLayout(Context context) {
        super(context);
    }

    public FoodPlanItemLayout(Activity activity, Handler handler, ReMobileGoods reMobileGoods) {
        this(activity.getApplicationContext());
        this.activity = activity;
        this.handler = handler;
        this.reMobileGoods = reMobileGoods;
        initViews();
        bindData();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.food_plan_item_layout, this, true);
        itemLayout = (RelativeLayout)view.findViewById(R.id.rl_item);
        itemLayout.setOnClickListener(this);
        foodImage = (ImageView)view.findViewById(R.id.iv_food_img);
        nameView = (TextView)view.findViewById(R.id.tv_food_name);
        calorieView = (TextView)view.findViewById(R.id.tv_food_ka);
        introduceView = (TextView)view.findViewById(R.id.tv_food_introduce);
        priceView = (TextView)view.findViewById(R.id.tv_food_price);
        addButton = (ImageView)view.findViewById(R.id.iv_food_add);
        addButton.setOnClickListener(this);
    }

    private void bindData(){
        // The food image is loaded only when the application instance exists and an image URL is
        // set; otherwise the bundled default avatar is shown.
        if (RKApplication.app != null && !TextUtils.isEmpty(reMobileGoods.getImgUrl())) {
            ImageLoaderUtil.displayImage(reMobileGoods.getImgUrl(), foodImage, RKApplication.app.getImageOptions());
        } else {
            foodImage.setImageResource(R.drawable.default_avatar);
        }
        nameView.setText(reMobileGoods.getGoodsName());
        priceView.setText("￥"+reMobileGoods.getPrice());
        introduceView.setText(reMobileGoods.getGoodsDetail());
        // Both totals scale by sum, and the multiplications happen before string joining; e.g.
        // weight 100, sum 2, unit "g" and heat 50 give "200g | 100卡".
        calorieView.setText(reMobileGoods.getWeight()*reMobileGoods.getSum()+reMobileGoods.getUnit()+" | "+reMobileGoods.getSum()*reMobileGoods.getHeat()+"卡");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_item:
                Intent intent = new Intent(activity, FoodDetailActivity.class);
                // The goods id is sent as a string, built by concatenating it to an empty string.
                intent.putExtra("id",""+reMobileGoods.getGoodsId());
                activity.startActivity(intent);
                break;
            case R.id.iv_food_add:
                // Sends message code 10234 with the goods as its payload to whichever handler the
                // host supplied.
                HandlerUtil.sendMessage(handler, 10234, reMobileGoods);
                break;
        }
    }
}

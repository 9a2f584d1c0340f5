package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class PlanFoodAdapter extends BaseListAdapter<NavGoodContent>
{

    private String lastTypeName;

    Handler handler;

    boolean editable;

    public PlanFoodAdapter(Context context, List<NavGoodContent> list, Handler handler1, Boolean boolean1)
    {
        super(context, list);
        editable = false;

        handler = handler1;

        editable = boolean1.booleanValue();

    }

    public int getCount()
    {

        if (items == null)
        {
            return 0;
        }
        else
        {
            return items.size();
        }
    }

    public int getLayoutId()
    {
        return R.layout.food_plan_item_layout;
    }

    public View bindView(int i, View view, BaseListAdapter<NavGoodContent>.ViewHolder viewholder)
    {
        NavGoodContent navgoodcontent = (NavGoodContent) items.get(i);

        ((RelativeLayout) viewholder.findView(R.id.rl_item)).setOnClickListener(new FoodItemClickListener(this, navgoodcontent));

        TextView textView = (TextView) viewholder.findView(R.id.tv_food_type);

        ImageView imageView = (ImageView) viewholder.findView(R.id.iv_food_img);

        TextView textView1 = (TextView) viewholder.findView(R.id.tv_food_name);

        TextView textView2 = (TextView) viewholder.findView(R.id.tv_food_ka);

        TextView textView3 = (TextView) viewholder.findView(R.id.tv_food_introduce);

        TextView textView4 = (TextView) viewholder.findView(R.id.tv_food_price);

        ImageView imageView1 = (ImageView) viewholder.findView(R.id.iv_food_add);

        TextView textView5 = (TextView) viewholder.findView(R.id.tv_sum);

        ImageView imageView2 = (ImageView) viewholder.findView(R.id.iv_jian);

        if (editable)
        {
            imageView1.setOnClickListener(new ShopAddClickListener(this, navgoodcontent));

            imageView2.setOnClickListener(new FoodRemoveClickListener(this, navgoodcontent));

            imageView1.setColorFilter(context.getResources().getColor(R.color.common_main));

        }
        else
        {
            imageView1.setColorFilter(context.getResources().getColor(R.color.common_grey_color));

        }
        if (RKApplication.app != null && !TextUtils.isEmpty(navgoodcontent.getImgUrl()))
        {
            ImageLoaderUtil.displayImage(navgoodcontent.getImgUrl(), imageView, RKApplication.app.getRoundedOptions(10));

        }
        else
        {
            imageView.setImageResource(R.drawable.default_avatar);

        }
        if (navgoodcontent.getSum() > 0)
        {
            if (imageView2.getVisibility() == 8)
            {
                imageView2.setAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));

                textView5.setVisibility(0);

            }
            imageView2.setVisibility(0);

        }
        else if (imageView2.getVisibility() == 0)
        {
            imageView2.setAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));

            textView5.setVisibility(8);

            imageView2.setVisibility(8);

        }
        // show the type header only when the type changes from the previous row
        String prevTypeName = i > 0 ? ((NavGoodContent) items.get(i - 1)).getTypeName() : null;
        if (navgoodcontent.getTypeName().equals(prevTypeName))
        {
            textView.setVisibility(8);

        }
        else
        {
            textView.setVisibility(0);

            lastTypeName = navgoodcontent.getTypeName();

        }
        textView.setText(navgoodcontent.getTypeName());

        textView5.setText(navgoodcontent.getSum() + "");

        textView1.setText(navgoodcontent.getGoodsName());

        textView4.setText("\uffe5" + ImageLoaderUtil.formatPrice(navgoodcontent.getPrice()));

        textView3.setText(navgoodcontent.getTitle());

        textView2.setText((int) navgoodcontent.getWeight() + navgoodcontent.getUnit() + " | " + navgoodcontent.getHeat() + "\u5343\u5361");

        return view;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean param)
    {
        editable = param;
    }

    public void setFoods(List<NavGoodContent> foods)
    {
        items.clear();

        items.addAll(foods);

        notifyDataSetChanged();
    }

    public void clearFoods()
    {
        items.clear();

        lastTypeName = null;

        notifyDataSetChanged();
    }
}

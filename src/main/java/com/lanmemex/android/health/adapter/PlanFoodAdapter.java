/*
 * Binds NavGoodContent goods into a list grouped by type. Each row shows a type header when its
 * type differs from the row before, plus an image, name, description, price, weight with heat, and
 * a count with add and remove controls. The editable flag, set in the constructor or by
 * setEditable and read at bind time, decides whether the add and remove icons get click listeners
 * and which tint the add icon gets. setFoods and clearFoods change the held list in place and then
 * notify the adapter.
 */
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

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException.
     */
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

        TextView typeText = (TextView) viewholder.findView(R.id.tv_food_type);

        ImageView foodImage = (ImageView) viewholder.findView(R.id.iv_food_img);

        TextView nameText = (TextView) viewholder.findView(R.id.tv_food_name);

        TextView kcalText = (TextView) viewholder.findView(R.id.tv_food_ka);

        TextView introduceText = (TextView) viewholder.findView(R.id.tv_food_introduce);

        TextView priceText = (TextView) viewholder.findView(R.id.tv_food_price);

        ImageView addImage = (ImageView) viewholder.findView(R.id.iv_food_add);

        TextView sumText = (TextView) viewholder.findView(R.id.tv_sum);

        ImageView removeImage = (ImageView) viewholder.findView(R.id.iv_jian);

        if (editable)
        {
            addImage.setOnClickListener(new ShopAddClickListener(this, navgoodcontent));

            removeImage.setOnClickListener(new FoodRemoveClickListener(this, navgoodcontent));

            addImage.setColorFilter(context.getResources().getColor(R.color.common_main));

        }
        else
        {
            addImage.setColorFilter(context.getResources().getColor(R.color.common_grey_color));

        }
        // Without a URL or an application instance the default avatar is set, so a recycled row
        // never keeps another item's picture.
        if (RKApplication.app != null && !TextUtils.isEmpty(navgoodcontent.getImgUrl()))
        {
            ImageLoaderUtil.displayImage(navgoodcontent.getImgUrl(), foodImage, RKApplication.app.getRoundedOptions(10));

        }
        else
        {
            foodImage.setImageResource(R.drawable.default_avatar);

        }
        // The remove icon's current visibility tells whether this view last showed a count. The
        // right_in or right_out animation therefore plays only when the count crosses zero for
        // that view, not on every bind.
        if (navgoodcontent.getSum() > 0)
        {
            if (removeImage.getVisibility() == View.GONE)
            {
                removeImage.setAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));

                sumText.setVisibility(View.VISIBLE);

            }
            removeImage.setVisibility(View.VISIBLE);

        }
        else if (removeImage.getVisibility() == View.VISIBLE)
        {
            removeImage.setAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));

            sumText.setVisibility(View.GONE);

            removeImage.setVisibility(View.GONE);

        }
        // show the type header only when the type changes from the previous row
        String prevTypeName = i > 0 ? items.get(i - 1).getTypeName() : null;
        // The header depends only on the previous item, so it stays correct whatever order rows
        // are bound in: types [A, A, B] show headers at positions 0 and 2. The current typeName
        // must not be null, since equals is called on it.
        if (navgoodcontent.getTypeName().equals(prevTypeName))
        {
            typeText.setVisibility(View.GONE);

        }
        else
        {
            typeText.setVisibility(View.VISIBLE);

            lastTypeName = navgoodcontent.getTypeName();

        }
        typeText.setText(navgoodcontent.getTypeName());

        sumText.setText(navgoodcontent.getSum() + "");

        nameText.setText(navgoodcontent.getGoodsName());

        priceText.setText("\uffe5" + ImageLoaderUtil.formatPrice(navgoodcontent.getPrice()));

        introduceText.setText(navgoodcontent.getTitle());

        // Weight is truncated to an int before the unit: weight 250.6, unit "g" and heat 300 give
        // "250g | 300" plus the fixed suffix.
        kcalText.setText((int) navgoodcontent.getWeight() + navgoodcontent.getUnit() + " | " + navgoodcontent.getHeat() + "\u5343\u5361");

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
        // The list is cleared first, so passing the adapter's own list leaves it empty. The held
        // list must also be mutable for clear and addAll to work.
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

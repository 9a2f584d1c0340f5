/*
 * Binds FoodContrastEntity items to rows holding a name and four comparison columns. setData swaps
 * the list without notifying, so the caller must refresh the list itself.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.FoodContrastEntity;

import java.util.List;

public class FoodContrastAdapter extends BaseListAdapter<FoodContrastEntity>
{

    public FoodContrastAdapter(Context context, List<FoodContrastEntity> list)
    {
        super(context, list);

    }

    /**
     * A list set to null through setData shows no rows.
     */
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
        return R.layout.adapter_food_contrast;
    }

    public View bindView(int i, View view, BaseListAdapter<FoodContrastEntity>.ViewHolder viewholder)
    {
        FoodContrastEntity foodcontrastentity = (FoodContrastEntity) items.get(i);

        if (items == null)
        {
            return null;
        }
        TextView dietNameText = (TextView) viewholder.findView(R.id.tv_dietname);

        TextView dietFirstText = (TextView) viewholder.findView(R.id.tv_dietfirst);

        TextView dietSecondText = (TextView) viewholder.findView(R.id.tv_dietsecond);

        TextView dietThirdText = (TextView) viewholder.findView(R.id.tv_dietthird);

        TextView dietFourthText = (TextView) viewholder.findView(R.id.tv_dietfourth);

        // The name and the first three columns are set only when non-empty, so a recycled row
        // keeps its earlier text for an empty value.
        if (!TextUtils.isEmpty(foodcontrastentity.getName()))
        {
            dietNameText.setText(foodcontrastentity.getName());

        }
        if (!TextUtils.isEmpty(foodcontrastentity.getFirst()))
        {
            dietFirstText.setText(foodcontrastentity.getFirst());

        }
        if (!TextUtils.isEmpty(foodcontrastentity.getSecond()))
        {
            dietSecondText.setText(foodcontrastentity.getSecond());

        }
        if (!TextUtils.isEmpty(foodcontrastentity.getThird()))
        {
            dietThirdText.setText(foodcontrastentity.getThird());

        }
        // Unlike the other columns, the fourth is cleared when empty, so a row without a fourth
        // value never shows one left over from a recycled view.
        if (!TextUtils.isEmpty(foodcontrastentity.getFouth()))
        {
            dietFourthText.setText(foodcontrastentity.getFouth());

        }
        else
        {
            dietFourthText.setText("");

        }

        return view;
    }

    public void setData(List<FoodContrastEntity> list)
    {
        items = list;

    }
}

/*
 * Binds DietEntity items to rows showing a name and an energy figure for 100 g in hundredths, with
 * the name coloured by eat type.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DietEntity;

import java.util.List;

public class FoodAdapter extends BaseListAdapter<DietEntity>
{

    public FoodAdapter(Context context, List<DietEntity> list)
    {
        super(context, list);

    }

    public int getLayoutId()
    {
        return R.layout.adapter_food;
    }

    public View bindView(int i, View view, BaseListAdapter<DietEntity>.ViewHolder viewholder)
    {
        DietEntity dietentity = (DietEntity) items.get(i);

        TextView nameText = (TextView) viewholder.findView(R.id.tv_name);

        TextView kaluliText = (TextView) viewholder.findView(R.id.tv_kaluli);

        if (!TextUtils.isEmpty(dietentity.getName()))
        {
            // Type 1 uses the yellow colour, 2 the red one, and any other value the normal font
            // colour. With an empty name neither colour nor text changes, so a recycled row keeps
            // its old values.
            if (dietentity.getEatType() == 1)
            {
                nameText.setTextColor(context.getResources().getColor(R.color.food_yellow_color));

            }
            else if (dietentity.getEatType() == 2)
            {
                nameText.setTextColor(context.getResources().getColor(R.color.food_red_color));

            }
            else
            {
                nameText.setTextColor(context.getResources().getColor(R.color.common_font_color));

            }
            nameText.setText(dietentity.getName());

        }
        double d = dietentity.getEnergy();

        // The product is rounded, then divided by 100 in float. Eatable 85 and energy 120 give
        // 10200, shown as 102.0 with the fixed suffix and a "(100g)" second line.
        kaluliText.setText(((float) Math.round(dietentity.getEatable() * d) / (float) 100) + "\u5343\u5361\n(100g)");

        return view;
    }
}

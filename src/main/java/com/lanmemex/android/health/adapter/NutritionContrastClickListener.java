/*
 * Opens NutritionalContrastActivity for one ExpandableAdapter group, sending the group's children
 * as "list" and the adapter's contrastEntity as "entity".
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.ExpandableGroupEntity;
import com.lanmemex.android.health.ui.NutritionalContrastActivity;

class NutritionContrastClickListener implements View.OnClickListener
{
    final ExpandableAdapter adapter;

    final int position;

    NutritionContrastClickListener(ExpandableAdapter expandableAdapter, int i)
    {
        adapter = expandableAdapter;

        position = i;
    }

    public void onClick(View view)
    {

        // Only a group whose footer is above zero opens the screen; a footer of 0 or less makes
        // the tap do nothing.
        if (((ExpandableGroupEntity) adapter.groups.get(position)).getFooter() > 0)
        {
            Intent intent = new Intent(adapter.context, NutritionalContrastActivity.class);

            intent.putExtra("list", ((ExpandableGroupEntity) adapter.groups.get(position)).getChildren());

            intent.putExtra("entity", adapter.contrastEntity);

            adapter.context.startActivity(intent);

        }
    }
}

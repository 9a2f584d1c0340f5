/*
 * Opens SelectFoodWeightActivity in update mode for one food entry of an ExpandableAdapter group.
 * It passes the entry's picture, its diet entity, its group and child indices, and how many kaluli
 * the entry may reach. Nothing happens unless the adapter is editable and the child carries a diet
 * entity.
 */
package com.lanmemex.android.health.adapter;

import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.entity.ChildEntity;
import com.lanmemex.android.health.entity.ExpandableGroupEntity;
import com.lanmemex.android.health.ui.SelectFoodWeightActivity;

class EditFoodClickListener implements android.view.View.OnClickListener
{
    final ExpandableAdapter adapter;

    final ChildEntity child;

    final int groupPosition;

    final int childPosition;

    EditFoodClickListener(ExpandableAdapter expandableAdapter, ChildEntity childentity, int i, int j)
    {
        adapter = expandableAdapter;

        child = childentity;

        groupPosition = i;

        childPosition = j;
    }

    public void onClick(View view)
    {

        if (adapter.editable && child != null && child.getDietEntity() != null)
        {
            // d is adapter.standardKaluli minus the group's footer value; for example, a standard
            // of 600 and a footer of 450 give 150.
            double d = adapter.standardKaluli - ((ExpandableGroupEntity) adapter.groups.get(groupPosition)).getFooter();

            // This entry's own kaluli is read back through the group list; adding it to d gives
            // the limit for re-choosing this entry, for example 150 + 120 = 270.
            double d1 = ((ChildEntity) ((ExpandableGroupEntity) adapter.groups.get(groupPosition)).getChildren().get(childPosition)).getKaluli();

            Intent intent = new Intent(adapter.context, SelectFoodWeightActivity.class);

            // remaining allowance for this child, rounded to two decimals
            intent.putExtra("standard", (double) (Math.round((d1 + d) * 100.0) / 100.0F));

            intent.putExtra("state", "update");

            intent.putExtra("pic", child.getFoodPic());

            intent.putExtra("entity", child.getDietEntity());

            intent.putExtra("group", groupPosition);

            intent.putExtra("child", childPosition);

            adapter.context.startActivity(intent);

        }
    }
}

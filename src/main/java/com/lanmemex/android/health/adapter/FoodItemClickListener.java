/*
 * Opens FoodDetailActivity for the tapped PlanFoodAdapter item, passing its goods id as a string
 * extra, and swaps in a slide-from-bottom transition.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.ui.FoodDetailActivity;

class FoodItemClickListener implements android.view.View.OnClickListener
{
    final PlanFoodAdapter adapter;

    final NavGoodContent content;

    FoodItemClickListener(PlanFoodAdapter planfoodadapter, NavGoodContent navgoodcontent)
    {
        adapter = planfoodadapter;

        content = navgoodcontent;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, FoodDetailActivity.class);

        // Appending an empty string turns the id into a String, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("id", content.getGoodsId() + "");

        // The transition override that follows applies only after startActivity, and
        // adapter.context must be an Activity for its cast.
        adapter.context.startActivity(intent);

        ((Activity) adapter.context).overridePendingTransition(R.anim.from_bottom_2, R.anim.to_bottom_2);

    }
}

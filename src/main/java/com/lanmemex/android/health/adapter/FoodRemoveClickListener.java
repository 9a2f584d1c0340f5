/*
 * Posts message code 10235 with the clicked NavGoodContent to the PlanFoodAdapter's handler
 * through HandlerUtil, leaving the handling to whoever owns that handler.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.util.HandlerUtil;

class FoodRemoveClickListener implements android.view.View.OnClickListener
{
    final PlanFoodAdapter adapter;

    final NavGoodContent content;

    FoodRemoveClickListener(PlanFoodAdapter planfoodadapter, NavGoodContent navgoodcontent)
    {
        adapter = planfoodadapter;

        content = navgoodcontent;
    }

    public void onClick(View view)
    {

        // Unlike the add listener, this message is sent whether or not the adapter is editable.
        HandlerUtil.sendMessage(adapter.handler, 10235, content);

    }
}

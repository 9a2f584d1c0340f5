/*
 * When the PlanFoodAdapter is editable, posts message code 10234 to the adapter's handler,
 * carrying a ShopTestEntity that pairs the clicked NavGoodContent with the clicked view.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.entity.ShopTestEntity;
import com.lanmemex.android.health.util.HandlerUtil;

class ShopAddClickListener implements android.view.View.OnClickListener
{
    final PlanFoodAdapter adapter;

    final NavGoodContent content;

    ShopAddClickListener(PlanFoodAdapter planfoodadapter, NavGoodContent navgoodcontent)
    {
        adapter = planfoodadapter;

        content = navgoodcontent;
    }

    public void onClick(View view)
    {

        if (adapter.editable)
        {
            // The clicked view travels with the content so the handler receives both; a
            // non-editable adapter sends nothing.
            ShopTestEntity shoptestentity = new ShopTestEntity(content, view);

            HandlerUtil.sendMessage(adapter.handler, 10234, shoptestentity);

        }
    }
}

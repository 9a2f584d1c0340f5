/*
 * Forwards a click on a category row to the owning adapter's handler, using
 * HandlerUtil.sendMessage with code 10022 and the category captured when the row was bound.
 */
package com.lanmemex.android.health.adapter;

import android.view.View;

import com.lanmemex.android.health.entity.Category;
import com.lanmemex.android.health.util.HandlerUtil;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter2 adapter;
    final Category category;

    CategoryClickListener(CategoryAdapter2 adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        HandlerUtil.sendMessage(adapter.handler, 10022, category);
    }
}

/*
 * Connects a SwipeMenuAdapter to its SwipeMenuListView by forwarding menu creation and menu-item
 * clicks to callbacks stored on the list view. Both callbacks are optional and are read at call
 * time, so they can be assigned after the adapter is built.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.widget.ListAdapter;

import com.lanmemex.android.health.adapter.SwipeMenuAdapter;
import com.lanmemex.android.health.entity.SwipeMenu;

class SwipeMenuAdapterWrapper extends SwipeMenuAdapter {

    final SwipeMenuListView listView;

    SwipeMenuAdapterWrapper(SwipeMenuListView listView, Context context, ListAdapter adapter) {
        super(context, adapter);
        this.listView=listView;
    }

    @Override
    public void onMenuCreate(SwipeMenu menu) {
        if (listView.menuCreator != null) {
            listView.menuCreator.create(menu);
        }
    }

    @Override
    public void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // flag stays false when no click listener is set, so in that case an open menu is always
        // closed.
        boolean flag = false;
        if (listView.onMenuItemClickListener != null) {
            flag = listView.onMenuItemClickListener.onMenuItemClick(view.getPosition(), menu, index);
        }
        // close the opened menu unless the click was consumed
        if (listView.openedMenuLayout != null && !flag) {
            listView.openedMenuLayout.closeMenu();
        }
    }
}

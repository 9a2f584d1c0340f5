/*
 * A ListView that wraps any adapter given to it in SwipeMenuAdapterWrapper. It holds the menu
 * creator, the menu item click listener and the row released last, so that the wrapper and the
 * rows in this package can read them.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanmemex.android.health.entity.SwipeMenu;

/**
 * 行可左滑出菜单的列表：菜单由 menuCreator 生成，点击菜单项通知 onMenuItemClickListener
 */
public class SwipeMenuListView extends ListView {

    SwipeMenuCreator menuCreator;
    OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Written by SwipeMenuLayout on each ACTION_UP, so it names the row touched last.
     */
    SwipeMenuLayout openedMenuLayout;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped, so getAdapter returns the wrapper rather than the adapter
        // passed in.
        super.setAdapter(new SwipeMenuAdapterWrapper(this, getContext(), adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * Fills a SwipeMenu with the items to show for the rows.
     */
    public interface SwipeMenuCreator {
        void create(SwipeMenu menu);
    }

    public interface OnMenuItemClickListener {
        /**
         * @return true 表示已处理，不自动收起菜单
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}

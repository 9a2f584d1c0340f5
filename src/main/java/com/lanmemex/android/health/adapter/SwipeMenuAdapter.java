/*
 * Wraps a ListAdapter and forwards every ListAdapter call to it unchanged, so the list sees the
 * wrapped adapter's rows, view types, ids and enabled states. onMenuCreate and onMenuItemClick do
 * nothing here; a subclass can override them to fill each row's swipe menu and to react to a
 * tapped menu item.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.lanmemex.android.health.entity.SwipeMenu;
import com.lanmemex.android.health.ui.view.SwipeMenuView;

/**
 * 侧滑菜单列表的适配器：包装列表原本的适配器，
 * 条目的菜单创建时回调 onMenuCreate，点击菜单项时回调 onMenuItemClick
 */
public class SwipeMenuAdapter implements WrapperListAdapter {

    private ListAdapter adapter;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 创建条目的菜单
     */
    public void onMenuCreate(SwipeMenu menu) {
    }

    /**
     * 点击了条目菜单的第index项
     */
    public void onMenuItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        // Returns the adapter that was passed to the constructor.
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers are registered straight on the wrapped adapter, so calling
        // notifyDataSetChanged on that adapter refreshes a list that uses this wrapper.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views come directly from the wrapped adapter.
        return adapter.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        // View types and their count are both forwarded, so recycled views handed back to getView
        // match what the wrapped adapter expects.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}

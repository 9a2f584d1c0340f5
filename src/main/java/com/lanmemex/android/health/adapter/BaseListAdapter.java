/*
 * Base class for ListView adapters over a list of T. getView inflates the subclass's layout only
 * when there is no row to recycle, and stores a ViewHolder as the row's tag. It then hands row,
 * position and holder to bindView, and the list shows the view that bindView returns. setData
 * replaces the list, addData appends to it, and both then refresh; each item's id is its position.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出条目布局（getLayoutId）并在 bindView 中绑定数据，
 * 条目中的控件通过 ViewHolder.findView 查找并缓存
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; parent only supplies
            // the layout params.
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Rows come back from the list with the tag set above, so this cast holds as long as
            // every row is created by this method.
            holder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView, holder);
    }

    /**
     * 设置数据并刷新
     */
    public void setData(List<T> data) {
        // Keeps the caller's list by reference, so the caller's later changes show up on the next
        // refresh; null makes the list empty.
        this.items = data;
        notifyDataSetChanged();
    }

    /**
     * 追加数据并刷新
     */
    public void addData(List<T> data) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        // data must not be null; a null items list is first replaced by a new ArrayList, and a
        // fixed-size or unmodifiable items list would throw here.
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 条目布局
     */
    public abstract int getLayoutId();

    /**
     * 绑定条目数据
     */
    public abstract View bindView(int position, View convertView, ViewHolder holder);

    public class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<View>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findView(int id) {
            // Each id is looked up once per row; if findViewById returned null, get returns null
            // again, so the lookup simply repeats on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}

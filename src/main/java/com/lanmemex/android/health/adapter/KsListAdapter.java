/*
 * Shows a list of KsEntity names and highlights one selected entry, chosen by matching ids.
 * setItems and setSelectedEntity both redraw the list, and each row's click goes through
 * KsItemClickListener to the handler given in the constructor. A click does not change the
 * selection itself; the caller does that through setSelectedEntity or setItems.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.KsEntity;

import java.util.ArrayList;
import java.util.List;

public class KsListAdapter extends BaseAdapter {
    /**
     * The adapter's own copy of the entries, filled by setItems, so later changes to the caller's
     * list are not seen here.
     */
    private List<KsEntity> items;
    private KsEntity selected;

    private Activity activity;
    /**
     * Package-private so that KsItemClickListener can send messages through it.
     */
    Handler handler;

    public KsListAdapter(Activity activity, Handler handler,
                         List<KsEntity> list, KsEntity selectedEntity) {
        this.activity = activity;
        this.handler = handler;
        setItems(list, selectedEntity);
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (KsEntity) getEntity(position);
    }

    public KsEntity getEntity(int position) {
        // The constructor creates items through setItems, so after construction a null result
        // comes only from a null entry in the list.
        return (items == null) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KsEntity entity = getEntity(position);
        if (entity == null) {
            return null;
        }

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.left_item, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tvName);
            holder.dividerView = convertView.findViewById(R.id.dividerView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(entity.getName())) {
            holder.nameView.setText(entity.getName());
        }

        // A row is highlighted only when the selection has a non-empty id equal to the row's id. A
        // null selection, or one with an empty id, highlights nothing.
        if (this.selected == null
                || TextUtils.isEmpty(this.selected.getId())
                || !this.selected.getId().equals(entity.getId())) {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.nameView.setSelected(false);
        } else {
            // The selected row hides its divider and marks its name selected, while every other
            // row shows its divider.
            holder.dividerView.setVisibility(View.INVISIBLE);
            holder.nameView.setSelected(true);
        }

        // A new listener is attached on each bind, so a recycled view carries the entity it
        // currently shows.
        convertView.setOnClickListener(new KsItemClickListener(this, entity));
        return convertView;
    }

    /**
     * Stores the selection first, then replaces the contents. The list argument must be non-null,
     * because addAll of null throws NullPointerException.
     */
    public void setItems(List<KsEntity> items, KsEntity selectedEntity) {
        this.selected = selectedEntity;
        if (this.items == null) {
            this.items = new ArrayList<KsEntity>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectedEntity(KsEntity entity) {
        this.selected = entity;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private TextView nameView;
        private View dividerView;
    }
}

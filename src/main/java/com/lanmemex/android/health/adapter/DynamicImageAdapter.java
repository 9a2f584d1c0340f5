/*
 * Lists image URLs for a grid, one ImageView per entry, loading each through ImageLoaderUtil with
 * the application's image options. It keeps the caller's list itself rather than a copy, so the
 * caller must call notifyDataSetChanged after changing it.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class DynamicImageAdapter extends BaseAdapter {
    private Context context;
    /**
     * 图片地址数据源
     */
    private List<String> items;

    public DynamicImageAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.items = imgs;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView and getItemAt, which use items without a
        // check, are not reached through the grid then.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public String getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = items.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against the parent with attachToRoot false keeps the layout params from
            // adapter_gridview without adding the view to the parent here.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_gridview, parent, false);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_dongtai);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loading is skipped when the application instance is absent or the URL is empty, and the
        // image view then keeps its current drawable.
        if (RKApplication.app != null && !TextUtils.isEmpty(item)) {
            ImageLoaderUtil.displayImage(item, holder.image, RKApplication.app.getImageOptions());
        }
        return convertView;
    }

    public static class ViewHolder {
        ImageView image;
    }

}

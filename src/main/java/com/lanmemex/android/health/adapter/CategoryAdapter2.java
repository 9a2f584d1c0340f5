/*
 * Feeds a list view with Category rows. setCategories copies the given list into an adapter-owned
 * ArrayList and notifies observers. getView inflates or recycles a row, fills in its name and
 * icon, and attaches a CategoryClickListener. Clicks travel back to the screen through the
 * package-visible handler field.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.Category;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter2 extends BaseAdapter {

    private List<Category> categories;
    /**
     * Package-private so CategoryClickListener in the same package can read it when a row is
     * clicked.
     */
    Handler handler;
    private Activity activity;

    public CategoryAdapter2(Activity a, Handler handler, List<Category> l) {
        activity = a;
        this.handler = handler;
        // Going through setCategories creates the backing list and notifies observers; l must not
        // be null, or addAll throws a NullPointerException.
        setCategories(l);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    public Category getCategory(int position) {
        // A position outside 0..size-1 throws from List.get rather than returning null.
        return categories == null ? null : categories.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different category after each
        // setCategories call.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Category entity = getCategory(position);
        if (entity == null) {
            return null;
        }
        View v = convertView;
        CategoryViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so only a fresh row pays for
        // inflation and findViewById.
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.category_item, null);
            holder = new CategoryViewHolder();
            holder.iconView = (ImageView) v.findViewById(R.id.ivIcon);
            holder.nameView = (TextView) v.findViewById(R.id.tvName);

            v.setTag(holder);
        } else {
            holder = (CategoryViewHolder) v.getTag();
        }

        // An empty name leaves the TextView unchanged, so it keeps whatever text the view already
        // holds.
        if (!TextUtils.isEmpty(entity.getName())) {
            holder.nameView.setText(entity.getName());
        }

        // The remote icon is loaded only when the application singleton exists and the icon string
        // is non-empty. Otherwise the null_bg drawable is set, which also replaces any icon left
        // on a recycled row.
        if (RKApplication.app != null && !TextUtils.isEmpty(entity.getIcon())) {
            ImageLoaderUtil.displayImage(entity.getIcon(), holder.iconView, RKApplication.app.getIconOptions(),
                    RKApplication.app.getImageLoadingListener());
        } else {
            holder.iconView.setImageResource(R.drawable.null_bg);
        }

        // A new listener on every bind ties the row to the category it now shows, not to the one
        // it showed before recycling.
        v.setOnClickListener(new CategoryClickListener(this, entity));
        return v;
    }

    public void setCategories(List<Category> l) {
        // The list is created once, then cleared and refilled. Later changes to the caller's list
        // therefore do not show until setCategories is called again.
        if (categories == null) {
            categories = new ArrayList<Category>();
        }
        categories.clear();
        categories.addAll(l);
        notifyDataSetChanged();
    }

    private static class CategoryViewHolder {
        private TextView nameView;
        private ImageView iconView;
    }
}

/*
 * Shows only the checked entries of a category list as icon-and-name cells. getCount counts the
 * checked entries, and getCategory maps an adapter position to the matching checked entry by
 * walking the list in order, so unchecked entries take no position. getView resolves each position
 * through getCategory, reuses cells through a holder kept in the view tag, and fills in the name
 * and a remotely loaded icon. The list is held by reference, so changes to it or to checked flags
 * show only after the caller notifies the adapter.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.Categories;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter
{

    private Context context;

    private List<Categories> categories;

    public Object getItem(int i)
    {

        return getCategory(i);
    }

    public CategoryAdapter(Context context, List<Categories> list)
    {
        this.context = context;

        categories = list;

    }

    public int getCount()
    {

        // Null and empty lists both count as zero rows.
        if (categories == null || categories.size() == 0)
        {
            return 0;
        }
        else
        {
            // only checked categories are counted
            List<String> list = new ArrayList<>();

            for (Categories categories : categories)
            {
                if (categories.isChecked())
                {
                    list.add("1");

                }
            }

            return list.size();
        }
    }

    /**
     * Each call walks the list once. For flags [true, false, true], position 0 returns the first
     * entry and position 1 the third, while position 2 matches nothing and throws
     * IndexOutOfBoundsException.
     */
    public Categories getCategory(int i)
    {
        // positions refer to checked categories only
        int n = 0;

        for (Categories c : categories)
        {
            if (c.isChecked())
            {
                if (n == i)
                {
                    return c;
                }
                n++;
            }
        }

        throw new IndexOutOfBoundsException();
    }

    public long getItemId(int i)
    {
        // The id is the position among checked entries, so it shifts when a checked flag earlier
        // in the list changes.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        Categories categories;

        CategoryViewHolder categoryviewholder;

        categories = getCategory(i);

        if (view == null)
        {
            categoryviewholder = new CategoryViewHolder();

            view = LayoutInflater.from(context).inflate(R.layout.adapter_food_icon, viewgroup, false);

            categoryviewholder.icon = (ImageView) view.findViewById(R.id.iv_icon);

            categoryviewholder.name = (TextView) view.findViewById(R.id.tv_name);

            view.setTag(categoryviewholder);

        }
        else
        {
            categoryviewholder = (CategoryViewHolder) view.getTag();

        }
        if (categories.isChecked())
        {
            categoryviewholder.icon.setVisibility(View.VISIBLE);

            // An empty name leaves whatever text a recycled cell last showed. The icon likewise
            // keeps its old image when there is no URL or no application instance.
            if (!TextUtils.isEmpty(categories.getName()))
            {
                categoryviewholder.name.setText(categories.getName());

            }
            if (RKApplication.app != null && !TextUtils.isEmpty(categories.getIcon()))
            {
                ImageLoaderUtil.displayImage(categories.getIcon(), categoryviewholder.icon, RKApplication.app.getIconOptions());

            }
        }
        else
        {
            categoryviewholder.icon.setVisibility(View.GONE);

            categoryviewholder.name.setText("");

        }

        return view;
    }

    public static class CategoryViewHolder
    {

        ImageView icon;

        TextView name;


    }

}

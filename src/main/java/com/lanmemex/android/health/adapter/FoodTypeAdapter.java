/*
 * Binds FoodType items into the adapter_foodtype row layout for a BaseListAdapter, showing each
 * type's icon in a round image and its name beneath. BaseListAdapter supplies items and the
 * ViewHolder whose findView looks up the row's child views.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.FoodType;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class FoodTypeAdapter extends BaseListAdapter<FoodType>
{

    public FoodTypeAdapter(Context context, List<FoodType> list)
    {
        super(context, list);

    }

    public int getLayoutId()
    {
        return R.layout.adapter_foodtype;
    }

    public View bindView(int i, View view, BaseListAdapter<FoodType>.ViewHolder viewholder)
    {
        FoodType foodtype = (FoodType) items.get(i);

        CircleImageView circleimageview = (CircleImageView) viewholder.findView(R.id.iv_img);

        TextView textView = (TextView) viewholder.findView(R.id.tv_name);

        // Uses the default avatar when the application instance is missing or the icon URL is
        // empty, so a reused row doesn't keep another item's icon in those cases.
        if (RKApplication.app != null && !TextUtils.isEmpty(foodtype.getIcon()))
        {
            ImageLoaderUtil.displayImage(foodtype.getIcon(), circleimageview, RKApplication.app.getIconOptions(), RKApplication.app.getImageLoadingListener());

        }
        else
        {
            circleimageview.setImageResource(R.drawable.default_avatar);

        }
        // The name is set only when it is non-empty; otherwise the TextView keeps whatever text it
        // held before.
        if (!TextUtils.isEmpty(foodtype.getName()))
        {
            textView.setText(foodtype.getName());

        }

        // Returns the row view it was given; only its children change.
        return view;
    }
}

/*
 * Binds a list of ChildEntity items into swipeable rows that show the food name, the amount with
 * its unit and a kaluli value. setEditable lets the caller choose whether rows can be swiped for
 * deletion and clicked. In editable mode the delete text and the left area get click listeners
 * built from this adapter and the row position. Otherwise a touch listener that consumes every
 * touch keeps the swipe layout from moving. setData only swaps the list, so the caller must notify
 * the adapter afterwards.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ChildEntity;
import com.lanmemex.android.health.ui.view.SwipeLinearLayout;

import java.util.List;

public class ChildFoodAdapter extends BaseListAdapter<ChildEntity>
{
    private boolean editable;

    public ChildActionListener listener;

    public interface ChildActionListener
    {
        void onDelete(int position);

        void onItemClick(int i);


    }

    public boolean isEditable()
    {
        return editable;
    }

    public void setEditable(boolean flag)
    {
        editable = flag;
    }

    public ChildFoodAdapter(Context context, List<ChildEntity> list, ChildActionListener childactionlistener)
    {
        super(context, list);

        listener = childactionlistener;
    }

    public int getCount()
    {

        if (items == null)
        {
            return 0;
        }
        else
        {
            return items.size();
        }
    }

    public int getLayoutId()
    {
        return R.layout.food_sll;
    }

    public View bindView(int i, View view, BaseListAdapter<ChildEntity>.ViewHolder viewholder)
    {
        ChildEntity childentity = (ChildEntity) items.get(i);

        if (items == null)
        {
            return null;
        }
        SwipeLinearLayout swipelinearlayout = (SwipeLinearLayout) viewholder.findView(R.id.sll);

        TextView nameText = (TextView) viewholder.findView(R.id.tv_name);

        TextView kaluliText = (TextView) viewholder.findView(R.id.tv_kaluli);

        TextView numText = (TextView) viewholder.findView(R.id.tv_num);

        TextView deleteText = (TextView) viewholder.findView(R.id.tv_delete);

        RelativeLayout relativeLayout = (RelativeLayout) viewholder.findView(R.id.ll_left);

        if (!TextUtils.isEmpty(childentity.getFoodName()))
        {
            nameText.setText(childentity.getFoodName());

        }
        String unit;

        // A missing unit falls back to grams: foodNum 150 with no unit shows "150g | ".
        if (TextUtils.isEmpty(childentity.getUnit()))
        {
            unit = "g | ";

        }
        else
        {
            unit = childentity.getUnit() + " | ";

        }
        numText.setText(childentity.getFoodNum() + unit);

        // The cast drops the fraction rather than rounding, so 123.8 shows as 123 followed by the
        // fixed suffix.
        kaluliText.setText((int) childentity.getKaluli() + "\u5343\u5361");

        // The flag is read at bind time, so after setEditable the list must be redrawn before rows
        // change mode.
        if (editable)
        {
            deleteText.setOnClickListener(new SwipeDeleteClickListener(this, swipelinearlayout, i));

            relativeLayout.setOnClickListener(new ChildClickListener(this, i));

        }
        else
        {
            swipelinearlayout.setOnTouchListener(new SwipeTouchBlockListener(this));

        }

        return view;
    }

    public void setData(List<ChildEntity> list)
    {
        items = list;

    }
}

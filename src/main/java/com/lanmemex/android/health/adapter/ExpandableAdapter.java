/*
 * Builds a GroupedRecyclerViewAdapter of foods grouped by meal. Each group has a header with the
 * meal's calories and no footer. Each child is one food row with its name, amount plus unit, and
 * calories. Header clicks go to NutritionContrastClickListener, and clicks on a food's left area
 * go to EditFoodClickListener. The delete button gets a GroupSwipeClickListener only when
 * editable. deleteChild removes a food from the groups list, which is shared with the caller, and
 * then refreshes every row.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ChildEntity;
import com.lanmemex.android.health.entity.ExpandableGroupEntity;
import com.lanmemex.android.health.entity.StandardFood;
import com.lanmemex.android.health.ui.view.SwipeLinearLayout;

import java.util.ArrayList;

/**
 * 按餐分组的食物列表：组头为本餐的热量，点击查看营养对比；子项为食物，可编辑时可修改、滑动删除
 */
public class ExpandableAdapter extends GroupedRecyclerViewAdapter {

    ArrayList<ExpandableGroupEntity> groups;
    //营养对比的标准
    StandardFood contrastEntity;
    //标准热量
    int standardKaluli;
    boolean editable;

    public ExpandableAdapter(Context context, ArrayList<ExpandableGroupEntity> groups, StandardFood contrastEntity,
                             int standardKaluli, boolean editable) {
        super(context);
        this.groups = groups;
        this.contrastEntity = contrastEntity;
        this.standardKaluli = standardKaluli;
        this.editable = editable;
    }

    @Override
    public int getGroupCount() {
        // A null groups list shows nothing; getChildrenCount still expects a non-null group at
        // every index.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ChildEntity> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // Never inflated, because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.food_sll;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // getFooter's value is cut to whole kilocalories by the cast, so 512.8 shows as "512千卡".
        holder.setText(R.id.tv_expandable_header, (int) groups.get(groupPosition).getFooter() + "千卡");
        // The group index is captured at bind time, so the header reports the group it shows after
        // any refresh.
        holder.itemView.setOnClickListener(new NutritionContrastClickListener(this, groupPosition));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity child = groups.get(groupPosition).getChildren().get(childPosition);
        if (!TextUtils.isEmpty(child.getFoodName())) {
            holder.setText(R.id.tv_name, child.getFoodName());
        }
        // An empty unit falls back to grams, and the unit carries the " | " separator; amount 150
        // with no unit reads "150g | ".
        String unit = TextUtils.isEmpty(child.getUnit()) ? "g | " : child.getUnit() + " | ";
        holder.setText(R.id.tv_num, child.getFoodNum() + unit);
        holder.setText(R.id.tv_kaluli, (int) child.getKaluli() + "千卡");
        // Listeners are reattached on each bind, so a recycled row acts on the food and positions
        // it shows now.
        holder.getView(R.id.ll_left).setOnClickListener(new EditFoodClickListener(this, child, groupPosition, childPosition));
        // Delete works only in edit mode; otherwise this method gives tv_delete no listener.
        if (editable) {
            SwipeLinearLayout swipeLayout = (SwipeLinearLayout) holder.getView(R.id.sll);
            holder.getView(R.id.tv_delete).setOnClickListener(new GroupSwipeClickListener(this, groupPosition, childPosition, swipeLayout));
        }
    }

    /**
     * 删除一个食物
     */
    public void deleteChild(int groupPosition, int childPosition) {
        // Removing by index shifts the later foods down, and the full refresh rebinds every row so
        // the listeners capture the new positions.
        groups.get(groupPosition).getChildren().remove(childPosition);
        notifyDataChanged();
    }
}

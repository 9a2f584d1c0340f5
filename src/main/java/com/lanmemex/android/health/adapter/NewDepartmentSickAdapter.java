/*
 * Two-level department and disease list built on a grouped RecyclerView adapter. Each entity is a
 * group with a header and an optional list of diseases. Its isExpand flag decides whether
 * getChildrenCount reports those diseases, so expanding or collapsing only flips the flag and asks
 * the base to rebuild. selectedSick is compared by id against headers and children to mark the
 * chosen item.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.DepartmentExpandableEntity;
import com.lanmemex.android.health.entity.Sick;

import java.util.ArrayList;

/**
 * 科室疾病可展开列表：组头为二级科室或疾病，子项为二级科室下的疾病
 */
public class NewDepartmentSickAdapter extends GroupedRecyclerViewAdapter {

    /**
     * getData and getEntities return this same list, so changes made through them show up after
     * the next notify.
     */
    private ArrayList<DepartmentExpandableEntity> entities;
    private Sick selectedSick;
    Handler handler;

    public NewDepartmentSickAdapter(Context context, Handler handler, ArrayList<DepartmentExpandableEntity> entities) {
        super(context);
        this.entities = entities;
        this.handler = handler;
    }

    @Override
    public int getGroupCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int cnt = 0;
        // A collapsed group reports zero children even when it has some, which hides them without
        // touching the data.
        if (isExpanded(groupPosition)) {
            final ArrayList<Sick> children = entities.get(groupPosition).getChildren();
            cnt = children == null ? 0 : children.size();
        }
        return cnt;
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
        return R.layout.adapter_expandable_skheader;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.right_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        DepartmentExpandableEntity entity = entities.get(groupPosition);
        if (entity != null) {
            // A header is marked selected only when a selection exists with a non-empty id equal
            // to the header's id. Otherwise the mark is cleared, because a recycled holder may
            // still carry an earlier state.
            if (null != selectedSick && !TextUtils.isEmpty(selectedSick.getId()) && entity.getHeader() != null && selectedSick.getId().equals(entity.getHeader().getId())) {
                holder.getView(R.id.tv_depart_name).setSelected(true);
            } else {
                holder.getView(R.id.tv_depart_name).setSelected(false);
            }
            // A missing or empty name leaves the text view as it was.
            if (entity.getHeader() != null && !TextUtils.isEmpty(entity.getHeader().getName())) {
                holder.setText(R.id.tv_depart_name, entity.getHeader().getName());
            }
            ImageView ivState = (ImageView) holder.getView(R.id.iv_state);
            // Headers with children get a visible arrow, a grey background and a white cut line.
            // Childless headers hide the arrow and use a white background with a divider-coloured
            // line.
            if (entity.getChildren() != null && entity.getChildren().size() > 0) {
                ivState.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_depart_name).setBackgroundColor(context.getResources().getColor(R.color.grey_color));
                holder.getView(R.id.cutline).setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                ivState.setVisibility(View.GONE);
                holder.getView(R.id.tv_depart_name).setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.getView(R.id.cutline).setBackgroundColor(context.getResources().getColor(R.color.common_divider));
            }
            // The arrow is rotated 90 degrees while the group is expanded and 0 while it is
            // collapsed.
            ivState.setRotation(entity.isExpand() ? 90 : 0);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // childPosition stays below the count that getChildrenCount read from this same children
        // list.
        Sick sick = entities.get(groupPosition).getChildren().get(childPosition);
        if (sick != null) {
            if (null != selectedSick && !TextUtils.isEmpty(selectedSick.getId()) && selectedSick.getId().equals(sick.getId())) {
                holder.getView(R.id.tvName).setSelected(true);
            } else {
                holder.getView(R.id.tvName).setSelected(false);
            }
            if (!TextUtils.isEmpty(sick.getName()))
                holder.setText(R.id.tvName, sick.getName());
            // A new listener is made on each bind, so a recycled row reports the disease it now
            // shows.
            holder.getView(R.id.tvName).setOnClickListener(new DepartmentSickClickListener(this, sick));
        }
    }

    public boolean isExpanded(int groupPosition) {
        return entities.get(groupPosition).isExpand();
    }

    public boolean isGroupExpanded(int groupPosition) {
        return isExpanded(groupPosition);
    }

    /**
     * Sets the flag and then calls the base's notifyDataChanged so the child rows appear; collapse
     * does the reverse. The ...Group methods are plain aliases.
     */
    public void expand(int groupPosition) {
        entities.get(groupPosition).setExpand(true);
        notifyDataChanged();
    }

    public void expandGroup(int groupPosition) {
        expand(groupPosition);
    }

    public void collapse(int groupPosition) {
        entities.get(groupPosition).setExpand(false);
        notifyDataChanged();
    }

    public void collapseGroup(int groupPosition) {
        collapse(groupPosition);
    }

    public void setSelectedSick(Sick selectedSick) {
        this.selectedSick = selectedSick;
        // Rebinds every row so that both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    public ArrayList<DepartmentExpandableEntity> getData() {
        return entities;
    }

    public ArrayList<DepartmentExpandableEntity> getEntities() {
        return entities;
    }

    public void setData(ArrayList<DepartmentExpandableEntity> entities) {
        // Replaces the list without notifying, so a notify call must follow for the list to
        // redraw. setItems is an alias.
        this.entities = entities;
    }

    public void setItems(ArrayList<DepartmentExpandableEntity> entities) {
        setData(entities);
    }

    public void setExpandListener(ItemChildClickListener listener) {
        // The expand listener is registered as the base adapter's item click listener.
        setOnItemClickListener(listener);
    }
}

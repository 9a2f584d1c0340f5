/*
 * Shows disease categories as expandable groups in a grouped RecyclerView: each entity's header is
 * a group header, its children are the diseases under it, and there are no footers. Expansion is
 * stored on each SickExpandableEntity, and getChildrenCount reports children only for expanded
 * groups, so expandGroup and collapseGroup just flip that flag and then notify. setSelectedSick
 * records one Sick whose id, when equal to a header's or child's id, marks that view selected on
 * the next bind; child rows get a SickClickListener built from this adapter and the child.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.entity.SickExpandableEntity;

import java.util.ArrayList;

public class NewSickAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<SickExpandableEntity> entities;
    private Sick selectedSick;
    Handler handler;
    private Context context;

    public NewSickAdapter(Context mContext, Handler handler, ArrayList<SickExpandableEntity> entities) {
        super(mContext);
        this.entities = entities;
        this.handler = handler;
        this.context=mContext;
    }

    @Override
    public int getGroupCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int cnt = 0;
        // A collapsed group reports zero children, which is how the base adapter hides them; a
        // null children list also counts as zero.
        if (this.isGroupExpanded(groupPosition)) {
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
        SickExpandableEntity entity = entities.get(groupPosition);
        if (entity != null) {
            // Selection is matched by id, not by object identity, so a Sick taken from a fresh
            // copy of the data still marks the matching header; an empty selected id marks
            // nothing.
            if (null != selectedSick && !TextUtils.isEmpty(selectedSick.getId()) && selectedSick.getId().equals(entity.getHeader().getId())) {
                holder.getView(R.id.tv_depart_name).setSelected(true);
            } else {
                holder.getView(R.id.tv_depart_name).setSelected(false);
            }
            if (entity.getHeader() != null && !TextUtils.isEmpty(entity.getHeader().getName())) {
                holder.setText(R.id.tv_depart_name, entity.getHeader().getName());
            }

            ImageView ivState=(ImageView) holder.getView(R.id.iv_state);
            // Groups with children show the arrow, a grey name background and a white divider;
            // childless groups hide the arrow and use a white background with the common divider
            // colour.
            if(entity.getChildren().size()>0){
                ivState.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_depart_name).setBackgroundColor(context.getResources().getColor(R.color.grey_color));
                holder.getView(R.id.cutline).setBackgroundColor(context.getResources().getColor(R.color.white));
            }else{
                ivState.setVisibility(View.GONE);
                holder.getView(R.id.tv_depart_name).setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.getView(R.id.cutline).setBackgroundColor(context.getResources().getColor(R.color.common_divider));
            }
            if (entity.isExpand()) {
                ivState.setRotation(90);
            } else {
                ivState.setRotation(0);
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        Sick rea = entities.get(groupPosition).getChildren().get(childPosition);
        if (rea != null) {
            if (null != selectedSick && !TextUtils.isEmpty(selectedSick.getId()) && selectedSick.getId().equals(rea.getId())) {
                holder.getView(R.id.tvName).setSelected(true);
            } else {
                holder.getView(R.id.tvName).setSelected(false);
            }
            if (!TextUtils.isEmpty(rea.getName()))
                holder.setText(R.id.tvName, rea.getName());
            // The listener is rebuilt on each bind so a recycled row is tied to the disease now at
            // that position.
            holder.getView(R.id.tvName).setOnClickListener(new SickClickListener(this,rea));
        }
    }


    public boolean isGroupExpanded(int groupPosition) {
        return entities.get(groupPosition).isExpand();
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }


    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying so that getChildrenCount already returns the new count
        // when the base adapter asks; with animate the change is reported as inserted children,
        // otherwise the whole data set is refreshed.
        entities.get(groupPosition).setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        }else
            notifyDataChanged();
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        entities.get(groupPosition).setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        }else
            notifyDataChanged();
    }

    public void setSelectedSick(Sick selectedSick) {
        this.selectedSick = selectedSick;
        // Headers and children both check the selection while binding, so every visible row is
        // rebound.
        notifyDataSetChanged();
    }

    public ArrayList<SickExpandableEntity> getEntities() {
        return entities;
    }

    /**
     * The list is replaced without any notify call, so the screen changes only at the next
     * refresh.
     */
    public void setEntities(ArrayList<SickExpandableEntity> entities) {
        this.entities = entities;
    }
}

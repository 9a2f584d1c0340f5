/*
 * Shows service stages as groups in a grouped RecyclerView, with each stage's type as the header,
 * its ServicePackageSub items as child rows, and no footers. Every group counts as open:
 * isGroupExpanded always returns true and getChildrenCount never checks it, so expandGroup only
 * triggers a refresh.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ServicePackageSub;
import com.lanmemex.android.health.entity.SpsubResponse;

import java.util.ArrayList;

/**
 * 服务阶段
 */
public class ServiceStageAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<SpsubResponse> stages;
    private Context context;

    public ServiceStageAdapter(Context mContext, ArrayList<SpsubResponse> stages) {
        super(mContext);
        this.stages = stages;
        this.context = mContext;
    }

    @Override
    public int getGroupCount() {
        return stages == null ? 0 : stages.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A stage whose sub list is null shows just its header.
        final ArrayList<ServicePackageSub> children = stages.get(groupPosition).getServicePackageSubs();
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
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.adapter_service_stage;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        SpsubResponse entity = stages.get(groupPosition);
        if (entity != null && !TextUtils.isEmpty(entity.getType())) {
            holder.setText(R.id.tv_expandable_header, entity.getType());
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ServicePackageSub sub = stages.get(groupPosition).getServicePackageSubs().get(childPosition);
        if (sub != null) {
            if (!TextUtils.isEmpty(sub.getName()))
                holder.setText(R.id.tv_name, sub.getName());
            // Unlike name and unit, the training count is written on every bind with no empty
            // check; a number of 3 reads "已训练3次".
            holder.setText(R.id.tv_number,"已训练"+sub.getNumber()+"次");
            if (!TextUtils.isEmpty(sub.getUnit()))
                holder.setText(R.id.tv_time, sub.getUnit());
        }
    }


    public boolean isGroupExpanded(int groupPosition) {
        return true;
    }

    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }


    /**
     * No expansion state is kept here, so both paths only ask the base adapter to redraw the
     * group's rows.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        if (animate) {
            notifyChildrenInserted(groupPosition);
        }else
            notifyDataChanged();
    }

    public ArrayList<SpsubResponse> getStages() {
        return stages;
    }

    /**
     * Replaces the stage list without notifying; the view updates at the next refresh.
     */
    public void setStages(ArrayList<SpsubResponse> stages) {
        this.stages = stages;
    }
}

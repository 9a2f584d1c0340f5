/*
 * Flattens groups into one RecyclerView list. Group g takes an optional header, then
 * getChildrenCount(g) children, then an optional footer, and all position math walks the groups
 * from the first one. A position's viewType is the layout resource id of its part, so
 * onCreateViewHolder inflates the viewType directly into a BaseViewHolder. Binding finds the group
 * and the part, attaches a click listener when one is registered, and then calls the subclass's
 * bind method. getItemCount saves each group's child count so notifyChildrenRemoved can report how
 * many rows a group had.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmemex.android.health.R;

/**
 * 分组列表适配器：每组由 组头（可选）+ 子项 + 组尾（可选）组成，
 * 子类给出组数、每组子项数、各部分的布局并绑定数据
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These integer resource ids only mark item parts for getItemType. Resource ids of different
     * types never share a value, so they cannot clash with the layout ids used as viewTypes.
     */
    public static final int TYPE_HEADER = R.integer.type_header;
    public static final int TYPE_FOOTER = R.integer.type_footer;
    public static final int TYPE_CHILD = R.integer.type_child;

    protected Context context;

    ItemChildClickListener onHeaderClickListener;
    ItemChildClickListener onFooterClickListener;
    OnChildClickListener onChildClickListener;

    /**
     * 上次计算条目数时各组的子项数，用于收起一组时通知移除的条目
     */
    private int[] childCounts = new int[0];

    public GroupedRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        int groupCount = getGroupCount();
        // This snapshot is rebuilt on every count, so it holds the child counts from
        // RecyclerView's last query.
        childCounts = new int[groupCount];
        int count = 0;
        for (int i = 0; i < groupCount; i++) {
            childCounts[i] = getChildrenCount(i);
            // Group 0 with a header and two children, plus group 1 with a header, one child and a
            // footer, gives 3 + 3 = 6 items.
            count += countGroupItem(i);
        }
        return count;
    }

    /**
     * 条目类型的布局即其viewType
     */
    @Override
    public int getItemViewType(int position) {
        // Parts that share a layout id also share recycled holders, since that id is their
        // viewType.
        int groupPosition = getGroupPositionForPosition(position);
        int type = getItemType(position);
        if (type == TYPE_HEADER) {
            return getHeaderLayout(groupPosition);
        } else if (type == TYPE_FOOTER) {
            return getFooterLayout(groupPosition);
        }
        return getChildLayout(groupPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so no mapping is needed; a part can only be shown if its layout
        // getter returns a real layout.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int type = getItemType(position);
        if (type == TYPE_HEADER) {
            if (onHeaderClickListener != null) {
                holder.itemView.setOnClickListener(new GroupedItemClickListener(this, holder, groupPosition));
            }
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            if (onFooterClickListener != null) {
                holder.itemView.setOnClickListener(new GroupedItemLongClickListener(this, holder, groupPosition));
            }
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            // Headers and footers were handled above, so this position lies among the group's
            // children and childPosition is never -1 here.
            int childPosition = getChildPositionForPosition(groupPosition, position);
            if (onChildClickListener != null) {
                holder.itemView.setOnClickListener(new GroupedChildClickListener(this, holder, groupPosition, childPosition));
            }
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    /**
     * 条目类型：TYPE_HEADER / TYPE_CHILD / TYPE_FOOTER
     */
    public int getItemType(int position) {
        // Each call rescans every group before the position, and getItemViewType and
        // onBindViewHolder each call it once per bind.
        int groupPosition = getGroupPositionForPosition(position);
        int start = countItemsBefore(groupPosition);
        // In the six-item example, group 1 starts at 3, so position 3 is its header, position 5 (3
        // + 3 − 1) is its footer and position 4 is a child.
        if (hasHeader(groupPosition) && position == start) {
            return TYPE_HEADER;
        }
        if (hasFooter(groupPosition) && position == start + countGroupItem(groupPosition) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    /**
     * 条目所在的组
     */
    public int getGroupPositionForPosition(int position) {
        int count = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            count += countGroupItem(i);
            // Returns the first group whose running item total exceeds the position: with totals 3
            // and 6, position 2 is group 0 and position 3 is group 1. Positions at or past the
            // total give -1.
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 条目在组内的子项位置，不是子项时返回-1
     */
    public int getChildPositionForPosition(int groupPosition, int position) {
        // The offset from the group's start, minus one when there is a header; position 4 in a
        // group that starts at 3 with a header gives child 0.
        int childPosition = position - countItemsBefore(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
        if (childPosition >= 0 && childPosition < getChildrenCount(groupPosition)) {
            return childPosition;
        }
        return -1;
    }

    private int countGroupItem(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    private int countItemsBefore(int groupPosition) {
        int count = 0;
        for (int i = 0; i < groupPosition; i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    /**
     * 数据整体变化后刷新
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * 一组的子项展开后插入
     */
    public void notifyChildrenInserted(int groupPosition) {
        // Children start right after the header; getChildrenCount must already return the expanded
        // count when this is called.
        int start = countItemsBefore(groupPosition) + (hasHeader(groupPosition) ? 1 : 0);
        notifyItemRangeInserted(start, getChildrenCount(groupPosition));
    }

    /**
     * 一组的子项收起后移除
     */
    public void notifyChildrenRemoved(int groupPosition) {
        int start = countItemsBefore(groupPosition) + (hasHeader(groupPosition) ? 1 : 0);
        // Uses the count saved by the last getItemCount, because the group may already report
        // fewer children when this is called; a group past that snapshot reports 0 removed.
        int removed = groupPosition < childCounts.length ? childCounts[groupPosition] : 0;
        notifyItemRangeRemoved(start, removed);
    }

    /**
     * 组头的点击
     */
    public void setOnItemClickListener(ItemChildClickListener listener) {
        // Registers only the header listener, and headers bound before this call get it only when
        // they are rebound.
        this.onHeaderClickListener = listener;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int groupPosition);

    public abstract int getFooterLayout(int groupPosition);

    public abstract int getChildLayout(int groupPosition);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * 组头/组尾的点击
     */
    public interface ItemChildClickListener {
        void onItemChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    /**
     * 子项的点击
     */
    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}

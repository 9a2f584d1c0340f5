/*
 * Base for RecyclerView adapters that show a list of T with an optional single header view at
 * position 0 and an optional single footer view at the last position. Subclasses supply only the
 * normal rows, through createItemViewHolder and bindItemViewHolder. This class maps adapter
 * positions to data positions by subtracting the header count, and wraps the header and footer in
 * ExtraViewHolder without binding them. setData, setHeaderView and setFooterView keep the view
 * informed with full or single-item change events.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A subclass that overrides getItemViewType must not return 0 or 1 for data rows, because
     * onCreateViewHolder treats those types as the header and the footer.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected View headerView;
    protected View footerView;

    public RecyclerViewAdapter(Context context) {
        this(context, null);
    }

    /**
     * The given list is copied, so the caller's later changes reach the adapter only through
     * setData. A null list stays null and counts as zero rows.
     */
    public RecyclerViewAdapter(Context context, List<T> data) {
        this.data = data;
        this.context = context;
        if (this.data != null) {
            this.data = new ArrayList<>(this.data);
        }
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置数据
     */
    public void setData(List<T> data) {
        // Copies the list the same way as the constructor, then redraws everything because every
        // row position may have changed.
        if (data == null) {
            this.data = null;
        }else {
            this.data = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }


    /**
     * Set header view; null removes it
     */
    public void setHeaderView(View header) {
        // Header changes are reported as single-item events at position 0: a removal, a
        // replacement by a different view, or an insertion. Passing the view already set sends
        // nothing.
        if (header == null) {
            if (headerView != null) {
                headerView = null;
                notifyItemRemoved(0);
            }
        } else {
            if (headerView != null) {
                if (headerView != header) {
                    headerView = header;
                    notifyItemChanged(0);
                }
            } else {
                headerView = header;
                notifyItemInserted(0);
            }
        }
    }

    /**
     * set footer view; null removes it
     */
    public void setFooterView(View footer) {
        if (footer == null) {
            if (footerView != null) {
                footerView = null;
                // The field is cleared first, so getItemCount has already dropped by one and now
                // equals the old footer position. With a header, 3 items and a footer, the count
                // goes from 5 to 4 and position 4 is removed.
                notifyItemRemoved(getItemCount());
            }
        } else {
            if (footerView != null) {
                if (footerView != footer) {
                    footerView = footer;
                    notifyItemChanged(getItemCount() - 1);
                }
            } else {
                footerView = footer;
                // The footer is set first, so getItemCount already includes it and count minus 1
                // is its new position.
                notifyItemInserted(getItemCount() - 1);
            }
        }
    }

    /**
     * Takes a data position, not an adapter position. A position out of range or empty data gives
     * null.
     */
    public T getItem(int position) {
        if (CommonUtils.isEmpty(data)
                || position < 0
                || position >= data.size())
            return null;
        return data.get(position);
    }

    /**
     * if header view exist
     */
    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    /**
     * if footer view exist
     */
    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes precedence at position 0. With no data but both a header and a footer,
        // the count is 2: position 0 is the header and position 1 is the footer.
        if (headerView != null && position == 0)
            return TYPE_HEADER;
        else if (footerView != null && position == getItemCount() - 1)
            return TYPE_FOOTER;
        else
            return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        int size = getHeaderCount() + getFooterCount();
        // For example, a header, a footer and 3 items give a count of 5.
        return data == null ? size : size + data.size();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ExtraViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            return new ExtraViewHolder(footerView);
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            // Shifts by the header so subclasses receive data indices: with a header, adapter
            // position 3 binds data item 2. The header and footer are never bound and are shown as
            // given.
            bindItemViewHolder(holder, position - getHeaderCount());
        }
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Wraps a header or footer view unchanged.
     */
    static class ExtraViewHolder extends RecyclerView.ViewHolder {
        public ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }
}

package com.lanmemex.android.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface RecyclerSectionAdapter {
    /**
     * Create a ViewHolder for an item-type.
     */
    public  RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind data to item ViewHolder
     */
    public  void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Bind data to item ViewHolder
     */
    public  void bindItemViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int typeOffset);

    /**
     * Adjust the position for different offset
     */
    public int getAdjustedPosition(int position, int typeOffset);

    /**
     * Create a ViewHolder for header.
     */
    public  RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind data to header ViewHolder
     */
    public  void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Create a ViewHolder for footer.
     */
    public  RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType);

    /**
     * Get the item view type.
     */
    public int getItemType(int position);

   /**
    * Get item span.
    */
    public int getItemSpan(int position);

    /**
    * Get empty view instance
    */
    public View getEmptyView();
}

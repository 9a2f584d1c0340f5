/*
 * Shows a grid of remote image URLs through ImageLoaderUtil with the application's image options.
 * In edit mode each cell shows a delete mark wired to GridImageUrlRemoveListener, and item clicks
 * go through GridImageUrlClickListener when a listener is set. The removal callback given at
 * construction sits in a package field where these listener classes can reach it. setList and
 * setEditable only change fields, so redrawing is left to the caller.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络图片的网格：可点击查看，编辑状态下可删除
 */
public class GridImageUrlAdapter extends RecyclerView.Adapter<GridImageUrlAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts empty, but setList can replace it with null, which getItemCount treats as empty.
     */
    List<String> imageUrls = new ArrayList<String>();
    private boolean editable;
    OnImageItemClickListener onItemClickListener;
    OnGridEmptyListener onRemoveListener;

    /**
     * 删除了一张图片
     */
    public interface OnGridEmptyListener {
        void onItemRemoved();
    }

    /**
     * 点击图片
     */
    public interface OnImageItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageUrlAdapter(Context context, OnGridEmptyListener onRemoveListener) {
        this.inflater = LayoutInflater.from(context);
        this.onRemoveListener = onRemoveListener;
    }

    public void setList(List<String> list) {
        this.imageUrls = list;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnItemClickListener(OnImageItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String url = imageUrls.get(position);
        // Nothing is loaded when the application object is not available or the URL is empty.
        if (RKApplication.app != null && !TextUtils.isEmpty(url)) {
            ImageLoaderUtil.displayImage(url, holder.image, RKApplication.app.getImageOptions());
        }
        // Both branches set visibility because holders move between edit and view states; the
        // removal listener is attached only in edit mode.
        if (editable) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new GridImageUrlRemoveListener(this, holder));
        } else {
            holder.deleteView.setVisibility(View.INVISIBLE);
        }
        // Wired only when a listener exists at bind time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new GridImageUrlClickListener(this, holder));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View deleteView;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.fiv);
            deleteView = view.findViewById(R.id.ll_del);
        }
    }
}

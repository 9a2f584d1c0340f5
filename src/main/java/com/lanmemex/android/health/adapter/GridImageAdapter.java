/*
 * Shows a grid of locally picked images, loaded by Glide from each item's compressed path. While
 * fewer than selectMax images are picked, one extra cell after them is bound as an add button, and
 * it disappears once the limit is reached. Add, delete and image clicks go to separate listener
 * classes that receive this adapter. setList, setSelectMax and the listener setters change fields
 * without refreshing the grid.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanmemex.android.health.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选本地图片的网格：图片可删除、可点击预览，未选满时最后一格为添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    private Context context;
    private LayoutInflater inflater;
    List<LocalMedia> imageList = new ArrayList<LocalMedia>();
    /**
     * The default cap is 9; setSelectMax changes it without redrawing.
     */
    private int selectMax = 9;
    OnAddPicClickListener addImageListener;
    OnPicItemClickListener onItemClickListener;

    /**
     * 点击添加按钮
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 点击图片
     */
    public interface OnPicItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener addImageListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addImageListener = addImageListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.imageList = list;
    }

    public void setOnAddPicClickListener(OnAddPicClickListener listener) {
        this.addImageListener = listener;
    }

    public void setOnItemClickListener(OnPicItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, four images give five cells and nine images give nine cells with no
        // add cell.
        return imageList.size() < selectMax ? imageList.size() + 1 : imageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the position just past the last image, which exists only while
        // getItemCount adds it; at the cap, no position equals the list size.
        return position == imageList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types share one layout; onBindViewHolder decides how each one is shown.
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell's click goes on the image itself, and its delete mark is INVISIBLE so
            // the cell keeps its size.
            holder.image.setImageResource(R.drawable.circle_add);
            holder.image.setOnClickListener(new AddImageClickListener(this));
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new DeleteImageClickListener(this, holder));
            LocalMedia media = imageList.get(position);
            // The compressed path is loaded, so each picked item is expected to have one.
            Glide.with(context).load(media.getCompressPath()).centerCrop().into(holder.image);
            // The item click is wired only if a listener was set before this bind; rows bound
            // earlier get no item click until they are rebound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new GridImageClickListener(this, holder));
            }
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

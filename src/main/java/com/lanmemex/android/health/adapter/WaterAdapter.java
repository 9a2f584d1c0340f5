/*
 * Draws a fixed row of eight water cups, showing the first level cups full and the rest empty.
 * Each WaterCup's flag remembers whether its cup was last drawn full, so a bind plays the fill or
 * empty animation only when a cup changes state and shows a static image otherwise. A cup click
 * reports its position to the registered OnCupClickListener through the tag set at bind time.
 */
package com.lanmemex.android.health.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WaterCup;

import java.util.List;

public class WaterAdapter extends RecyclerView.Adapter<WaterAdapter.ViewHolder> implements View.OnClickListener {

    private int level = 0;             //当前状态档次 满杯时为8  空杯时为0
    public List<WaterCup> cups;     //杯子列表
    private OnCupClickListener listener = null;

    public WaterAdapter(List<WaterCup> _cups){
        cups = _cups;
    }

    public int getLevel(){  return level;   }                          //获取当前杯子状态档次
    /**
     * Only stores the value; cups redraw to the new level when the RecyclerView is next notified
     * and rebinds them.
     */
    public void setLevel(int _level){   level = _level; }              //设置当前杯子状态档次

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCupHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindCupHolder(holder, position);
    }

    public ViewHolder createCupHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_water, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener, the adapter itself, serves all cups; the position comes from the view's
        // tag, not from the holder.
        holder.cupImage.setOnClickListener(this);
        return holder;
    }

    public void bindCupHolder(ViewHolder holder, int position) {
        // With level 3, positions 0 to 2 are drawn full and 3 to 7 empty.
        if (position < level){          //需要显示为满杯的杯子
            if (cups.get(position).isFlag() == false) { //如果杯子原本为空，播放倒水动画
                holder.cupImage.setImageResource(R.drawable.anim_water_up);
                ((AnimationDrawable)holder.cupImage.getDrawable()).start();
                // Setting the flag once the animation starts makes the next bind of this cup show
                // the static full image instead of replaying the animation.
                cups.get(position).setFlag(true);
            }
            else{
                holder.cupImage.setImageResource(R.drawable.water_cup_7);
            }
        }
        else{                           //需要显示为空杯的杯子
            if (cups.get(position).isFlag() == true){   //如果杯子原本为满， 还原动画
                holder.cupImage.setImageResource(R.drawable.empty_cup);
                holder.cupImage.setImageResource(R.drawable.anim_water_down);
                ((AnimationDrawable)holder.cupImage.getDrawable()).start();
                cups.get(position).setFlag(false);
            }
            else {
                holder.cupImage.setImageResource(R.drawable.empty_cup);
            }
        }
        // The tag is refreshed on every bind, so a reused holder reports its current position.
        holder.cupImage.setTag(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so cups needs at least eight entries for bindCupHolder to index.
        return 8;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView cupImage;

        public ViewHolder(View itemView) {
            super(itemView);
            cupImage = (ImageView)itemView.findViewById(R.id.iv_cup);
        }
    }


    @Override
    public void onClick(View v) {
        if (listener != null){
            listener.onCupClick(v, (int)v.getTag());
        }
    }

    public interface OnCupClickListener {
        void onCupClick(View view, int position);
    }

    public void setOnCupClickListener(OnCupClickListener _listener){
        listener = _listener;
    }
}

/*
 * Shows a list of live entries, each with one avatar image, the entry's start time and file name,
 * and a replay icon that opens playback through LiveItemClickListener. The same avatar URL, given
 * at construction, is used for every row. setLives copies the given entries into the adapter's own
 * list and refreshes the view; before its first call the list counts as empty. Row views are
 * reused through a holder kept in the view's tag.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.LiveEntity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends BaseAdapter {

    /**
     * Null until the first setLives call; getCount and getLive treat null as an empty list.
     */
    private ArrayList<LiveEntity> lives;//制动列表
    Activity activity;
    private String userHeadUrl;
    private Handler handler;

    public LiveListAdapter(Activity activity, Handler handler,String userHeadUrl) {
        this.activity = activity;
        this.handler = handler;
        this.userHeadUrl=userHeadUrl;
    }


    @Override
    public int getCount() {
        return lives == null ? 0 : lives.size();
    }

    @Override
    public Object getItem(int position) {
        return getLive(position);
    }

    /**
     * 根据下标查询制动
     *
     * @param position
     * @return
     */
    public LiveEntity getLive(int position) {
        return lives == null ? null : lives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LiveViewHolder holder;
        // Reads the list directly; this relies on ListView asking only for positions below
        // getCount, which is 0 while the list is null.
        LiveEntity live = lives.get(position);
        if (live == null) {
            return null;
        }else if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.live_byid_adapter, null);
            holder=new LiveViewHolder();
            holder.avatarView=(CircleImageView)convertView.findViewById(R.id.iv_userhead);

            holder.titleText=(TextView)convertView.findViewById(R.id.tv_tittle);
            holder.timeText=(TextView)convertView.findViewById(R.id.tv_time);

            holder.redCountText=(TextView)convertView.findViewById(R.id.tv_redcount);

            holder.replayIcon=(ImageView)convertView.findViewById(R.id.iv_replay);

            convertView.setTag(holder);
        } else {
            holder=(LiveViewHolder)convertView.getTag();
        }
        // The image options and loading listener come from the application instance, so the URL is
        // loaded only when that instance exists and the URL is non-empty; otherwise the default
        // avatar is shown.
        if(RKApplication.app!=null && !TextUtils.isEmpty(userHeadUrl)) {
            ImageLoaderUtil.displayImage(userHeadUrl, holder.avatarView, RKApplication.app.getAvatarOptions(), RKApplication.app.getImageLoadingListener());
        } else {
            holder.avatarView.setImageResource(R.drawable.default_avatar);
        }

        // When the start time or file name is empty, the text view keeps whatever it held, either
        // the layout's text or the text from the view's previous use.
        if(!TextUtils.isEmpty(live.getStartTime())){
            holder.timeText.setText(live.getStartTime());
        }

        if(!TextUtils.isEmpty(live.getFileName())){
            holder.titleText.setText(live.getFileName());
        }
        // A new listener is attached on every bind, so a recycled row opens the entry now shown in
        // it rather than an earlier one.
        holder.replayIcon.setOnClickListener(new LiveItemClickListener(this, live));

        return convertView;
    }

    /**
     * 增加制动列表
     *
     * @param lives 制动列表
     */
    public void setLives(List<LiveEntity> lives) {
        // Created on first use. Clearing and then calling addAll copies the entries, so later
        // changes to the caller's list do not reach the adapter until setLives is called again.
        if (this.lives == null) {
            this.lives = new ArrayList<LiveEntity>();
        }
        this.lives.clear();
        this.lives.addAll(lives);
        notifyDataSetChanged();
    }

    private static class LiveViewHolder {
        CircleImageView avatarView;//直播者头像
        TextView titleText;//直播标题
        TextView timeText;//直播时间
        TextView redCountText;//直播红包数量
        ImageView replayIcon;//回放
    }
}

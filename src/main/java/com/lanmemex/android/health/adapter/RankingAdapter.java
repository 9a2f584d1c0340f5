/*
 * Binds health ranking entries to list rows, showing an avatar, a rank badge, a name and a
 * finished-day count, with a click listener on each row. The constructor copies the given entries
 * into an internal list through setItems, which also calls notifyDataSetChanged, so every later
 * replacement goes through that same clear-and-copy path. getView recycles rows through a
 * ViewHolder kept in the view tag. Each bind rewrites every field it shows, so nothing from a
 * previous entry survives when a row is reused.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.JkPhbEntity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Created on the first setItems call and never replaced after that. Changes the caller makes
     * to its own list after setItems do not reach this copy.
     */
    private List<JkPhbEntity> items;
    private boolean showRank;

    public RankingAdapter(Activity activity, List<JkPhbEntity> items, boolean showRank) {
        this.activity = activity;
        this.showRank = showRank;
        setItems(items);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public JkPhbEntity getItemAt(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JkPhbEntity entity = getItemAt(position);
        // A null element in the list yields a null row view instead of an inflated one.
        if (entity == null) {
            convertView = null;
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.phb_item, null);
                holder = new ViewHolder();
                holder.avatar = (CircleImageView) convertView
                        .findViewById(R.id.ivAvatar);
                holder.rankNumber = (TextView) convertView
                        .findViewById(R.id.tvNumber);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.tvName);
                holder.finishDaysView = (TextView) convertView
                        .findViewById(R.id.tvFinishDays);
                holder.stepCountView = (TextView) convertView
                        .findViewById(R.id.tvStepCount);
                holder.gjLayout = (LinearLayout) convertView
                        .findViewById(R.id.llGjDes);
                holder.jbLayout = (LinearLayout) convertView
                        .findViewById(R.id.llJbDes);
                holder.superIcon = (ImageView) convertView.findViewById(R.id.iv_super);
                holder.avatarLayout = (RelativeLayout) convertView.findViewById(R.id.rl_avatar);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Falls back to the default avatar when there is no application instance or no head
            // path. Setting it explicitly also clears an image left behind by a recycled row.
            if (RKApplication.app !=null && !TextUtils.isEmpty(entity.getHeadPath())) {
                ImageLoaderUtil.displayImage(entity.getHeadPath(), holder.avatar,
                        RKApplication.app.getAvatarOptions());
            }else{
                holder.avatar.setImageResource(R.drawable.default_avatar);
            }

            // Ranks 1 to 3 show medal backgrounds with empty text. Any other rank, for example 7,
            // shows "7" on null_bg, which also replaces a medal left on a recycled row.
            if(entity.getNoId()==1){
                holder.rankNumber.setBackgroundResource(R.drawable.phb_one);
                holder.rankNumber.setText("");
            }else if(entity.getNoId()==2){
                holder.rankNumber.setBackgroundResource(R.drawable.phb_two);
                holder.rankNumber.setText("");
            }else if(entity.getNoId()==3){
                holder.rankNumber.setBackgroundResource(R.drawable.phb_three);
                holder.rankNumber.setText("");
            }else{
                holder.rankNumber.setBackgroundResource(R.drawable.null_bg);
                holder.rankNumber.setText(String.valueOf(entity.getNoId()));
            }

            if (!TextUtils.isEmpty(entity.getUname())) {
                holder.nameView.setText(entity.getUname());
            } else {
                holder.nameView.setText("");
            }

            // The super icon is hidden in every branch. Super and topic users differ only by the
            // avatar frame background, and because super is checked first it wins when both flags
            // are set.
            if (entity.isSuperUser()) {
                holder.superIcon.setVisibility(View.GONE);
                holder.avatarLayout.setBackgroundResource(R.drawable.super_small);
            } else if (entity.isTopicUser()) {
                holder.superIcon.setVisibility(View.GONE);
                holder.avatarLayout.setBackgroundResource(R.drawable.offical_circle);
            } else {
                holder.superIcon.setVisibility(View.GONE);
                holder.avatarLayout.setBackgroundResource(R.color.transparent);

            }


            holder.finishDaysView.setText(String.valueOf(entity
                    .getFinishDays()));
            // The jb layout is hidden and the gj layout shown on every row, so a recycled row
            // always ends in the same state.
            holder.jbLayout.setVisibility(View.GONE);
            holder.gjLayout.setVisibility(View.VISIBLE);

            // A new listener is made on each bind so that a click carries this row's current
            // entity, not the one from an earlier use of the recycled view.
            convertView.setOnClickListener(new RankingClickListener(this, entity));

        }

        return convertView;
    }

    public void setItems(List<JkPhbEntity> items) {
        if (this.items == null) {
            this.items = new ArrayList<JkPhbEntity>();
        }
        // Replaces rather than merges: the old entries are cleared, the new ones copied in, and
        // observers told to rebuild their rows.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private CircleImageView avatar;
        private TextView rankNumber;
        private TextView nameView;
        private TextView finishDaysView;
        private TextView stepCountView;
        private LinearLayout gjLayout;
        private LinearLayout jbLayout;
        private ImageView superIcon;
        private RelativeLayout avatarLayout;
    }
}

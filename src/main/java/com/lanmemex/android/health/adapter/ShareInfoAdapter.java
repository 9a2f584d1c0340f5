/*
 * Binds each ShareInfoItem to a recycled list row showing avatar, role badge, id text, date and
 * nickname. Row views are looked up once and cached in a ViewHolder stored as the row's tag. The
 * backing list is either replaced by setItems or extended by addItems.
 */
package com.lanmemex.android.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.ShareInfoItem;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoAdapter extends BaseAdapter {
    /**
     * Starts as an empty list; after setItems this field holds the caller's own list object, so
     * addItems then appends into that list.
     */
    List<ShareInfoItem> items = new ArrayList<ShareInfoItem>();

    @Override
    public Object getItem(int position) {
        return getShareInfo(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<ShareInfoItem> items) {
        this.items = items;
    }

    public void addItems(List<ShareInfoItem> items) {
        this.items.addAll(items);
    }

    public ShareInfoItem getShareInfo(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so an id refers to whatever item sits at that
        // position after setItems or addItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse. The layout is inflated and its
        // children found once, then kept in the tag so reused rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_share_info, null);
            holder.avatarLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rl_avatar);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.ivAvatar);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.idsView = (TextView) convertView.findViewById(R.id.tv_ids);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ShareInfoItem item = getShareInfo(position);
        if (item != null) {
            // The super-user check wins over the topic-user check. Topic users get empty id text,
            // others get the uid plus a role label. Each branch sets both the background and the
            // text, so a reused row never keeps the previous item's badge or ids.
            if (item.isSuperUser()) {
                holder.avatarLayout.setBackgroundResource(R.drawable.super_small);
                holder.idsView.setText(item.getUid() + " | 超级用户");
            } else {
                if (item.isTopicUser()) {
                    holder.avatarLayout.setBackgroundResource(R.drawable.offical_circle);
                    holder.idsView.setText("");
                } else {
                    holder.idsView.setText(item.getUid() + " | 普通用户");
                    holder.avatarLayout
                            .setBackgroundResource(R.color.transparent);
                }
            }

            // The default avatar is shown when there is no application instance or no head path,
            // which also replaces the image a reused row was showing.
            if(RKApplication.app != null && !TextUtils.isEmpty(item.getHeadPath())) {
                ImageLoaderUtil.displayImage(item.getHeadPath(), holder.avatarView,
                        RKApplication.app.getAvatarDisplayOptions());
            } else {
                holder.avatarView.setImageResource(R.drawable.default_avatar);
            }
            holder.dateView.setText(item.getInsertDate());
            holder.nameView.setText(item.getNickName());
        }

        return convertView;
    }

    /**
     * Holds one row's child views.
     */
    class ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        TextView idsView;
        TextView dateView;
        RelativeLayout avatarLayout;
    }
}

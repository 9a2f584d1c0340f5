/*
 * Feeds a list view with the users who liked something, one row per user showing nickname, avatar,
 * time and an avatar frame chosen by user type. setUsers copies a new list into the adapter's own
 * list and asks the view to refresh. getCount, getItem and getView then read that list, and each
 * row reuses its looked-up child views through a holder kept in the view's tag. Tapping a row
 * hands the adapter and that row's user to a click listener.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.UserBean;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class LikeUserAdapter extends BaseAdapter {

    /**
     * Null until the first setUsers call, so before then the count is 0 and getUser returns null.
     */
    private List<UserBean> users;
    Activity activity;

    public LikeUserAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    public UserBean getUser(int position) {
        return users == null ? null : users.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The passed list is copied, not kept, so later changes to it don't reach the adapter until
     * setUsers runs again; passing null fails in addAll.
     */
    public void setUsers(List<UserBean> items) {
        if (users == null) {
            users = new ArrayList<UserBean>();
        }
        users.clear();
        users.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserBean entity = users.get(position);
        if (entity == null) {
            return null;
        }
        View v = convertView;
        UserViewHolder holder = null;
        // A fresh row is inflated and its child views are looked up once; a recycled row brings
        // them back through its tag.
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.adapter_zan, null);
            holder = new UserViewHolder();
            holder.itemLayout = (RelativeLayout) v.findViewById(R.id.rl_item);
            holder.avatarView = (CircleImageView) v.findViewById(R.id.iv_userhead);
            holder.nameView = (TextView) v.findViewById(R.id.tv_name);
            holder.timeView = (TextView) v.findViewById(R.id.tv_time);
            holder.avatarLayout = (RelativeLayout) v.findViewById(R.id.rl_avatar);
            holder.superIcon = (ImageView) v.findViewById(R.id.iv_super);
            v.setTag(holder);
        } else {
            holder = (UserViewHolder) v.getTag();
        }


        if (!TextUtils.isEmpty(entity.getNickName())) {
            holder.nameView.setText(entity.getNickName());
        } else {
            holder.nameView.setText("");
        }

        // The remote avatar loads only when the application instance exists and a head path is
        // set; otherwise the built-in default avatar is shown.
        if (RKApplication.app != null && !TextUtils.isEmpty(entity.getHeadPath())) {
            ImageLoaderUtil.displayImage(entity.getHeadPath(), holder.avatarView, RKApplication.app.getAvatarDisplayOptions(),
                    RKApplication.app.getImageLoadingListener());
        } else {
            holder.avatarView.setImageResource(R.drawable.default_avatar);
        }

        if (!TextUtils.isEmpty(entity.getTime())) {
            holder.timeView.setText(entity.getTime());
        } else {
            holder.timeView.setText("");
        }

        // The super icon is hidden in every branch, and only the avatar background changes: super
        // users get one frame, topic users another, and everyone else a transparent one.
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

        // Set on every bind so that a click on a recycled row goes to the user now shown, not the
        // one the row held before.
        holder.itemLayout.setOnClickListener(new LikeUserClickListener(this, entity));

        return v;
    }

    public static class UserViewHolder {
        RelativeLayout itemLayout;
        CircleImageView avatarView;
        TextView nameView, timeView;
        ImageView superIcon;
        RelativeLayout avatarLayout;
    }
}

/*
 * Backs a ListView of topic comments that mixes three row kinds (section tips, an empty-state row
 * and full comment rows), chosen per item from flags on each TopicComment. The constructor copies
 * the given list into an internal list through setComments, and getView inflates one layout per
 * kind and caches its views in a ViewHolder stored as the row's tag. Comment rows show name, user
 * type, text, time, like count and avatar, and attach listener objects that receive this adapter
 * and the comment. updateSupport, showDeleteDialog and gotoLogin act on the shared list and the
 * host activity.
 */
package com.lanmemex.android.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.TopicComment;
import com.lanmemex.android.health.ui.BottomDeleteDialog;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends BaseAdapter {

    Handler handler;

    private Activity activity;

    private List<TopicComment> comments;

    public TopicCommentAdapter(Activity activity, Handler handler,
                               List<TopicComment> list) {
        this.activity = activity;
        this.handler = handler;
        setComments(list);
    }

    @Override
    public int getCount() {
        // Guards against a null list, though the constructor's setComments call allocates one.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public TopicComment getComment(int position) {
        return comments == null ? null : comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must match the three values getItemViewType returns (0 tip, 1 empty, 2 content) so ListView
     * hands a recycled convertView only to a row of the same kind.
     */
    @Override
    public int getViewTypeCount() {
        // TIP+EMPTY+CONTENT
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list reports type 0, but getView is not reached then because getCount returns
        // 0.
        if (comments == null || comments.size() == 0) {
            return 0;
        }
        // isTip is tested first, so an item flagged both as tip and empty tip renders as a tip
        // (type 0).
        return comments.get(position).isTip() ? 0
                : comments.get(position).isEmptyTip() ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TopicComment comment = getComment(position);
        if (comment == null)
            return null;

        ViewHolder holder = null;
        // Only the views for this row's type are looked up and the others stay null in the holder;
        // this works because recycling keeps a convertView within one type.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.topic_comment_tip_item, null);
                holder.tvTip = (TextView) convertView.findViewById(R.id.tvTip);
            } else if (getItemViewType(position) == 1) { // empty
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.topic_comment_empty_item, null);
            } else {
                convertView = LayoutInflater.from(activity).inflate(
                        R.layout.topic_comment_item, null);
                holder.llAll = (LinearLayout) convertView.findViewById(R.id.ll_all);
                holder.tvName = (TextView) convertView
                        .findViewById(R.id.tvName);
                holder.tvContent = (TextView) convertView
                        .findViewById(R.id.tvContent);
                holder.tvTime = (TextView) convertView
                        .findViewById(R.id.tvTime);
                holder.tvZan = (TextView) convertView
                        .findViewById(R.id.tvZan);
                holder.ivZan = (ImageView) convertView
                        .findViewById(R.id.ivZan);
                holder.ivAvatar = (CircleImageView) convertView
                        .findViewById(R.id.ivAvatar);
                holder.llZan = (LinearLayout) convertView
                        .findViewById(R.id.llZan);
                holder.tvUserType = (TextView) convertView.findViewById(R.id.tv_usertype);


            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets every field it owns, using "" when a value is empty, so a recycled row
        // never shows the previous row's text.
        if (getItemViewType(position) == 0) {
            // tip
            if (!TextUtils.isEmpty(comment.getTipName()))
                holder.tvTip.setText(comment.getTipName());
            else
                holder.tvTip.setText("");
        } else if (getItemViewType(position) == 1) {

        } else {
            // normal
            if (!TextUtils.isEmpty(comment.getNickName()))
                holder.tvName.setText(comment.getNickName());
            else
                holder.tvName.setText("");

            if (!TextUtils.isEmpty(comment.getUserTypeName()))
                holder.tvUserType.setText(comment.getUserTypeName());
            else
                holder.tvUserType.setText("");


            if (!TextUtils.isEmpty(comment.getContent()))
                holder.tvContent.setText(comment.getContent());
            else
                holder.tvContent.setText("");
            if (!TextUtils.isEmpty(comment.getReplyTimeName()))
                holder.tvTime.setText(comment.getReplyTimeName());
            else
                holder.tvTime.setText("");
            holder.tvZan.setText(String.valueOf(comment.getSupportCount()));
            // The liked state shows only when the user is logged in and the comment is marked
            // supported; both views are set either way so a recycled row drops an old highlight.
            if (!ImageLoaderUtil.isLoggedIn() || !comment.isSupport()) {
                holder.ivZan.setSelected(false);
                holder.tvZan.setSelected(false);
            } else {
                holder.ivZan.setSelected(true);
                holder.tvZan.setSelected(true);
            }
            // Falls back to the default avatar when the application instance is missing or the
            // comment has no head path.
            if (RKApplication.app != null
                    && !TextUtils.isEmpty(comment.getHeadPath())) {
                ImageLoaderUtil.displayImage(comment.getHeadPath(),
                        holder.ivAvatar,
                        RKApplication.app.getDisplayOptions(),
                        RKApplication.app.getImageLoadingListener());

            } else
                holder.ivAvatar
                        .setImageResource(R.drawable.default_avatar);

            // Listeners are created on each bind so they capture this row's comment and position,
            // not those of the row the view was recycled from.
            holder.llZan.setOnClickListener(new CommentSupportClickListener(this, comment));

            holder.llAll.setOnLongClickListener(new CommentLongClickListener2(this, comment, position));
        }

        return convertView;
    }

    /**
     * findViewById runs after show() so the dialog's content view exists; the sure button gets a
     * listener holding the comment id, position and dialog, and cancel gets one holding the
     * dialog.
     */
    public void showDeleteDialog(final String commentId, final int position) {
        BottomDeleteDialog dialog = new BottomDeleteDialog(activity);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确定删除吗?");
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new DeleteConfirmClickListener2(this, commentId, position, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissClickListener2(this, dialog));
    }

    private static class ViewHolder {
        private TextView tvTip;

        private TextView tvName;

        private TextView tvUserType;

        private TextView tvContent;

        private TextView tvTime;

        //赞
        private TextView tvZan;

        private ImageView ivZan;

        private CircleImageView ivAvatar;

        private LinearLayout llZan;

        private LinearLayout llAll;

    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's reference,
     * so later edits to the passed list do not reach the adapter; list must be non-null because
     * addAll would throw.
     */
    public void setComments(List<TopicComment> list) {

        if (comments == null)
            comments = new ArrayList<TopicComment>();
        comments.clear();
        comments.addAll(list);
        notifyDataSetChanged();
    }

    // 更新赞的状态
    public void updateSupport(TopicComment comment) {
        // Matches by id, not object identity: a listed comment with supportCount 5 whose id equals
        // the argument's becomes supported with count 6. Every entry sharing that id is updated,
        // and entries that are null or have an empty id are skipped.
        if (comment != null && comments != null && comments.size() != 0) {
            for (TopicComment cmt : comments) {
                if (cmt == null || TextUtils.isEmpty(cmt.getId()))
                    continue;
                if (cmt.getId().equals(comment.getId())) {
                    cmt.setIsSupport(1);
                    cmt.setSupportCount(cmt.getSupportCount() + 1);
                }
            }
            notifyDataSetChanged();
        }
    }

    final void gotoLogin() {
        // goto login activity
        Intent it = new Intent();
        it.setClass(activity, LoginActivity.class);
        // When the activity has a parent, the login screen is started and animated from the parent
        // instead.
        if (activity.getParent() != null) {
            activity.getParent().startActivity(it);
            activity.getParent().overridePendingTransition(
                    R.anim.push_bottom_in, R.anim.no_move);
        } else {
            activity.startActivity(it);
            activity.overridePendingTransition(
                    R.anim.push_bottom_in, R.anim.no_move);
        }
    }
}

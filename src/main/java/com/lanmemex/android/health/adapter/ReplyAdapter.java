/*
 * Binds comment replies into rows showing avatar, publish time, nickname and content, and frames
 * the avatar for super or topic users. Each bound row gets an avatar click listener and a
 * long-press listener, built from this adapter, the reply and its position. showDeleteDialog opens
 * a bottom dialog that asks to confirm a deletion, and its buttons get listeners holding the id,
 * the position and the dialog.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.replyList;
import com.lanmemex.android.health.ui.BottomDeleteDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class ReplyAdapter extends BaseListAdapter<replyList> {

    /**
     * 消息处理器
     */
    Handler handler;
    /**
     * 显示条目上限
     */
    private int displayLimit = 5;
    /**
     * 评论所属界面类型
     */
    int commentType;
    String topicId;

    public ReplyAdapter(Context context, List<replyList> items,
                        Handler handler, int commentType, String topicId) {
        super(context, items);
        this.handler = handler;
        this.commentType = commentType;
        this.topicId = topicId;
    }

    /**
     * Counts rows straight from items, giving 0 when the list is null.
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_newcomment;
    }

    @Override
    public View bindView(final int position, View convertView,
                            BaseListAdapter<replyList>.ViewHolder holder) {
        final replyList reply = items.get(position);
        if (reply == null) {
            return null;
        }
        LinearLayout ll_comment = (LinearLayout) holder
                .findView(R.id.ll_comment);
        CircleImageView u_icon = (CircleImageView) holder
                .findView(R.id.iv_userhead);
        TextView time = (TextView) holder.findView(R.id.tv_time);
        TextView name = (TextView) holder.findView(R.id.tv_name);
        TextView content = (TextView) holder.findView(R.id.tv_content);
        RelativeLayout avatarLayout = (RelativeLayout) holder
                .findView(R.id.rl_avatar);
        ImageView iv_super = (ImageView) holder.findView(R.id.iv_super);
        if (RKApplication.app != null
                && !TextUtils.isEmpty(reply.getHeadPath())) {
            ImageLoaderUtil.displayImage(reply.getHeadPath(), u_icon,
                    RKApplication.app.getAvatarDisplayOptions());
        } else {
            u_icon.setImageResource(R.drawable.default_avatar);
        }
        if (!TextUtils.isEmpty(reply.getPubTime())) {
            time.setText(reply.getPubTime());
        } else {
            time.setText("");
        }
        if (!TextUtils.isEmpty(reply.getNickName())) {
            // A colon is appended to the nickname, so "A" shows as "A:".
            name.setText(reply.getNickName() + ":");
        } else {
            name.setText("");
        }
        if (!TextUtils.isEmpty(reply.getContent())) {
            content.setText(reply.getContent());
        } else {
            content.setText("");
        }
        // 评论者Icon
        u_icon.setOnClickListener(new AvatarClickListener2(this, reply));
        // iv_super is hidden in all three branches and only the avatar background differs; a super
        // user takes precedence, and the transparent case resets recycled rows.
        if (reply.isSuperUser()) {
            iv_super.setVisibility(View.GONE);
            avatarLayout.setBackgroundResource(R.drawable.super_small);
        } else if (reply.isTopicUser()) {
            iv_super.setVisibility(View.GONE);
            avatarLayout.setBackgroundResource(R.drawable.offical_circle);
        } else {
            iv_super.setVisibility(View.GONE);
            avatarLayout.setBackgroundResource(R.color.transparent);
        }
        // The long-press listener receives the position as well as the reply, so a recycled row
        // acts on the item now bound to it.
        ll_comment
                .setOnLongClickListener(new CommentLongClickListener(this, reply, position));
        return convertView;
    }

    /**
     * 描述：设置显示条目数
     */
    public void setDisplayLimit(int limit) {
        displayLimit = limit;
    }

    /**
     * Opens the confirmation dialog for deleting the item with the given id at the given position,
     * and tapping outside or pressing back dismisses it.
     */
    public void showDeleteDialog(String id, int position) {
        final BottomDeleteDialog dialog = new BottomDeleteDialog(
                context);
        // show() comes before the findViewById calls because a Dialog runs onCreate during show(),
        // which is where a subclass usually sets its layout.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        title.setText("确定删除吗？");
        // The confirm button's listener receives this adapter, the id, the position and the
        // dialog, and the cancel button's listener gets the adapter and the dialog.
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new DeleteConfirmClickListener(this, id, position, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogCancelClickListener(this,dialog));
    }

}

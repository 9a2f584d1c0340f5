/*
 * Binds NewMessage entries to rows of the adapter_dt_message layout on top of BaseListAdapter,
 * which supplies the items list, the ViewHolder lookup and setData. bindView fills avatar,
 * nickname, content, time and picture for one message and attaches a click handler built from this
 * adapter and the item.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.NewMessage;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class MessageListAdapter extends BaseListAdapter<NewMessage> {

    public MessageListAdapter(Context context, List<NewMessage> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_dt_message;
    }

    @Override
    public View bindView(int position, View convertView, ViewHolder holder) {
        final NewMessage item = (NewMessage) this.items.get(position);
        // A null entry makes bindView return null instead of the row.
        if (item == null) {
            return null;
        }
        RelativeLayout rlAll = (RelativeLayout) holder.findView((int) R.id.rl_all);
        CircleImageView ivHead = (CircleImageView) holder.findView((int) R.id.iv_userhead);
        TextView tvUserName = (TextView) holder.findView((int) R.id.tv_username);
        TextView tvContent = (TextView) holder.findView((int) R.id.tv_content);
        TextView tvTime = (TextView) holder.findView((int) R.id.tv_time);
        ImageView ivPic = (ImageView) holder.findView((int) R.id.iv_pic);
        // A new handler is made on every bind, so it always holds the item the row currently
        // shows.
        rlAll.setOnClickListener(new MessageItemClickListener(this, item));
        // Loading the avatar needs both the application instance, for its avatar options, and a
        // non-empty path; otherwise the default avatar is set.
        if (RKApplication.app != null && !TextUtils.isEmpty(item.getFromHeadPath())) {
            ImageLoaderUtil.displayImage(item.getFromHeadPath(), ivHead, RKApplication.app.getAvatarOptions());
        } else {
            ivHead.setImageResource(R.drawable.default_avatar);
        }
        if (!TextUtils.isEmpty(item.getFromNickName())) {
            tvUserName.setText(item.getFromNickName());
        }
        // opType picks the content style: "1" shows the text on a transparent background, "2"
        // shows only the shixin drawable, "3" clears it, and "4" shows a deleted-comment notice on
        // the divider colour; any other value leaves the view unchanged.
        if (!TextUtils.isEmpty(item.getOpType())) {
            if (item.getOpType().equals("1")) {
                tvContent.setBackgroundResource(R.color.transparent);
                if (!TextUtils.isEmpty(item.getContent())) {
                    tvContent.setText(item.getContent());
                }
            } else if (item.getOpType().equals("2")) {
                tvContent.setBackgroundResource(R.drawable.shixin);
                tvContent.setText("");
            } else if (item.getOpType().equals("3")) {
                tvContent.setBackgroundResource(R.color.transparent);
                tvContent.setText("");
            } else if (item.getOpType().equals("4")) {
                tvContent.setText("该评论已删除");
                tvContent.setBackgroundResource(R.color.common_divider);
            }
        }
        if (!TextUtils.isEmpty(item.getOpTime())) {
            tvTime.setText(item.getOpTime());
        }
        if (RKApplication.app != null && !TextUtils.isEmpty(item.getPic())) {
            ivPic.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(item.getPic(), ivPic, RKApplication.app.getImageOptions());
        } else {
            // INVISIBLE rather than GONE, so the picture's space stays reserved in rows without
            // one.
            ivPic.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public void setMessages(List<NewMessage> messages) {
        setData(messages);
    }
}

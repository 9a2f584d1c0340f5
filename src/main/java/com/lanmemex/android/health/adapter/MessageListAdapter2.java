/*
 * Fills one list row from a NewMessage for each position. BaseListAdapter supplies the items list
 * and the ViewHolder lookups. bindView sets the avatar, nickname, time, content, picture, label
 * and title, and gives the row a click listener. Images load through ImageLoaderUtil with display
 * options taken from RKApplication.app. When the app instance or an image path is missing, the row
 * shows the default avatar or hides the picture.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.NewMessage;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

/**
 * 消息适配器2
 */
public class MessageListAdapter2 extends BaseListAdapter<NewMessage> {

	public MessageListAdapter2(Context context, List<NewMessage> items) {
		super(context, items);
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_ybl_message;
	}

	@Override
	public View bindView(int position, View view, ViewHolder viewHolder) {
		NewMessage item = items.get(position);
		if (item == null)
			return null;
		LinearLayout rl_all = (LinearLayout) viewHolder.findView(R.id.rl_all);
		CircleImageView iv_userhead = (CircleImageView) viewHolder.findView(R.id.iv_userhead);
		TextView nickname = (TextView) viewHolder.findView(R.id.tv_username);
		TextView time = (TextView) viewHolder.findView(R.id.tv_time);
		TextView context = (TextView) viewHolder.findView(R.id.tv_content);
		ImageView iv_pic = (ImageView) viewHolder.findView(R.id.iv_pic);
		TextView diseaseText = (TextView) viewHolder.findView(R.id.tv_disease);
		TextView titleText = (TextView) viewHolder.findView(R.id.tv_title);
		// Each bind makes a new listener that holds this adapter and the current item.
		rl_all.setOnClickListener(new MessageItemClickListener2(this, item));
		// 头像
		if (RKApplication.app != null
				&& !TextUtils.isEmpty(item.getFromHeadPath())) {
			// The avatar loads only when both the app instance and a non-empty path exist;
			// otherwise the default avatar drawable is shown.
			ImageLoaderUtil.displayImage(
					item.getFromHeadPath(),
					iv_userhead,
					RKApplication.app
							.getAvatarOptions());
		} else {
			iv_userhead.setImageResource(R.drawable.default_avatar);
		}

		if (!TextUtils.isEmpty(item.getFromNickName())) {
			nickname.setText(item.getFromNickName()); // 昵称
		}
		// 设置时间和内容

		if (("1").equals(item.getOpType())) {
			// opType "1" shows the text on a transparent background. "2" clears it over the shixin
			// drawable, "3" clears it on a transparent background, and "4" shows the
			// deleted-comment notice on a divider-coloured background. Any other value leaves the
			// content view as this method found it.
			context.setBackgroundResource(R.color.transparent);

			if (!TextUtils.isEmpty(item.getContent())) {
				context.setText(item.getContent());
			}
		} else if (("2").equals(item.getOpType()))// 失信
		{
			context.setBackgroundResource(R.drawable.shixin);
			context.setText("");

		} else if (("3").equals(item.getOpType()))
		{
			context.setBackgroundResource(R.color.transparent);
			context.setText("");

		} else if (("4").equals(item.getOpType()))// 删除
		{
			context.setText("该评论已删除");
			context.setBackgroundResource(R.color.common_divider);

		}
		if (!TextUtils.isEmpty(item.getOpTime())) {
			time.setText(item.getOpTime());
		}

		if (RKApplication.app != null && !TextUtils.isEmpty(item.getPic())) {
			iv_pic.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImage(
					item.getPic(),
					iv_pic,
					RKApplication.app
							.getImageOptions());
		} else {
			// GONE takes the picture out of the layout, so it leaves no empty space when there is
			// no image.
			iv_pic.setVisibility(View.GONE);
		}

		// 标签
		if (!TextUtils.isEmpty(item.getLabel())) {
			diseaseText.setText(item.getLabel());
		}

		// 标题
		if (!TextUtils.isEmpty(item.getTitle())) {
			titleText.setText(item.getTitle());
		}

		// Returns the same view it was given, now filled.
		return view;
	}
}

/*
 * Binds DongTai items into list rows, filling each row's avatar, nickname and content. Super or
 * topic users get a framed avatar background, and the stored keyword is run through
 * ImageLoaderUtil.highlightText on the content. Views come by id from the base adapter's
 * ViewHolder. setList and addList only forward to the base class's setData and addData.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class DongTaiAdapter2 extends BaseListAdapter<DongTai> {

	/**
	 * 高亮关键字
	 */
	private String keyword;

	public DongTaiAdapter2(Context context, List<DongTai> items, String keyword) {
		super(context, items);
		this.keyword = keyword;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_new_dt;
	}

	@Override
	public View bindView(int position, View convertView, BaseListAdapter<DongTai>.ViewHolder holder) {
		final DongTai dongTai = items.get(position);
		if (dongTai == null) {
			return null;
		}
		LinearLayout ll_layout = (LinearLayout) holder
				.findView(R.id.ll_layout);
		CircleImageView iv_icon = (CircleImageView) holder
				.findView(R.id.iv_head);
		TextView tv_name = (TextView) holder.findView(R.id.tv_name);
		RelativeLayout avatarLayout = (RelativeLayout) holder
				.findView(R.id.rl_avatar);
		
		TextView tv_content = (TextView) holder.findView(R.id.tv_content);
		// A fresh listener is attached on every bind, so a recycled row opens the item now at this
		// position and not the one it showed before.
		ll_layout.setOnClickListener(new DongTaiClickListener(this, dongTai));
		if (RKApplication.app != null
				&& !TextUtils.isEmpty(dongTai.getHeadPath())) {
			ImageLoaderUtil.displayImage(dongTai.getHeadPath(), iv_icon,
					RKApplication.app.getImageDisplayOptions(),
					RKApplication.app.getImageLoadingListener());
		} else {
			iv_icon.setImageResource(R.drawable.icon);
		}
		if (!TextUtils.isEmpty(dongTai.getNickName())) {
			tv_name.setText(dongTai.getNickName());
		} else {
			tv_name.setText("");
		}
		// A super user takes precedence over a topic user, and the transparent reset in the last
		// branch keeps a recycled row from keeping another user's frame.
		if (dongTai.isSuperUser()) {
			avatarLayout.setBackgroundResource(R.drawable.super_small);
		} else if(dongTai.isTopicUser()) {
			avatarLayout.setBackgroundResource(R.drawable.offical_circle);
		}else{
			avatarLayout.setBackgroundResource(R.color.transparent);
		}
		if (!TextUtils.isEmpty(dongTai.getContent())) {

			tv_content.setText(ImageLoaderUtil.highlightText(R.color.red,
					dongTai.getContent(), keyword, true));
		} else {
			tv_content.setText("");
		}
		return convertView;
	}

	public void setList(List<DongTai> list) {
		setData(list);
	}

	public void addList(List<DongTai> list) {
		addData(list);
	}
}

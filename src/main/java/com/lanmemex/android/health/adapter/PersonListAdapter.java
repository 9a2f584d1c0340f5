/*
 * Binds PersonBean entries to person rows showing avatar, nickname, follow buttons and a ring that
 * marks special users. Row and button taps go to the listener classes in this package, which read
 * the adapter's context and handler fields; the follow buttons issue requests through that
 * handler, and toggleFollow flips a row's follow flag locally.
 */
package com.lanmemex.android.health.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.PersonBean;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import java.util.List;

public class PersonListAdapter extends BaseListAdapter<PersonBean> {

	/**
	 * Package-visible so the click listeners can start activities and send follow requests through
	 * these fields.
	 */
	Context context;
	Handler handler;

	public PersonListAdapter(Context context, List<PersonBean> list,
			Handler handler) {
		super(context, list);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_person;
	}
	
	/**
	 * 切换关注状态
	 * @param position
	 */
	public void toggleFollow(int position){
		// Treats 0 as not followed and any other value as followed: 0 becomes 1, while 1 or 2
		// becomes 0.
		if(items.get(position).getHasFollow()==0){
			items.get(position).setHasFollow(1);
		}else{
			items.get(position).setHasFollow(0);
		}
		notifyDataSetChanged();
	}

	@Override
	public View bindView(final int position, View convertView,
			BaseListAdapter<PersonBean>.ViewHolder holder) {
		// 名字
		final PersonBean person = items.get(position);
		RelativeLayout rl_item=(RelativeLayout)holder.findView(R.id.rl_item);
		TextView tv_name=(TextView)holder.findView(R.id.tv_name);
		CircleImageView iv_userhead=(CircleImageView)holder.findView(R.id.iv_userhead);
		
		TextView tv_attention=(TextView)holder.findView(R.id.tv_attention);
		
		TextView tv_follow=(TextView)holder.findView(R.id.tv_follow);

        // These two views are looked up on convertView at every bind instead of through the
        // holder.
        RelativeLayout rl_avatar = (RelativeLayout) convertView.findViewById(R.id.rl_avatar);
        ImageView ivSuper=(ImageView)convertView.findViewById(R.id.iv_super);
		
		if (RKApplication.app != null && !TextUtils.isEmpty(person.getHeadPath()))
			ImageLoaderUtil.displayImage(person.getHeadPath(), iv_userhead,
					RKApplication.app.getImageOptions());
		else
			iv_userhead.setImageResource(R.drawable.default_avatar);
		
		rl_item.setOnClickListener(new PersonAvatarClickListener(this, person));
		
		// 昵称
		String str = person.getNickName();
		if (!TextUtils.isEmpty(str)) {
			tv_name.setText(str);
		}
		
		// Value 1 shows tv_follow, 0 shows tv_attention, 2 hides both; any other value leaves
		// whatever visibility the recycled row had.
		if(person.getHasFollow() == 1){
			tv_follow.setVisibility(View.VISIBLE);
			tv_attention.setVisibility(View.GONE);
		}else if(person.getHasFollow() == 0){
			tv_attention.setVisibility(View.VISIBLE);
			tv_follow.setVisibility(View.GONE);
		}else if(person.getHasFollow() == 2){
			tv_attention.setVisibility(View.GONE);
			tv_follow.setVisibility(View.GONE);
		}
		
		// Runs after the follow branches, so the user's own row never offers either button.
		if(person.getUid() == AppPrefs.getUserId()){
			tv_attention.setVisibility(View.GONE);
			tv_follow.setVisibility(View.GONE);
		}
		
		// The super-user ring takes precedence over the topic-user ring; the super icon is hidden
		// in every case.
		if (person.isSuperUser()) {
			ivSuper.setVisibility(View.GONE);
			rl_avatar.setBackgroundResource(R.drawable.super_small);
		} else if(person.isTopicUser()){
            ivSuper.setVisibility(View.GONE);
            rl_avatar.setBackgroundResource(R.drawable.offical_circle);
        }else {
			ivSuper.setVisibility(View.GONE);
			rl_avatar.setBackgroundResource(R.color.transparent);
		}
		
		// tv_attention sends a request with 1 and tv_follow one with 0, both carrying this bind's
		// position.
		tv_attention.setOnClickListener(new FollowClickListener(this, person, position));
		tv_follow.setOnClickListener(new UnfollowClickListener(this, person, position));

		return convertView;
	}

	public void updateData(List<PersonBean> list) {
		setData(list);
	}
}

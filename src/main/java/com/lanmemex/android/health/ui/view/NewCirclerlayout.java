/*
 * A round avatar widget built from either a PersonBean or a UserBean. Each constructor inflates
 * the layout, then binds its bean. A super user gets the super_small ring background, a topic user
 * gets the offical_circle one, and the super icon is hidden in every case. The head image comes
 * from the bean's path when the app object exists, with a default picture otherwise, and the two
 * bean types get different click listeners.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.PersonBean;
import com.lanmemex.android.health.entity.UserBean;
import com.lanmemex.android.health.util.ImageLoaderUtil;

/**
 * 圆形头像组件
 * 
 */
public class NewCirclerlayout extends RelativeLayout {

	Activity activity;

	/**
	 * 头像
	 */
	private CircleImageView avatarView;

	/**
	 * 超级用户icon
	 */
	private ImageView superIcon;

	private RelativeLayout avatarContainer;

	PersonBean person;

	UserBean user;

	public NewCirclerlayout(Context context) {
		super(context);
	}

	public NewCirclerlayout(Activity activity, PersonBean person) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.person = person;
		initView();
		bindPerson();
	}

	public NewCirclerlayout(Activity activity, UserBean user) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.user = user;
		initView();
		bindUser();
	}

	private void initView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.new_circle_head, this, true);
		avatarView = (CircleImageView) view.findViewById(R.id.ivAvatar);
		superIcon = (ImageView) view.findViewById(R.id.iv_super);
		avatarContainer = (RelativeLayout) view.findViewById(R.id.rl_avatar);
	}

	private void bindPerson() {
		// Super user is checked first, so a bean that is both super and topic gets the super
		// background.
		if (person.isSuperUser()) {
			superIcon.setVisibility(View.GONE);
			avatarContainer.setBackgroundResource(R.drawable.super_small);
		} else if (person.isTopicUser()) {
			superIcon.setVisibility(View.GONE);
			avatarContainer.setBackgroundResource(R.drawable.offical_circle);
		} else {
			// Plain users keep whatever background the layout defines.
			superIcon.setVisibility(View.GONE);
		}

		// Falls back to default_avatar when RKApplication.app is null or the path is null or
		// empty.
		if (RKApplication.app != null && !TextUtils.isEmpty(person.getHeadPath())) {
			ImageLoaderUtil.displayImage(person.getHeadPath(), avatarView, RKApplication.app.getAvatarDisplayOptions());
		} else {
			avatarView.setImageResource(R.drawable.default_avatar);
		}

		avatarView.setOnClickListener(new CirclerHeaderClickListener(NewCirclerlayout.this));
	}

	/**
	 * Mirrors bindPerson for a UserBean; only the click listener class differs,
	 * CirclerItemClickListener instead of CirclerHeaderClickListener.
	 */
	private void bindUser() {
		if (user.isSuperUser()) {
			superIcon.setVisibility(View.GONE);
			avatarContainer.setBackgroundResource(R.drawable.super_small);
		} else if (user.isTopicUser()) {
			superIcon.setVisibility(View.GONE);
			avatarContainer.setBackgroundResource(R.drawable.offical_circle);
		} else {
			superIcon.setVisibility(View.GONE);
		}

		if (RKApplication.app != null && !TextUtils.isEmpty(user.getHeadPath())) {
			ImageLoaderUtil.displayImage(user.getHeadPath(), avatarView, RKApplication.app.getAvatarDisplayOptions());
		} else {
			avatarView.setImageResource(R.drawable.default_avatar);
		}

		avatarView.setOnClickListener(new CirclerItemClickListener(NewCirclerlayout.this));

	}
}

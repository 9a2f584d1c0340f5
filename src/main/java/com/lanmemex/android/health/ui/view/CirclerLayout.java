/*
 * Builds a round avatar view for either a PersonBean or a UserBean. Each data-bearing constructor
 * stores the activity and the entity, inflates the circle_head layout into itself, and then binds
 * the entity. Binding picks a background frame from the user's role, loads the head image or a
 * default, and makes a tap show the remote photo. The inflate step must run before binding,
 * because binding writes to the views that inflation looks up.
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
import com.lanmemex.android.health.util.PictureSelectHelper;

public class CirclerLayout extends RelativeLayout {

	Activity activity;
	PersonBean person;

	private ImageView superIcon;
	private CircleImageView avatarImage;
	UserBean user;

	/**
	 * Inflates nothing and sets no entity, so the views and fields stay null when only this
	 * constructor is used.
	 */
	public CirclerLayout(Context context) {
		super(context);
	}

	public CirclerLayout(Activity activity, PersonBean person) {
		// The view itself is built on the application context, while inflation and the photo
		// viewer use the stored activity.
		this(activity.getApplicationContext());
		this.activity = activity;
		this.person = person;

		initView();

		bindPerson();
	}

	public CirclerLayout(Activity activity, UserBean user) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.user = user;

		initView();

		bindUser();
	}

	private RelativeLayout avatarLayout;

	/**
	 * With attachToRoot true the returned view is this layout, so the lookups search the freshly
	 * inflated children.
	 */
	private void initView() {
		View mView = LayoutInflater.from(activity).inflate(
				R.layout.circle_head, this, true);

		avatarImage = (CircleImageView) mView.findViewById(R.id.ivAvatar);
		superIcon = (ImageView) mView.findViewById(R.id.iv_super);
		avatarLayout = (RelativeLayout) mView.findViewById(R.id.rl_avatar);

	}

	/**
	 * The super-user check comes first, so a person flagged as both super and topic user gets the
	 * super_small frame. An ordinary user keeps the layout's default background, and the badge
	 * icon is hidden in every branch.
	 */
	private void bindPerson() {
		// 判断是否为超级用户
		if (person.isSuperUser()) {
			superIcon.setVisibility(View.GONE);
			avatarLayout.setBackgroundResource(R.drawable.super_small);

		} else if (person.isTopicUser()) {
			superIcon.setVisibility(View.GONE);
			avatarLayout.setBackgroundResource(R.drawable.offical_circle);
		} else {
			superIcon.setVisibility(View.GONE);
		}

		// Falls back to default_avatar when the application instance is absent or the head path is
		// null or empty.
		if (RKApplication.app != null
				&& !TextUtils.isEmpty(person.getHeadPath())) {
			ImageLoaderUtil.displayImage(person.getHeadPath(), avatarImage,
					RKApplication.app.getAvatarOptions());
		} else {
			avatarImage.setImageResource(R.drawable.default_avatar);
		}

		avatarImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PictureSelectHelper.showRemotePhoto(activity, person
						.getHeadPath());
			}
		});

	}

	/**
	 * Applies the same role, avatar and tap rules as bindPerson, read from the UserBean.
	 */
	private void bindUser() {
		// 判断是否为超级用户
		if (user.isSuperUser()) {
			superIcon.setVisibility(View.GONE);
			avatarLayout.setBackgroundResource(R.drawable.super_small);

		} else if (user.isTopicUser()) {
			superIcon.setVisibility(View.GONE);
			avatarLayout.setBackgroundResource(R.drawable.offical_circle);
		} else {
			superIcon.setVisibility(View.GONE);
		}

		if (RKApplication.app != null
				&& !TextUtils.isEmpty(user.getHeadPath())) {
			ImageLoaderUtil.displayImage(user.getHeadPath(), avatarImage,
					RKApplication.app.getAvatarOptions());
		} else {
			avatarImage.setImageResource(R.drawable.default_avatar);
		}

		avatarImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PictureSelectHelper.showRemotePhoto(activity, user
						.getHeadPath());
			}
		});

	}
}

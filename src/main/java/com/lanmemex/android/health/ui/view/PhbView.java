/*
 * Renders one row of a ranking list from a PhbEntity: rank number, avatar, user name, and either a
 * step count or a count of finished days, depending on stepMode. The constructor stores its
 * inputs, inflates phb_view into this layout and then binds the data, so the row is fixed after
 * construction. A click anywhere on the row goes to PhbUserClickListener, which is given this
 * view.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.PhbEntity;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class PhbView extends LinearLayout {
	private CircleImageView avatarView;
	private TextView positionView, userNameView, tipView, countStrView;
	private View dividerView;
	private LinearLayout secondLayout;
	Activity activity;
	PhbEntity entity;
	private int position;
	/**
	 * When true, the row shows steps formatted by StepUtil under str_dtjb; when false, it shows
	 * finished days under str_wcrw.
	 */
	private boolean stepMode;

	public PhbView(Context context) {
		super(context);
	}

	public PhbView(Activity activity, PhbEntity entity, int position,
			boolean stepMode) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.entity = entity;
		this.position = position;
		this.stepMode = stepMode;
		initViews();
		bindData();

	}

	private void initViews() {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.phb_view, this, true);
		avatarView = (CircleImageView) contentView.findViewById(R.id.ivAvatar);
		positionView = (TextView) contentView.findViewById(R.id.tvPosition);
		userNameView = (TextView) contentView.findViewById(R.id.tvUserName);
		tipView = (TextView) contentView.findViewById(R.id.tvTip);
		countStrView = (TextView) contentView.findViewById(R.id.tvCountStr);
		dividerView = (View) contentView.findViewById(R.id.dividerView);
		secondLayout = (LinearLayout) contentView
				.findViewById(R.id.llSecond);
		contentView.setOnClickListener(new PhbUserClickListener(PhbView.this));
	}

	private void bindData() {
		// A null or empty entity makes a placeholder row: the rank and the second layout become
		// INVISIBLE, which keeps their space, while the avatar and name keep their layout values.
		if (entity != null && !entity.isEmpty()) {
			positionView.setVisibility(View.VISIBLE);
			secondLayout.setVisibility(View.VISIBLE);
			// Falls back to default_avatar when the application object is absent or the head path
			// is empty.
			if (RKApplication.app != null
					&& !TextUtils.isEmpty(entity.getHeadPath())) {
				ImageLoaderUtil.displayImage(entity.getHeadPath(), avatarView,
						RKApplication.app.getAvatarOptions(),
						RKApplication.app.getImageLoadingListener());
			} else {
				avatarView.setImageResource(R.drawable.default_avatar);
			}
			// String.valueOf is needed because an int passed straight to setText would be looked
			// up as a resource id.
			positionView.setText(String.valueOf(position));
			userNameView.setText(entity.getuName());
			if (stepMode) {
				tipView.setText(getResources().getString(R.string.str_dtjb));
				countStrView.setText(StepUtil.formatSteps(entity
						.getStepCount()));
			} else {
				tipView.setText(getResources().getString(R.string.str_wcrw));
				// The day unit character is appended to the finished-days count.
				countStrView.setText(entity.getFinishDays() + "天");
			}
			// Only position 5 hides its divider, and INVISIBLE keeps the divider's space; every
			// other position shows it.
			if (position == 5) {
				dividerView.setVisibility(View.INVISIBLE);
			} else {
				dividerView.setVisibility(View.VISIBLE);
			}
		} else {
			positionView.setVisibility(View.INVISIBLE);
			secondLayout.setVisibility(View.INVISIBLE);
		}
	}
}

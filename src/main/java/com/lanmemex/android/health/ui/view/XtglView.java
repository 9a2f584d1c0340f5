/*
 * Builds a fixed row view for one JkglEntity's mindstate fields. The constructor inflates
 * R.layout.xtgl into this LinearLayout, and initViews caches its text views. bindData then fills
 * those views, so it must run after initViews. Each empty field shows the R.string.str_empty text.
 * The time row is hidden when the entity is null or has no mindstate time.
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
import com.lanmemex.android.health.entity.JkglEntity;
import com.lanmemex.android.health.util.EntityTimeHelper;

public class XtglView extends LinearLayout {

	private Activity activity;
	private JkglEntity entity;

	private TextView dateView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	private TextView remarkView;
	private LinearLayout timeLayout;

	public XtglView(Context context) {
		super(context);
	}

	/**
	 * The superclass receives the application context, but initViews inflates through the
	 * activity's LayoutInflater, so the layout is inflated with the activity as its context.
	 */
	public XtglView(Activity activity, JkglEntity entity) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.entity = entity;
		initViews();
		bindData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View jkglView = inflater.inflate(R.layout.xtgl, this, true);

		dateView = (TextView) jkglView.findViewById(R.id.tvTimeFw);
		nameView = (TextView) jkglView.findViewById(R.id.tvXm);
		timeView = (TextView) jkglView.findViewById(R.id.tvSc);
		contentView = (TextView) jkglView.findViewById(R.id.tvNr);
		remarkView = (TextView) jkglView.findViewById(R.id.tvBz);
		timeLayout = (LinearLayout) jkglView.findViewById(R.id.llTime);

	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		// A null entity only hides the time row; every other text view keeps whatever text the
		// layout gives it.
		if (entity == null) {
			timeLayout.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(entity.getMindstate_time())) {
				timeLayout.setVisibility(View.GONE);
			} else {
				timeLayout.setVisibility(View.VISIBLE);
			}
			
			// EntityTimeHelper fills the date view from the entity, independently of the time
			// row's visibility.
			EntityTimeHelper.setTimeRange(entity, dateView);
			nameView.setText(TextUtils.isEmpty(entity.getMindstate_name()) ? activity
					.getString(R.string.str_empty) : entity
					.getMindstate_name());
			timeView.setText(TextUtils.isEmpty(entity.getMindstate_time()) ? activity
					.getString(R.string.str_empty) : entity.getMindstate_time());
			contentView.setText(TextUtils.isEmpty(entity
					.getMindstate_content()) ? activity
					.getString(R.string.str_empty) : entity.getMindstate_content());
			remarkView.setText(TextUtils.isEmpty(entity.getMindstate_remark()) ? activity
					.getString(R.string.str_empty) : entity
					.getMindstate_remark());
		}
	}
}

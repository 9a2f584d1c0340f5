/*
 * Builds a fixed row view for one JkglEntity's sport fields. The constructor inflates
 * R.layout.ydgl into this LinearLayout, and initViews caches its text views. bindData then fills
 * them, so it depends on those cached views. Empty fields show the R.string.str_empty text. The
 * time row is visible only when the entity exists and its sport time is non-empty.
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

public class YdglView extends LinearLayout {

	private Activity activity;
	private JkglEntity entity;

	private TextView dateView;
	private TextView nameView;
	private TextView timeView;
	private TextView amountView;
	private TextView inOutView;
	private LinearLayout timeLayout;

	public YdglView(Context context) {
		super(context);
	}

	/**
	 * The superclass receives the application context, while initViews inflates through the
	 * activity's LayoutInflater.
	 */
	public YdglView(Activity activity, JkglEntity entity) {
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
		View jkglView = inflater.inflate(R.layout.ydgl, this, true);

		dateView = (TextView) jkglView.findViewById(R.id.tvTimeFw);
		nameView = (TextView) jkglView.findViewById(R.id.tvXm);
		timeView = (TextView) jkglView.findViewById(R.id.tvSc);
		amountView = (TextView) jkglView.findViewById(R.id.tvYdqc);
		inOutView = (TextView) jkglView.findViewById(R.id.tvSnw);
		timeLayout = (LinearLayout) jkglView.findViewById(R.id.llTime);

	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		// A null entity only hides the time row; every other text view keeps the layout's own
		// text.
		if (entity == null) {
			timeLayout.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(entity.getSport_time())) {
				timeLayout.setVisibility(View.GONE);
			} else {
				timeLayout.setVisibility(View.VISIBLE);
			}
			
			EntityTimeHelper.setTimeRange(entity, dateView);
			nameView.setText(TextUtils.isEmpty(entity.getSport_name()) ? activity.getString(R.string.str_empty) : entity.getSport_name());
			timeView.setText(TextUtils.isEmpty(entity.getSport_time()) ? activity
					.getString(R.string.str_empty) : entity.getSport_time());
			// amountView shows the apparatus field and inOutView the in/out field, and each falls
			// back to the str_empty text when empty.
			amountView.setText(TextUtils.isEmpty(entity.getSport_apparatus()) ? activity
					.getString(R.string.str_empty) : entity
					.getSport_apparatus());
			inOutView.setText(TextUtils.isEmpty(entity.getSport_in_out()) ? activity
					.getString(R.string.str_empty) : entity.getSport_in_out());
		}
	}
}

/*
 * Shows one JkglCurrentEntity as a card with its name and time range, four item texts and an
 * operate button. The button's label and colours depend on whether the entry is current, finished
 * or timed out. The constructor inflates R.layout.ysgl_current, caches the views and then binds
 * the data, in that order. Tapping the operate button of a current, unfinished entry sends a
 * finish request carrying this view's handler or, when offline, posts message 1007 to that
 * handler. handleMessage then refreshes through ImageLoaderUtil on 1006 or shows a toast on 1007.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.entity.JkglCurrentEntity;
import com.lanmemex.android.health.entity.JkglPersent;
import com.lanmemex.android.health.task.SetJkglFinishRequest;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.ScreenUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

public class YsglCurrentView extends LinearLayout implements View.OnClickListener,
		MessageCallback {

	private JkglCurrentEntity entity;
	private boolean current;
	private boolean showDivider;
	Activity activity;

	JkglPersent persent;
	private TextView nameAndTimeView;
	private TextView foodView;
	private TextView vegetableView;
	private TextView fruitView;
	private TextView drinkView;
	private TextView operateView;
	private View dividerView;
	private LinearLayout contentLayout;
	private View lineView;
/**
 * This handler is built with this view as its MessageCallback and is passed to both
 * HandlerUtil.sendMessage and SetJkglFinishRequest.
 */
private final MessageHandler handler = new MessageHandler(this, this);
	public YsglCurrentView(Context context) {
		super(context);
	}

	public YsglCurrentView(Activity activity, JkglPersent persent,
			JkglCurrentEntity entity, boolean current, boolean showDivider) {
		this(activity.getApplicationContext());
		this.activity = activity;
		this.persent = persent;
		this.entity = entity;
		this.current = current;
		this.showDivider = showDivider;
		initViews();
		bindData();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View jkglView = inflater.inflate(R.layout.ysgl_current, this, true);
		// Taps on the card itself go to YsglCurrentOpenListener; only the operate button is
		// handled by onClick here.
		jkglView.setOnClickListener(new YsglCurrentOpenListener(this));

		nameAndTimeView = (TextView) jkglView.findViewById(R.id.tvNameAndTime);
		foodView = (TextView) jkglView.findViewById(R.id.tvZs);
		vegetableView = (TextView) jkglView.findViewById(R.id.tvSc);
		fruitView = (TextView) jkglView.findViewById(R.id.tvSg);
		drinkView = (TextView) jkglView.findViewById(R.id.tvYp);
		dividerView = jkglView.findViewById(R.id.dividerView);
		contentLayout = (LinearLayout) jkglView.findViewById(R.id.llContent);
		lineView = jkglView.findViewById(R.id.lineView);
		operateView = (TextView) jkglView.findViewById(R.id.tvOperate);
		operateView.setOnClickListener(this);

		LinearLayout llMain = (LinearLayout) jkglView
				.findViewById(R.id.llMain);

		ViewGroup.LayoutParams params = llMain.getLayoutParams();
		// The card is 80% of the screen width, truncated to int, so a 1080 px screen gives 864 px.
		params.width = (int) (ScreenUtil.getScreenWidth((Context) activity) * 0.8);
		llMain.setLayoutParams(params);
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		if (showDivider) {
			dividerView.setVisibility(View.VISIBLE);
		} else {
			dividerView.setVisibility(View.GONE);
		}

		if (entity != null) {

			if (current) {
				contentLayout.setBackgroundResource(R.drawable.jkgl_current_current_bg);
			} else {
				contentLayout.setBackgroundResource(R.drawable.jkgl_current_bg);
			}

			// Finished entries get the str_wc label in the light font on jkgl_operate_bg, and
			// their line uses the half-alpha main colour only when current. Unfinished entries
			// always use the main colour and the current background. Their label is str_wwc when
			// current, str_sx when timed out and str_wkq otherwise.
			if (entity.isFinish()) {
				operateView.setText(activity.getString(R.string.str_wc));
				operateView.setTextColor(activity.getResources().getColor(
						R.color.common_font_color_light));
				operateView
						.setBackgroundResource(R.drawable.jkgl_operate_bg);
				if (current) {
					lineView.setBackgroundResource(R.color.common_main_alpha_50);
				} else {
					lineView.setBackgroundResource(R.color.common_divider);
				}
			} else {
				lineView.setBackgroundResource(R.color.common_main_alpha_50);
				operateView.setTextColor(activity.getResources().getColor(
						R.color.common_main));
				operateView
						.setBackgroundResource(R.drawable.jkgl_operate_current_bg);
				if (current) {
					operateView.setText(activity.getString(R.string.str_wwc));
				} else {
					if (entity.isOutTime()) {
						operateView.setText(activity.getString(R.string.str_sx));
					} else {
						operateView.setText(activity.getString(R.string.str_wkq));
					}
				}
			}

			foodView.setText(entity.getFood_name());
			vegetableView.setText(entity.getVegetable_name());
			fruitView.setText(entity.getFruit_name());
			drinkView.setText(entity.getDrink_name());

			nameAndTimeView.setText(activity.getString(R.string.str_yyss)
					+ " (" + entity.getBegin_time() + "~"
					+ entity.getEnd_time() + ")");

		}
	}
	
	private void submitRecord() {
		// Only a current, unfinished entry is submitted; in any other state the tap does nothing.
		if (current && !entity.isFinish()) {
			if (!SystemUtils.isAppNetworkAvailable()) {
				// Offline, the connectivity text travels through the same handler as code 1007, so
				// handleMessage's toast shows it.
				HandlerUtil.sendMessage(handler,
						1007,
						activity.getString(R.string.str_connectivity_failed));
			} else {
					new SetJkglFinishRequest(activity,
							true, handler, entity).request();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvOperate:
			submitRecord();
			break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1006) {
			ImageLoaderUtil.refresh(activity);
		} else if(msg.what == 1007) {
			// An empty message object falls back to the str_submit_failed text.
			ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? activity
					.getString(R.string.str_submit_failed) : (String) msg.obj);
		}
	}
}

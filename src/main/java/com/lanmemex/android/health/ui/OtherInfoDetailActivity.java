/*
 * Shows one piece of other user info, passed in as a serializable extra, as a title plus a text
 * built from its item names by OtherInfoFormatter. The edit action opens SelectOtherInfoActivity
 * with the same entity. While this screen lives, a broadcast receiver registered for
 * "action.other_info" calls onOtherInfo, which copies the new value ids into the held entity and
 * redraws the text. The receiver is registered in loadInfo and unregistered in onDestroy.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.entity.OtherUserInfo;
import com.lanmemex.android.health.util.OtherInfoFormatter;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.ToastUtil;

public class OtherInfoDetailActivity extends BaseActivity implements
		View.OnClickListener, MyUIBroadcastReceiver.BroadcastCallback {

	private TextView titleText;
	private TextView contentText;

	/**
	 * Holds the entity from the intent. onOtherInfo updates its value ids, so a later edit starts
	 * from the newest selection.
	 */
	private OtherUserInfo userInfo;

	/**
	 * Built with this activity as its callback, so broadcasts land in onOtherInfo.
	 */
	private final MyUIBroadcastReceiver receiver = new MyUIBroadcastReceiver(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_info_detail);
		// initContent must run first, because loadInfo writes to titleText and contentText.
		initContent();
		loadInfo();
	}

	private void initContent() {
		initTitleBar();
		contentText = (TextView) findViewById(R.id.tvOtherContent);
	}

	private void initTitleBar() {
		findViewById(R.id.rlBack).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tvTitle);
		RelativeLayout rlTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		rlTxt.setVisibility(View.VISIBLE);
		rlTxt.setOnClickListener(this);
		TextView tvTxt = (TextView) findViewById(R.id.tvOperate);
		tvTxt.setText(getString(R.string.str_edit));
	}

	private void loadInfo() {
		// Registered on the application context before the null check, so it is registered even
		// when the screen closes at once; onDestroy unregisters it in both cases.
		ReceiverUtil.registerReceiver(getApplicationContext(), receiver,
				new String[] { "action.other_info" });

		userInfo = (OtherUserInfo) getIntent().getSerializableExtra(
				"entity_key");
		if (userInfo == null) {
			ToastUtil.showToast(getString(R.string.str_data_error));
			// A missing entity shows an error toast and closes the screen instead of drawing empty
			// views.
			doFinish();
		} else {
			titleText.setText(userInfo.getInfoName());
			String content = OtherInfoFormatter.joinItemNames(userInfo);
			// An empty joined result is shown as an empty string.
			contentText.setText(TextUtils.isEmpty(content) ? "" : content);
		}
	}

	private void openEdit() {
		Intent editIntent = new Intent(this, SelectOtherInfoActivity.class);
		// The current entity, including any ids updated by earlier broadcasts, is handed to the
		// edit screen.
		editIntent.putExtra("entity_key", userInfo);
		startActivity(editIntent);
		overridePendingTransition(R.anim.right_in, R.anim.no_move);
	}

	@Override
	public void onOtherInfo(OtherUserInfo otherUserInfo) {
		if (otherUserInfo != null) {
			// Only the value ids are copied into the held entity; the text is rebuilt from the
			// broadcast entity.
			userInfo.setValueIds(otherUserInfo.getValueIds());
			String content = OtherInfoFormatter.joinItemNames(otherUserInfo);
			contentText.setText(TextUtils.isEmpty(content) ? "" : content);
		}
	}

	@Override
	public void doFinish() {
		finish();
		// Finishes with a slide-out to the right, matching the slide-in used by openEdit.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperateTxt:
			openEdit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back is routed through doFinish so it uses the same exit animation.
		doFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiverUtil.unregisterReceiver(getApplicationContext(), receiver);
	}
}

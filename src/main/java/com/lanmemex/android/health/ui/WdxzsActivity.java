/*
 * Settings screen for the floating assistant. A switch turns it on or off through the flag in
 * AppPrefs, and a gallery stores a chosen season index. Turning it on resets its position and
 * shows the overlay once the draw-over-other-apps permission is granted. The switch, the gallery
 * and the stored flag are kept in step through the permission round trip handled in
 * onActivityResult.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.GenderImageAdapter;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.view.switch_button.SwitchButton;
import com.lanmemex.android.health.ui.view.xzs.FloatBallHelper;
import com.lanmemex.android.health.ui.view.xzs.FloatHistoryHelper;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 我的小助手
 */
public class WdxzsActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	private SwitchButton switchButton;
	private Gallery gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wdxzs);
		initViewsAndListeners();
		initSettings();
	}

	private void initViewsAndListeners() {
		initTitleBar();
		gallery = (Gallery) findViewById(R.id.zxsGallery);
		gallery.setOnItemClickListener(this);
		switchButton = (SwitchButton) findViewById(R.id.sbXzs);
		switchButton.setOnCheckedChangeListener(this);
		RelativeLayout layoutHz = (RelativeLayout) findViewById(R.id.rlHz);
		layoutHz.setOnClickListener(this);
	}

	private void initTitleBar() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlBack);
		layout.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText(getString(R.string.str_wdxzs));
	}

	private void initSettings() {
		// The switch listener is already attached, so setChecked here may trigger
		// onCheckedChanged; its guards make that a no-op because the stored flag already matches.
		switchButton.setChecked(AppPrefs.isXzsShown());
		if (AppPrefs.isXzsShown()) {
			enableFloatWindow();
		}
		gallery.setAdapter(new GenderImageAdapter(this));
		// The gallery is preselected from the stored index but stays hidden until rlHz is tapped
		// while the assistant is on.
		gallery.setSelection(AppPrefs.getXzsSeason(), true);
		gallery.setVisibility(View.INVISIBLE);
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlHz:
			if (!AppPrefs.isXzsShown()) {
				ToastUtil.showToast(getString(R.string.str_xzs_tip));
			} else {
				gallery.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Reports a show state of true to XzsViewHelper when this screen is destroyed.
		XzsViewHelper.sendShowState(getApplicationContext(), true);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// setXzsNotShow stores the inverse of isXzsShown, so checking clears it. Each branch acts
		// only when the stored flag differs, so a repeated or programmatic toggle never enables or
		// dismisses twice.
		if (isChecked) {
			if (!AppPrefs.isXzsShown()) {
				AppPrefs.setXzsNotShow(false);
				enableFloatWindow();
			}
		} else {
			if (AppPrefs.isXzsShown()) {
				AppPrefs.setXzsNotShow(true);
				gallery.setVisibility(View.INVISIBLE);
				// 通知小助手隐藏
				XzsViewHelper.dismissAll(getApplicationContext(), true);
			}
		}
	}

	/**
	 * 开启悬浮窗
	 */
	private void enableFloatWindow() {
		// Resets the stored X position to 0 and asks both helpers to update their positions before
		// the overlay is requested.
		AppPrefs.setXzsX(0);
		FloatBallHelper.requestPositionUpdate(getApplicationContext());
		FloatHistoryHelper.requestPositionUpdate(getApplicationContext());
		applyOverlayPermission();
	}

	/**
	 * 获取权限
	 */
	private void applyOverlayPermission() {
		// From API 23, drawing over other apps needs a runtime grant; without it the user is sent
		// to request it and the overlay appears only when onActivityResult sees the grant. Older
		// versions show it at 0,0 directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.canDrawOverlays(this)) {
				ImageLoaderUtil.requestOverlayPermission(this);
			} else {
				XzsViewHelper.showOverlay(getApplicationContext(), 0, 0);
			}
		} else {
			XzsViewHelper.showOverlay(getApplicationContext(), 0, 0);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stores the tapped position as the season index, then reapplies the overlay.
		AppPrefs.setXzsSeason(position);
		enableFloatWindow();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101:
			// If the permission is still missing, the flag is turned off and the switch synced;
			// the unchecked callback that follows finds the flag already off and does nothing.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.canDrawOverlays(this)) {
					AppPrefs.setXzsNotShow(true);
					switchButton.setChecked(AppPrefs.isXzsShown());
				} else {
					XzsViewHelper.showOverlay(getApplicationContext(), 0, 0);
				}
			}
			break;
		default:
			break;
		}
	}
}

/*
 * Lets the user switch their recorded health state between healthy and sick, and shows one of four
 * animated progress bars chosen by gender and state. onCreate finds the views, forces the healthy
 * state as the default and sets up the pull-to-refresh scroll view, whose refresh() runs WdztTask;
 * results come back through handleMessage. The isRequest flag keeps the toggle buttons locked
 * until a non-null status has loaded. A toggle tap changes the screen first and then submits the
 * new status, and the screen is flipped back when there is no network or a 1007 message arrives.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WdztEntity;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.SetWeatherStatusTask;
import com.lanmemex.android.health.task.WdztTask;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 我的状态
 * 
 */
public class WdztActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshScrollView scrollView;
	// 定义控件
	private ProgressBar jkManProgress, sbManProgress, jkWomanProgress,
			sbWomanProgress;
	private TextView stateText, jianKangText, shengBingText, addBlText;
	/**
	 * Set true only when a 1002 message carries a non-null entity; cleared on a null entity, on a
	 * 1003 error and in loadData. While it is false, the two toggle buttons only scroll the view
	 * to the top.
	 */
	private boolean isRequest;// 是否已经请求过数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wdzt);

		initViews();

		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		XzsViewHelper.postShowDelayed(getApplicationContext());
	}

	// 初始化页面控件
	private void initViews() {
		initTitleBar();

		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);

		jkManProgress = (ProgressBar) findViewById(R.id.jkManProgress);
		sbManProgress = (ProgressBar) findViewById(R.id.sbManProgress);
		jkWomanProgress = (ProgressBar) findViewById(R.id.jkWomanProgress);
		sbWomanProgress = (ProgressBar) findViewById(R.id.sbWomanProgress);

		stateText = (TextView) findViewById(R.id.tvState);

		jianKangText = (TextView) findViewById(R.id.tvJianKang);
		jianKangText.setOnClickListener(this);

		shengBingText = (TextView) findViewById(R.id.tvShengBing);
		shengBingText.setOnClickListener(this);

		addBlText = (TextView) findViewById(R.id.tvAddBl);
		addBlText.setOnClickListener(this);

		// Male and female bars get separate drawables for each state, so the show methods only
		// have to choose which single bar is visible.
		ProgressBarUtil
				.applyIndeterminateDrawable(getApplicationContext(),
						sbManProgress, R.drawable.man_jb_loading);
		ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(),
				sbWomanProgress, R.drawable.woman_jb_loading);

		ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(),
				jkManProgress, R.drawable.man_yy_loading);
		ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(),
				jkWomanProgress, R.drawable.woman_yy_loading);
	}

	// 初始化标题栏
	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle))
				.setText(getString(R.string.str_wdzt));
	}

	// 加载数据
	private void loadData() {
		// Both selections are cleared first because selectJianKang does nothing when the healthy
		// text is already selected; clearing makes its body run, so it writes "1" to the prefs and
		// sets the healthy views.
		isRequest = false;
		jianKangText.setSelected(false);
		shengBingText.setSelected(false);
		selectJianKang();// 默认显示健康

		PullRefreshUtil.setupScrollRefresh(WdztActivity.this, scrollView, this);
		PullRefreshUtil.scrollViewToTop(scrollView);
	}

	// 显示生病状态的进度条
	private void showShengBingProgress() {
		// Exactly one of the four bars stays visible: the sick bar for the gender from
		// ImageLoaderUtil.isMale(). Every other bar is GONE.
		if (ImageLoaderUtil.isMale()) {
			jkManProgress.setVisibility(View.GONE);
			jkWomanProgress.setVisibility(View.GONE);
			sbManProgress.setVisibility(View.VISIBLE);
			sbWomanProgress.setVisibility(View.GONE);
		} else {
			jkManProgress.setVisibility(View.GONE);
			jkWomanProgress.setVisibility(View.GONE);
			sbManProgress.setVisibility(View.GONE);
			sbWomanProgress.setVisibility(View.VISIBLE);
		}
	}

	// 显示健康状态的进度条
	private void showJianKangProgress() {
		if (ImageLoaderUtil.isMale()) {
			jkManProgress.setVisibility(View.VISIBLE);
			jkWomanProgress.setVisibility(View.GONE);
			sbManProgress.setVisibility(View.GONE);
			sbWomanProgress.setVisibility(View.GONE);
		} else {
			jkManProgress.setVisibility(View.GONE);
			jkWomanProgress.setVisibility(View.VISIBLE);
			sbManProgress.setVisibility(View.GONE);
			sbWomanProgress.setVisibility(View.GONE);
		}
	}

	// 选择健康
	private void selectJianKang() {
		// Repeated calls are no-ops. When the guard passes, the saved status becomes "1", the
		// healthy text turns white, the add-record text is hidden and the healthy bar is shown.
		if (!jianKangText.isSelected()) {
			AppPrefs.setHealthStatus("1");

			shengBingText.setSelected(false);
			jianKangText.setSelected(true);

			shengBingText.setTextColor(getResources().getColor(
					R.color.common_main));
			jianKangText.setTextColor(getResources().getColor(R.color.white));

			stateText.setText(getString(R.string.str_whjk));
			stateText.setTextColor(getResources().getColor(R.color.common_main));

			addBlText.setVisibility(View.INVISIBLE);// 影藏添加病历

			showJianKangProgress();// 显示健康进度条
		}
	}

	// 选择生病
	private void selectShengBing() {
		// Mirror of selectJianKang for the sick state: it saves "0", shows the state text in red
		// and makes the add-record text visible.
		if (!shengBingText.isSelected()) {
			AppPrefs.setHealthStatus("0");

			jianKangText.setSelected(false);
			shengBingText.setSelected(true);

			jianKangText.setTextColor(getResources()
					.getColor(R.color.common_main));
			shengBingText.setTextColor(getResources().getColor(R.color.white));

			stateText.setText(getString(R.string.str_wbsf));
			stateText.setTextColor(getResources().getColor(R.color.red));

			addBlText.setVisibility(View.VISIBLE);// 显示添加病历

			showShengBingProgress();// 显示生病进度条
		}
	}

	// 提交健康状态
	private void requestHealthData(int status) {
		// Without a network nothing is sent, so the switch that onClick made is undone at once;
		// otherwise the task reports its outcome to handler.
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));

			restoreSelection();
		} else {
			new SetWeatherStatusTask(WdztActivity.this, true, handler, status)
					.request();
		}
	}

	// 处理结果
	private void handleEntity(WdztEntity entity) {
		// A null entity leaves the current selection on screen and keeps the toggles locked. Any
		// status other than 0 (for example 1) is shown as healthy.
		if (entity == null) {
			isRequest = false;
		} else {
			isRequest = true;

			if (entity.getHealthStatus() == 0) {
				selectShengBing();// 显示生病
			} else {
				selectJianKang();// 显示健康
			}
		}
	}

	// 更新缓存
	private void updateCache() {
		ImageLoaderUtil.refreshHealthData(getApplicationContext());
		ImageLoaderUtil.refresh(getApplicationContext());
	}

	// 恢复选择
	private void restoreSelection() {
		// Runs after the selection has already been switched, so it flips to the opposite state:
		// if healthy is selected now, sick was selected before the tap.
		if (jianKangText.isSelected()) {// 显示生病
			selectShengBing();
		} else {
			selectJianKang();
		}
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.tvJianKang:
			// After a successful load, a tap on the unselected state switches the screen and then
			// submits 1 for healthy or 0 for sick.
			if (!isRequest) {
				PullRefreshUtil.scrollViewToTop(scrollView);
			} else if (!jianKangText.isSelected()) {
				selectJianKang();
				requestHealthData(1);
			}
			break;
		case R.id.tvShengBing:
			if (!isRequest) {
				PullRefreshUtil.scrollViewToTop(scrollView);
			} else if (!shengBingText.isSelected()) {
				selectShengBing();
				requestHealthData(0);
			}
			break;
		case R.id.tvAddBl:
			toActivity(AddBlActivity.class, true);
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
		XzsViewHelper.dismissAll(getApplicationContext(), true);
	}

	@Override
	public void refresh() {
		// The 1003 message stops the refresh animation and shows the connectivity toast through
		// handleMessage.
		if (!SystemUtils.isAppNetworkAvailable()) {
			HandlerUtil.sendMessage(handler, 1003,
					getString(R.string.str_connectivity_failed));
		} else {
			new WdztTask(handler).execute();// 请求数据
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1002:
			PullRefreshUtil.stopScrollRefreshing(scrollView);
			handleEntity((WdztEntity) msg.obj);
			break;
		case 1003:
			PullRefreshUtil.stopScrollRefreshing(scrollView);
			// Falls back to the generic load-failed text when msg.obj is empty, then locks the
			// toggles again.
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed)
							: (String) msg.obj);
			isRequest = false;
			break;
		case 1006:// 更新缓存
			updateCache();
			break;
		case 1007:
			ToastUtil.showToast(getString(R.string.str_operate_failed));
			restoreSelection();// 恢复选择
			break;
		default:
			break;
		}
	}
}

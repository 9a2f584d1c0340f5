/*
 * Shows a department passed under "entity_key", with a header and a pull-to-refresh list of its
 * doctors. Each refresh starts two network loads with the department id. The handler fills the
 * header and title from 10028 and the doctor list from 1002, and it reports failures from 1003 and
 * 10029. Only 1002 and 1003 stop the refresh spinner. Login and follow broadcasts are registered
 * once the entry is valid and unregistered in onDestroy; they send the list back to the top
 * through the same PullRefreshUtil call made at the end of setup. 10035 and 10037 update a
 * doctor's follow state.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DoctorAdapter;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.task.DepartmentDoctorsTask;
import com.lanmemex.android.health.task.DeptDetailTask;
import com.lanmemex.android.health.ui.view.KsDetailHeaderView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室页面
 */
public class KsDetailActivity extends BaseActivity implements View.OnClickListener, MyUIBroadcastReceiver.ReceiverCallback {
	
	private PullToRefreshListView listView;
	
	private TextView titleView;
	
	private DoctorAdapter adapter;
	
	private KsEntity entity;
	
	private KsDetailHeaderView headerView;
	
	/**
	 * Built with this activity as its callback, so broadcasts arrive in onLoginChanged,
	 * onImLoginSuccess and onAttentionChanged.
	 */
	private final MyUIBroadcastReceiver receiver = new MyUIBroadcastReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ks_detail);
		initViews();
		initData();
	}
	
	private void initViews() {
		initTitleBar();
		listView = (PullToRefreshListView) findViewById(R.id.listView);
	}

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
	}
	
	private void initData() {
		
		entity = (KsEntity) getIntent().getSerializableExtra("entity_key");
		// An entry with no id cannot be loaded, so the screen closes before any receiver, list or
		// adapter is set up.
		if (entity == null || TextUtils.isEmpty(entity.getId())) {
			ToastUtil.showToast(getString(R.string.str_data_error));
			doFinish();
		} else {
			ReceiverUtil.registerReceiver(getApplicationContext(), receiver, new String[]{"action.login_changed", "action.attention_changed"});
			PullRefreshUtil.setupListRefresh(this, listView, this, this);
	        // The header starts with an empty KsEntity and is filled in place when a 10028 message
	        // arrives, so it is on screen before the data is.
	        headerView = new KsDetailHeaderView(this, new KsEntity());
	        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
	        adapter = new DoctorAdapter(KsDetailActivity.this, handler, new ArrayList<Doctor>());
			listView.setAdapter(adapter);
			PullRefreshUtil.scrollListToTop(listView);
	        PullRefreshUtil.setScrollListener(listView);
		}
	}
	
	private void showDoctors(List<Doctor> doctors) {
		// A null or empty list leaves the adapter unchanged, so the earlier doctors stay on
		// screen.
		if (doctors != null && doctors.size() != 0) {
			for (int i = 0; i < doctors.size(); i++) {
				// Each doctor is tagged with this department's id before the adapter gets the
				// list.
				doctors.get(i).setDoctorDept(entity.getId());
			}
			adapter.setDoctors(doctors);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlBack:
				doFinish();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
	@Override
	public void onBackPressed() {
		doFinish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiverUtil.unregisterReceiver(getApplicationContext(), receiver);
	}

	@Override
	public void onLoginChanged() {
		PullRefreshUtil.scrollListToTop(listView);
	}

	@Override
	public void onImLoginSuccess() {
	}

	@Override
	public void onAttentionChanged() {
		PullRefreshUtil.scrollListToTop(listView);
	}

	@Override
	public void refresh() {
		if (SystemUtils.isAppNetworkAvailable()) {
			// Both loads are started with the same department id; the header data and the doctors
			// come back as separate messages.
			DeptDetailTask deptDetailTask = new DeptDetailTask(handler, entity.getId());
			deptDetailTask.load();
			DepartmentDoctorsTask departmentDoctorsTask = new DepartmentDoctorsTask(handler, entity.getId());
			departmentDoctorsTask.load();
		} else {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			// Posting 1003 goes through the same failure case as a failed load, which stops the
			// pull-to-refresh spinner.
			HandlerUtil.sendMessage(handler, 1003);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1002:
				PullRefreshUtil.stopListRefreshing(listView);
				showDoctors((List<Doctor>) msg.obj);
				break;
			case 1003:
				PullRefreshUtil.stopListRefreshing(listView);
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
				break;
			case 10028:
				headerView.setData((KsEntity) msg.obj);
				titleView.setText(((KsEntity) msg.obj).getName());
				break;
			case 10029:
				ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
				break;
			case 10035:
				// msg.obj is an Integer passed straight to the adapter together with the new
				// state, 1 here and 0 for 10037.
				adapter.updateFollowState((Integer) msg.obj, 1);
				break;
			case 10037:
				adapter.updateFollowState((Integer) msg.obj, 0);
				break;
			default:
				break;
		}
	}
	
}

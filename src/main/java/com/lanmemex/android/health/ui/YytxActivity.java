/*
 * Shows the list of medicine-reminder groups with pull-to-refresh, and switches to an empty layout
 * when there is nothing to show. refresh() either sends message 1003 to the activity's own handler
 * when the network is down, or starts a MedicineReminderTask with that handler. handleMessage
 * stops the refresh spinner and passes a 1002 list to showData, or shows the empty view for 1003.
 * A broadcast receiver, registered in initData and unregistered in onDestroy, calls onDataUpdated
 * so the list scrolls back to the top. The title-bar button opens AddYytxActivity.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.YytxGroupAdapter;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.entity.YytxGroup;
import com.lanmemex.android.health.task.MedicineReminderTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class YytxActivity extends BaseActivity implements View.OnClickListener, MyUIBroadcastReceiver.UpdateCallback {
	
	/**
	 * Built with this activity as its callback, so broadcasts reach onDataUpdated.
	 */
	private final MyUIBroadcastReceiver receiver = new MyUIBroadcastReceiver(this);
	
	private PullToRefreshListView listView;
	private RelativeLayout emptyLayout;
	
	private YytxGroupAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yytx);
		// Views must be looked up before initData, which hands listView to the refresh helper and
		// the adapter.
		initViews();
		initData();
	}
	
	private void initViews() {
		initTitleBar();
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		emptyLayout = (RelativeLayout) findViewById(R.id.rlEmpty);
	}
	
	private void initTitleBar() {
		((RelativeLayout)findViewById(R.id.rlBack)).setOnClickListener(this);
		RelativeLayout btn = ((RelativeLayout)findViewById(R.id.rlOperateTxt));
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		
		((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_yytx));
		((TextView)findViewById(R.id.tvOperate)).setText(getString(R.string.str_add));
	}
	
	private void initData() {
		// Registered on the application context; onDestroy unregisters with the same context.
		ReceiverUtil.registerReceiver(getApplicationContext(), receiver, new String[] { "action.update_yytx"});
		
		PullRefreshUtil.setupListRefresh(this, listView, this, this);
		// The adapter starts empty; rows appear only when a 1002 message passes a list to
		// showData.
		adapter = new YytxGroupAdapter(this, new ArrayList<YytxGroup>());
		listView.setAdapter(adapter);
		PullRefreshUtil.scrollListToTop(listView);
	}
	
	private void showData(List<YytxGroup> list) {
		if(list == null || list.size() == 0) {
			// setGroups runs before showEmptyView because showEmptyView switches layouts only once
			// adapter.getCount() is 0.
			adapter.setGroups(list);
			showEmptyView();
		} else {
			showListView();
			adapter.setGroups(list);
		}
	}
	
	private void showListView() {
		// Already visible means the layouts are already swapped, so nothing is done.
		if(listView.getVisibility() == View.VISIBLE) return ;
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	private void refreshListView() {
		// Guards a broadcast arriving before initViews has found the list.
		if(listView == null) return ;
		
		showListView();
		PullRefreshUtil.scrollListToTop(listView);
	}
	
	@Override
	public void onDataUpdated() {
		//刷新用药提醒
		refreshListView();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1002:
			PullRefreshUtil.stopListRefreshing(listView);
			// The 1002 message is expected to carry a List<YytxGroup> in obj; any other type fails
			// this cast.
			List<YytxGroup> list = (List<YytxGroup>)msg.obj;
			showData(list);
			break;
		
		case 1003:
			PullRefreshUtil.stopListRefreshing(listView);
			// Rows from an earlier load stay on screen, because showEmptyView does nothing while
			// the adapter still has items.
			showEmptyView();
			break;
		}
	}
	
	private void showEmptyView() {
		// Both checks must hold: for example, 3 loaded rows keep the list visible even after a
		// failed refresh.
		if(adapter.getCount() == 0 && emptyLayout.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperateTxt:
			toActivity(AddYytxActivity.class, true);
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
	public void refresh() {
		if(!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			// The failure path goes through the handler too, so the spinner is stopped in
			// handleMessage.
			HandlerUtil.sendMessage(handler, 1003);
		} else {
			new MedicineReminderTask(this, handler).execute();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ReceiverUtil.unregisterReceiver(getApplicationContext(), receiver);
	}
}

/*
 * Shows one dynamic, picked by the "id" intent extra, in a pull-to-refresh list and applies the
 * user's actions on it. refresh() starts a DtDetailTask with messageHandler, or when offline shows
 * a toast and sends 10113 itself. handleMessage dispatches on integer codes: a detail result
 * refills the adapter through showDynamics, and like, reply, delete and follow codes update the
 * adapter or toast an error. Most successful edits also post a DataSynEvent with this dynamic's id
 * on EventBus, so other screens can reload that item.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DongTaiDetailAdapter;
import com.lanmemex.android.health.entity.CommentEntity;
import com.lanmemex.android.health.entity.DataSynEvent;
import com.lanmemex.android.health.entity.DeleteReplyEntity;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.task.DtDetailTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情
 */
public class DongTaiDetailActivity extends BaseActivity implements
		View.OnClickListener {

	// 列表
	private PullToRefreshListView refreshListView;
	// 列表适配器
	private DongTaiDetailAdapter adapter;

	// 动态id
	private String dynamicId;
	/**
	 * Created lazily and then reused, so the adapter keeps getting the same list instance across
	 * refreshes.
	 */
	private ArrayList<DongTai> dynamics;

	/**
	 * One handler is shared with the adapter and DtDetailTask, and refresh() also posts to it
	 * directly.
	 */
	protected final MessageHandler messageHandler = new MessageHandler(this,
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dongtai);
		// Passed unchanged to DtDetailTask and to every DataSynEvent posted below, so it may be
		// null if the extra is absent.
		dynamicId = getIntent().getStringExtra("id");
		initViews();
		// Must follow initViews, because setupList binds the adapter to the refreshListView found
		// there.
		setupList();
	}

	private void initViews() {
		initTitle();
		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
	}

	private void initTitle() {
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
		backLayout.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(getString(R.string.str_wdt));
	}

	public void setupList() {
		// The activity serves both as the context and as the listener arguments.
		PullRefreshUtil.setupListRefresh(this, refreshListView, this, this);

		adapter = new DongTaiDetailAdapter(this, messageHandler);

		refreshListView.setAdapter(adapter);
		PullRefreshUtil.scrollListToTop(refreshListView);
		PullRefreshUtil.setScrollListener(refreshListView);
	}

	// 展示动态详情
	private void showDynamics(List<DongTai> items) {
		// A null or empty result clears the shown list rather than leaving the old item on screen.
		if (null == items || items.size() == 0) {
			if (dynamics == null) {
				dynamics = new ArrayList<DongTai>();
			}
			dynamics.clear();
			adapter.setDongTais(dynamics);
			return;
		}

		if (dynamics == null) {
			dynamics = new ArrayList<DongTai>();
		}
		dynamics.clear();
		dynamics.addAll(items);
		// The caller's list is emptied after copying, so the list in msg.obj ends up empty.
		items.clear();
		adapter.setDongTais(dynamics);
	}

	@Override
	public void refresh() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			// Reuses the failure code so handleMessage stops the refresh indicator as it would for
			// a failed load.
			HandlerUtil.sendEmptyMessage(messageHandler, 10113);
			return;
		}
		new DtDetailTask(dynamicId, messageHandler).loadDtDetail();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取动态详情成功
		case 10112:
			PullRefreshUtil.stopListRefreshing(refreshListView);
			showDynamics((List<DongTai>) msg.obj);
			break;
		// 获取动态详情失败
		case 10113:
			PullRefreshUtil.stopListRefreshing(refreshListView);
			break;
		// 获取赞
		case 10074:
			EventBus.getDefault().post(new DataSynEvent(dynamicId));
			// The object's hashCode is passed as the int key; for a boxed Integer this is the
			// value itself, e.g. 42 gives 42.
			adapter.toggleSupport(msg.obj.hashCode());
			break;
		case 10075:
			// A null or empty message falls back to the generic operate-failed string.
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
							: (String) msg.obj);
			break;
		// 回复
		case 10076:
			EventBus.getDefault().post(new DataSynEvent(dynamicId));
			adapter.addReply((CommentEntity) msg.obj);
			break;
		case 10077:
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
							: (String) msg.obj);
			break;
		// 删除动态
		case 10110:
			EventBus.getDefault().post(new DataSynEvent(dynamicId));
			adapter.removeDongTai(msg.obj.hashCode());
			break;
		case 10111:
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
							: (String) msg.obj);
			break;
		// 删除回复
		case 10118:
			EventBus.getDefault().post(new DataSynEvent(dynamicId));
			adapter.removeReply((DeleteReplyEntity) msg.obj);
			break;
		case 10166:
			// Unlike the other success cases, this posts the fixed id "refresh" rather than
			// dynamicId.
			adapter.markFollowed((Integer) msg.obj);
			EventBus.getDefault().post(new DataSynEvent("refresh"));
			break;

		case 10167:
			ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed)
					: (String) msg.obj);
			break;
		default:
			break;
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
		// Replaces the default exit animation, so it must run right after finish().
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

}

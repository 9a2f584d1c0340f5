/*
 * Shows heart-rate records in a pull-to-refresh list, ten rows per page. refresh() resets paging
 * and asks HeartRateListTask2 for the first page. Reaching the last row calls loadMore, which
 * moves offset forward by ten. Replies return to handleMessage: 1002 and 1003 end a refresh, 1004
 * and 1005 end a page load, and showHasMore or showNoMore set hasMore and the footer. Fields and
 * most helpers are public so XueYaListActivity can reuse them with its own task and adapter.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.XinlvListAdapter;
import com.lanmemex.android.health.entity.XinlvListResponse;
import com.lanmemex.android.health.task.HeartRateListTask2;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率列表
 */
public class XinlvListActivity extends BaseActivity
{
	public PullToRefreshListView listView;
	public LoadAllFooterView footerView;
	private List<XinlvListResponse> items;
	private XinlvListAdapter adapter;
	/**
	 * Row offset of the last requested page (0, 10, 20 and so on); an empty or failed next page
	 * moves it back by ten.
	 */
	public int offset;
	/**
	 * True only after a page with at least ten rows; a shorter or empty page clears it and stops
	 * further page loads.
	 */
	public boolean hasMore;
	/**
	 * Blocks a second page request until 1004 or 1005 arrives.
	 */
	public boolean loadingMore;
	public TextView titleView;
	public RelativeLayout operateLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinlv_list);
		initViews();
		initList();
	}

	public void initViews()
	{
		RelativeLayout closeLayout = (RelativeLayout) findViewById(R.id.rlBack);
		closeLayout.setOnClickListener(new XinlvListCloseClickListener(this));
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("心率");
		operateLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		operateLayout.setVisibility(View.VISIBLE);
		operateLayout.setOnClickListener(new XinlvListRangeClickListener(this));
		TextView operateView = (TextView) findViewById(R.id.tvOperate);
		operateView.setTextColor(getResources().getColor(R.color.common_main));
		operateView.setText("查看心率指标");
		listView = (PullToRefreshListView) findViewById(R.id.listView);
	}

	public void initList()
	{
		PullRefreshUtil.setupListRefresh(this, listView, this, this);
		footerView = new LoadAllFooterView(this);
		listView.getRefreshableView().addFooterView(footerView);
		items = new ArrayList<XinlvListResponse>();
		adapter = new XinlvListAdapter(this, items);
		listView.setAdapter(adapter);
		PullRefreshUtil.scrollListToTop(listView);
	}

	@Override
	public void refresh()
	{
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			//结束刷新
			HandlerUtil.sendMessage(handler, 1003);
		}
		else {
			resetPaging();
			HeartRateListTask2 task = new HeartRateListTask2(handler, offset, false);
			task.execute();
		}
	}

	@Override
	public void onLastItemVisible()
	{
		super.onLastItemVisible();
		// Both flags must allow it, so no page is requested twice while one is in flight or after
		// the last page.
		if (hasMore && !loadingMore) {
			loadMore();
		}
	}

	public void resetPaging()
	{
		offset = 0;
		hasMore = false;
		loadingMore = false;
		footerView.hideAll();
	}

	private void loadMore()
	{
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		}
		else {
			loadingMore = true;
			footerView.showLoading(true);

			// E.g. after a full first page, offset goes from 0 to 10; if that request fails with
			// 1005, it drops back to 0 so the next scroll asks for rows 10 onward again.
			offset += 10;
			HeartRateListTask2 task = new HeartRateListTask2(handler, offset, true);
			task.execute();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what) {
			case 1002:
				showFirstPage((List<XinlvListResponse>) msg.obj);
				PullRefreshUtil.stopListRefreshing(listView);
				break;
			case 1003:
				PullRefreshUtil.stopListRefreshing(listView);
				hideEmptyList();
				break;
			case 1004:
				appendPage((List<XinlvListResponse>) msg.obj);
				loadingMore = false;
				break;
			case 1005:
				if (offset > 0) {
					offset -= 10;
				}
				loadingMore = false;
				footerView.hideAll();
				break;
		}
	}

	private void showFirstPage(List<XinlvListResponse> list)
	{
		// A first page always restarts paging at 0. An empty reply leaves any rows already shown
		// and hides the list only if there are none.
		offset = 0;
		if (list == null || list.size() == 0) {
			hasMore = false;
			footerView.hideAll();
			hideEmptyList();
		}
		else {
			showListView();
			items.clear();
			items.addAll(list);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			// A page of ten or more rows is taken to have more after it; e.g. 10 rows sets
			// hasMore, 7 rows shows the all-loaded footer.
			if (list.size() >= 10) {
				showHasMore();
			}
			else {
				showNoMore();
			}
		}
	}

	private void appendPage(List<XinlvListResponse> list)
	{
		int size = 0;
		if (list == null || list.size() == 0) {
			// An empty next page undoes the step from loadMore, e.g. offset 20 goes back to 10,
			// the last page that had rows.
			if (offset > 0) {
				offset -= 10;
			}
			showNoMore();
		}
		else {
			size = list.size();
			items.addAll(list);
			adapter.addData(list);
			adapter.notifyDataSetChanged();
			if (size >= 10) {
				showHasMore();
			}
			else {
				showNoMore();
			}
		}
	}

	public void showNoMore()
	{
		hasMore = false;
		footerView.showAllLoad(true);
	}

	public void showHasMore()
	{
		hasMore = true;
		footerView.hideAll();
	}

	public void showListView()
	{
		if (listView.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.VISIBLE);
		}
	}

	private void hideEmptyList()
	{
		// Only hides the list; showListView makes it visible again when a non-empty first page
		// arrives.
		if (items == null || items.size() <= 0) {
			listView.setVisibility(View.GONE);
		}
	}
	public static void start(Activity activity)
	{
		Intent intent = new Intent(activity, XinlvListActivity.class);
		activity.startActivity(intent);
	}
}

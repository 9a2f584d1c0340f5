/*
 * Shows blood-pressure records by reusing the heart-rate list screen. It keeps the parent's
 * onCreate, views, footer, paging fields and paging helpers, but requests pages with
 * BloodPressureListTask. Its own items and adapter fields hide the parent's fields of the same
 * names. Its private showFirstPage, appendPage and hideEmptyList therefore work on
 * XueyaListResponse rows. Paging follows the same rules: pages of ten, offset moved by ten, and
 * stepped back on an empty or failed page.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.XueyaListAdapter;
import com.lanmemex.android.health.entity.XueyaListResponse;
import com.lanmemex.android.health.task.BloodPressureListTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压列表
 */
public class XueYaListActivity extends XinlvListActivity
{
	/**
	 * These hide the parent fields; super.initList still creates the parent's list and
	 * XinlvListAdapter, but they are replaced on the list view.
	 */
	private List<XueyaListResponse> items;
	private XueyaListAdapter adapter;

	@Override
	public void initViews()
	{
		super.initViews();
		titleView.setText("血压");
		// Looks up the operate button the parent already set up and replaces its click listener
		// and label with the blood-pressure ones.
		RelativeLayout operateLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
		operateLayout.setVisibility(View.VISIBLE);
		operateLayout.setOnClickListener(new XueYaListRangeClickListener(this));
		TextView operateView = (TextView) findViewById(R.id.tvOperate);
		operateView.setTextColor(getResources().getColor(R.color.common_main));
		operateView.setText("查看血压指标");
	}

	@Override
	public void initList()
	{
		// The parent adds the footer and sets its own adapter first; setting this adapter
		// afterwards replaces it on the list view.
		super.initList();
		items = new ArrayList<XueyaListResponse>();
		adapter = new XueyaListAdapter(this, items);
		listView.setAdapter(adapter);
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
			BloodPressureListTask bloodPressureListTask = new BloodPressureListTask(handler, offset, false);
			bloodPressureListTask.execute();
		}
	}

	@Override
	public void onLastItemVisible()
	{
		// Overridden so this class's loadMore runs, since the parent's loadMore is private and the
		// parent's onLastItemVisible would call that one.
		if (hasMore && !loadingMore) {
			loadMore();
		}
	}

	private void loadMore()
	{
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		}
		else {
			loadingMore = true;
			footerView.showLoading(true);

			offset += 10;
			BloodPressureListTask task = new BloodPressureListTask(handler, offset, true);
			task.execute();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg)
	{
		// Message codes match the parent's: 1002 and 1003 end a refresh, 1004 and 1005 end a
		// next-page load.
		switch (msg.what) {
			case 1002:
				showFirstPage((List<XueyaListResponse>) msg.obj);
				PullRefreshUtil.stopListRefreshing(listView);
				break;
			case 1003:
				PullRefreshUtil.stopListRefreshing(listView);
				hideEmptyList();
				break;
			case 1004:
				appendPage((List<XueyaListResponse>) msg.obj);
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

	private void showFirstPage(List<XueyaListResponse> list)
	{
		// As in the parent, a first page always restarts paging at 0, and an empty reply keeps any
		// rows already shown.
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
			if (list.size() >= 10) {
				showHasMore();
			}
			else {
				showNoMore();
			}
		}
	}

	private void appendPage(List<XueyaListResponse> list)
	{
		int size = 0;
		if (list == null || list.size() == 0) {
			// E.g. offset 10 with an empty page goes back to 0, and the footer switches to
			// all-loaded.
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

	private void hideEmptyList()
	{
		// Checks this class's items list, not the parent's list, which stays empty here.
		if (items == null || items.size() <= 0) {
			listView.setVisibility(View.GONE);
		}
	}
	public static void start(Activity activity)
	{
		Intent intent = new Intent(activity, XueYaListActivity.class);
		activity.startActivity(intent);
	}
}

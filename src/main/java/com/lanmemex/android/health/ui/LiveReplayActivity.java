/*
 * Lists live replays page by page, with pull-to-refresh and a footer that shows either loading or
 * all-loaded. refresh loads page 0 as a fresh list. Reaching the last item calls loadNextPage when
 * hasMore is set and no load is in flight, which raises page and asks for more. The handler sends
 * 1002 and 1003 to the first-page path and 1004 and 1005 to the next-page path. items is the list
 * the adapter shows: each new batch is copied into it, and the incoming list is then cleared.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.LiveReplayAdapter;
import com.lanmemex.android.health.entity.Live;
import com.lanmemex.android.health.task.PlayVideoListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * 直播回放列表页面
 */
public class LiveReplayActivity extends BaseActivity implements View.OnClickListener {
	
	private PullToRefreshListView listView;

	private RelativeLayout emptyView;
	
	// ListView底部显示更多的View
	private LoadAllFooterView footerView;
	
	private LiveReplayAdapter adapter;
	/**
	 * Index of the last page requested, where 0 is the first page; it is rolled back when a next
	 * page fails or returns nothing.
	 */
	private int page;
	/**
	 * Set only when the last batch had at least 10 entries; together with loading it gates
	 * onLastItemVisible.
	 */
	private boolean hasMore;
	private boolean loading;
	private ArrayList<Live> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_replay);
		initViews();
		initData();
	}
	
	private void initViews() {
		initTitleBar();
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		emptyView = (RelativeLayout) findViewById(R.id.rlEmpty);
	}

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_zbhf));
	}
	
	private void initData() {
		PullRefreshUtil.setupListRefresh(this, listView, this, this);
		footerView = new LoadAllFooterView(this);
		((ListView) listView.getRefreshableView()).addFooterView(footerView);
		adapter = new LiveReplayAdapter(this, handler);
		listView.setAdapter(adapter);
		adapter.setShowRedCount(true);
		PullRefreshUtil.scrollListToTop(listView);
	}
	
	private void resetPaging() {
		page = 0;
		hasMore = false;
		// Clearing loading here resets the guard on a refresh, even if a next-page request is
		// still out.
		loading = false;
		footerView.hideAll();
	}
	
	private void loadNextPage() {
		if (SystemUtils.isAppNetworkAvailable()) {
			loading = true;
			footerView.showLoading(true);
			// page is raised before the request and the third argument true marks it as an append;
			// 1004 or 1005 later settle the outcome.
			page++;
			PlayVideoListTask task = new PlayVideoListTask(handler, page, true);
			task.load();
		} else {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		}
	}
	
	private void onDataLoaded(List<Live> dataList) {
		page = 0;
		int size = 0;
		if (dataList != null) {
			size = dataList.size();
		}
		if (size == 0) {
			if (items == null) {
				items = new ArrayList<Live>();
			}
			items.clear();
			adapter.setLives(items);
			hasMore = false;
			footerView.hideAll();
			showEmpty();
		} else {
			showList();
			if (items == null) {
				items = new ArrayList<Live>();
			}
			items.clear();
			items.addAll(dataList);
			// The incoming list is cleared after its entries are copied into items, which is the
			// list handed to the adapter.
			dataList.clear();
			adapter.setLives(items);
			// A full page suggests more may follow: 10 items set hasMore, while 7 items show the
			// all-loaded footer.
			if (items.size() >= 10) {
				showFooterLoading();
			} else {
				showNoMore();
			}
		}
	}
	
	private void onMoreDataLoaded(List<Live> dataList) {
		int size = 0;
		if (dataList != null) {
			size = dataList.size();
		}
		if (size == 0) {
			// An empty next page undoes the increment and marks the end, so no more pages load
			// until the next refresh.
			if (page > 0) {
				page--;
			}
			showNoMore();
		} else {
			if (items == null) {
				items = new ArrayList<Live>();
			}
			items.addAll(dataList);
			dataList.clear();
			adapter.setLives(items);
			if (size >= 10) {
				showFooterLoading();
			} else {
				showNoMore();
			}
		}
	}
	
	private void showNoMore() {
		hasMore = false;
		footerView.showAllLoad(true);
	}
	
	private void showFooterLoading() {
		hasMore = true;
		footerView.hideAll();
	}
	
	private void showList() {
		if (listView.getVisibility() != View.VISIBLE) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	private void showEmpty() {
		// The empty view replaces the list only when no items are held, so a failed refresh keeps
		// the earlier rows visible.
		if (items == null || items.size() <= 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLastItemVisible() {
		if (hasMore && !loading) {
			loadNextPage();
		}
	}
	
	@Override
	public void refresh() {
		if (SystemUtils.isAppNetworkAvailable()) {
			resetPaging();
			// page is 0 after resetPaging, and false asks for a fresh first page rather than an
			// append.
			PlayVideoListTask task = new PlayVideoListTask(handler, page, false);
			task.load();
		} else {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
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
				onDataLoaded((List<Live>)msg.obj);
				break;
			case 1003:
				PullRefreshUtil.stopListRefreshing(listView);
				showEmpty();
				break;
			case 1004:
				onMoreDataLoaded((List<Live>)msg.obj);
				// loading is cleared only after the batch is handled, so onLastItemVisible can
				// then trigger the next page.
				loading = false;
				break;
			case 1005:
				// A failed next page gives back its page number, so the same page is requested
				// again on the next scroll to the bottom.
				if (page > 0) {
					page--;
				}
				loading = false;
				footerView.hideAll();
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
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
	
}

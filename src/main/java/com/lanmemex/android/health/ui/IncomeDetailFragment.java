/*
 * Shows income detail items in a pull-to-refresh list that loads one page at a time and adds more
 * pages as the user scrolls to the end. A refresh or a load-more starts an IncomeDetailListTask
 * with the page number. The task's results come back as handler messages, which either replace the
 * list, add to it or undo the page step. The fields pageIndex, hasMore and loadingMore together
 * decide whether scrolling to the end may start another request.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.IncomeDetailAdapter;
import com.lanmemex.android.health.entity.IncomeDetailItem;
import com.lanmemex.android.health.task.IncomeDetailListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailFragment extends BaseFragment {

	private PullToRefreshListView listView;
	private IncomeDetailAdapter adapter;
	private LoadAllFooterView footerView;
	private View rootView;
	private TextView emptyText;

	/**
	 * The next page to request is one more than this value; a refresh asks for page 0.
	 */
	private int pageIndex;
	private boolean hasMore;
	/**
	 * Set while a load-more request is running, so reaching the end of the list again does not
	 * start a second request.
	 */
	private boolean loadingMore;

	/**
	 * Keeps its own copy of the shown items, separate from the adapter; showEmpty checks this
	 * copy.
	 */
	private List<IncomeDetailItem> items = new ArrayList<>();

	public static IncomeDetailFragment newInstance() {
		IncomeDetailFragment fragment = new IncomeDetailFragment();
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_income_detail, null);
		return rootView;
	}

	@Override
	public void initViews() {
		super.initViews();

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
		emptyText = (TextView) rootView.findViewById(R.id.tv_no_data);
	}

	@Override
	public void initData() {
		super.initData();
		PullRefreshUtil.setupListRefresh(getActivity(), listView, this, this);
		footerView = new LoadAllFooterView(getActivity());
		((ListView) listView.getRefreshableView()).addFooterView(footerView);
		adapter = new IncomeDetailAdapter();
		listView.setAdapter(adapter);
		PullRefreshUtil.scrollListToTop(listView);
	}

	@Override
	public void refresh() {
		super.refresh();
		if(!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			// With no network, message 1003 is sent so the refresh indicator stops and the empty
			// view can appear.
			HandlerUtil.sendMessage(handler, 1003);
		}else {
			resetPaging();
			new IncomeDetailListTask(handler, pageIndex, false).execute();
		}
	}

	@Override
	public void onLastItemVisible() {
		super.onLastItemVisible();
		// Another page is requested only when the last page was full and no request is running.
		if ( ! hasMore || loadingMore )
			return;
		loadMore();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1002:
				PullRefreshUtil.stopListRefreshing(listView);
				showItems((List<IncomeDetailItem>) msg.obj);
				break;
			case 1004:
				appendItems((List<IncomeDetailItem>) msg.obj);
				loadingMore = false;
				break;
			case 1003:
				PullRefreshUtil.stopListRefreshing(listView);
				showEmpty();
				break;
			case 1005:
				// Undoes the increment made in loadMore, so the same page is asked for again next
				// time.
				if (pageIndex > 0)
					pageIndex--;
				loadingMore = false;
				footerView.hideAll();
				break;
		}
	}

	private void loadMore() {
		if(!SystemUtils.isAppNetworkAvailable())
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		else {
			loadingMore = true;
			footerView.showLoading(true);
			// The page number goes up before the request; message 1005 or an empty page brings it
			// back down.
			pageIndex++;
			new IncomeDetailListTask(handler, pageIndex, true).execute();
		}
	}

	private void resetPaging() {
		pageIndex = 0;
		hasMore = false;
		loadingMore = false;
		footerView.hideAll();
	}

	private void showItems(List<IncomeDetailItem> items) {
		// The first page was requested as 0, but this sets 1, so the next loadMore asks for page
		// 2.
		pageIndex = 1;
		if (items != null && items.size() != 0) {
			showList();
			this.items.clear();
			this.items.addAll(items);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();

			// A page of 10 or more items means more may follow. For example, 7 items make the
			// footer show that everything has loaded.
			if (items.size() >= 10)
				showHasMore();
			else
				showNoMoreData();
		} else {
			hasMore = false;
			footerView.hideAll();
			showEmpty();
		}
	}

	private void appendItems(List<IncomeDetailItem> items) {

		if (items != null && items.size() != 0) {
			int incomingItemCount = items.size();
			this.items.addAll(items);
			adapter.addItems(items);
			adapter.notifyDataSetChanged();

			if( incomingItemCount >= 10 )
				showHasMore();
			else
				showNoMoreData();
		}else {
			// An empty extra page gives back the page number that loadMore added.
			if(pageIndex > 0)
				pageIndex--;
			showNoMoreData();
		}
	}

	private void showNoMoreData() {
		hasMore = false;
		footerView.showAllLoad(true);
	}

	private void showHasMore() {
		hasMore = true;
		footerView.hideAll();
	}

	private void showList() {
		if (listView.getVisibility() == View.VISIBLE)
			return;

		emptyText.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void showEmpty() {
		// This checks the stored items, not a result. A failed refresh only shows the empty text
		// when nothing has been shown before, so earlier data stays visible.
		if (items == null) {
			listView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			return;
		}

		if (items.size() > 0)
			return;
		listView.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
	}

}

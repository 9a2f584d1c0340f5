/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-on-scroll. refresh()
 * resets paging and starts a WithdrawRecordTask for page 0, while scrolling to the last item
 * starts one for the next page. Each task reports back through the fragment's handler, and
 * handleMessage passes first-page results to showFirstPage and later pages to appendPage.
 * pageIndex, hasNextPage and loadingMore are shared by both paths. A page of 10 or more records is
 * taken to mean another page may follow.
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
import com.lanmemex.android.health.adapter.WithdrawRecordAdapter;
import com.lanmemex.android.health.entity.WithdrawRecordItem;
import com.lanmemex.android.health.task.WithdrawRecordTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordFragment extends BaseFragment {

    /**
     * Zero-based index of the page last requested; stepped back when a later page fails or comes
     * back empty, so the next scroll asks for the same page again.
     */
    private int pageIndex;
    private boolean hasNextPage;
    /**
     * Blocks a second load-more while one is in flight; cleared only by the 1004 or 1005 messages.
     */
    private boolean loadingMore;
    private LoadAllFooterView footerView;
    private PullToRefreshListView listView;
    private WithdrawRecordAdapter adapter;
    /**
     * All records currently shown, kept so showEmptyIfNeeded can tell whether anything has been
     * loaded.
     */
    private List<WithdrawRecordItem> items;
    private View rootView;
    private TextView emptyView;

    public static WithdrawRecordFragment newInstance() {
        return new WithdrawRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_withdraw_record, null);
        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        // initData and refresh use these views, so this lookup must happen first.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        emptyView = (TextView) rootView.findViewById(R.id.tv_no_data);
    }

    @Override
    public void initData() {
        super.initData();
        PullRefreshUtil.setupListRefresh(getActivity(), listView, this, this);
        footerView = new LoadAllFooterView(getActivity());
        ListView actualListView = listView.getRefreshableView();
        // The footer goes on the inner ListView and is added before the adapter is set, as older
        // ListView versions require.
        actualListView.addFooterView(footerView);
        items = new ArrayList<>();
        adapter = new WithdrawRecordAdapter();
        listView.setAdapter(adapter);
        PullRefreshUtil.scrollListToTop(listView);
        listView.setOnItemClickListener(new WithdrawItemClickListener(this));
    }

    //点击刷新或下拉刷新调用
    @Override
    public void refresh() {
        super.refresh();
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Offline: the 1003 message stops the refresh spinner and shows the empty view only if
            // nothing has been loaded yet.
            HandlerUtil.sendMessage(handler, 1003);
        } else {
            resetPaging();
            // false marks a first-page load, so the result comes back as message 1002 rather than
            // 1004.
            new WithdrawRecordTask(handler, pageIndex, false).execute();
        }
    }

    @Override
    public void onLastItemVisible() {
        //滑动底部加载分页数据
        super.onLastItemVisible();
        // Loads only when the last page was full and no load is running; after a 7-record page
        // hasNextPage is false, so scrolling does nothing.
        if (hasNextPage && !loadingMore) {
            loadMore();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                PullRefreshUtil.stopListRefreshing(listView);
                List<WithdrawRecordItem> refreshedItems = (List<WithdrawRecordItem>) msg.obj;
                showFirstPage(refreshedItems);
                break;
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                showEmptyIfNeeded();
                break;
            case 1004:
                List<WithdrawRecordItem> moreItems = (List<WithdrawRecordItem>) msg.obj;
                appendPage(moreItems);
                loadingMore = false;
                break;
            case 1005:
                // A failed load-more undoes the increment from loadMore. For example, a failed
                // request for page 2 sets pageIndex back to 1.
                if (pageIndex > 0) {
                    pageIndex = pageIndex - 1;
                }
                loadingMore = false;
                footerView.hideAll();
                break;
        }
    }

    private void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loadingMore = true;
            footerView.showLoading(true);
            pageIndex = pageIndex + 1;
            new WithdrawRecordTask(handler, pageIndex, true).execute();
        }
    }

    private void resetPaging() {
        pageIndex = 0;
        hasNextPage = false;
        loadingMore = false;
        footerView.hideAll();
    }

    private void showFirstPage(List<WithdrawRecordItem> pageItems) {
        pageIndex = 0;
        // An empty first page does not clear items, so records already shown stay, and the empty
        // view appears only when items is empty.
        if (pageItems == null || pageItems.size() == 0) {
            hasNextPage = false;
            footerView.hideAll();
            showEmptyIfNeeded();
            return;
        }
        showList();
        items.clear();
        items.addAll(pageItems);
        // The adapter gets the page list itself, while items keeps a separate copy of it.
        adapter.setRecords(pageItems);
        adapter.notifyDataSetChanged();
        // A full page of 10 hides the footer and allows another load. A shorter page shows the
        // all-loaded footer instead.
        if (pageItems.size() >= 10) {
            markHasMoreData();
        } else {
            markNoMoreData();
        }
    }

    private void appendPage(List<WithdrawRecordItem> pageRecords) {
        if (pageRecords == null || pageRecords.size() == 0) {
            // An empty later page means the previous page was the last one, so the counter returns
            // to it and the all-loaded footer is shown.
            if (pageIndex > 0) {
                pageIndex = pageIndex - 1;
            }
            markNoMoreData();
            return;
        }
        int count = pageRecords.size();
        items.addAll(pageRecords);
        adapter.addRecords(pageRecords);
        adapter.notifyDataSetChanged();
        if (count >= 10) {
            markHasMoreData();
        } else {
            markNoMoreData();
        }
    }

    private void markNoMoreData() {
        hasNextPage = false;
        footerView.showAllLoad(true);
    }

    private void markHasMoreData() {
        hasNextPage = true;
        footerView.hideAll();
    }

    private void showList() {
        // Only switches views when the list is hidden, as it is after the empty view has been
        // shown.
        if (listView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyIfNeeded() {
        if (items == null || items.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}

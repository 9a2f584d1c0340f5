/*
 * Lists the topics for one Keyword, read from the Intent extra "entity_key", in a pull-to-refresh
 * list whose footer shows paging state. refresh() asks TopicKeywordTask for the first page, and
 * requestNextPage() asks it for later pages. handleMessage takes codes 1002 and 1003 for the first
 * page and 1004 and 1005 for later ones. pageIndex, hasMoreData and loading tie these paths
 * together. A next page is requested only while more data is expected and no request is running.
 * pageIndex is stepped back when a next page fails or comes back empty.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TopicListAdapter;
import com.lanmemex.android.health.entity.Keyword;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.task.TopicKeywordTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题关键字详细列表页
 */
public class TopicKeywordActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private PullToRefreshListView listView;
    private RelativeLayout emptyLayout;

    private LoadAllFooterView footerView;
    private TopicListAdapter adapter;
    /**
     * Backing list handed to the adapter; showFirstPage replaces its contents and appendPage grows
     * it.
     */
    private List<TopicDetail> topicItems;
    private Keyword keyword;

    /**
     * 分页参数
     */
    private int pageIndex;
    /**
     * Set only once a page brings 10 or more items; onLastItemVisible checks it before asking for
     * more.
     */
    private boolean hasMoreData;
    /** 是否正在请求下一页 **/
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_keyword);

        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlEmpty);
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tvTitle);
    }

    private void initData() {
        Intent intent = getIntent();
        // With no extra, the screen shows an error toast and closes without building the list,
        // adapter or footer.
        keyword = (Keyword) intent.getSerializableExtra("entity_key");
        if (keyword == null) {
            ToastUtil.showToast(getString(R.string.str_data_error));
            doFinish();
        } else {
            /** 设置标题 **/
            titleView.setText(keyword.getName());
            /** 下拉刷新 **/
            PullRefreshUtil.setupListRefresh(this, listView, this, this);
            /** 底部项 **/
            footerView = new LoadAllFooterView(this);
            // The footer goes on the inner ListView from getRefreshableView, because the
            // pull-to-refresh wrapper is not itself a ListView.
            ListView refreshableView = (ListView) listView.getRefreshableView();
            refreshableView.addFooterView(footerView);
            /** 设置Adapter **/
            topicItems = new ArrayList<TopicDetail>();
            adapter = new TopicListAdapter(this, topicItems);
            listView.setAdapter(adapter);
            PullRefreshUtil.scrollListToTop(listView);
        }
    }

    /**
     * Runs before a first-page request so the task receives pageIndex 0 and earlier paging state
     * is dropped.
     */
    private void resetPaging() {
        pageIndex = 0;
        hasMoreData = false;
        loading = false;
        footerView.hideAll();
    }

    @Override
    public void onLastItemVisible() {
        // Both checks keep repeated scrolling to the end from sending duplicate requests, since
        // loading stays true from requestNextPage until 1004 or 1005 is handled.
        if (hasMoreData && !loading) {
            requestNextPage();
        }
    }

    private void requestNextPage() {
        if (SystemUtils.isAppNetworkAvailable()) {
            loading = true;
            footerView.showLoading(true);
            // Incremented before the request so the task asks for the next page. For example,
            // after the first page it goes from 0 to 1; a failure or an empty result sets it back
            // to 0, so the next scroll asks for page 1 again.
            pageIndex++;
            new TopicKeywordTask(handler, pageIndex, true, keyword).load();
        } else {
            // No state changes on this path, so loading stays false and a later scroll can try
            // again.
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        }
    }

    /**
     * Reset whatever arrives, because this result is always the first page.
     */
    private void showFirstPage(List<TopicDetail> newItems) {
        pageIndex = 0;
        if (newItems != null && newItems.size() != 0) {
            /** 隐藏空视图 **/
            showList();
            if (topicItems == null) {
                topicItems = new ArrayList<>();
            }
            /** 清空并添加新的数据 **/
            topicItems.clear();
            topicItems.addAll(newItems);
            newItems.clear();
            /** 更新Adapter **/
            adapter.setTopics(topicItems);
            /** 更新页脚View **/
            if (topicItems.size() >= 10) {
                // Reached with 10 or more items: 12 items keep paging open, while 7 go to
                // markNoMoreData below.
                showLoadMoreFooter();
            } else {
                markNoMoreData();
            }
        } else {
            /** 清空已有数据，显示空视图 **/
            if (topicItems == null) {
                topicItems = new ArrayList<>();
            }
            topicItems.clear();
            adapter.setTopics(topicItems);
            // An empty first page also stops paging, and showEmpty then shows the empty layout
            // because topicItems was just cleared.
            hasMoreData = false;
            footerView.hideAll();
            showEmpty();
        }
    }

    private void appendPage(List<TopicDetail> newItems) {
        if (newItems != null && newItems.size() != 0) {
            // Saved before newItems.clear() empties the list, because the footer decision below
            // needs this count.
            int newItemsSize = newItems.size();
            if (topicItems == null) {
                topicItems = new ArrayList<>();
            }
            topicItems.addAll(newItems);
            newItems.clear();
            adapter.setTopics(topicItems);
            // Decided by this page alone, not the running total: after 15 items, a page of 4 marks
            // the end.
            if (newItemsSize >= 10) {
                showLoadMoreFooter();
            } else {
                markNoMoreData();
            }
        } else {
            // An empty page gives the index back, so it again names the last page that had data;
            // the guard stops it going below 0.
            if (pageIndex > 0) {
                pageIndex--;
            }
            markNoMoreData();
        }
    }

    private void markNoMoreData() {
        hasMoreData = false;
        footerView.showAllLoad(true);
    }

    /**
     * Hides the footer and lets onLastItemVisible request another page.
     */
    private void showLoadMoreFooter() {
        hasMoreData = true;
        footerView.hideAll();
    }

    private void showList() {
        if (listView.getVisibility() != View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        /** 列表中没有数据时才显示空视图 **/
        if (topicItems == null
                || topicItems.size() <= 0) {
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
    }

    @Override
    public void refresh() {
        if (SystemUtils.isAppNetworkAvailable()) {
            resetPaging();
            new TopicKeywordTask(handler, pageIndex, false, keyword).load();
        } else {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Sends 1003 so handleMessage stops the refreshing state even though no request was
            // made.
            HandlerUtil.sendEmptyMessage(handler, 1003);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002: { /** 获取新的数据 **/
                // The refreshing state is stopped on both success and failure, before any data is
                // shown.
                PullRefreshUtil.stopListRefreshing(listView);
                List<TopicDetail> newItems = (List<TopicDetail>) msg.obj;
                showFirstPage(newItems);
                break;
            }
            case 1003: { /** 无法获取新的数据 **/
                PullRefreshUtil.stopListRefreshing(listView);
                // A failed refresh keeps a list that is already showing; showEmpty switches views
                // only when topicItems is empty.
                showEmpty();
                break;
            }
            case 1004: { /** 获取下一页数据 **/
                List<TopicDetail> newItems = (List<TopicDetail>) msg.obj;
                appendPage(newItems);
                // Cleared only after appendPage, so onLastItemVisible stays blocked until
                // hasMoreData and the footer reflect this page.
                loading = false;
                break;
            }
            case 1005: { /** 无法获取下一页数据  **/
                // Undoes the increment from requestNextPage. hasMoreData is unchanged, so reaching
                // the end again asks for the same page.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loading = false;
                footerView.hideAll();
                break;
            }
        }
    }
}

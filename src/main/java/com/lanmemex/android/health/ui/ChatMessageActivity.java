/*
 * Shows a paged list of chat records for one topic, with pull-to-refresh and loading on scroll.
 * The topic id comes from the "topicid" intent extra. refresh() resets paging and requests page 0,
 * while onLastItemVisible() requests the next page when more may exist. ChatRecordTask replies
 * through handleMessage: 1002/1003 for the first page and 1004/1005 for later pages. The
 * pageIndex, hasMore and loading fields are shared by these paths and decide whether another page
 * may be requested.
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
import com.lanmemex.android.health.adapter.ChatRecordAdapter;
import com.lanmemex.android.health.entity.ChatRecordEntity;
import com.lanmemex.android.health.task.ChatRecordTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

//聊天详情
public class ChatMessageActivity extends BaseActivity implements View.OnClickListener{

    private PullToRefreshListView listView;
    private LoadAllFooterView footerView;

    /**
     * Index of the last page requested; 0 is the first page, and it is raised before each request
     * for more records.
     */
    private int pageIndex;
    private String topicId="";//话题Id
    /**
     * hasMore is true only when the last page held at least 10 records; loading blocks a second
     * request for more while one is pending.
     */
    private boolean hasMore, loading;

    private ChatRecordAdapter adapter;

    /**
     * A single list shared with the adapter; pages are appended to it in the order they arrive.
     */
    private List<ChatRecordEntity> recordList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_message_activity);

        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        listView = (PullToRefreshListView)findViewById(R.id.listView);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText("问诊详情");
    }

    private void initData() {
        topicId = getIntent().getStringExtra("topicid");
        //初始化下拉刷新
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = new LoadAllFooterView(this);
        ((ListView)listView.getRefreshableView()).addFooterView(footerView);

        adapter = new ChatRecordAdapter(this, recordList,handler);
        listView.setAdapter(adapter);

        PullRefreshUtil.scrollListToTop(listView);
    }

    private void resetPaging() {
        pageIndex = 0;
        hasMore = false;
        loading = false;
        footerView.hideAll();
    }

    private void loadMore() {
        if(!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        }else {
            loading = true;
            footerView.showLoading(true);
            // pageIndex is raised before the request, for example from 0 to 1 for the second page;
            // a failed or empty reply lowers it again.
            pageIndex++;
            // The last argument is true for later pages and false for the first-page request in
            // refresh().
            new ChatRecordTask(handler, 0, topicId,pageIndex,true).execute();//历史记录
        }
    }

    private void handleFirstPage(List<ChatRecordEntity> data) {
        pageIndex = 0;
        // With no records only hasMore and the footer change; recordList keeps whatever it already
        // held.
        if(data == null || data.size() == 0) {
            hasMore = false;
            footerView.hideAll();
        }else {
            showListVisible();
            recordList.clear();
            recordList.addAll(data);
            adapter.setData(recordList);
            // A full page of 10 or more records means another page may exist; for example, 10
            // records set hasMore, while 7 records show the all-loaded footer.
            if(data.size() >= 10) {
                showLoadingFooter();
            }else {
                showNoMoreFooter();
            }
        }
    }

    private void handleMorePage(List<ChatRecordEntity> data) {
        if(data == null || data.size() == 0) {
            // Rolls back the increment made in loadMore, never going below 0, so a later request
            // asks for the same page again.
            if(pageIndex > 0) pageIndex--;
            showNoMoreFooter();
        }else {
            int dataSize = data.size();
            recordList.addAll(data);
            adapter.setData(recordList);
            if(dataSize >= 10) {
                showLoadingFooter();
            }else {
                showNoMoreFooter();
            }
        }
    }

    private void showNoMoreFooter() {
        hasMore = false;
        footerView.showAllLoad(true);
    }

    private void showLoadingFooter() {
        hasMore = true;
        footerView.hideAll();
    }

    private void showListVisible() {
        if(listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshListIfReady() {
        if(listView != null) {
            showListVisible();
            PullRefreshUtil.scrollListToTop(listView);
        }
    }

    @Override
    public void onLastItemVisible() {
        //列表滑动到底部
        if(hasMore && !loading) {
            // Both flags must allow it, so no request starts while one is loading or after a short
            // page.
            loadMore();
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
        this.overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    public void refresh() {
        if(!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        }else {
            // Paging state is cleared first, so the request below goes out for page 0.
            resetPaging();
            new ChatRecordTask(handler, 0, topicId,pageIndex,false).execute();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                // 1002 ends the refresh spinner and replaces the list with the first page; 1003
                // only ends the spinner.
                PullRefreshUtil.stopListRefreshing(listView);
                List<ChatRecordEntity> data = (List<ChatRecordEntity>) msg.obj;
                handleFirstPage(data);
                break;
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 1004:
                List<ChatRecordEntity> datas = (List<ChatRecordEntity>) msg.obj;
                handleMorePage(datas);
                // loading is cleared only after the page has been handled; the failure case below
                // clears it as well.
                loading = false;
                break;
            case 1005:
                // 1005 reverts the page counter and hides the footer, so scrolling to the bottom
                // can retry the same page.
                if(pageIndex > 0) pageIndex--;
                loading = false;
                footerView.hideAll();
                break;
        }
    }
}

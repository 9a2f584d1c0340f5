/*
 * Shows one category of search results as a paged, pull-to-refresh list, with the category taken
 * from the "type" extra ("2" to "7") and the keyword from "content". loadData picks the one
 * adapter and title for that category. refresh resets paging and requests page 0 from
 * SearchDetailTask; onLastItemVisible calls loadMore, which requests the next page, but only while
 * hasMore is set and no load is running. Task results come back through handler to handleMessage,
 * which routes them to showRefreshResult or showLoadMoreResult. A batch of 10 or more items keeps
 * paging open, and a smaller or empty batch marks the end in the footer. pageIndex, loading and
 * hasMore are shared between these paths, and refresh needs loadData to have run first because
 * resetPaging uses footerView.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DoctorAdapter;
import com.lanmemex.android.health.adapter.DongTaiAdapter2;
import com.lanmemex.android.health.adapter.LiveReplayAdapter;
import com.lanmemex.android.health.adapter.NewsAdapter;
import com.lanmemex.android.health.adapter.TjHistoryAdapter;
import com.lanmemex.android.health.adapter.TopicAdapter;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.task.SearchDetailTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMoreDetailActivity extends BaseActivity
        implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, MessageCallback, Refreshable {

    private PullToRefreshListView listView;
    /**
     * True from the start of loadMore until its result or failure message is handled; it stops
     * overlapping load-more requests.
     */
    private boolean loading;
    /**
     * Shows the loading and all-loaded states at the bottom of the list.
     */
    private LoadAllFooterView footerView;
    /**
     * Zero-based index of the last page requested; it is rolled back when a load-more fails or
     * returns nothing, so the next attempt asks for the same page again.
     */
    private int pageIndex;
    /**
     * Set by showLoadMoreFooter and cleared by showNoMoreFooter and resetPaging; onLastItemVisible
     * only loads more while it is true.
     */
    private boolean hasMore;

    // 数据类型
    private String categoryType;

    // 咨询
    private TopicAdapter consultAdapter;
    // 医生
    private DoctorAdapter doctorAdapter;
    // 知识
    private NewsAdapter knowledgeAdapter;
    // 档案
    private TjHistoryAdapter archiveAdapter;
    // 互联网医疗
    private LiveReplayAdapter onlineMedicalAdapter;
    // 圈子
    private DongTaiAdapter2 circleAdapter;

    // keyword
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_more_detail_activity);
        initListView();
        initBackButton();
        loadData();
    }

    private void initBackButton() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
    }

    public void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    /**
     * Must run before refresh or loadMore, since it sets categoryType, keyword and footerView,
     * which both of them use.
     */
    public void loadData() {
        // 获取参数
        categoryType = getIntent().getStringExtra("type");
        keyword = getIntent().getStringExtra("content");

        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        // The footer goes on the inner ListView, below the items, so it appears only after
        // scrolling to the end.
        footerView = new LoadAllFooterView(this);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        PullRefreshUtil.scrollListToTop(listView);
        PullRefreshUtil.setScrollListener(listView);

        // 标题
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // adapter
        if ("2".equals(categoryType)) {
            // Only the adapter for the current category is created, and the other adapter fields
            // stay null; a type outside "2" to "7" creates no adapter and leaves the title
            // unchanged.
            consultAdapter = new TopicAdapter(this, new ArrayList<>(), keyword);
            listView.setAdapter(consultAdapter);
            tvTitle.setText("相关咨询");
        } else if ("3".equals(categoryType)) {
            doctorAdapter = new DoctorAdapter(this, handler, new ArrayList<>());
            listView.setAdapter(doctorAdapter);
            tvTitle.setText("医生推荐");
        } else if ("4".equals(categoryType)) {
            knowledgeAdapter = new NewsAdapter(this, handler, new ArrayList<>());
            knowledgeAdapter.setKeyword(keyword);
            listView.setAdapter(knowledgeAdapter);
            tvTitle.setText("健康知识");
        } else if ("5".equals(categoryType)) {
            onlineMedicalAdapter = new LiveReplayAdapter(this, handler);
            listView.setAdapter(onlineMedicalAdapter);
            tvTitle.setText("互联医疗");
        } else if ("6".equals(categoryType)) {
            archiveAdapter = new TjHistoryAdapter(this, new ArrayList<>(), keyword);
            listView.setAdapter(archiveAdapter);
            tvTitle.setText("健康档案");
        } else if ("7".equals(categoryType)) {
            circleAdapter = new DongTaiAdapter2(this, new ArrayList<>(), keyword);
            listView.setAdapter(circleAdapter);
            tvTitle.setText("健康圈");
        }

    }

    private void stopRefresh() {
        PullRefreshUtil.stopListRefreshing(listView);
    }

    @Override
    public void refresh() {
        // Paging is reset before checking the network, so even an offline refresh clears hasMore
        // and the footer, and no load-more can start until new results arrive.
        resetPaging();
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // The boolean argument is false here and true in loadMore; pageIndex is 0 after
            // resetPaging.
            SearchDetailTask task = new SearchDetailTask(handler, pageIndex, false, keyword, categoryType);
            task.execute();
        }

    }

    @SuppressWarnings("unchecked")
    private void showRefreshResult(Object object) {
        int size = 0;

        if ("2".equals(categoryType)) {
            // A null or empty refresh result returns early and leaves the adapter's previous items
            // on screen, with the footer hidden and hasMore false from resetPaging.
            if (((List) object) == null || ((List) object).size() == 0) {
                return;
            }
            size = ((List) object).size();
            consultAdapter.setList((List) object);
        } else if ("3".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                return;
            }
            size = ((List) object).size();
            doctorAdapter.setDoctors((List) object);
        } else if ("4".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                return;
            }
            size = ((List) object).size();
            knowledgeAdapter.setNews((List) object);
        } else if ("5".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                return;
            }
            size = ((List) object).size();
            onlineMedicalAdapter.setLives((List) object);
        } else if ("6".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                return;
            }
            size = ((List) object).size();
            archiveAdapter.setList((List) object);
        } else if ("7".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                return;
            }
            size = ((List) object).size();
            circleAdapter.setList((List) object);
        }

        // A full batch is taken to mean more may follow. For example, 10 items sets hasMore, so
        // reaching the end requests page 1, while 7 items shows the all-loaded footer.
        if (size >= 10) {
            showLoadMoreFooter();
        } else {
            showNoMoreFooter();
        }

    }

    private void resetPaging() {
        pageIndex = 0;
        hasMore = false;
        loading = false;
        footerView.hideAll();
    }

    private void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // loading and the footer's loading state are set before the request, and handleMessage
            // clears loading when the task reports back.
            loading = true;
            footerView.showLoading(true);
            // The page is advanced before the request; an empty result or a failure message moves
            // it back.
            pageIndex++;
            SearchDetailTask task = new SearchDetailTask(handler, pageIndex, true, keyword, categoryType);
            task.execute();
        }
    }

    @SuppressWarnings("unchecked")
    private void showLoadMoreResult(Object object) {
        int size = 0;

        if ("2".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                // For example, if page 3 comes back empty, pageIndex returns to 2, the all-loaded
                // footer shows and hasMore becomes false, so scrolling to the end requests nothing
                // more.
                if (pageIndex > 0)
                    pageIndex--;
                showNoMoreFooter();
                return;
            }
            size = ((List) object).size();
            consultAdapter.addList((List) object);
        } else if ("3".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                if (pageIndex > 0)
                    pageIndex--;
                showNoMoreFooter();
                return;
            }
            size = ((List) object).size();
            doctorAdapter.addDoctors((List) object);
        } else if ("4".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                if (pageIndex > 0)
                    pageIndex--;
                showNoMoreFooter();
                return;
            }
            size = ((List) object).size();
            knowledgeAdapter.addNews((List) object);
        } else if ("5".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                if (pageIndex > 0)
                    pageIndex--;
                showNoMoreFooter();
                return;
            }
            size = ((List) object).size();
            onlineMedicalAdapter.appendLives((List) object);
        } else if ("6".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                if (pageIndex > 0)
                    pageIndex--;
                showNoMoreFooter();
                return;
            }
            size = ((List) object).size();
            archiveAdapter.addList((List) object);
        } else if ("7".equals(categoryType)) {
            if (((List) object) == null || ((List) object).size() == 0) {
                if (pageIndex > 0)
                    pageIndex--;
                showNoMoreFooter();
                return;
            }
            size = ((List) object).size();
            circleAdapter.addList((List) object);
        }

        // Same threshold as for a refresh: a full batch keeps paging open, and a short one marks
        // the end.
        if (size >= 10) {
            showLoadMoreFooter();
        } else {
            showNoMoreFooter();
        }
    }

    private void showNoMoreFooter() {
        hasMore = false;
        footerView.showAllLoad(true);
    }

    private void showLoadMoreFooter() {
        hasMore = true;
        footerView.hideAll();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1004:
                showLoadMoreResult(msg.obj);
                // Cleared after the result is applied, so onLastItemVisible cannot start another
                // page while this one is being added.
                loading = false;
                break;
            case 1005:
                // On a failed load-more the page is rolled back and the footer hidden; hasMore is
                // left as it was, so reaching the end again retries the same page.
                if (pageIndex > 0)
                    pageIndex--;
                loading = false;
                footerView.hideAll();
                break;

            case 10071:
                // The refresh indicator is stopped after the results are applied; on the other
                // refresh code it is only stopped.
                showRefreshResult(msg.obj);
                stopRefresh();
                break;

            case 10072:
                stopRefresh();
                break;

            case 10035:
                // msg.obj is an Integer index passed to doctorAdapter with state 1; the next code
                // passes 0 for the same index.
                doctorAdapter.updateFollowState(((Integer) msg.obj).intValue(), 1);
                break;

            case 10037:
                doctorAdapter.updateFollowState(((Integer) msg.obj).intValue(), 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onLastItemVisible() {
        // Both conditions are needed: hasMore ends paging after a short batch, and loading blocks
        // duplicate requests while one is in flight.
        if (hasMore && !loading) {
            loadMore();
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
        // Called right after finish so the exit uses the right_out animation.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
}

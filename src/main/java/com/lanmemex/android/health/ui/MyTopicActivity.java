/*
 * Lists the user's consultations in a pull-to-refresh list with paging. refresh resets paging and
 * asks MyTopicTask for page 0. Its reply, 10196, replaces the list, and 10197 marks a failed
 * refresh. When the last row shows, loadMore requests the next page, answered by 1004 with rows or
 * 1005 on failure. pageIndex, hasMore and loading form the shared paging state. A page of 10 or
 * more rows means more may follow, and fewer means the end. The adapter posts 10090 to reopen a
 * consultation's chat.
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
import com.lanmemex.android.health.adapter.MyTopicAdapter;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.MyTopicTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的咨询：问诊列表（未读标记），查看问诊、回到聊天、评价医生
 */
public class MyTopicActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private RelativeLayout emptyView;
    private LoadAllFooterView footerView;
    private MyTopicAdapter adapter;
    /**
     * pageIndex is the last page requested, 0 being the first. hasMore means the last page came
     * back full. loading means a next-page request is in flight.
     */
    private int pageIndex;
    private boolean hasMore;
    private boolean loading;
    /**
     * The single list the adapter shows, changed in place.
     */
    private List<TopicDetail> topics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_topic);
        initViews();
        initList();
    }

    private void initViews() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_wdzx));
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        emptyView = (RelativeLayout) findViewById(R.id.rlEmpty);
    }

    private void initList() {
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = new LoadAllFooterView(this);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        topics = new ArrayList<>();
        adapter = new MyTopicAdapter(this, handler, topics);
        listView.setAdapter(adapter);
        PullRefreshUtil.scrollListToTop(listView);
    }

    /**
     * Clears the paging state before a first-page request, so earlier paging cannot gate or
     * duplicate the next scroll load.
     */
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
            // Set before the request so repeated last-row callbacks do not start a second fetch.
            loading = true;
            footerView.showLoading(true);
            // Incremented before the request. The failure and empty-page paths step it back.
            pageIndex++;
            // Same task as refresh, but with true as the third argument and the incremented page.
            new MyTopicTask(handler, pageIndex, true, (long) AppPrefs.getUserId()).load();
        }
    }

    /**
     * Null is treated as an empty list, and pageIndex returns to 0. With no rows the empty view is
     * shown instead of the list.
     */
    private void replaceTopics(List<TopicDetail> t) {
        pageIndex = 0;
        topics.clear();
        if (t != null) {
            topics.addAll(t);
        }
        adapter.setTopics(topics);
        if (topics.size() == 0) {
            hasMore = false;
            footerView.hideAll();
            updateEmptyState();
        } else {
            showList();
            // Fullness is judged by row count. 10 rows mark that more may follow and hide the
            // footer. 7 rows show the all-loaded footer.
            if (topics.size() >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    /**
     * An empty page means the end. Non-empty pages use the same 10-row test, so 4 rows end paging.
     */
    private void appendTopics(List<TopicDetail> t) {
        if (t == null || t.size() == 0) {
            // Steps back to the last page that had rows, for example from 3 to 2. hasMore becomes
            // false, which stops further loads until the next refresh.
            if (pageIndex > 0) {
                pageIndex--;
            }
            markNoMore();
        } else {
            topics.addAll(t);
            adapter.setTopics(topics);
            if (t.size() >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    private void markNoMore() {
        hasMore = false;
        footerView.showAllLoad(true);
    }

    private void markHasMore() {
        hasMore = true;
        footerView.hideAll();
    }

    private void showList() {
        // Swaps views only when the list is hidden, so repeated calls do nothing.
        if (listView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyState() {
        // Switches to the empty view only when there are no rows. A failed refresh keeps existing
        // rows on screen.
        if (topics.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // 回到这次问诊的聊天
    private void openChat(TopicDetail topic) {
        Intent intent = new Intent();
        intent.setClass(this, ChatActivity.class);
        // ChatActivity receives the consultation id, the "select" chat type and a C2C conversation
        // type.
        intent.putExtra("topicid", topic.getTopicId());
        intent.putExtra("chattype", "select");
        intent.putExtra("type", TIMConversationType.C2C);
        startActivity(intent);
    }

    @Override
    public void onLastItemVisible() {
        // Both checks are needed: more pages must exist and no load can be running.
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
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 评价后刷新
        if (requestCode == 101 && resultCode == RESULT_OK) {
            PullRefreshUtil.scrollListToTop(listView);
        }
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Without network the failure message is posted directly, so the refresh spinner stops
            // just as it would after a failed load.
            HandlerUtil.sendEmptyMessage(handler, 10197);
        } else {
            // Must run before the task is built, because the task takes pageIndex, which is then
            // 0.
            resetPaging();
            new MyTopicTask(handler, pageIndex, false, (long) AppPrefs.getUserId()).load();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10196:
                // The spinner stops before the rows are replaced in both refresh outcomes.
                PullRefreshUtil.stopListRefreshing(listView);
                replaceTopics((List<TopicDetail>) msg.obj);
                break;

            case 10197:
                PullRefreshUtil.stopListRefreshing(listView);
                updateEmptyState();
                break;

            case 1004:
                appendTopics((List<TopicDetail>) msg.obj);
                // Cleared only after the rows are appended, so the next scroll can request the
                // following page.
                loading = false;
                break;

            case 1005:
                // A failure undoes the increment, so the same page is asked for again. hasMore is
                // left as it was, so reaching the end again retries.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loading = false;
                footerView.hideAll();
                break;

            // 问诊中、已结束的问诊：进入聊天
            case 10090:
                openChat((TopicDetail) msg.obj);
                break;

            // 已读状态更新后刷新
            case 1006:
                PullRefreshUtil.scrollListToTop(listView);
                break;

            default:
                break;
        }
    }
}

/*
 * Shows the user's doctors as a paged pull-to-refresh list, with an empty-state view and a footer
 * that shows either a loading state or that everything is loaded. refresh() resets paging and
 * starts a first-page MyDoctorListTask, and reaching the last item calls loadMore() for the next
 * page. Results come back to handleMessage on the shared handler: 1002 replaces the list, 1004
 * appends to it, 1003 stops the refresh spinner and 1005 rolls back a failed page. pageIndex,
 * hasMore and loading are shared by these paths, and login or attention broadcasts bring the list
 * back into view.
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
import com.lanmemex.android.health.adapter.DoctorListAdapter;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.task.MyDoctorListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorActivity extends
        BaseActivity implements View.OnClickListener, MyUIBroadcastReceiver.ReceiverCallback  {
    private PullToRefreshListView listView;
    private RelativeLayout emptyView;
    private LoadAllFooterView footerView;
    private DoctorListAdapter adapter;
    /**
     * Zero-based number of the last requested page: refresh asks for page 0, and each loadMore
     * raises it by one before it sends the request.
     */
    private int pageIndex;
    /**
     * True only after a page came back with at least 10 items, which is taken to mean another page
     * may exist.
     */
    private boolean hasMore;
    /**
     * Set while a next-page request is pending so that a second one is not started; messages 1004
     * and 1005 clear it.
     */
    private boolean loading;
    private List<Doctor> doctors;

    private final MyUIBroadcastReceiver receiver = new MyUIBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_doctor);
        initViews();
        initList();
    }

    private void initViews() {
        initTitleBar();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        emptyView = (RelativeLayout) findViewById(R.id.rlEmpty);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_wdys));
    }

    private void initList() {
        // The receiver is registered with the application context, and onDestroy unregisters it
        // through that same context.
        ReceiverUtil.registerReceiver(getApplicationContext(), receiver, new String[]{"action.login_changed", "action.attention_changed"});
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        // The footer is added to the inner ListView before the adapter is set, and it carries the
        // loading and all-loaded states below the rows.
        footerView = new LoadAllFooterView(this);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        doctors = new ArrayList<>();
        // The adapter shares the doctors list and also receives the activity's handler.
        adapter = new DoctorListAdapter(this, handler, doctors);
        listView.setAdapter(adapter);
        PullRefreshUtil.scrollListToTop(listView);
    }

    private void resetPaging() {
        // Paging starts at 0 here, so the first loadMore asks for page 1.
        pageIndex = 0;
        hasMore = false;
        loading = false;
        footerView.hideAll();
    }

    private void loadMore() {
        // With no network nothing changes: loading stays false and pageIndex is not advanced, so
        // the next last-item event can try again.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            // loading is set before the request, so repeated last-item callbacks are ignored until
            // 1004 or 1005 arrives.
            loading = true;
            footerView.showLoading(true);
            pageIndex++;
            new MyDoctorListTask(handler, pageIndex, true).load();
        }
    }

    /**
     * Replaces the whole list with a first-page result. Ten or more items count as a full page: 10
     * doctors set hasMore and hide the footer, while 6 end paging and show the all-loaded footer.
     * A null or empty result clears the list and shows the empty view.
     */
    private void replaceDoctors(List<Doctor> d) {
        pageIndex = 0;
        if (d == null || d.size() == 0) {
            //清空列表
            if (doctors == null) {
                doctors = new ArrayList<>();
            }
            doctors.clear();
            adapter.setDoctors(doctors);
            hasMore = false;
            footerView.hideAll();
            updateEmptyState();
        } else {
            showList();
            if (doctors == null) {
                doctors = new ArrayList<>();
            }
            doctors.clear();
            doctors.addAll(d);
            d.clear();
            adapter.setDoctors(doctors);
            if (doctors.size() >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    /**
     * Adds a next-page result. An empty page undoes the increment from loadMore (pageIndex 3 goes
     * back to 2) and ends paging. Otherwise only this page's size decides hasMore, not the total,
     * so 10 new items keep paging open and 4 close it.
     */
    private void appendDoctors(List<Doctor> d) {
        if (d == null || d.size() == 0) {
            if (pageIndex > 0) {
                pageIndex--;
            }
            markNoMore();
        } else {
            int currSize = d.size();
            if (doctors == null) {
                doctors = new ArrayList<>();
            }
            doctors.addAll(d);
            d.clear();
            adapter.setDoctors(doctors);
            if (currSize >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    /**
     * Ends paging: the footer switches to its all-loaded state and onLastItemVisible stops calling
     * loadMore.
     */
    private void markNoMore() {
        hasMore = false;
        footerView.showAllLoad(true);
    }

    private void markHasMore() {
        hasMore = true;
        footerView.hideAll();
    }

    private void showList() {
        // Switches views only when the list is hidden, which undoes updateEmptyState.
        if (listView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyState() {
        // The empty view appears only when there are no doctors, so a failed refresh leaves rows
        // that are already shown in place.
        if (doctors == null || doctors.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on login or attention changes and on message 10037. It returns early if the views do
     * not exist yet; otherwise it makes the list visible and scrolls it to the top.
     */
    private void reloadIfReady() {
        if (listView == null) {
            return;
        }
        showList();
        PullRefreshUtil.scrollListToTop(listView);
    }

    @Override
    public void onLastItemVisible() {
        // hasMore stops requests after the last page, and loading stops duplicate requests while
        // one is pending.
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
        // Called after finish so that the closing screen slides out to the right.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverUtil.unregisterReceiver(getApplicationContext(), receiver);
    }

    @Override
    public void onLoginChanged() {
        reloadIfReady();
    }

    @Override
    public void onImLoginSuccess() {
    }

    @Override
    public void onAttentionChanged() {
        reloadIfReady();
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // With no network, 1003 is still posted so that the pull-to-refresh spinner stops and
            // the empty view can appear.
            HandlerUtil.sendEmptyMessage(handler, 1003);
        } else {
            // Paging is reset first, so the task is sent page 0.
            resetPaging();
            new MyDoctorListTask(handler, pageIndex, false).load();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                PullRefreshUtil.stopListRefreshing(listView);
                replaceDoctors((List<Doctor>) msg.obj);
                break;

            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                updateEmptyState();
                break;

            case 1004:
                appendDoctors((List<Doctor>) msg.obj);
                loading = false;
                break;

            case 1005:
                // 1005 means a next-page request failed. The page number is rolled back (2 to 1)
                // and loading is cleared, but hasMore is left as it was, so the next scroll to the
                // end retries the same page.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loading = false;
                footerView.hideAll();
                break;

            case 10037:
                reloadIfReady();
                break;

            default:
                break;
        }
    }
}

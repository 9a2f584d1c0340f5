/*
 * Shows a pull-to-refresh list of service packages for one `type` and loads it in pages. Pulling
 * to refresh requests the first page, and reaching the last row requests the next one. Both go
 * through `ServiceMoreListTask` with the shared `handler`, and results come back to
 * `handleMessage`. Code 1002 is a first-page success, 1003 a first-page failure, 1004 a next-page
 * success and 1005 a next-page failure. The flags `refreshing`, `loadingMore`, `hasMore` and
 * `loaded` decide whether a new request may start. A page of 10 or more items is taken to mean
 * another page may exist.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.ServicePackageAdapter;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.entity.ServicePackage;
import com.lanmemex.android.health.task.ServiceMoreListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceListView extends LinearLayout implements PullToRefreshBase.OnLastItemVisibleListener, MessageCallback, Refreshable {

    private Activity activity;
    private PullToRefreshListView listView;
    private int pageIndex;
    private LoadAllFooterView footerView;
    private boolean loadingMore;
    private boolean refreshing;
    private boolean loaded;
    /**
     * The same handler is passed to every `ServiceMoreListTask`, so first-page and next-page
     * replies share one callback and are told apart only by `msg.what`.
     */
    private final MessageHandler handler = new MessageHandler(this, this);
    private List<ServicePackage> packages;
    private boolean hasMore;
    private ServicePackageAdapter adapter;
    /**
     * List filter passed unchanged to every `ServiceMoreListTask` request.
     */
    private int type;

    public ServiceListView(Context context) {
        super(context);
    }

    /**
     * The superclass gets the application context, but the Activity is kept for inflating, string
     * lookup and the adapter. `initView` must run before `setupList` because `setupList` uses
     * `listView`.
     */
    public ServiceListView(Activity context, int type) {
        this(context.getApplicationContext());
        this.activity = context;
        this.type = type;
        initView();
        setupList();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View root = inflater.inflate(R.layout.list, this, true);
        listView = (PullToRefreshListView) root.findViewById(R.id.listView);
    }

    private void setupList() {
        PullRefreshUtil.setupListRefresh(activity, listView, this, this);
        // The footer must exist before `resetState`, which calls `footerView.hideAll()`.
        footerView = new LoadAllFooterView(activity);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);

        resetState();

        // The adapter is built over this list instance, which `setData` and `appendData` later
        // fill in place.
        packages = new ArrayList<>();
        adapter = new ServicePackageAdapter(activity, packages);
        listView.setAdapter(adapter);

        refreshing = false;
        loaded = false;
    }

    private void resetState() {
        pageIndex = 0;
        hasMore = false;
        loadingMore = false;
        footerView.hideAll();
    }

    /**
     * Does nothing once a first page has arrived or while a refresh is in flight. Otherwise it
     * defers to `PullRefreshUtil.scrollListToTop`.
     */
    public void loadIfNeeded() {
        if (!loaded && !refreshing) {
            PullRefreshUtil.scrollListToTop(listView);
        }
    }

    private void getMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(activity.getString(R.string.str_connectivity_failed));
        } else {
            loadingMore = true;
            footerView.showLoading(true);
            // The index is raised before the request so the task asks for the next page, for
            // example 0 to 1 after a fresh load. A 1005 failure or an empty result lowers it
            // again.
            pageIndex++;
            new ServiceMoreListTask(handler, pageIndex, true ,type).load();
        }
    }

    @SuppressWarnings("unchecked")
    private void setData(List<ServicePackage> pkgs) {
        // A first-page result replaces all rows, so paging starts over from index 0.
        pageIndex = 0;

        if(packages == null) {
            packages = new ArrayList<ServicePackage>();
        }

        packages.clear();
        packages.addAll(pkgs);

        adapter.setData(packages);

        if(packages.size()==0){
            hasMore = false;
            footerView.hideAll();
        }else if (packages.size() >= 10) {
            showLoadMoreFooter();
        } else {
            finishLoadMore();
        }
    }

    @SuppressWarnings("unchecked")
    private void appendData(List<ServicePackage> pkgs) {
        // An empty or null next page means no more data. The index is stepped back, for example
        // from 2 to 1, so it still names the last page actually received.
        if (pkgs == null || pkgs.size() == 0) {
            if(pageIndex > 0) {
                pageIndex--;
            }
            finishLoadMore();
        }
        else {
            int size = pkgs.size();
            packages.addAll(pkgs);
            adapter.appendData(packages);
            // Only the size of the new page decides `hasMore`, not the total number of rows.
            if(size >= 10) {
                showLoadMoreFooter();
            } else {
                finishLoadMore();
            }
        }
    }

    private void finishLoadMore() {
        hasMore = false;
        footerView.showAllLoad();
    }

    private void showLoadMoreFooter() {
        hasMore = true;
        footerView.hideAll();
    }

    /**
     * 停止下拉刷新
     */
    private void stopRefreshing() {
        refreshing = false;
        PullRefreshUtil.stopListRefreshing(listView);
    }

    @Override
    public void onLastItemVisible() {
        // Prevents a second next-page request while one is pending or after the last page.
        if(hasMore && !loadingMore) {
            getMore();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if(msg.what==1002){  //获取列表数据成功
            stopRefreshing();
            setData((List<ServicePackage>)msg.obj);
            // `loaded` is set only on success, so after a failure `loadIfNeeded` still triggers a
            // load.
            loaded = true;
        } else if(msg.what == 1003){
            stopRefreshing();
            String message = (String) msg.obj;
            // An empty or null error text falls back to the generic load-failed string.
            ToastUtil.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.str_load_failed) : message);
        }else if(msg.what == 1004){//获取成功
            appendData((List<ServicePackage>)msg.obj);
            loadingMore = false;
        } else if(msg.what == 1005) {
            // A failed next-page request undoes the increment made in `getMore` and clears the
            // footer, so the same page is requested again next time.
            if(pageIndex>0){
                pageIndex--;
            }
            loadingMore = false;
            footerView.hideAll();
        }
    }

    @Override
    public void refresh() {
        // When offline, the failure is posted as a 1003 message, so the same branch stops the
        // refresh indicator and shows the toast.
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 1003, activity.getString(R.string.str_connectivity_failed));
        } else {
            // `resetState` sets `pageIndex` to 0, so the first-page request (flag false) always
            // asks for page 0.
            resetState();
            refreshing = true;
            new ServiceMoreListTask(handler, pageIndex, false, type).load();
        }
    }
}

/*
 * Shows a pull-to-refresh, paged list of DongTai items and keeps it in sync with posts, follows,
 * likes and replies. Task objects post their results to the shared MessageHandler, and
 * handleMessage dispatches them by message code to the adapter or to the paging methods. The
 * fields pageIndex, hasMore and isLoadingMore hold the paging state across refresh, loadMore and
 * the result messages. A reload can start from a pull gesture, the reset button, the
 * "DongTaiFragment.action" broadcast or an EventBus DataSynEvent. initViews and initData both look
 * up children in the view that onCreateView inflates, and initData uses the listView that
 * initViews finds.
 */
package com.lanmemex.android.health.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DongTaiAdapter;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.entity.CommentEntity;
import com.lanmemex.android.health.entity.DataSynEvent;
import com.lanmemex.android.health.entity.DeleteReplyEntity;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.task.DtDetailTask;
import com.lanmemex.android.health.task.MyFollowsDynamicTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注界面
 */
public class AttentionFragment extends BaseFragment implements PullToRefreshBase.OnLastItemVisibleListener, MessageCallback, Refreshable {

    public PullToRefreshListView listView;
    public LoadAllFooterView footerView;
    private RelativeLayout unloginLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout noWifiLayout;
    public DongTaiAdapter adapter;
    public ArrayList<DongTai> dataList;
    public View view;
    /**
     * Zero-based page number. loadMore raises it before a request, and an empty or failed page
     * lowers it again.
     */
    public int pageIndex;
    protected final MessageHandler handler = new MessageHandler(getActivity(), this);
    /**
     * True only when the last page received held at least 10 items. onLastItemVisible checks it
     * before loading more.
     */
    public boolean hasMore;
    /**
     * Set while a load-more request is in flight, so repeated last-item callbacks do not start a
     * second request.
     */
    public boolean isLoadingMore;
    public static DongTaiFragment dongTaiFragment;
    private TextView tvReset;
    public static AttentionFragment currentInstance;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard matters because onCreateView can run again when the view is recreated, and
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view = View.inflate(getActivity(), R.layout.fragment_dongtai, null);
        return view;
    }

    @Override
    public void initViews() {
        super.initViews();
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        unloginLayout = (RelativeLayout) view.findViewById(R.id.rl_empty_unlogin);
    }

    @Override
    public void initData() {
        super.initData();
        // This fragment is passed for both listener arguments, since it implements
        // OnLastItemVisibleListener and Refreshable.
        PullRefreshUtil.setupListRefresh(getActivity(), listView, this, this);
        noWifiLayout = (RelativeLayout) view.findViewById(R.id.rl_no_wifi);
        tvReset = (TextView) view.findViewById(R.id.tv_reset);
        tvReset.setOnClickListener(new AttentionRefreshListener(this));

        footerView = new LoadAllFooterView(getActivity());
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        adapter = new DongTaiAdapter(getActivity(), handler);
        listView.setAdapter(adapter);

        PullRefreshUtil.scrollListToTop(listView);
        PullRefreshUtil.setScrollListener(listView);

        // handleMessage sends this same action on a successful follow, so the fragment's own
        // follow action also reloads this list.
        receiver = new AttentionFragment.Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DongTaiFragment.action");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Runs before each first-page request, so paging restarts at page 0 and no stale footer is
     * left showing.
     */
    public void resetPaging() {
        pageIndex = 0;
        hasMore = false;
        isLoadingMore = false;
        footerView.hideAll();
    }

    /**
     * Replaces the whole list with a first page. An empty page clears dataList first, so
     * showEmptyState does not return early and the empty layout appears.
     */
    public void showFirstPage(List<DongTai> entities) {
        pageIndex = 0;
        if (entities == null || entities.size() == 0) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.clear();
            adapter.setData(dataList);
            hasMore = false;
            footerView.hideAll();
            showEmptyState();
            return;
        }
        showList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(entities);
        // Empties the list passed in through the message once its items are copied, so only
        // dataList keeps them.
        entities.clear();
        adapter.setData(dataList);

        // A full page holds 10 items. A page of 10 means more may follow, while a page of 7 shows
        // the end-of-list footer.
        if (dataList.size() >= 10) {
            showLoadingFooter();
        } else {
            showEndOfList();
        }
    }

    /**
     * Appends a load-more page. The size check uses only the new page, not the total: 10 new items
     * keep hasMore true, and 4 new items end paging.
     */
    public void appendPage(List<DongTai> entities) {
        if (entities == null || entities.size() == 0) {
            // Undoes the increment loadMore made. For example, an empty result after pageIndex
            // went to 2 sets it back to 1.
            if (pageIndex > 0) {
                pageIndex -= 1;
            }
            showEndOfList();
            return;
        }
        int toAppend = entities.size();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.addAll(entities);
        adapter.setData(dataList);

        if (toAppend >= 10) {
            showLoadingFooter();
        } else {
            showEndOfList();
        }
    }

    /**
     * Clearing hasMore stops onLastItemVisible from requesting further pages until the next
     * refresh.
     */
    public void showEndOfList() {
        hasMore = false;
        footerView.showAllLoad(true);
    }

    public void showLoadingFooter() {
        hasMore = true;
        footerView.hideAll();
    }

    /**
     * Hides the empty and logged-out overlays only when the list was hidden, so repeated calls
     * change nothing.
     */
    public void showList() {
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.GONE);
        }
    }

    public void showEmptyState() {
        // If items are already shown, a failed or empty reload keeps the old content instead of
        // swapping in a placeholder.
        if (dataList != null && dataList.size() > 0) {
            return;
        }
        // The login state decides which placeholder appears: the empty layout for a logged-in
        // user, the logged-out layout otherwise.
        if (ImageLoaderUtil.isLoggedIn()) {
            unloginLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            unloginLayout.setVisibility(View.VISIBLE);
        }
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onLastItemVisible() {
        if (!hasMore || isLoadingMore) {
            return;
        }
        loadMore();
    }

    @Override
    public void handleMessage(Message msg) {
        // In every code pair here, the odd code reports failure and shows msg.obj as a toast, or a
        // generic message when it is empty. The even code applies the result.
        switch (msg.what) {
            case 10167:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10166:
                // Broadcasting the action triggers this fragment's own Receiver, so the whole list
                // reloads after the adapter marks the item.
                Intent intent=new Intent();
                intent.setAction("DongTaiFragment.action");
                getActivity().sendBroadcast(intent);
                adapter.markFollowed((Integer) msg.obj);
                break;
            case 10075:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10074:
                adapter.toggleSupport(msg.obj.hashCode());
                break;
            case 10077:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10076:
                adapter.addReply((CommentEntity) msg.obj);
                break;
            case 10119:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10118:
                adapter.removeReply((DeleteReplyEntity) msg.obj);
                break;
            case 10111:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10110:
                adapter.removeItem(msg.obj.hashCode());
                break;
            case 10160:
                PullRefreshUtil.stopListRefreshing(listView);
                showFirstPage((List<DongTai>) msg.obj);
                break;
            case 10161:
                PullRefreshUtil.stopListRefreshing(listView);
                showEmptyState();
                break;
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 10162:
                appendPage((List<DongTai>) msg.obj);
                // Cleared only after the page is appended, so a scroll during the append cannot
                // request the next page too early.
                isLoadingMore = false;
                break;
            case 10163:
                //失败
                if (pageIndex > 0) {
                    pageIndex -= 1;
                }
                isLoadingMore = false;
                footerView.hideAll();
                break;
            case 10112:
                List<DongTai> dongTais = (List<DongTai>) msg.obj;
                // Only the first element of the result is used to update the matching adapter
                // item. A null or empty result is ignored.
                if (dongTais != null && dongTais.size() > 0) {
                    adapter.updateItem(dongTais.get(0));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView. The receiver is unregistered from the same
        // activity that registered it in initData.
        EventBus.getDefault().unregister(this);
        this.getActivity().unregisterReceiver(receiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent event) {
        // The id "refresh" reloads the whole list and "ybl" is ignored. Any other id is treated as
        // a single item id and fetched in detail.
        if (event.getId().equals("refresh")) {
            refresh();
        } else if (!event.getId().equals("ybl")) {
            loadDongTaiById(event.getId());
        }
    }

    public void loadDongTaiById(String id) {
        if (ImageLoaderUtil.isLoggedIn()) {
            new DtDetailTask(id, handler).loadDtDetail();
        } else {
            PullRefreshUtil.stopListRefreshing(listView);
            showEmptyState();
        }
    }

    /**
     * 上拉加载更多
     */
    public void loadMore() {
        // When offline, only a toast is shown, so pageIndex and isLoadingMore stay unchanged and a
        // later scroll can try again.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            isLoadingMore = true;
            footerView.showLoading(true);
            // Incremented before the request, so from pageIndex 0 the request asks for page 1.
            pageIndex++;
            if (ImageLoaderUtil.isLoggedIn()) {
                // The true flag marks an appended page, while refresh passes false for a first
                // page.
                new MyFollowsDynamicTask(handler, pageIndex, true).load();
            } else {
                PullRefreshUtil.stopListRefreshing(listView);
                showEmptyState();
            }
        }
    }

    @Override
    public void refresh() {
        // When offline, the no-network layout shows only if the adapter has nothing to display.
        // Message 1003 then goes through the handler to stop the refresh animation.
        if (!SystemUtils.isAppNetworkAvailable()) {
            if (adapter != null && adapter.getCount() > 0) {
                noWifiLayout.setVisibility(View.GONE);
            } else {
                noWifiLayout.setVisibility(View.VISIBLE);
            }
            HandlerUtil.sendMessage(handler, 1003, "");
        } else {
            noWifiLayout.setVisibility(View.GONE);
            // Paging is reset before requesting page 0, so any load-more result that arrives later
            // starts from a clean state.
            resetPaging();
            if (ImageLoaderUtil.isLoggedIn()) {
                // 处理网络请求
                new MyFollowsDynamicTask(handler, pageIndex, false).load();
            } else {
                PullRefreshUtil.stopListRefreshing(listView);
                showEmptyState();
            }
        }
    }

    /**
     * A non-static inner class, so it can call this fragment's refresh when the broadcast arrives.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
    public AttentionFragment.Receiver receiver;
}

/*
 * Shows a paged list of DongTai items for the user id passed as the "uid" extra, with
 * pull-to-refresh and loading more when the last item becomes visible. refresh resets paging and
 * requests page 0, loadMore increments pageIndex and requests the next page, and replies arrive
 * through messageHandler at handleMessage, which replaces or appends items. The fields pageIndex,
 * hasMore and loading are shared between these paths: onLastItemVisible only starts a load when
 * more pages may exist and none is in flight. messageHandler is also handed to DongTaiAdapter, and
 * handleMessage maps further codes to adapter updates or error toasts.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.DongTaiCount;
import com.lanmemex.android.health.task.UserDtListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyDongTaiActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, MessageCallback, Refreshable{
    /**
     * Given to every list task and to the adapter, and routes replies to handleMessage through the
     * MessageCallback interface.
     */
    protected final MessageHandler messageHandler = new MessageHandler(this, this);

    /**
     * Index of the last requested page, starting at 0 after a refresh.
     */
    public int pageIndex;
    /**
     * True only when the last received page held at least 10 items.
     */
    public boolean hasMore;
    /**
     * Set when a page request starts and cleared on its 1004 or 1005 reply.
     */
    public boolean loading;

    public PullToRefreshListView listView;
    public LoadAllFooterView footerView;
    public DongTaiAdapter adapter;

    public ArrayList<DongTai> dongTais;
    public int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongtai);
        initViews();
        initList();
    }

    public void initViews() {
        initTitleBar();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    public void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_wdt));
    }

    public void initList() {
        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent.
        userId = intent.getIntExtra("uid",0);
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = new LoadAllFooterView(this);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        adapter = new DongTaiAdapter(this, messageHandler);
        listView.setAdapter(adapter);
        PullRefreshUtil.scrollListToTop(listView);
        PullRefreshUtil.setScrollListener(listView);
    }

    public void resetPaging() {
        pageIndex = 0;
        hasMore = false;
        loading = false;
        footerView.hideAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * The offline branch leaves loading false, so the next time the last item is visible the load
     * is tried again.
     */
    public void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loading = true;
            footerView.showLoading(true);
            // Incremented before the request and undone on an empty page or a 1005 reply: from
            // page 2 the request asks for 3, and a failure sets it back to 2 so the next attempt
            // asks for 3 again.
            pageIndex++;
            new UserDtListTask(messageHandler, pageIndex, true,userId).loadUserDtList();
        }
    }

    /**
     * Copies the page into dongTais and then clears the caller's list, so the adapter always holds
     * dongTais itself.
     */
    public void replaceItems(List<DongTai> d) {
        pageIndex = 0;
        if (d == null || d.size() == 0) {
            //clear adapter
            if (dongTais == null) {
                dongTais = new ArrayList<>();
            }
            dongTais.clear();
            adapter.setData(dongTais);
            hasMore = false;
            footerView.hideAll();
            updateEmptyState();
        } else {
            showList();
            if (dongTais == null) {
                dongTais = new ArrayList<>();
            }
            dongTais.clear();
            dongTais.addAll(d);
            d.clear();
            adapter.setData(dongTais);

            // Here the total equals the first page's size: 10 items shows the list as possibly
            // continuing, 7 shows the all-loaded footer.
            if (dongTais.size() >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    public void appendItems(List<DongTai> d) {
        if (d == null || d.size() == 0) {
            if (pageIndex > 0) {
                pageIndex--;
            }
            markNoMore();
        } else {
            // Captured before d.clear() empties the list, since the page size decides whether more
            // pages may exist.
            int currSize = d.size();
            if (dongTais == null) {
                dongTais = new ArrayList<>();
            }
            dongTais.addAll(d);
            d.clear();
            adapter.setData(dongTais);

            // A page of 4 items marks the end; a full page of 10 keeps load-more enabled.
            if (currSize >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    /**
     * Turns off further loads and shows the footer's all-loaded state.
     */
    public void markNoMore() {
        hasMore = false;
        footerView.showAllLoad(true);
    }

    public void markHasMore() {
        hasMore = true;
        footerView.hideAll();
    }

    public void showList() {
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void updateEmptyState() {
        // An empty list only hides the footer; no separate empty view is toggled.
        if (dongTais == null || dongTais.size() <= 0) {
            footerView.hideAll();
        }
    }

    @Override
    public void onLastItemVisible() {
        if (hasMore && !loading) {
            loadMore();
        }
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Going through the handler as code 1003 stops the pull-to-refresh indicator the same
            // way a failed load does.
            HandlerUtil.sendEmptyMessage(messageHandler, 1003);
        } else {
            // Resets pageIndex to 0, clears the flags and hides the footer before the first page
            // is requested.
            resetPaging();
            new UserDtListTask(messageHandler, pageIndex, false,userId).loadUserDtList();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10103:
                PullRefreshUtil.stopListRefreshing(listView);
                replaceItems(((DongTaiCount) msg.obj).getList());
                break;
            case 1003:
            case 10104:
                PullRefreshUtil.stopListRefreshing(listView);
                updateEmptyState();
                break;
            case 1004:
                appendItems(((DongTaiCount) msg.obj).getList());
                // Cleared after appending so onLastItemVisible can start the next page.
                loading = false;
                break;

            case 1005:
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loading = false;
                footerView.hideAll();
                break;
            case 10074:
                // If msg.obj is an Integer, hashCode() yields its int value.
                adapter.toggleSupport(msg.obj.hashCode());
                break;

            case 10075:
                String msgStr = (String) msg.obj;
                if (TextUtils.isEmpty(msgStr)) {
                    msgStr = getString(R.string.str_operate_failed);
                }
                ToastUtil.showToast(msgStr);
                break;

            case 10110:
                adapter.removeItem(msg.obj.hashCode());
                break;

            case 10111:
                String msgStr1 = (String) msg.obj;
                if (TextUtils.isEmpty(msgStr1)) {
                    msgStr1 = getString(R.string.str_operate_failed);
                }
                ToastUtil.showToast(msgStr1);
                break;

            case 10076:
                adapter.addReply((CommentEntity) msg.obj);
                break;

            case 10077:
                String msgStr4 = (String) msg.obj;
                if (TextUtils.isEmpty(msgStr4)) {
                    msgStr4 = getString(R.string.str_operate_failed);
                }
                ToastUtil.showToast(msgStr4);
                break;

            case 10166:
                adapter.markFollowed((Integer) msg.obj);
                // Posts a DataSynEvent on the default EventBus so other subscribers can reload
                // after a follow.
                EventBus.getDefault().post(new DataSynEvent("refresh"));
                break;

            case 10167:
                // Failure codes 10075, 10111, 10077 and 10167 all show the reply text, or the
                // generic operate-failed string when it is empty.
                String msgStr5 = (String) msg.obj;
                if (TextUtils.isEmpty(msgStr5)) {
                    msgStr5 = getString(R.string.str_operate_failed);
                }
                ToastUtil.showToast(msgStr5);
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
        // Called right after finish() so the closing animation replaces the default transition.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
}

/*
 * Shows a pull-to-refresh list of messages loaded page by page through MessageListTask with the
 * type "2". Results come back through the base activity's handler into handleMessage: 1002
 * replaces the list with a first page, 1004 appends a page, and 1003 and 1005 end a refresh or a
 * failed page load. The fields pageIndex, hasMore and loadingMore hold the paging state shared by
 * these paths. The title bar's operate button opens a bottom dialog whose confirm and cancel
 * actions live in separate listener classes.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.MessageListAdapter;
import com.lanmemex.android.health.entity.NewMessage;
import com.lanmemex.android.health.task.MessageListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态信息列表类
 */
public class DtMessageActivity extends BaseActivity implements
        View.OnClickListener {

    PullToRefreshListView listView;
    /**
     * Shows loading, all-loaded or reset states at the bottom of the list.
     */
    private LoadAllFooterView footerView;
    View moreFooterView;
    private boolean hasMore;
    private boolean loadingMore;
    private int pageIndex;
    private MessageListAdapter messageAdapter;
    private ArrayList<NewMessage> messages;
    /**
     * Read from the "dtcount" extra and used only to decide whether the tappable "more" footer is
     * added.
     */
    int dtCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_meaasge);
        initViews();
        initList();
    }

    private void initViews() {
        initTitleBar();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle))
                .setText(getString(R.string.str_dtxx));

        RelativeLayout clearLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        clearLayout.setVisibility(View.VISIBLE);
        clearLayout.setOnClickListener(this);
        TextView clearText = (TextView) findViewById(R.id.tvOperate);
        clearText.setTextColor(getResources().getColor(R.color.common_font_color));
        clearText.setText(R.string.str_qk);
    }

    private void initList() {
        dtCount = getIntent().getIntExtra("dtcount", 0);

        // This activity is passed as both listeners, which ties refresh() and onLastItemVisible()
        // to the list.
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = new LoadAllFooterView(this);
        listView.getRefreshableView().addFooterView(footerView);

        moreFooterView = LayoutInflater.from(this).inflate(R.layout.more_foot, null);
        // With a count of 0 or a missing extra, only the status footer is added.
        if (dtCount > 0) {
            listView.getRefreshableView().addFooterView(moreFooterView);

            moreFooterView.setOnClickListener(new DtMessageLoadMoreListener(this));
        }

        // Must run after footerView is created, because it resets the footer.
        resetPaging();

        // messages is still null here, so the adapter starts without a list until setFirstPage or
        // appendPage creates one.
        messageAdapter = new MessageListAdapter(this, messages);
        listView.setAdapter(messageAdapter);

        PullRefreshUtil.scrollListToTop(listView);
    }

    private void resetPaging() {
        pageIndex = 0;
        hasMore = false;
        loadingMore = false;
        footerView.reset();
    }

    private void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loadingMore = true;
            footerView.setLoading(true);

            // The index is advanced before the request. A 1005 failure or an empty page rolls it
            // back, so 0 goes to 1 and returns to 0 if that page fails.
            pageIndex++;
            // The true flag marks this request as an append, unlike the false flag sent by
            // refresh().
            new MessageListTask(handler, pageIndex, true, "2").load();
        }
    }

    private void setFirstPage(List<NewMessage> result) {
        pageIndex = 0;
        // An empty first page clears the shown list and stops paging, but it does not change the
        // list's visibility.
        if (result == null || result.size() == 0) {
            if (messages == null) {
                messages = new ArrayList<NewMessage>();
            }
            messages.clear();
            messageAdapter.setMessages(messages);
            hasMore = false;
        } else {
            showListView();
            if (messages == null) {
                messages = new ArrayList<NewMessage>();
            }
            messages.clear();
            messages.addAll(result);
            // Clears the list object the handler delivered once its contents are copied.
            result.clear();

            messageAdapter.setMessages(messages);
        }
    }

    private void appendPage(List<NewMessage> result) {
        if (result == null || result.size() == 0) {
            // The empty page did not exist, so the index goes back to the last page loaded, never
            // below 0, and the footer shows that all are loaded.
            if (pageIndex > 0) {
                pageIndex--;
            }
            showNoMoreFooter();
        } else {
            int size = result.size();
            if (messages == null) {
                messages = new ArrayList<NewMessage>();
            }

            messages.addAll(result);
            result.clear();

            messageAdapter.setMessages(messages);
        }
    }

    private void showNoMoreFooter() {
        hasMore = false;
        footerView.setAllLoaded(true);
    }

    private void showLoadMoreFooter() {
        hasMore = true;
        footerView.reset();
    }

    private void showListView() {
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Sends 1003 so the pull-to-refresh spinner stops even though nothing was loaded.
            HandlerUtil.sendMessage(handler, 1003);
        } else {
            // Requests the page at the current pageIndex as it stands, without resetting it first.
            new MessageListTask(handler, pageIndex, false, "2").load();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);

                footerView.reset();
                break;
            case 1002:
                PullRefreshUtil.stopListRefreshing(listView);

                // Whatever page was requested, the result replaces the whole list.
                setFirstPage((List<NewMessage>) msg.obj);
                break;

            case 1004:
                appendPage((List<NewMessage>) msg.obj);
                // Cleared only after the page is merged, so loadingMore covers the whole append.
                loadingMore = false;
                break;
            case 1005:
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loadingMore = false;

                footerView.reset();
                break;
            // Another component can post 10120 to reload the list through the same network-checked
            // path.
            case 10120:
                refresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                showClearDialog();
                break;
        }
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    /**
     * Only shows the dialog and wires its buttons. The clearing itself happens in
     * DtMessageClearConfirmListener when the user confirms.
     */
    public void showClearDialog() {

        BottomDeleteDialog dialog = new BottomDeleteDialog(DtMessageActivity.this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        TextView label = (TextView) dialog.findViewById(R.id.tv_title);
        label.setText("确定要清空吗？");

        dialog.findViewById(R.id.tv_sure).setOnClickListener(
                new DtMessageClearConfirmListener(this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(
                new DtMessageCancelListener(this, dialog));
    }
}

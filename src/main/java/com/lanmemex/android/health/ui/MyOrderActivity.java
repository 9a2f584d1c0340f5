/*
 * Lists the user's orders as a paged pull-to-refresh list and starts a payment when the adapter
 * reports an order action. refresh() runs on every onResume and loads page 1, and loadMore()
 * fetches later pages. Results return to handleMessage as 1002 (replace), 1004 (append), 1003
 * (spinner stop) and 1005 (failed page). Paying goes through the handler: onOrderAction saves the
 * amount and requests a pay log id, 10416 opens SelectPayDialogFragment with that amount, 1006
 * saves the order number and starts the pay runnable on a new thread, and 10500 reads a pay result
 * string. The account balance is fetched once at creation.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.pay.PayResult;
import com.lanmemex.android.health.adapter.OrderListAdapter;
import com.lanmemex.android.health.entity.AccountBalanceResponse;
import com.lanmemex.android.health.entity.OrderCache;
import com.lanmemex.android.health.task.AccountBalanceTask;
import com.lanmemex.android.health.task.OrderListTask;
import com.lanmemex.android.health.task.PayLogIdTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.ui.view.SelectPayDialogFragment;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends
        BaseActivity implements View.OnClickListener, OrderListAdapter.OrderActionListener, SelectPayDialogFragment.OnPayResultListener {
    private PullToRefreshListView listView;
    private RelativeLayout emptyView;
    private LoadAllFooterView footerView;
    OrderListAdapter adapter;
    private List<OrderCache> orders;
    /**
     * Number of the last requested page. The first page is 1 here, and loadMore raises it before
     * each further request.
     */
    private int pageIndex;
    private boolean hasMore;
    /**
     * Set while a next-page request is pending; messages 1004 and 1005 clear it, and
     * onLastItemVisible checks it.
     */
    private boolean loading;

    /**
     * Set from message 1006 just before startPay, so it holds the order being paid when the pay
     * thread starts.
     */
    String pendingOrderNo;
    /**
     * Saved by onOrderAction and read when message 10416 builds the pay dialog, so that action has
     * to come first.
     */
    private float payAmount;
    /**
     * Stays 0.0 until message 10312 delivers the account balance.
     */
    private double usableBalance = 0.0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_order_activity);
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
        ((TextView) findViewById(R.id.tvTitle)).setText("我的订单");
    }

    private void initList() {
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = new LoadAllFooterView(this);
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        orders = new ArrayList<OrderCache>();
        adapter = new OrderListAdapter(this, orders, handler, this);
        adapter.setOrderActionListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyOrderItemClickListener(this));
        // The balance is requested once here, while the order list itself is loaded from onResume.
        fetchBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes to the front, including the first start,
        // so the list reflects the current orders.
        refresh();
    }

    private void resetPaging() {
        // The first page is 1 here, so the first loadMore asks for page 2.
        pageIndex = 1;
        hasMore = false;
        loading = false;
        footerView.hideAll();
    }

    private void loadMore() {
        // With no network, loading stays false and pageIndex is unchanged, so a later scroll to
        // the end can try again.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loading = true;
            footerView.showLoading(true);
            pageIndex++;
            new OrderListTask(handler, pageIndex, true).load();
        }
    }

    /**
     * Replaces the list with a page-1 result. Ten or more orders mean another page may exist: 10
     * keeps paging open and 9 ends it with the all-loaded footer. A null or empty result clears
     * the orders and shows the empty view.
     */
    private void replaceOrders(List<OrderCache> d) {
        pageIndex = 1;
        if (d == null || d.size() == 0) {
            hasMore = false;
            footerView.hideAll();
            orders.clear();
            updateEmptyState();
        } else {
            showList();
            orders.clear();
            orders.addAll(d);
            adapter.setOrders(orders);
            if (d.size() >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    /**
     * Adds a next-page result. An empty page rolls pageIndex back (3 to 2) and ends paging;
     * otherwise only this page's size decides whether paging continues.
     */
    private void appendOrders(List<OrderCache> d) {
        if (d == null || d.size() == 0) {
            if (pageIndex > 0) {
                pageIndex--;
            }
            markNoMore();
        } else {
            int currSize = d.size();
            orders.addAll(d);
            adapter.addOrders(d);
            if (currSize >= 10) {
                markHasMore();
            } else {
                markNoMore();
            }
        }
    }

    /**
     * Ends paging: the footer shows its all-loaded state and onLastItemVisible stops requesting
     * pages.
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
        if (listView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyState() {
        // The empty view appears only when no orders are held, so rows that are already shown stay
        // visible after a failed refresh.
        if (orders == null || orders.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLastItemVisible() {
        // hasMore stops requests after the last page, and loading stops a second request while one
        // is pending.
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

    /**
     * Both the back button and back press end here. After finish, an action_to_wo broadcast is
     * sent and MainActivity is started, then the slide-out animation is applied.
     */
    @Override
    public void doFinish() {
        finish();
        Intent it = new Intent();
        it.setAction("action_to_wo");
        sendBroadcast(it);
        toActivity(MainActivity.class);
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
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // 1003 is posted even without a network so that the pull-to-refresh spinner stops.
            HandlerUtil.sendEmptyMessage(handler, 1003);
        } else {
            resetPaging();
            new OrderListTask(handler, pageIndex, false).load();
        }
    }

    /**
     * Each call starts AlipayPayRunnable on a new thread, off the UI thread.
     */
    private void startPay() {
        AlipayPayRunnable aliPayRunnable = new AlipayPayRunnable(this);
        Thread thread = new Thread(aliPayRunnable);
        thread.start();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                PullRefreshUtil.stopListRefreshing(listView);
                replaceOrders((List<OrderCache>) msg.obj);
                break;

            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                updateEmptyState();
                break;

            // 1004: loading is cleared only after the append, once hasMore has been updated.
            case 1004:
                appendOrders((List<OrderCache>) msg.obj);
                loading = false;
                break;

            // 1005: a failed next page rolls the page number back, clears loading and hides the
            // footer, leaving hasMore as it was so that the same page is retried.
            case 1005:
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loading = false;
                footerView.hideAll();
                break;

            case 1006:
                // 1006 carries the order number to pay, and it is saved before the pay thread
                // starts.
                pendingOrderNo = (String) msg.obj;
                startPay();
                break;

            // 10414 and 10420 both reload from page 1, while 10415, 10421, 10417 and 1007 show the
            // text they carry.
            case 10414:
                refresh();
                break;

            case 10415:
                ToastUtil.showToast((String) msg.obj);
                break;

            case 10420:
                refresh();
                break;

            case 10421:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10416:
                String orderNo = (String) msg.obj;
                // The dialog uses the payAmount saved by the latest onOrderAction and gets this
                // activity as its OnPayResultListener.
                SelectPayDialogFragment.newInstance(orderNo,payAmount, MyOrderActivity.this)
                        .show(getSupportFragmentManager(), SelectPayDialogFragment.class.getSimpleName());
                break;
            case 10417:
                String msgStr4 = (String) msg.obj;
                ToastUtil.showToast(msgStr4);
                break;
            case 10312:
                AccountBalanceResponse accountBalance = (AccountBalanceResponse) msg.obj;
                // Only the usable amount is kept from the balance response.
                usableBalance = accountBalance.getUsableAmount();
                break;
            case 1007:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10500:
                // Only status 9000 reloads the order list; 8000 and every other status just show a
                // message.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showToast("订单支付成功！");
                    refresh();
                } else {
                    // 8000 表示支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast("支付结果确认中！");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.showToast("支付失败，请您重试！");
                    }
                }
                break;
        }
    }

    private void fetchBalance() {
        new AccountBalanceTask(handler).send();
    }

    @Override
    public void onOrderAction(String orderNo, float amount) {
        payAmount = amount;
        new PayLogIdTask(handler, orderNo).requestPayLogId();
    }

    /**
     * Cancel and dismiss leave the list as it is.
     */
    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPaySuccess() {
        // A successful payment reloads from page 1 so that the order's new state is shown.
        refresh();
    }

    @Override
    public void onPayDismiss() {

    }
}

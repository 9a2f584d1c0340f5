package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.IncomeDetailAdapter;
import com.lanmemex.android.health.entity.IncomeDetailItem;
import com.lanmemex.android.health.task.IncomeDetailListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailsActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;

    private LoadAllFooterView footerView;
    private int page;
    private boolean hasMore;
    private boolean loading;
    private List<IncomeDetailItem> items;
    IncomeDetailAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_details);
        initViews();
        initList();
    }

    private void initViews() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("明细");
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.tv_no_data);
    }

    private void initList() {
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = new LoadAllFooterView(this);
        ListView lv = listView.getRefreshableView();
        lv.addFooterView(footerView);
        items = new ArrayList<>();
        adapter = new IncomeDetailAdapter();
        listView.setAdapter(adapter);
        PullRefreshUtil.scrollListToTop(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position-1 >= 0 && position - 1 < items.size()){
                    new MoneyDetailItemClickListener(MoneyDetailsActivity.this).onItemClick(parent, view, position, id);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                this.finish();
                break;
        }
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            HandlerUtil.sendMessage(handler, 1003);
        } else {
            resetPaging();
            new IncomeDetailListTask(this.handler, this.page, false).execute();
        }
    }

    @Override
    public void onLastItemVisible() {
        super.onLastItemVisible();
        if (hasMore && !loading) {
            loadMore();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002://第一页
                PullRefreshUtil.stopListRefreshing(listView);
                List<IncomeDetailItem> incomeDetailItems = (List< IncomeDetailItem>)msg.obj;
                showFirstPage(incomeDetailItems);
                break;
            case 1004://下一页
                List<IncomeDetailItem> moreIncomeDetailItems = (List< IncomeDetailItem>)msg.obj;
                showMorePage(moreIncomeDetailItems);
                this.loading = false;
                break;
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                showEmpty();
                break;
            case 1005://还原page
                if (page > 0) {
                    page--;
                }
                this.loading = false;
                footerView.hideAll();
                break;

        }
    }

    private void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }

        this.loading = true;

        this.footerView.showLoading(true);
        this.page += 1;
        new IncomeDetailListTask(handler, this.page, true).execute();
    }

    private void resetPaging() {
        this.page = 1;
        this.hasMore = false;
        this.loading = false;
        this.footerView.hideAll();
    }

    private void showFirstPage(List<IncomeDetailItem> msgs) {
        this.page = 1;
        if (msgs == null || msgs.size() == 0) {
            this.hasMore = false;
            this.footerView.hideAll();
            //显示空界面
            showEmpty();
        } else {
            showList();
            items.clear();
            items.addAll(msgs);
            adapter.setItems(msgs);
            adapter.notifyDataSetChanged();
            int loadedCount = msgs.size();
            if (loadedCount >= 10) {
                showHasMore();
            } else {
                showNoMore();
            }
        }
    }

    private void showMorePage(List<IncomeDetailItem> msgs) {
        if (msgs == null || msgs.size() == 0) {
            if (this.page > 0) {
                this.page--;
            }
            showNoMore();
            return;
        }
        int loadedCount = msgs.size();
        items.addAll(msgs);
        adapter.addItems(msgs);
        adapter.notifyDataSetChanged();
        if (loadedCount >= 10) {
            showHasMore();
        } else {
            showNoMore();
        }
    }

    private void showNoMore() {
        this.hasMore = false;
        this.footerView.showAllLoad(true);
    }

    private void showHasMore() {
        this.hasMore = true;
        this.footerView.hideAll();
    }

    private void showList() {
        if (listView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        if (items != null && items.size() > 0) {
            return;
        }
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity,MoneyDetailsActivity.class);
        activity.startActivity(intent);
    }
}

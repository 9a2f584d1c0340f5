/*
 * Screen for choosing a disease from a pull-to-refresh list, with an empty state and a smoking
 * entry that opens SmkActivity. setup reads the "sickname" extra, attaches a CheckableSickAdapter
 * and requests the list through SickListTask, and onResume requests it again. handleMessage sends
 * the List<NewSick> from a 10148 message to updateList, which swaps the adapter's items and
 * pre-checks the entry matching sickName. A 10149 message shows the empty view.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.CheckableSickAdapter;
import com.lanmemex.android.health.entity.NewSick;
import com.lanmemex.android.health.task.SickListTask;
import com.lanmemex.android.health.util.PullRefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class GetSickListActivity extends BaseActivity implements
        View.OnClickListener {
    private PullToRefreshListView listView;
    private RelativeLayout emptyView;
    private LinearLayout smokingLayout;

    /**
     * Starts empty so the adapter has a list before the first load; updateList later replaces it
     * as a whole.
     */
    List<NewSick> sicks = new ArrayList<>();
    private CheckableSickAdapter adapter;

    /**
     * Read from the launching intent and reapplied on every update to pre-check the matching
     * entry.
     */
    private String sickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.activity_get_sick_list);
        initViews();
        setup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume follows onCreate, a first start sends two load requests, and every
        // return to the foreground reloads the list.
        new SickListTask(handler).load();
    }

    private void initViews() {
        initTitleBar();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
        smokingLayout = (LinearLayout) findViewById(R.id.ll_smk);
        smokingLayout.setOnClickListener(this);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("选择病症");
    }

    private void setup() {
        sickName = getIntent().getStringExtra("sickname");
        PullRefreshUtil.scrollListToTop(listView);
        adapter = new CheckableSickAdapter(this, sicks);
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(sickName)){
        }
        listView.setOnItemClickListener(new GetSickListItemClickListener(this));
        new SickListTask(handler).load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rlBack:
            finish();
            break;
        case R.id.ll_smk:
            toActivity(SmkActivity.class);
            break;
        default:
            break;
        }
    }

    /**
     * 更新列表，刷新界面
     * @param returnSicks
     */
    private void updateList(List<NewSick> returnSicks) {
        // Only null shows the empty view; a non-null empty list still shows the list, just with no
        // rows.
        if (returnSicks == null) {
            showEmpty();
        } else {
            // The old list is emptied before the field points at the new one, so anything still
            // holding the old reference sees no items.
            sicks.clear();
            sicks = returnSicks;
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.setItems(sicks);
            // Called after every setItems so the preselection survives each reload.
            adapter.checkByName(sickName);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 展示没有病症
     */
    private void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 10148:
            // The refresh indicator is stopped before the data swap, which ends a pull-to-refresh
            // started by the user.
            PullRefreshUtil.stopListRefreshing(listView);
            updateList((List<NewSick>) msg.obj);
            break;
        case 10149:
            showEmpty();
            break;
        default:
            break;
        }
    }
}

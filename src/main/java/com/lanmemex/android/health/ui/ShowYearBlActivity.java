/*
 * Lists the medical records of one year, taken from the YEAR_KEY intent extra, in a
 * pull-to-refresh list. onCreate binds the views first, then initList reads the year, sets the
 * title, wires refresh through PullRefreshUtil and attaches an adapter that starts empty.
 * refresh() either posts 1003 when offline or starts a TjHistoryTask for the year on the inherited
 * handler. handleMessage stops the refresh indicator for 1003, 10045 and 10046, and only for 10045
 * passes msg.obj on to the adapter.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.MedicalHistoryAdapter;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;
import com.lanmemex.android.health.task.TjHistoryTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

// 查看某一年的病历列表
public class ShowYearBlActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key callers use to pass the year string; it is read once in initList and the value is
     * reused by every refresh.
     */
    public static final String YEAR_KEY = "year_key";

    private PullToRefreshListView listView;
    private MedicalHistoryAdapter adapter;
    private String year;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.show_year_bl);

        // initViews must run first because initList dereferences titleView and listView.
        initViews();
        initList();
    }

    // 初始化视图
    private void initViews() {

        initTitleBar();

        listView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack))
                .setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
    }

    // 初始化下拉刷新列表
    private void initList() {
        // When the extra is missing, year is null and that null is passed straight to
        // TjHistoryTask in refresh.
        year = getIntent().getStringExtra(YEAR_KEY);
        titleView.setText(
                String.format(
                        getString(R.string.str_year_blxx),
                        year
                )
        );

        // 下拉刷新
        PullRefreshUtil.setupListRefresh(this, listView, this, this);

        // The list starts with no rows; rows appear only after a 10045 message reaches showList.
        adapter = new MedicalHistoryAdapter(
                this,
                new ArrayList<AddBlPojo>()
        );
        listView.setAdapter(adapter);

        PullRefreshUtil.scrollListToTop(listView);
    }

    /*** 回显病历列表 ***/
    private void showList(List<AddBlPojo> pojos) {
        // A null result is replaced by an empty list, so the adapter is cleared instead of being
        // given null.
        if (pojos == null) {
            pojos = new ArrayList<AddBlPojo>();
        }
        adapter.setPojos(pojos);
    }


    // 关闭当前活动
    @Override
    public void doFinish() {
        finish();
        // The exit animation is applied right after finish; the back key and the rlBack button
        // both come through here, so they share it.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
        }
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
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // For request code 101 with RESULT_OK, only the list position is reset through
            // PullRefreshUtil; no reload is started here.
            case 101:
                // 回到列表顶部
                PullRefreshUtil.scrollListToTop(listView);
                break;

            default:
                break;
        }
    }

    /*** 刷新列表 ***/
    @Override
    public void refresh() {

        // When offline, the toast is shown and 1003 is posted so handleMessage stops the
        // refreshing indicator; no task is created.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            HandlerUtil.sendMessage(handler, 1003);
            return;
        }

        new TjHistoryTask(handler, 0, false, year).load();
    }

    // 响应异步任务的消息
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                break;

            // 从网络获取列表数据成功
            case 10045: {
                PullRefreshUtil.stopListRefreshing(listView);

                // The cast is unchecked: a non-List obj throws ClassCastException here, while a
                // null obj reaches showList and clears the list.
                @SuppressWarnings("unchecked")
                List<AddBlPojo> pojos = (List<AddBlPojo>) msg.obj;
                showList(pojos);
                break;
            }

            // 从网络获取列表数据失败
            case 10046:
                PullRefreshUtil.stopListRefreshing(listView);
                break;
        }
    }

}

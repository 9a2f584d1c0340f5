/*
 * Shows a medication history list that it requests on creation through YytxHistoryTask. The result
 * arrives as message 10142 and is shown in an expandable list through a new
 * PillsHistoryExpandableAdapter each time. With no network, the screen shows a toast and sends
 * 10143 without requesting anything. Back navigation from both the title bar and the system back
 * key ends with the same exit animation.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.PillsHistoryExpandableAdapter;
import com.lanmemex.android.health.task.YytxHistoryTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

/**
 *  用药历史记录
 */
public class EatPillsHistoryNewActivity extends BaseActivity implements View.OnClickListener {

    private ExpandableListView pillsListView;
    private PillsHistoryExpandableAdapter pillsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eat_pills_history_new);
        initViews();

        // Runs after initViews, because the 10142 branch needs pillsListView to be found.
        loadHistory();
    }

    private void initViews() {
        initTitleBar();

        pillsListView = (ExpandableListView) findViewById(R.id.ex_listview);
    }

    // 历史记录
    private void loadHistory() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast("网络连接异常");
            // The switch in this class handles only 10142, so 10143 gets no handling here beyond
            // the base class's handleMessage.
            HandlerUtil.sendMessage(handler, 10143);
        } else {
            new YytxHistoryTask(this, handler).execute();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 10142:
                // The list is passed to the adapter unchecked and untyped, so the task must
                // deliver a List the adapter can read.
                List pillsHistorys = (List) msg.obj;

                pillsAdapter = new PillsHistoryExpandableAdapter(pillsHistorys);
                pillsListView.setAdapter(pillsAdapter);
                // Removes the default expand/collapse arrow from group rows.
                pillsListView.setGroupIndicator(null);
                break;
        }

    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

        ((TextView) findViewById(R.id.tvTitle)).setText("用药历史记录");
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

    /**
     * Sends the system back key through doFinish so it uses the same exit animation as the title
     * bar's back button.
     */
    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

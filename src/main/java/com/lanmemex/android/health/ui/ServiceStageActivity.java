/*
 * Shows the stages of one service package, identified by the `entity_key` intent extra, in a
 * RecyclerView, and lets the user cancel the package. `onCreate` builds the title bar and starts
 * `ServiceStageTask` with the activity's handler. `handleMessage` fills the list on code 10176. On
 * code 1006 it posts a `VipEvent` in state "out" on the default EventBus and closes the screen.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.ServiceStageAdapter;
import com.lanmemex.android.health.entity.SpsubResponse;
import com.lanmemex.android.health.entity.VipEvent;
import com.lanmemex.android.health.task.ServiceStageTask;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ServiceStageActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ServiceStageAdapter adapter;
    String entityKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_stage);
        initView();
        loadData();
    }

    private void initView() {
        initTitleBar();
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("康复训练");
        // The operate slot in the title bar is made visible and shows a tip icon. Tapping it opens
        // the cancel dialog.
        RelativeLayout operateLayout = (RelativeLayout) findViewById(R.id.rlOperate);
        operateLayout.setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.ivOperate)).setImageResource(R.drawable.tip);
        ((RelativeLayout) findViewById(R.id.rlOperate)).setOnClickListener(this);
    }

    private void loadData() {
        // Kept in a field as well as passed to the task.
        entityKey = getIntent().getStringExtra("entity_key");
        new ServiceStageTask(handler, entityKey).load();
    }

    /**
     * Each call creates a fresh layout manager and adapter over the given list. Nested scrolling
     * is turned off for the RecyclerView.
     */
    private void showStages(ArrayList<SpsubResponse> spsubResponses) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ServiceStageAdapter(this, spsubResponses);
        recyclerView.setAdapter(adapter);
    }

    private void showCancelDialog() {
        MyBottomDialog dialog = new MyBottomDialog(this);
        dialog.show();
        // Because the dialog is not cancelable, it cannot be dismissed with the back key. It
        // closes only through its confirm and cancel buttons, whose listeners get this activity
        // and the dialog.
        dialog.setCancelable(false);
        // The views are looked up after `show()`, on the dialog's own view tree.
        TextView textView = (TextView) dialog.findViewById(R.id.tv_title);
        textView.setText("确定取消该服务包吗？");
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new SureClickListener(this, dialog));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClickListener(this, dialog));
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs the base activity's handling before the codes handled here.
        super.handleMessage(msg);

        switch (msg.what) {
            case 10176:
                showStages((ArrayList<SpsubResponse>) msg.obj);
                break;
            case 1006:
                // The event is posted before `finish()` so EventBus subscribers learn the package
                // was left while this screen is closing.
                VipEvent event = new VipEvent();
                event.setState("out");
                EventBus.getDefault().post(event);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlOperate:
                showCancelDialog();
                break;
        }
    }
}

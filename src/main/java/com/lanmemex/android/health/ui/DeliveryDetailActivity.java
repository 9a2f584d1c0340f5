/*
 * Shows the send messages of one delivery in a pull-to-refresh list. initViews reads the "id"
 * extra and starts OrderSendTask with the inherited handler. When handleMessage gets what 1002,
 * the message's list replaces the adapter's data.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DeliveryAdapter;
import com.lanmemex.android.health.entity.MessageViewVo;
import com.lanmemex.android.health.task.OrderSendTask;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDetailActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;
    private DeliveryAdapter adapter;
    private String deliveryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_detail_activity);
        initViews();
    }

    private void initViews() {

        // This is null when the extra is missing and is passed to the task unchanged.
        deliveryId = getIntent().getStringExtra("id");
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("配送详情");


        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // The list starts empty so the view has an adapter before the task's results arrive.
        adapter = new DeliveryAdapter(this, new ArrayList<MessageViewVo>());
        listView.setAdapter(adapter);

        new OrderSendTask(handler,deliveryId).loadOrderSendMessage();
    }

    private void showMessages(List<MessageViewVo> messageList) {
        adapter.refreshData(messageList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
        }
    }


    /**
     * Covers the cast of msg.obj, whose element type cannot be checked at runtime; a what-1002
     * message must carry a List of MessageViewVo.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1002:
                showMessages((List<MessageViewVo>) msg.obj);
                break;
        }
    }
}

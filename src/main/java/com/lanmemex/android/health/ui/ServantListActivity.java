/*
 * Lets the user assign a courier for a shop or leave it to the service point, returning
 * "courierId" and "name". A header row built from the list's item layout stands for "no choice".
 * The courier rows come from ServantListTask for the "shopid" extra. showServants checks the
 * courier whose id matches the incoming "asid" and selects the header only when none matches.
 * Tapping the header clears every check, and the title-bar confirm button returns the current id
 * and name with RESULT_OK.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.CourierListAdapter;
import com.lanmemex.android.health.entity.CourierInfoVo;
import com.lanmemex.android.health.entity.ServiceCouriersResponse;
import com.lanmemex.android.health.task.ServantListTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;

/**
 * 指定送餐员
 */
public class ServantListActivity extends BaseActivity implements View.OnClickListener {

    // 不指定（由服务点分配）
    View defaultOptionView;
    CourierListAdapter servantAdapter;
    /**
     * The last loaded response, kept so selectDefault can clear each courier's check; it stays
     * null until data arrives.
     */
    ServiceCouriersResponse servantInfo;
    /**
     * 0 means no specific courier. It starts from "asid" and is set back to 0 by selectDefault.
     */
    int selectedServantId;
    /**
     * Stays null until showServants finds a match or selectDefault sets it to an empty string.
     */
    String selectedServantName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servant_list);
        initViews();
        loadData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("指定送餐员");
        View operateLayout = findViewById(R.id.rlOperateTxt);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvOperate)).setText("确定");

        ListView listView = (ListView) findViewById(R.id.listView);
        // The header reuses the courier row layout, filled with fixed text instead of courier
        // data.
        defaultOptionView = View.inflate(this, R.layout.servant_list_adapter, null);
        ((TextView) defaultOptionView.findViewById(R.id.tv_name)).setText("不指定");
        ((TextView) defaultOptionView.findViewById(R.id.tv_sign)).setText("由服务点安排送餐员");
        defaultOptionView.setOnClickListener(this);
        // isSelectable is false, so the list's item-click listener never sees the header; its taps
        // arrive through its own click listener in onClick.
        listView.addHeaderView(defaultOptionView, null, false);

        servantAdapter = new CourierListAdapter(this, new ArrayList<CourierInfoVo>(), handler);
        listView.setAdapter(servantAdapter);
        listView.setOnItemClickListener(new ServantListItemClickListener(this));
    }

    private void loadData() {
        // Read before the request is sent, so showServants can compare it with each courier.
        selectedServantId = getIntent().getIntExtra("asid", 0);
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new ServantListTask(handler, getIntent().getStringExtra("shopid")).load();
        }
    }

    private void showServants(ServiceCouriersResponse response) {
        servantInfo = response;
        if (servantInfo == null || servantInfo.getCourierInfo() == null) {
            return;
        }
        boolean found = false;
        for (CourierInfoVo courier : servantInfo.getCourierInfo()) {
            // Example: with "asid" 12 and couriers 7 and 12, only the second is checked and its
            // real name is kept.
            courier.setIscheck(courier.getsAID() == selectedServantId);
            if (courier.ischeck()) {
                found = true;
                selectedServantName = courier.getRealName();
            }
        }
        // The header shows as selected exactly when no courier matched.
        defaultOptionView.setSelected(!found);
        servantAdapter.setData(servantInfo.getCourierInfo());
    }

    private void selectDefault() {
        selectedServantId = 0;
        selectedServantName = "";
        // Before the response arrives there is nothing to uncheck, and only the header's state
        // changes.
        if (servantInfo != null && servantInfo.getCourierInfo() != null) {
            for (CourierInfoVo courier : servantInfo.getCourierInfo()) {
                courier.setIscheck(false);
            }
            servantAdapter.setData(servantInfo.getCourierInfo());
        }
        defaultOptionView.setSelected(true);
    }

    private void confirm() {
        Intent intent = new Intent();
        intent.putExtra("courierId", selectedServantId);
        intent.putExtra("name", selectedServantName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The header has no id of its own in the switch, so it is matched by reference first.
        if (v == defaultOptionView) {
            selectDefault();
            return;
        }
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlOperateTxt:
                confirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                showServants((ServiceCouriersResponse) msg.obj);
                break;
            case 1003:
                // A null or empty error message falls back to the generic load-failed text.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }
}

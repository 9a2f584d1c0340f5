/*
 * Lets the user pick the person a consultation is for and returns that choice to the caller. Every
 * onResume reloads the list through WzrListTask, so someone added through AddWzrActivity shows up
 * on return. Code 1002 fills the adapter and 1003 shows a failure. 10066 carries the chosen Wzr,
 * which is returned with RESULT_OK before the screen closes.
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
import com.lanmemex.android.health.adapter.WzrListAdapter;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.task.WzrListTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择问诊人
 */
public class MyWzrActivity extends BaseActivity implements View.OnClickListener {

    private WzrListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wzr);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("选择问诊人");
        View operateLayout = findViewById(R.id.rlOperateTxt);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvOperate)).setText("添加");

        ListView listView = (ListView) findViewById(R.id.listView);
        // The adapter starts empty and is filled when 1002 arrives. It shares the handler, so row
        // taps come back as messages.
        adapter = new WzrListAdapter(this, handler, new ArrayList<Wzr>(), true);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, including coming back from the add screen.
        refresh();
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new WzrListTask(handler).execute();
        }
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                // No result is expected from the add screen. The onResume reload picks up the new
                // person.
                toActivity(AddWzrActivity.class);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:
                List<Wzr> list = (List<Wzr>) msg.obj;
                // A null list becomes empty so the adapter always receives a list.
                adapter.setWzrList(list == null ? new ArrayList<Wzr>() : list);
                break;
            case 1003:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            // 选中问诊人
            case 10066:
                Intent intent = new Intent();
                // The caller reads the person under "entity_key". Leaving with the back arrow sets
                // no result, so the caller gets RESULT_CANCELED.
                intent.putExtra("entity_key", (Wzr) msg.obj);
                setResult(RESULT_OK, intent);
                doFinish();
                break;
            default:
                break;
        }
    }
}

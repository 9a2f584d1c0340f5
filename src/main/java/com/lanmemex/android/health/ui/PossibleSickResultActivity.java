/*
 * Shows the illnesses that may match a symptom description passed in the launching intent under
 * the key "content". onCreate builds the views and then calls loadData, which writes the symptom
 * into a list header and, when the network is up, starts a PossibleSickTask that reports back
 * through the activity's handler. handleMessage sends code 10124 to showResult, which fills the
 * list or shows the empty view. Code 10125 shows the empty view and a toast. initViews must run
 * before loadData, because loadData writes to headerText, which initViews creates.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.PossibleSickAdapter;
import com.lanmemex.android.health.entity.PossibleSickItem;
import com.lanmemex.android.health.entity.PossibleSickResult;
import com.lanmemex.android.health.task.PossibleSickTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;

/**
 * 症状自查结果：根据描述的症状列出疑似疾病
 */
public class PossibleSickResultActivity extends BaseActivity implements View.OnClickListener {

    PossibleSickAdapter adapter;
    private ListView listView;
    private TextView headerText;
    private TextView emptyView;
    private String symptom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_possible_sick_result);
        initViews();
        // This runs only after initViews has created headerText and the adapter that loadData and
        // the later result messages rely on.
        loadData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("症状自查");
        emptyView = (TextView) findViewById(R.id.tvSearchEmpty);

        listView = (ListView) findViewById(R.id.listView);
        headerText = new TextView(this);
        // The header is added with isSelectable false, so it cannot be clicked. Positions that the
        // ListView passes to its item click listener still count it, so position 1 is the first
        // adapter row.
        listView.addHeaderView(headerText, null, false);
        adapter = new PossibleSickAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PossibleSickItemClickListener(this));
    }

    private void loadData() {
        symptom = getIntent().getStringExtra("content");
        // A missing extra shows as an empty symptom rather than the text "null".
        headerText.setText("症状：" + (symptom == null ? "" : symptom));
        // With no network only a toast appears: no request is made, so neither 10124 nor 10125
        // will arrive.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new PossibleSickTask(handler, symptom).requestPossibleSick();
        }
    }

    private void showResult(PossibleSickResult result) {
        // A null result, a null list and an empty list are handled the same way. The adapter gets
        // a fresh empty list, so rows from an earlier result do not stay on screen.
        if (result == null || result.getSymptomList() == null || result.getSymptomList().size() == 0) {
            adapter.setItems(new ArrayList<PossibleSickItem>());
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        // The header is rewritten with the count. For example, three items give "…，可能的疾病3种" after
        // the symptom text.
        headerText.setText("症状：" + symptom + "，可能的疾病" + result.getSymptomList().size() + "种");
        adapter.setItems(result.getSymptomList());
    }

    @Override
    public void doFinish() {
        finish();
        // The exit animation is set right after finish() so that it applies to this activity's
        // close.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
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
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10124:
                showResult((PossibleSickResult) msg.obj);
                break;
            case 10125:
                emptyView.setVisibility(View.VISIBLE);
                // msg.obj is read as the error text. A null or empty text falls back to the
                // generic load-failed string, and any rows already in the adapter are left as they
                // are.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }
}

/*
 * Lets the user pick a height from one picker holding whole numbers 60 to 250, mirrors the choice
 * into tvSG, and on submit parses that text and sends it through HeightTask. On result code 1006,
 * next saves the value in AppPrefs, opens CompleteFourActivity and refreshes health data. Code
 * 1007 shows the returned text or a save-failed message. The title-bar back and the system back
 * key both finish with a slide-right animation.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.HeightTask;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CompleteThreeActivity extends BaseActivity implements View.OnClickListener, PickerView.OnSelectListener {

    private PickerView pickerView;
    private TextView tvSG;
    /**
     * Set by addSg and read by next, so next depends on addSg having parsed the current text.
     */
    private int sg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_three);
        initView();
        initData();
    }

    /**
     * Default picker value; initData writes the same text into tvSG so the label matches before
     * any selection.
     */
    private static final String defHeight = "160";

    /**
     * 初始化控件
     */
    private void initView() {
        initTitleBar();
        tvSG = (TextView) findViewById(R.id.tvSg);
        pickerView = (PickerView) findViewById(R.id.pickerView);
        pickerView.setOnSelectListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);

        ((TextView) findViewById(R.id.tvTitle)).setText("\u8eab\u9ad8");

        RelativeLayout rlAdd = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rlAdd.setVisibility(View.VISIBLE);
        // The whole container takes the click, and onClick sends it to addSg.
        rlAdd.setOnClickListener(this);

        TextView tvAdd = (TextView) findViewById(R.id.tvOperate);
        tvAdd.setText("\u4e0b\u4e00\u6b65");
    }

    /**
     * 初始化数据
     */
    private void initData() {

        final List<String> people = new ArrayList<>();
        // 60 to 250 inclusive, which makes 191 entries.
        for (int i = 60; i <= 250; i++){
            people.add(String.valueOf(i));
        }

        // 设置初始位置
        pickerView.setData(people);
        pickerView.setSelected(defHeight);
        tvSG.setText("160");
    }

    public void doFinish() {

        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    private void addSg() {

        // tvSG holds the "160" default or the text of the last non-empty picker selection; for
        // example "175" parses to 175.
        sg = Integer.parseInt(tvSG.getText().toString());
        // Zero shows a tip and stops before the network check.
        if (sg == 0) {
            ToastUtil.showToast(getString(R.string.str_add_sg_tip));
        } else {
            if (!SystemUtils.isAppNetworkAvailable()) {
                ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            } else {
                new HeightTask(this, true, handler, sg).submit();
            }
        }
    }

    private void next() {
        // Runs only after code 1006 and stores the value that was sent.
        AppPrefs.setHeight(sg);
        toActivity(CompleteFourActivity.class);

        ImageLoaderUtil.refreshHealthData(getApplicationContext());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                next();
                break;
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ?
                        getString(R.string.str_save_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(String text) {
        // Empty selections are ignored, so tvSG keeps its last value.
        if (!TextUtils.isEmpty(text)) {
            tvSG.setText(text);
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                addSg();
                break;
            default:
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
}

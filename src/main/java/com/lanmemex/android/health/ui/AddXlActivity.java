/*
 * Records one heart-rate reading. A picker offers 0–180, and each selection is copied into
 * rateView and sorted into a colored band shown in stateView. The confirm button posts the value
 * in rateView through HeartRateTask, and the reply reaches handleMessage: 1006 refreshes health
 * data, toasts and closes, while 1007 shows an error. rateView's text is the only source of the
 * submitted value, so it must always hold an integer string.
 */
package com.lanmemex.android.health.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.HeartRateTask;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加心率
 */
public class AddXlActivity extends BaseActivity implements View.OnClickListener,
        PickerView.OnSelectListener {
    /**
     * Kept as a string because it serves both as the picker's selected item and as rateView's
     * initial text.
     */
    private static final String DEFAULT_HEART_RATE = "70";

    private TextView rateView;
    private PickerView picker;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_xl);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();

        rateView = (TextView) findViewById(R.id.tvXl);
        picker = (PickerView) findViewById(R.id.pickerView);
        findViewById(R.id.rl_xinlv).setOnClickListener(this);

        stateView = (TextView) findViewById(R.id.tv_state);
        picker.setOnSelectListener(this);
    }

    private void initTitleBar() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getString(R.string.str_add_xl));

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(this);

        TextView operateTxt = (TextView) findViewById(R.id.tvOperate);
        operateTxt.setTextColor(getResources().getColor(R.color.common_main));
        operateTxt.setText(getString(R.string.str_sure));
    }

    private void initData() {
        // Builds the strings "0" to "180", 181 entries, which onSelect and submit parse back to
        // int.
        List<String> heartRates = new ArrayList<>();
        for (int i = 0; i <= 180; i++) {
            heartRates.add(String.valueOf(i));
        }
        picker.setData(heartRates);
        picker.setSelected(DEFAULT_HEART_RATE);
        rateView.setText(DEFAULT_HEART_RATE);
        // The label for the default is written directly here; 70 lies in the 60–99 band that
        // onSelect would choose.
        stateView.setText("正常心率");
        //#74C041
        stateView.setTextColor(Color.parseColor("#74C041"));

    }

    private void submit() {
        String rateStr = rateView.getText().toString();
        // Parses rateView's text; a reading of 0 is rejected with a tip before the network check.
        int rate = Integer.parseInt(rateStr);
        if (rate == 0) {
            ToastUtil.showToast(getString(R.string.str_add_xl_tip));
            return;
        }
        if (!SystemUtils.isAppNetworkAvailable()) {
            String info = getString(R.string.str_connectivity_failed);
            ToastUtil.showToast(info);
            return;
        }
        new HeartRateTask(this, true, handler, rate).submit();
    }

    private void onSaveSuccess() {
        // Health data is refreshed with the application context before the toast and close.
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
        String info = getString(R.string.str_save_success);
        ToastUtil.showToast(info);
        doFinish();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                onSaveSuccess();
                break;
            case 1007: {
                String error = (String) msg.obj;
                if (TextUtils.isEmpty(error)) {
                    error = getString(R.string.str_save_failed);
                }
                ToastUtil.showToast(error);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onSelect(String text) {
        if (!TextUtils.isEmpty(text)) {
            rateView.setText(text);
            int i = Integer.parseInt(text);
            if(i<40&&i>=30){
                stateView.setText("心率过缓");
                stateView.setTextColor(Color.parseColor("#40B3CA"));
            } else if(i>= 40&&i<60){
                stateView.setText("心率缓");
                stateView.setTextColor(Color.parseColor("#41C0A1"));
            }else if(i>=60&&i<100){
                stateView.setText("正常心率");
                stateView.setTextColor(Color.parseColor("#74C041"));
            }else if(i>=100&&i<=160){
                stateView.setText("心率快");
                stateView.setTextColor(Color.parseColor("#FFB82E"));
            }else if(i>160&&i< 200){
                stateView.setText("心率过快");
                stateView.setTextColor(Color.parseColor("#F84F58"));
            }else{
                stateView.setText("心率数值异常，请重新填写");
                stateView.setTextColor(Color.parseColor("#999999"));
            }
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
                submit();
                break;
            case R.id.rl_xinlv:
                // Opens the reference-range screen, with "xinlv" as the key that selects the
                // heart-rate kind.
                XinlvAndXueyaRangeActivity.start(this, "xinlv");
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

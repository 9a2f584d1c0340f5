/*
 * Records one blood-pressure reading from two pickers, systolic 0–300 and diastolic 0–160. The
 * systolic and diastolic fields hold the numeric pair that updateState sorts into a labelled,
 * colored category, while the text views highView and lowView hold the values that are actually
 * submitted. Confirm parses both texts and sends them through BloodPressureTask; handleMessage
 * then refreshes data and closes on 1006 or toasts an error on 1007. Each picker reports to its
 * own listener object, which receives this activity.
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
import com.lanmemex.android.health.task.BloodPressureTask;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加血压
 */
public class AddXyActivity extends BaseActivity implements View.OnClickListener {
    private static final String DEFAULT_HIGH = "118";// 118
    private static final String DEFAULT_LOW = "70";// 70

    TextView highView;
    TextView lowView;
    /**
     * The numbers updateState classifies; they are kept separate from the text views that submit
     * reads.
     */
    int systolic;
    int diastolic;
    private TextView stateView;
    private TextView stateHighView;
    private TextView stateLowView;
    private PickerView highPicker;
    private PickerView lowPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_xy);

        // Assigned before initViews and initData because initData ends by calling updateState,
        // which reads these fields; the values match the preselected picker defaults.
        diastolic = 70;
        systolic = 118;

        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();

        stateHighView = (TextView) findViewById(R.id.tvStateHigh);
        stateLowView = (TextView) findViewById(R.id.tvStateLow);

        highView = (TextView) findViewById(R.id.tvXyHigh);
        lowView = (TextView) findViewById(R.id.tvXyLow);

        highPicker = (PickerView) findViewById(R.id.highPicker);
        lowPicker = (PickerView) findViewById(R.id.lowPicker);

        stateView = (TextView) findViewById(R.id.tv_state);
        findViewById(R.id.rl_xueya).setOnClickListener(this);

        highPicker.setOnSelectListener(new AddXyFirstPickerListener(this));
        lowPicker.setOnSelectListener(new AddXySecondPickerListener(this));
    }

    /**
     * Branches are tested from the top, and the first match sets the label and color. For example,
     * 118/70 hits the normal branch (systolic 90–119, diastolic 60–79); 150/95 hits the 140–159
     * over 90–99 grade-1 branch; 170/80 hits the isolated-systolic branch for 160–179 over 60–89.
     * Pairs that no branch covers, such as 85/95, 200/50 or 100/115, get the grey abnormal
     * message.
     */
    final void updateState() {

        if (systolic < 90 && diastolic < 60) {
            stateView.setText("低血压");
            stateView.setTextColor(Color.parseColor("#40B3CA"));
        } else if (systolic >= 90 && systolic <= 139 && diastolic < 60) {
            stateView.setText("低血压");
            stateView.setTextColor(Color.parseColor("#40B3CA"));
        } else if (systolic < 90 && diastolic >= 60 && diastolic < 80) {
            stateView.setText("低血压");
            stateView.setTextColor(Color.parseColor("#40B3CA"));
        } else if (systolic >= 90 && systolic < 120 && diastolic >= 60 && diastolic < 80) {
            stateView.setText("正常血压");
            stateView.setTextColor(Color.parseColor("#74C041"));
        } else if (systolic >= 120 && systolic <= 139 && diastolic >= 80 && diastolic <= 89) {
            stateView.setText("正常高压");
            stateView.setTextColor(Color.parseColor("#9EC041"));
        } else if (systolic >= 120 && systolic <= 139 && diastolic >= 60 && diastolic < 80) {
            stateView.setText("正常高压");
            stateView.setTextColor(Color.parseColor("#9EC041"));
        } else if (systolic >= 90 && systolic < 120 && diastolic >= 80 && diastolic <= 89) {
            stateView.setText("正常高压");
            stateView.setTextColor(Color.parseColor("#9EC041"));
        } else if (systolic >= 90 && systolic <= 139 && diastolic >= 90 && diastolic <= 99) {
            stateView.setText("1级高血压(轻度)");
            stateView.setTextColor(Color.parseColor("#F84F58"));
        } else if (systolic >= 140 && systolic <= 159 && diastolic >= 90 && diastolic <= 99) {
            stateView.setText("1级高血压(轻度)");
            stateView.setTextColor(Color.parseColor("#F84F58"));
        } else if (systolic >= 160 && systolic <= 179 && diastolic >= 100 && diastolic <= 109) {
            stateView.setText("2级高血压(中度)");
            stateView.setTextColor(Color.parseColor("#FF0000"));
        } else if (systolic >= 160 && systolic <= 179 && diastolic >= 90 && diastolic <= 99) {
            stateView.setText("2级高血压(中度)");
            stateView.setTextColor(Color.parseColor("#FF0000"));
        } else if (systolic >= 120 && systolic <= 139 && diastolic >= 100 && diastolic <= 109) {
            stateView.setText("2级高血压(中度)");
            stateView.setTextColor(Color.parseColor("#FF0000"));
        } else if (systolic >= 140 && systolic <= 159 && diastolic >= 100 && diastolic <= 109) {
            stateView.setText("2级高血压(中度)");
            stateView.setTextColor(Color.parseColor("#FF0000"));
        } else if (systolic >= 180 && diastolic >= 110) {
            stateView.setText("3级高血压(重度)");
            stateView.setTextColor(Color.parseColor("#A60009"));
        } else if (systolic >= 180 && diastolic >= 100 && diastolic <= 109) {
            stateView.setText("3级高血压(重度)");
            stateView.setTextColor(Color.parseColor("#A60009"));
        } else if (systolic >= 180 && diastolic >= 90 && diastolic <= 99) {
            stateView.setText("3级高血压(重度)");
            stateView.setTextColor(Color.parseColor("#A60009"));
        } else if (systolic >= 160 && systolic <= 179 && diastolic >= 110) {
            stateView.setText("3级高血压(重度)");
            stateView.setTextColor(Color.parseColor("#A60009"));
        } else if (systolic >= 140 && systolic <= 159 && diastolic >= 110) {
            stateView.setText("3级高血压(重度)");
            stateView.setTextColor(Color.parseColor("#A60009"));
        } else if (systolic >= 120 && systolic <= 139 && diastolic >= 110) {
            stateView.setText("3级高血压(重度)");
            stateView.setTextColor(Color.parseColor("#A60009"));
        } else if (systolic >= 140 && systolic <= 159 && diastolic >= 60 && diastolic <= 89) {
            stateView.setText("单纯收缩期高血压");
            stateView.setTextColor(Color.parseColor("#EA7D13"));
        } else if (systolic >= 160 && systolic <= 179 && diastolic >= 60 && diastolic <= 89) {
            stateView.setText("单纯收缩期高血压");
            stateView.setTextColor(Color.parseColor("#EA7D13"));
        } else if (systolic >= 180 && diastolic >= 60 && diastolic <= 89) {
            stateView.setText("单纯收缩期高血压");
            stateView.setTextColor(Color.parseColor("#EA7D13"));
        } else{
            stateView.setText("血压数值异常，请重新填写");
            stateView.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void initTitleBar() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);

        TextView titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(getString(R.string.str_add_xy));

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(this);

        TextView operateTxt = (TextView) findViewById(R.id.tvOperate);
        operateTxt.setTextColor(getResources().getColor(R.color.common_main));
        operateTxt.setText(getString(R.string.str_sure));
    }

    private void initData() {
        // Systolic strings run "0" to "300" (301 items) and diastolic strings run "0" to "160"
        // (161 items).
        List<String> listHigh = new ArrayList<>();
        List<String> listLow = new ArrayList<>();

        for (int i = 0; i <= 300; i++) {
            listHigh.add(String.valueOf(i));
        }

        for (int i = 0; i <= 160; i++) {
            listLow.add(String.valueOf(i));
        }

        highPicker.setData(listHigh);
        lowPicker.setData(listLow);

        highPicker.setSelected(DEFAULT_HIGH);
        highView.setText(DEFAULT_HIGH);
        lowPicker.setSelected(DEFAULT_LOW);
        lowView.setText(DEFAULT_LOW);

        // This label is overwritten at once by updateState, which gives the same normal category
        // for 118/70.
        stateView.setText("正常血压");
        //#74C041
        stateView.setTextColor(Color.parseColor("#74C041"));

        updateState();
    }

    private void submit() {
        // Values come from the text views, not from the systolic and diastolic fields. Only
        // network availability is checked before sending, so the category shown does not block
        // saving.
        String highStr = highView.getText().toString();
        int xyHigh = Integer.parseInt(highStr);

        String lowStr = lowView.getText().toString();
        int xyLow = Integer.parseInt(lowStr);

        if (!SystemUtils.isAppNetworkAvailable()) {
            String info = getString(R.string.str_connectivity_failed);
            ToastUtil.showToast(info);
            return;
        }

        new BloodPressureTask(this, true, handler, xyHigh, xyLow).submit();
    }

    private void onSaveSuccess() {
        // Health data is refreshed with the application context, then a toast is shown and the
        // screen closes.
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
                // Shows the server text, or the generic save-failed string when obj is empty.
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
            case R.id.rl_xueya:
                // Opens the reference-range screen, with "xueya" as the key that selects the
                // blood-pressure kind.
                XinlvAndXueyaRangeActivity.start(this, "xueya");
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

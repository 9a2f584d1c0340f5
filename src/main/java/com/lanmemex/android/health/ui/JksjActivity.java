/*
 * Shows the user's health data: seven-day charts for blood pressure, sleep and weight, plus the
 * latest heart rate, current weight, height and BMI. Every onResume calls refresh, which starts
 * JksjHomeTask with the activity's handler when the network is up. The result comes back through
 * handleMessage: code 1002 carries a JksjData for showData, and 1003 carries failure text shown as
 * a toast. Each section except BMI gets its own click listener object, which receives this
 * activity. BMI opens an explanation dialog.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.HeartRate;
import com.lanmemex.android.health.entity.JksjData;
import com.lanmemex.android.health.task.JksjHomeTask;
import com.lanmemex.android.health.ui.view.BmiInfoDialog;
import com.lanmemex.android.health.ui.view.SmChartView;
import com.lanmemex.android.health.ui.view.TzChartView;
import com.lanmemex.android.health.ui.view.XyChartView;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 健康数据：近七天的血压、睡眠、体重，最新心率、身高和BMI
 */
public class JksjActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chart containers, filled by showData with one chart view per entry in the matching list.
     */
    private LinearLayout xyChartLayout, smChartLayout, tzChartLayout;
    private TextView xinlvText, tizhongText, shengaoText, bmiText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jksj);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("健康数据");

        xyChartLayout = (LinearLayout) findViewById(R.id.ll_xy_chart);
        smChartLayout = (LinearLayout) findViewById(R.id.ll_sm_chart);
        tzChartLayout = (LinearLayout) findViewById(R.id.ll_tz_chart);
        xinlvText = (TextView) findViewById(R.id.tv_xinlv);
        tizhongText = (TextView) findViewById(R.id.tv_tizhong);
        shengaoText = (TextView) findViewById(R.id.tv_shengao);
        bmiText = (TextView) findViewById(R.id.tv_bmi);

        findViewById(R.id.ll_xueya).setOnClickListener(new JksjXueyaClickListener(this));
        findViewById(R.id.ll_xinlv).setOnClickListener(new JksjXinlvClickListener(this));
        findViewById(R.id.ll_shuimian).setOnClickListener(new JksjShuimianClickListener(this));
        findViewById(R.id.ll_tizhong).setOnClickListener(new JksjTizhongClickListener(this));
        findViewById(R.id.ll_shengao).setOnClickListener(new JksjShengaoClickListener(this));
        findViewById(R.id.ll_bmi).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because loading happens here and not in onCreate, data is fetched again every time the
        // screen returns to the foreground.
        refresh();
    }

    @Override
    public void refresh() {
        // With no network only a toast is shown, and the charts keep whatever they last displayed.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new JksjHomeTask(handler).fetchJksjHome();
        }
    }

    /**
     * A null result leaves the screen unchanged. Each layout is emptied before it is refilled, so
     * repeated refreshes do not stack charts. Every chart view gets the whole list and its own
     * index. For example, seven blood-pressure entries give seven XyChartView children with
     * indexes 0 to 6.
     */
    private void showData(JksjData data) {
        if (data == null) {
            return;
        }
        xyChartLayout.removeAllViews();
        for (int i = 0; i < data.getBloodPressure().size(); i++) {
            xyChartLayout.addView(new XyChartView(this, data.getBloodPressure(), i));
        }
        smChartLayout.removeAllViews();
        for (int i = 0; i < data.getSleep().size(); i++) {
            smChartLayout.addView(new SmChartView(this, data.getSleep(), i));
        }
        tzChartLayout.removeAllViews();
        for (int i = 0; i < data.getWeight().size(); i++) {
            tzChartLayout.addView(new TzChartView(this, data.getWeight(), i));
        }

        // 最新心率
        HeartRate latest = data.getHeartRate().get(data.getHeartRate().size() - 1);
        // A heart rate of 0 or below shows as "--". A value of 72 shows as "72次/分".
        xinlvText.setText(latest.getHeartRate() > 0 ? latest.getHeartRate() + "次/分" : "--");
        tizhongText.setText("体重 " + data.getMyWeight() + "kg");
        shengaoText.setText(data.getMyHeight() + "cm");
        // BMI is shown as String.valueOf of the value as returned, with no rounding here.
        bmiText.setText(String.valueOf(data.getMyBMI()));
    }

    /**
     * BMI说明
     */
    private void showBmiDialog() {
        // The close button is looked up after show(), once the dialog's content view exists.
        BmiInfoDialog dialog = new BmiInfoDialog(this);
        dialog.show();
        // Back and outside taps are disabled, so btnClose is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.btnClose).setOnClickListener(new JksjDialogDismissListener(this, dialog));
    }

    @Override
    public void doFinish() {
        finish();
        // Slides this screen out to the right while the screen underneath stays put.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.ll_bmi:
                showBmiDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 1002 is the task's success reply carrying the data. 1003 is its failure reply.
            case 1002:
                showData((JksjData) msg.obj);
                break;
            case 1003:
                // Null or empty server text falls back to the generic load-failed string.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }
}

/*
 * Lets the user edit their stored body weight. onCreate fills the field with the saved weight and
 * opens the keyboard. Save checks the input and network, then runs SaveWeightTask with this
 * activity's handler. The outcome comes back through handleMessage: code 1006 stores the weight,
 * notifies the step components, returns RESULT_OK and closes the screen, while code 1007 only
 * shows an error toast.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.metrics.StepUtil;
import com.lanmemex.android.health.task.SaveWeightTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 修改体重
 */
public class ChangeWeightActivity extends BaseActivity implements View.OnClickListener{

    //视图相关
    private EditText weightInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_weight);

        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        weightInput = (EditText) findViewById(R.id.etWeight);
        ((TextView) findViewById(R.id.tvSave)).setOnClickListener(this);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_change_weight));
    }

    private void initData() {
        weightInput.setText(String.valueOf(AppPrefs.getWeight()));
        // Puts the cursor after the prefilled text so typing continues from the end.
        weightInput.setSelection(weightInput.getText().toString().length());
        SystemUtils.showKeyboardDelayed(ChangeWeightActivity.this, weightInput);
    }

    private void submitWeight() {
        String weightText = weightInput.getText().toString();
        // an empty field is treated like 0 and shows the hint
        int weight;
        try {
            // Rounds to the nearest whole number, so "65.6" becomes 66 and "0.4" becomes 0, which
            // shows the tip like an empty or non-numeric entry.
            weight = TextUtils.isEmpty(weightText) ? 0 : Math.round(Float.parseFloat(weightText));
        } catch (NumberFormatException e) {
            weight = 0;
        }
        if(weight == 0) {
            ToastUtil.showToast(getString(R.string.str_weight_tip));
        }else if(!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        }else {
            // Nothing is saved here; the task's result comes back through handleMessage.
            new SaveWeightTask(ChangeWeightActivity.this, true, handler, weight).execute();
        }
    }

    private void saveWeight(int weight) {
        // The rounded int is stored as a float, so 66 is stored as 66.0 and shows as "66.0" the
        // next time the screen opens.
        AppPrefs.setWeight((float) weight);
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
        // Set before finishing so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent());

        // Restarts the step service and broadcasts an update, so step components pick up the
        // change.
        StepUtil.startStepService(getApplicationContext());
        StepUtil.sendUpdateStepBroadcast(getApplicationContext());

        ToastUtil.showToast(getString(R.string.str_save_success));
        doFinish();
    }

    //结束页面
    @Override
    public void doFinish() {
        finish();
        // Must run right after finish so the screen slides out to the right.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    //处理点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tvSave:
                submitWeight();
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

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1006:
                // msg.obj must be an Integer for code 1006.
                int weight = (Integer) msg.obj;
                saveWeight(weight);
                break;
            case 1007:
                String error = (String) msg.obj;
                // An empty or null error message falls back to the generic save-failed text.
                ToastUtil.showToast(TextUtils.isEmpty(error) ? getString(R.string.str_save_failed) : error);
                break;
        }
    }
}

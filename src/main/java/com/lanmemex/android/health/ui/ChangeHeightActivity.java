/*
 * Edits the user's height and saves it through the server. The field is prefilled from AppPrefs
 * with the cursor at the end, and the keyboard is shown after a delay. Save validates the number
 * and starts SaveHeightTask, whose success message brings the saved height back to handleMessage.
 * On success the height is stored locally, dependent data and the step service are updated, and
 * the screen closes with RESULT_OK.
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
import com.lanmemex.android.health.task.SaveHeightTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 更换身高
 */
public class ChangeHeightActivity extends BaseActivity implements View.OnClickListener{

    //视图相关
    private EditText heightInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_height);

        initViews();
        // initViews must run first because initData writes into heightInput.
        initData();
    }

    private void initViews() {
        initTitleBar();
        heightInput = (EditText) findViewById(R.id.etHeight);
        ((TextView) findViewById(R.id.tvSave)).setOnClickListener(this);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_change_height));
    }

    private void initData() {
        heightInput.setText(String.valueOf(AppPrefs.getHeight()));
        // Puts the cursor after the last digit; for example, "170" places it at position 3.
        heightInput.setSelection(heightInput.getText().toString().length());
        SystemUtils.showKeyboardDelayed(ChangeHeightActivity.this, heightInput);
    }

    private void submitHeight() {
        String heightText = heightInput.getText().toString();
        // an empty field is treated like 0 and shows the hint
        int height = TextUtils.isEmpty(heightText) ? 0 : Integer.parseInt(heightText);
        // A typed 0 and an empty field both end here with the hint; "172" passes as 172 and moves
        // on to the network check.
        if(height == 0) {
            ToastUtil.showToast(getString(R.string.str_height_tip));
        }else if(!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        }else {
            new SaveHeightTask(ChangeHeightActivity.this, true, handler, height).execute();
        }
    }

    private void saveHeight(int height) {
        // The value is stored before the refresh, the step service start and the broadcast, so
        // each of those runs after AppPrefs holds the new height.
        AppPrefs.setHeight(height);
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
		setResult(Activity.RESULT_OK, new Intent());

        // Starts the step service and then broadcasts an update, so a service that is already
        // running is notified as well.
        StepUtil.startStepService(getApplicationContext());
        StepUtil.sendUpdateStepBroadcast(getApplicationContext());

        ToastUtil.showToast(getString(R.string.str_save_success));
        doFinish();
    }

    //结束页面
    @Override
    public void doFinish() {
        finish();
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
                submitHeight();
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
                // 1006 must carry the height as a non-null Integer in obj, because unboxing a null
                // would throw.
                int height = (Integer) msg.obj;
                saveHeight(height);
                break;
            case 1007:
                String error = (String) msg.obj;
                // Falls back to the generic save failure text when the task sends no error
                // message.
                ToastUtil.showToast(TextUtils.isEmpty(error) ? getString(R.string.str_save_failed) : error);
                break;
        }
    }
}

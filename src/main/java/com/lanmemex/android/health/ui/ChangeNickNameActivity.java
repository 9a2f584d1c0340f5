/*
 * Edits the nickname and saves it through SaveNickNameTask. The field is prefilled from AppPrefs.
 * Save rejects an empty name or a missing network before it starts the task with this activity's
 * handler. handleMessage receives the task's outcome, and on success the name is written to
 * AppPrefs, health data is refreshed, and the activity returns RESULT_OK and closes.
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
import com.lanmemex.android.health.task.SaveNickNameTask;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 更换昵称
 */
public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener{

    //视图相关
    private EditText nickNameInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_nick_name);

        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        nickNameInput = (EditText) findViewById(R.id.etNickName);
        ((TextView) findViewById(R.id.tvSave)).setOnClickListener(this);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_change_nick_name));
    }

    private void initData() {
        // A null stored name becomes an empty string before it reaches the field.
        nickNameInput.setText(TextUtils.isEmpty(AppPrefs.getNickName()) ? "" : AppPrefs.getNickName());
        // Moves the cursor to the end of the prefilled text; for example, after the fourth
        // character of a four-character name.
        nickNameInput.setSelection(nickNameInput.length());
    }

    private void submitNickName() {
        String nickName = nickNameInput.getText().toString();
        // Only an empty string is refused; a name made only of spaces passes this check.
        if(TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(getString(R.string.str_not_full));
        }else if(!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        }else {
            new SaveNickNameTask(ChangeNickNameActivity.this, true, handler, nickName).execute();
        }
    }

    private void saveNickName(String nickName) {
        // The name comes back from the task in the success message; an empty one is treated as a
        // failed save and nothing is stored.
        if(TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(getString(R.string.str_save_failed));
        }else {
            // AppPrefs is updated before the refresh so that the refreshed data reads the new
            // name.
            AppPrefs.setNickName(nickName);
            ImageLoaderUtil.refreshHealthData(getApplicationContext());
            setResult(Activity.RESULT_OK, new Intent());
            ToastUtil.showToast(getString(R.string.str_save_success));
            doFinish();
        }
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
                submitNickName();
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
                // 1006 carries the saved name as obj; 1007 carries an optional error text.
                String nickName = (String) msg.obj;
                saveNickName(nickName);
                break;
            case 1007:
                String error = (String) msg.obj;
                ToastUtil.showToast(TextUtils.isEmpty(error) ? getString(R.string.str_save_failed) : error);
                break;
        }
    }
}

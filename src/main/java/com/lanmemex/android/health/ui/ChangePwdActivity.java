/*
 * Changes the login password after a set of local checks. The old password must match the one in
 * AppPrefs, the new one must be 6 to 20 characters long, and the confirmation must repeat it. Only
 * then, and only with a network, is ChangePwdTask sent with the new password and this activity's
 * handler. handleMessage gets 10024 on success, which shows a toast and closes the screen, or
 * 10025 with an optional error text.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.ChangePwdTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener{

    //视图相关
    private EditText oldPwdInput, newPwdInput, confirmPwdInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd);

        initViews();
        // initViews binds the three input fields that submitPwd reads later.
        initData();
    }

    private void initViews() {
        initTitleBar();
        oldPwdInput = (EditText) findViewById(R.id.etOldPwd);
        newPwdInput = (EditText) findViewById(R.id.etNewPwd);
        confirmPwdInput = (EditText) findViewById(R.id.et_again_pwd);
        ((TextView) findViewById(R.id.tvChange)).setOnClickListener(this);
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.str_xgmm));
    }

    private void initData() {

    }

    private void submitPwd() {
        String oldPwd = oldPwdInput.getText().toString();
        String newPwd = newPwdInput.getText().toString();
        // Checks run in a fixed order and stop at the first failure, each showing its own toast.
        if(TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast(getString(R.string.str_old_pwd_empty));
        }else if(TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast(getString(R.string.str_new_pwd_empty));
        }else if(newPwd.length() < 6 || newPwd.length() > 20) {
            ToastUtil.showToast(getString(R.string.str_pwd_tip));
        }else if(!oldPwd.equals(AppPrefs.getPassword())) {
            ToastUtil.showToast(getString(R.string.str_old_pwd_error));
        }else{

            String confirmPw = confirmPwdInput.getText().toString();
            // The confirmation is checked last: it must be non-empty and at least 6 characters
            // long, and then it must equal the new password.
            if(!TextUtils.isEmpty(confirmPw)&&confirmPw.length()>=6){
                if(newPwd.equals(confirmPw)){
                    if(!SystemUtils.isAppNetworkAvailable()) {
                        ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                    }else {
                        // Only the new password is passed to the task; the old one is used only in
                        // the local check above.
                        new ChangePwdTask(ChangePwdActivity.this, true, handler, newPwd).send();
                    }
                }else{
                    ToastUtil.showToast("两次输入的密码不一致,请重新输入！");
                }
            }else {
                ToastUtil.showToast("请输入至少6位的确认密码！");
            }
        }
    }

    private void onPwdChanged() {
        ToastUtil.showToast(getString(R.string.str_change_success));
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
            case R.id.tvChange:
                submitPwd();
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
            case 10024:
                onPwdChanged();
                break;
            case 10025:
                String error = (String) msg.obj;
                // Falls back to the generic change failure text when the task sends no error
                // message.
                ToastUtil.showToast(TextUtils.isEmpty(error) ? getString(R.string.str_change_failed) : error);
                break;
        }
    }
}

/*
 * A two-stage form for setting or changing the payment password. In stage one the login password
 * is checked by `ValidPasswordTask`. Its 10314 reply carries a token and `hasFlag`: 0 shows the
 * reply's text and stays put, 1 switches to step 1 (original pay password plus new and confirm),
 * and 2 switches to step 2 (new and confirm only). In stage two the fields are checked and
 * `UpdatePayPasswordRequest` is sent with the step, the original password (empty in step 2), the
 * new password and the token. Reply 10316 shows its text and closes the screen; 10315 and 10317
 * only show the message string.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.ExUserSecurityVaildResponse;
import com.lanmemex.android.health.entity.SetPayPwdResponse;
import com.lanmemex.android.health.task.UpdatePayPasswordRequest;
import com.lanmemex.android.health.task.ValidPasswordTask;
import com.lanmemex.android.health.util.ToastUtil;

public class SetPayPwdActivity extends BaseActivity implements View.OnClickListener {

    private TextView operateButton;
    private LinearLayout firstLayout;
    private EditText firstEdit;
    private LinearLayout secondLayout;
    private EditText secondEdit;
    private LinearLayout thirdLayout;
    private EditText thirdEdit;
    private LinearLayout fourLayout;
    private EditText fourEdit;
    /**
     * Comes from the validation reply and is sent with the update request. It stays null until a
     * 10314 reply with a non-null response arrives.
     */
    private String token;
    //    step 1 原密码 2 校验成功无密码
    private int step;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 10314:
                ExUserSecurityVaildResponse response = (ExUserSecurityVaildResponse) msg.obj;
                if (response != null) {
                    token = response.getToken();
                    // For flag 0 the token is still stored but the form stays on stage one.
                    if (0 == response.getHasFlag()) {
                        ToastUtil.showToast(response.getDesc());
                    } else if (1 == response.getHasFlag()) {
                        step = 1;
                        showStep(true);
                    } else if (2 == response.getHasFlag()) {
                        step = 2;
                        showStep(false);
                    }
                }
                break;
            case 10315:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10316:
                SetPayPwdResponse setPayPwdResponse = (SetPayPwdResponse) msg.obj;
                // A null update response neither shows a message nor closes the screen.
                if (setPayPwdResponse != null) {
                    ToastUtil.showToast(setPayPwdResponse.getDesc());
                    finish();
                }
                break;
            case 10317:
                ToastUtil.showToast((String) msg.obj);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        initView();
    }

    private void initView() {
        findViewById(R.id.rlBack)
                .setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("设置支付密码");
        findViewById(R.id.rlOperateTxt).setVisibility(View.VISIBLE);
        operateButton = (TextView) findViewById(R.id.tvOperate);
        operateButton.setTextColor(getResources().getColor(R.color.common_main));
        operateButton.setText("下一步");
        operateButton.setOnClickListener(this);

        firstLayout = (LinearLayout) findViewById(R.id.ll_first);
        firstEdit = (EditText) findViewById(R.id.etFirst);

        secondLayout = (LinearLayout) findViewById(R.id.ll_second);
        secondEdit = (EditText) findViewById(R.id.etSecond);

        thirdLayout = (LinearLayout) findViewById(R.id.ll_third);
        thirdEdit = (EditText) findViewById(R.id.etThird);

        fourLayout = (LinearLayout) findViewById(R.id.ll_four);
        fourEdit = (EditText) findViewById(R.id.etFour);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // The visibility of the first layout tells which stage is active. In stage two,
                // back returns to stage one instead of leaving. `step`, `token` and the typed
                // fields are kept.
                if (firstLayout.isShown()) {
                    finish();
                } else {
                    firstLayout.setVisibility(View.VISIBLE);
                    secondLayout.setVisibility(View.GONE);
                    thirdLayout.setVisibility(View.GONE);
                    fourLayout.setVisibility(View.GONE);
                    operateButton.setText("下一步");
                }
                break;
            case R.id.tvOperate:
                if (firstLayout.isShown()) {
                    // An empty login password is stopped locally and never sent.
                    if (firstEdit.getText().toString().isEmpty()) {
                        ToastUtil.showToast("登陆密码不能为空");
                    } else {
                        new ValidPasswordTask(this, firstEdit.getText().toString(), handler).execute();
                    }
                } else {
                    // The original pay password is required only in step 1, since step 2 hides
                    // that field.
                    if (step == 1 && secondEdit.getText().toString().isEmpty()) {
                        ToastUtil.showToast("请输入原始支付密码");
                    } else if (thirdEdit.getText().toString().length() < 6) {
                        ToastUtil.showToast("支付密码必须大于6位");
                    } else if (thirdEdit.getText().toString().isEmpty()) {
                        ToastUtil.showToast("请输入新支付密码");
                    } else if (fourEdit.getText().toString().isEmpty()) {
                        ToastUtil.showToast("请输入确认支付密码");
                    } else if (!thirdEdit.getText().toString().equals(fourEdit.getText().toString())) {
                        ToastUtil.showToast("两次的支付密码不一致");
                    } else {
                        if (step == 1) {
                            new UpdatePayPasswordRequest(this, handler, step, secondEdit.getText().toString(), thirdEdit.getText().toString(), token).request();
                        } else if (step == 2) {
                            // Step 2 has no original pay password, so an empty string is sent in
                            // its place.
                            new UpdatePayPasswordRequest(this, handler, step, "", thirdEdit.getText().toString(), token).request();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Moves to stage two. `showSecond` is true for step 1, which needs the original password
     * field. For step 2 only the new-password hint changes.
     */
    private void showStep(boolean showSecond) {
        operateButton.setText("完成");
        firstLayout.setVisibility(View.GONE);
        if (showSecond) {
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.VISIBLE);
        } else {
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.VISIBLE);
            thirdEdit.setHint("请输入支付密码");
        }
        // The confirm field is shown in both steps.
        fourLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SetPayPwdActivity.class);
        activity.startActivity(intent);
    }


}

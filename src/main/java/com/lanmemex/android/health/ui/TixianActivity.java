/*
 * Runs the withdrawal screen, limiting the amount to the available balance passed in through the
 * intent. Each onResume asks again for the real-name status (message 10318) and for whether a
 * payment password exists (10320). Confirm checks the amount and then asks for the password, or
 * offers to set one. The entered password starts AlipayInfoTask. Its 1002 reply string is handed
 * to AuthRunnable on a new thread. An AUTH_RESULT_WHAT message with status "9000" and code "200"
 * sends a BalanceTask with the typed amount, and success (10418) opens the detail screen and
 * closes this one. paymentPassword and passwordSet carry state between these asynchronous steps.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.AuthResult;
import com.lanmemex.android.health.entity.PostTakeOutResponse;
import com.lanmemex.android.health.entity.UserNameAuthResponse;
import com.lanmemex.android.health.entity.pojo.BalancePojo;
import com.lanmemex.android.health.task.AlipayInfoTask;
import com.lanmemex.android.health.task.BalanceTask;
import com.lanmemex.android.health.task.HasPayPasswordTask;
import com.lanmemex.android.health.task.NameAuthValidTask;
import com.lanmemex.android.health.ui.view.SetPayPwdDialog;
import com.lanmemex.android.health.ui.view.TextPassWordDialogFragment;
import com.lanmemex.android.health.ui.view.TixianMoneyEditText;
import com.lanmemex.android.health.ui.view.WithdrawDialog;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.Map;

public class TixianActivity extends BaseActivity implements View.OnClickListener, TextPassWordDialogFragment.PasswordConfirmListener, WithdrawDialog.SubmitCallback {

    /**
     * Message code for the authorization result map, handled in handleMessage next to the numeric
     * task codes.
     */
    public static final int AUTH_RESULT_WHAT = 1;

    /**
     * Passes the balance as the "money" extra, which loadMoneyFromIntent reads back with a default
     * of 0.
     */
    public static void startWithMoney(Activity context, double money) {
        Intent intent = new Intent(context, TixianActivity.class);

        intent.putExtra("money", money);

        context.startActivity(intent);
    }

    /**
     * Upper limit for the confirm check and the value the fill-all button writes into the input.
     */
    private double availableMoney;
    TixianMoneyEditText moneyInput;
    TextView ktxMoneyText;
    TextView authDescText;
    TextView authButton;
    LinearLayout authLayout;

    TextView confirmButton;

    TextView alipayView;
    TextView wechatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tixian);

        // initViews must run first, because loadMoneyFromIntent writes to ktxMoneyText, which
        // would still be null otherwise.
        initViews();

        loadMoneyFromIntent();
    }

    private void loadMoneyFromIntent() {
        Intent intent = getIntent();
        availableMoney = intent.getDoubleExtra("money", 0);
        // Appends the double as Java prints it, e.g. 100 shows as "100.0".
        ktxMoneyText.setText("可转出金额" + availableMoney);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs again on every return to this screen, e.g. after NameAuthorizeActivity, so the auth
        // banner and passwordSet stay current.
        new NameAuthValidTask(this, handler).requestNameAuth();
        new HasPayPasswordTask(this, handler).request();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("我的账户");
        findViewById(R.id.rlBack).setOnClickListener(this);


        authLayout = (LinearLayout) findViewById(R.id.ll_auth);
        authDescText = (TextView) findViewById(R.id.tv_auth_desc);
        authButton = (TextView) findViewById(R.id.tv_auth);
        findViewById(R.id.tv_auth).setOnClickListener(this);

        moneyInput = (TixianMoneyEditText) findViewById(R.id.et_money);
        findViewById(R.id.tv_allin).setOnClickListener(this);

        findViewById(R.id.ll_tixian_type).setOnClickListener(this);

        ktxMoneyText = (TextView) findViewById(R.id.tv_ktx_money);

        confirmButton = (TextView) findViewById(R.id.tv_comfirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);


        alipayView = (TextView) findViewById(R.id.tv_alipay);
        wechatView = (TextView) findViewById(R.id.tv_wechat);


        moneyInput.getEditText().addTextChangedListener(new MoneyTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_auth:
                NameAuthorizeActivity.start(this);
                break;
            case R.id.tv_allin:
                // Writes the full balance as text, e.g. 50.0 becomes "50.0".
                moneyInput.setValue(availableMoney + "");
                break;
            case R.id.tv_comfirm:
                // The empty check comes first so that parseDouble is never given an empty string.
                if (moneyInput.getValue().isEmpty()) {
                    ToastUtil.showToast("请填写转出金额");
                    return;
                }

                // Only an amount strictly above the balance is rejected; an amount equal to it
                // passes.
                if (Double.parseDouble(moneyInput.getValue()) > availableMoney) {
                    ToastUtil.showToast("转出金额已经超过可转出金额");
                    return;
                }

                // passwordSet stays false until the 10320 reply arrives, so a confirm before that
                // reply opens the set-password dialog.
                if (!passwordSet) {
                    SetPayPwdDialog dialog = new SetPayPwdDialog(this);
                    dialog.show();
                } else {
                    // The dialog title follows whichever payout view is visible: the WeChat label
                    // if wechatView is shown, otherwise Alipay.
                    TextPassWordDialogFragment.newInstance(wechatView.isShown() ? "转出至微信" : "转出至支付宝", moneyInput.getValue(), this).show(getSupportFragmentManager(), TextPassWordDialogFragment.class.getSimpleName());
                }

                break;
        }
    }

    @Override
    public void onSubmit(boolean isAlipay) {

        // Both views are hidden first so that exactly one of them is visible afterwards.
        wechatView.setVisibility(View.GONE);
        alipayView.setVisibility(View.GONE);

        if (isAlipay) {
            alipayView.setVisibility(View.VISIBLE);
        } else {
            wechatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept because BalanceTask needs the password later, when the authorization result arrives.
     */
    private String paymentPassword;

    @Override
    public void onPasswordEntered(String password) {
        paymentPassword = password;
        new AlipayInfoTask(handler,paymentPassword).execute();
    }

    @Override
    public void onDialogDismiss() {

    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);


        switch (msg.what) {
            case 10318:
                updateAuthStatus((UserNameAuthResponse) msg.obj);
                break;
            case AUTH_RESULT_WHAT:
                @SuppressWarnings("unchecked")
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultInfo = authResult.toString();

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                    //提现
                    BalancePojo balancePojo = new BalancePojo();
                    // Reads the input at the time the result arrives and truncates it, e.g. "12.9"
                    // becomes 12.
                    balancePojo.setAmount(Double.valueOf(moneyInput.getValue()).intValue());
                    balancePojo.setAuthorization(resultInfo);
                    balancePojo.setBalanceType(2);
                    balancePojo.setPaymentPassword(paymentPassword);
                    new BalanceTask(handler, balancePojo).execute();

                } else {
                    // 其他状态值则为授权失败
                    Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();

                }
                break;
            case 10319:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10418:
                // Opens the detail screen with the amount prefixed by "￥", then finishes so Back
                // does not return to the filled form.
                PostTakeOutResponse postTakeOutResponse = (PostTakeOutResponse) msg.obj;
                TiXianDetailActivity.start(this, "转出至支付宝", "支付宝", "￥" + postTakeOutResponse.getAmount(), "预计2018-10-01 08:00前到账");
                finish();
                break;
            case 10419:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10320:
                Integer hasPayPassword = (Integer) msg.obj;

                // Only a value of exactly 1 counts as a password being set; any other value clears
                // the flag.
                if (hasPayPassword == 1) {
                    passwordSet = true;
                } else {
                    passwordSet = false;
                }
                break;
            case 1002:

                // The string from AlipayInfoTask is the input for the authorization step.
                runAuthTask((String) msg.obj);
                break;

            case 1003:
                ToastUtil.showToast((String) msg.obj);
                break;

        }
    }

    /**
     * Each call starts a new plain thread, so the authorization work does not block the UI thread.
     */
    private void runAuthTask(String authInfo) {
        AuthRunnable authRunnable = new AuthRunnable(this, authInfo);
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * realCheck 0 shows the banner with its button, 1 shows the banner without the button, 3 shows
     * it again, and 2 or any other value changes nothing. A non-empty server desc replaces the
     * built-in text, and nothing here hides the banner once it is shown.
     */
    private void updateAuthStatus(UserNameAuthResponse response) {
        if (response.getRealCheck() == 0) {
            authLayout.setVisibility(View.VISIBLE);
            if (response.getDesc() == null || response.getDesc().isEmpty()) {
                authDescText.setText("首次转出需要实名认证，实名认证后无法修改");
            } else {
                authDescText.setText(response.getDesc());
            }
        } else if (response.getRealCheck() == 1) {
            authLayout.setVisibility(View.VISIBLE);
            authButton.setVisibility(View.GONE);
            if (response.getDesc() == null || response.getDesc().isEmpty()) {
                authDescText.setText("正在提交认证资料,请耐心等待");
            } else {
                authDescText.setText(response.getDesc());
            }
        } else if (response.getRealCheck() == 2) {

        } else if (response.getRealCheck() == 3) {
            authLayout.setVisibility(View.VISIBLE);
            if (response.getDesc() == null || response.getDesc().isEmpty()) {
                authDescText.setText("认证不通过，请重新提交认证资料");
            } else {
                authDescText.setText(response.getDesc());
            }
        }
    }

    /**
     * Starts false and is changed only by the 10320 reply.
     */
    private boolean passwordSet;
}

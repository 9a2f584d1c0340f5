/*
 * Shows the user's account balance and gates the tixian action on it. Each onResume sends an
 * AccountBalanceTask with the activity's handler, and the reply reaches handleMessage, which fills
 * the amount views. The same reply enables withdrawView only when the usable amount is at least
 * 10. Tapping it runs JiankangDataIsOnTask: a true result opens TixianActivity with the
 * last-loaded usable amount, a false one shows DataNotPerfectDialog. Failure replies show a toast,
 * with fallback text when the message is empty.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.AccountBalanceResponse;
import com.lanmemex.android.health.task.AccountBalanceTask;
import com.lanmemex.android.health.task.JiankangDataIsOnTask;
import com.lanmemex.android.health.ui.view.DataNotPerfectDialog;
import com.lanmemex.android.health.util.ToastUtil;

public class MyAccountActivity extends
        BaseActivity implements View.OnClickListener {
    private TextView titleView, operateView, amountView, unusableView, usableView, withdrawView;

    /**
     * Latest balance reply; read again in the 10324 case to supply the amount passed to
     * TixianActivity.
     */
    AccountBalanceResponse accountBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after onCreate, so the shown figures
        // come from the most recent reply.
        new AccountBalanceTask(handler).send();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("我的账户");
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.rlOperateTxt).setVisibility(View.VISIBLE);
        findViewById(R.id.rlOperateTxt).setOnClickListener(this);
        operateView = (TextView) findViewById(R.id.tvOperate);
        operateView.setText("明细");
        operateView.setTextColor(getResources().getColor(R.color.common_main));
        // No click listener is set here; the view stays inert until a balance reply attaches one
        // in handleMessage.
        withdrawView = (TextView) findViewById(R.id.tv_tixian);
        findViewById(R.id.tv_desc).setOnClickListener(this);
        amountView = (TextView) findViewById(R.id.tv_money);
        unusableView = (TextView) findViewById(R.id.tv_unuse);
        usableView = (TextView) findViewById(R.id.tv_use);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.rlOperateTxt:
                MoneyDetailsActivity.start(this);
                break;

            case R.id.tv_tixian:
                new JiankangDataIsOnTask(handler).execute();
                break;
            case R.id.tv_desc:
                toActivity(MyAccountTixianDescActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10312:
                accountBalance = (AccountBalanceResponse) msg.obj;
                if (accountBalance != null) {
                    // Concatenating with an empty string hands setText text; if the amount were an
                    // int, setText(int) would treat it as a resource id.
                    amountView.setText(accountBalance.getAmount() + "");
                    unusableView.setText("不可用 " + accountBalance.getUnusableAmount());
                    usableView.setText(accountBalance.getUsableAmount() + "");
                    // The two checks split at 10: a usable amount of 9 greys the button and
                    // removes its listener, while 10 or more makes it blue and clickable.
                    if (accountBalance.getUsableAmount() < 10) {
                        withdrawView.setBackgroundResource(R.drawable.account_grey_bg);
                        withdrawView.setOnClickListener(null);
                    }
                    if (accountBalance.getUsableAmount() > 10 || accountBalance.getUsableAmount() == 10) {
                        withdrawView.setBackgroundResource(R.drawable.account_blue_bg);
                        withdrawView.setOnClickListener(this);
                    }
                }
                break;
            case 10313:
                String msg2 = (String) msg.obj;
                if (TextUtils.isEmpty(msg2)) {
                    msg2 = "获取失败";
                }
                ToastUtil.showToast(msg2);
                break;

            case 10324:
                // The boolean reply from JiankangDataIsOnTask picks between opening TixianActivity
                // and showing the dialog.
                if ((Boolean) msg.obj) {
                    TixianActivity.startWithMoney(this, accountBalance.getUsableAmount());
                } else {
                    DataNotPerfectDialog dataNotPerfectDialog = new DataNotPerfectDialog(this);
                    dataNotPerfectDialog.show();
                    // With back-press and outside touches blocked, only the two buttons wired
                    // below can respond.
                    dataNotPerfectDialog.setCancelable(false);
                    dataNotPerfectDialog.setCanceledOnTouchOutside(false);
                    dataNotPerfectDialog.findViewById(R.id.tv_cancel).setOnClickListener(new MyAccountDismissListener(this, dataNotPerfectDialog));
                    dataNotPerfectDialog.findViewById(R.id.tv_confirm).setOnClickListener(new MyAccountBlClickListener(this,dataNotPerfectDialog));
                }
                break;
            case 10325:
                String msg3 = (String) msg.obj;
                if (TextUtils.isEmpty(msg3)) {
                    msg3 = "操作失败";
                }
                ToastUtil.showToast(msg3);
                break;

        }
    }

    @Override
    public void doFinish() {
        finish();
        // Called right after finish() so the closing animation replaces the default transition.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

}

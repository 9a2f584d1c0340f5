/*
 * A payment-method sheet. The amount and order id arrive as arguments, and the result listener is
 * set in a field by newInstance. onCreateView builds three selectable options with balance
 * preselected, adds a confirm/cancel bar, and starts a balance query whose reply goes through a
 * MessageHandler to PayMessageCallback. pay() branches on payType to a password-protected balance
 * payment, an Alipay order task or a WeChat order task. aliPay and startWeChatPay launch the
 * third-party flows from order data, and handlePaySuccess closes the sheet and notifies the
 * listener.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.AccountBalanceResponse;
import com.lanmemex.android.health.entity.WeChatEntity;
import com.lanmemex.android.health.task.AccountBalanceTask;
import com.lanmemex.android.health.task.AliPayTask;
import com.lanmemex.android.health.task.BalancePayTask;
import com.lanmemex.android.health.task.WechatPayTask;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 选择支付方式：余额（需支付密码）、支付宝、微信
 */
public class SelectPayDialogFragment extends DialogFragment {

    /**
     * payType：1000 余额，2000 支付宝，3000 微信
     */
    int payType = 1000;
    View balancePayView;
    View aliPayView;
    View thirdPayView;
    TextView balanceText;
    /**
     * Null until the balance query answers. pay() treats null the same as too little balance.
     */
    AccountBalanceResponse balanceResponse;
    OnPayResultListener payResultListener;
    Handler handler;

    private String payLogId;
    private float amount;

    public static SelectPayDialogFragment newInstance(String payLogId, float amount, OnPayResultListener listener) {
        SelectPayDialogFragment fragment = new SelectPayDialogFragment();
        Bundle args = new Bundle();
        args.putString("payLogId", payLogId);
        args.putFloat("amount", amount);
        fragment.setArguments(args);
        // The listener is kept in a field, not in the Bundle. payLogId and amount go into the
        // arguments and are read back in onCreateView.
        fragment.payResultListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        payLogId = getArguments().getString("payLogId");
        amount = getArguments().getFloat("amount");
        // Created before the option views and the balance task, so every task started from this
        // fragment replies through PayMessageCallback.
        handler = new MessageHandler(getActivity(), new PayMessageCallback(this));
        Context context = getActivity();

        LinearLayout root = ConfirmDialog.panel(context);
        root.addView(ConfirmDialog.text(context, "选择支付方式", 18));
        root.addView(ConfirmDialog.text(context, "￥" + amount, 20));
        balanceText = option(context, "我的余额", new BalancePaySelectListener(this));
        balancePayView = balanceText;
        aliPayView = option(context, "支付宝支付", new AliPaySelectListener(this));
        thirdPayView = option(context, "微信支付", new ThirdPaySelectListener(this));
        root.addView(balancePayView);
        root.addView(aliPayView);
        root.addView(thirdPayView);
        // Marks the balance option as chosen, matching payType's initial 1000. Together with
        // selectableColors, this shows it in the selected colour.
        balancePayView.setSelected(true);

        LinearLayout bar = ConfirmDialog.buttonBar(context, "确认支付", getString(R.string.str_cancel));
        bar.findViewById(R.id.btnCancel).setOnClickListener(new PayCancelClickListener(this));
        bar.findViewById(R.id.btnSure).setOnClickListener(new PayConfirmClickListener(this));
        root.addView(bar);

        // Runs on every onCreateView, so a recreated view queries the balance again.
        new AccountBalanceTask(handler).send();
        return root;
    }

    /**
     * 一种支付方式，选中时文字变为主色
     */
    private TextView option(Context context, String text, View.OnClickListener listener) {
        TextView option = ConfirmDialog.text(context, text, 16);
        option.setMinHeight(ConfirmDialog.dp(context, 48));
        option.setTextColor(ConfirmDialog.selectableColors(context));
        option.setOnClickListener(listener);
        return option;
    }

    /**
     * 按选中的方式支付
     */
    void pay() {
        if (payType == 1000) {
            // Checked locally before asking for a password. For example, a usable balance of 50.0
            // against an amount of 68.5 stops here with a toast.
            if (balanceResponse == null || balanceResponse.getUsableAmount() < amount) {
                ToastUtil.showToast("余额不足");
                return;
            }
            PassWordDialogFragment.newInstance("余额支付", "￥" + amount, new PassWordDialogFragment.PasswordListener() {
                @Override
                public void onPasswordEntered(String password) {
                    // The password goes straight to BalancePayTask with code 3. Cancelling the
                    // password dialog leaves this sheet open and sends nothing.
                    new BalancePayTask(getActivity(), handler, 3, payLogId, password).requestBalancePay();
                }

                @Override
                public void onCancel() {
                }
            }).show(getFragmentManager(), PassWordDialogFragment.class.getSimpleName());
        } else if (payType == 2000) {
            new AliPayTask(getActivity(), handler, 1, payLogId).send();
        } else {
            // Any payType other than 1000 or 2000 lands here and goes to the WeChat order task.
            new WechatPayTask(getActivity(), handler, 2, payLogId).execute();
        }
    }

    /**
     * 拿到支付宝订单信息后在子线程里调起支付宝
     */
    void aliPay(String payInfo) {
        // A new Thread is started on each call, so AlipayTask runs off the main thread.
        new Thread(new AlipayTask(this, payInfo)).start();
    }

    /**
     * 调起微信支付，等待结果；超时视为支付未完成
     */
    void startWeChatPay(WeChatEntity entity) {
        PayReq req = new PayReq();
        req.appId = entity.getAppId();
        req.partnerId = entity.getPartnerId();
        req.prepayId = entity.getPrepayId();
        req.packageValue = entity.getPackageValue();
        req.nonceStr = entity.getNonceStr();
        req.timeStamp = entity.getTimeStamp();
        req.sign = entity.getSign();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(req.appId);
        api.sendReq(req);

        PayDialog dialog = new PayDialog(getActivity());
        dialog.show();
        // Back presses and outside taps do not close this dialog. The cancel button gets a
        // PayDismissClickListener, and a PayDismissRunnable is posted on the fragment's handler
        // 30,000 ms later.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new PayDismissClickListener(this, dialog));
        handler.postDelayed(new PayDismissRunnable(this, dialog), 30 * 1000);
    }

    void handlePaySuccess() {
        ToastUtil.showToast("订单支付成功！");
        // dismissAllowingStateLoss lets the sheet close even after the host's state is saved. The
        // listener is called after the dismiss request.
        dismissAllowingStateLoss();
        if (payResultListener != null) {
            payResultListener.onPaySuccess();
        }
    }

    public interface OnPayResultListener {
        void onPaySuccess();

        void onPayCancel();

        /**
         * These default methods let callers implement only onPaySuccess and onPayCancel.
         */
        default void onPayFailed() {
        }

        default void onPayDismiss() {
        }
    }
}

/*
 * Handles the payment dialog's handler messages and routes each code to the fragment. 1006 and
 * 1007 are order success and failure, branched on payType. 10312 and 10313 set the balance label.
 * 10422 and 10423 start WeChat pay or show its error. 10500 is the Alipay result that AlipayTask
 * posts. Codes not listed are ignored.
 */
package com.lanmemex.android.health.ui.view;

import android.os.Message;
import android.text.TextUtils;

import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.entity.AccountBalanceResponse;
import com.lanmemex.android.health.entity.WeChatEntity;
import com.lanmemex.android.health.pay.PayResult;
import com.lanmemex.android.health.util.ToastUtil;

class PayMessageCallback implements MessageCallback {

    final SelectPayDialogFragment fragment;

    PayMessageCallback(SelectPayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1006:
                // pay types: 2000 Alipay, 3000 third-party, 1000 balance
                if (fragment.payType == 2000) {
                    // For Alipay, msg.obj is the signed order string handed to the SDK, which
                    // later comes back here as 10500.
                    fragment.aliPay((String) msg.obj);
                } else if (fragment.payType == 3000) {
                    // The third-party type closes the dialog before reporting success; balance
                    // payment reports success but leaves the dismissal to other code.
                    fragment.dismissAllowingStateLoss();
                    fragment.handlePaySuccess();
                } else if (fragment.payType == 1000) {
                    fragment.handlePaySuccess();
                }
                break;
            case 1007:
                ToastUtil.showToast((String) msg.obj);
                // Only the third-party type closes the dialog and reports cancel on failure; other
                // types just show the toast.
                if (fragment.payType == 3000) {
                    fragment.dismissAllowingStateLoss();
                    if (fragment.payResultListener != null) fragment.payResultListener.onPayCancel();
                }
                break;
            case 10312:
                fragment.balanceResponse = ((AccountBalanceResponse) msg.obj);
                // The label shows the usable amount from the balance response, which is also
                // stored on the fragment.
                fragment.balanceText.setText("我的余额（" + fragment.balanceResponse.getUsableAmount() + ")");
                break;
            case 10313:
                fragment.balanceText.setText("我的余额（0）");
                break;
            case 10422:
                fragment.startWeChatPay((WeChatEntity) msg.obj);
                break;
            case 10423:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10500:
                PayResult payResult = new PayResult((String) msg.obj);
                // getResult is called but its value is not used; only the status code below
                // decides the branch.
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" counts as success. "8000" (still confirming) and any other status
                // both report onPayCancel and differ only in the toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.showToast("订单支付成功！");
                    fragment.handlePaySuccess();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showToast("支付结果确认中！");
                    } else {
                        ToastUtil.showToast("支付失败，请您重试！");
                    }
                    if (fragment.payResultListener != null) fragment.payResultListener.onPayCancel();
                }
                // The dialog closes on every Alipay outcome.
                fragment.dismissAllowingStateLoss();
                break;
        }
    }
}

/*
 * Opens a seeded unpaid order, picks third-party payment in the pay-method dialog and confirms it.
 * It waits for PayDialog to become the newest dialog, checks that its window shows the waiting
 * text, and checks that its cancel button closes it. A recursive helper searches the dialog's view
 * tree for that text.
 */
package com.lanmemex.android.health.ui.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情 → 去支付 → 微信支付：跳到微信后显示等待支付结果的对话框，可关闭
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // The session is opened in setUp, and the test finds the same user by phone number to own
        // the order.
        local.login("13900000007", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /**
     * This is a depth-first search that returns at the first TextView whose whole text equals the
     * given string; it returns false for views that are neither TextViews nor ViewGroups.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void weChatPayShowsTheWaitingDialogWhichCloses() throws Exception {
        // 一个待支付的订单
        Map<String, Object> order = new HashMap<>();
        // _uid ties the order to the logged-in user so the detail request can find it.
        order.put("_uid", local.server.store().user("13900000007").uid);
        order.put("id", 801);
        order.put("payLogId", 802);
        order.put("orderState", 1000);
        order.put("orderStateUTF8", "待支付");
        order.put("allPayMoney", 25.5f);
        order.put("realAllPayMoney", 25.5f);
        order.put("orderDetails", new ArrayList<>());
        local.server.store().add("orders", order);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("id", "801");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView state = (TextView) detail.findViewById(R.id.tv_state);
        // The detail loads asynchronously, so the test waits until the state label reads unpaid.
        LocalServer.await(() -> "待支付".equals(state.getText().toString()));

        detail.findViewById(R.id.tv_operate).performClick();
        // The tag string equals SelectPayDialogFragment's simple class name, which is the tag the
        // dialog is shown under.
        LocalServer.await(() -> detail.getSupportFragmentManager().findFragmentByTag("SelectPayDialogFragment") != null);
        SelectPayDialogFragment select = (SelectPayDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("SelectPayDialogFragment");
        // Idling lets the dialog's views attach before thirdPayView is clicked.
        ShadowLooper.idleMainLooper();
        select.thirdPayView.performClick();
        select.getDialog().findViewById(R.id.btnSure).performClick();
        // The waiting dialog opens only after the payment request returns, so the test polls the
        // newest dialog's type.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);

        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // The whole decor view is searched, so the check does not depend on which view holds the
        // text.
        assertTrue(shows(waiting.getWindow().getDecorView(), "正在等待支付结果…"));
        waiting.findViewById(R.id.btnCancel).performClick();
        // Cancel dismisses the dialog at once, with no looper idle needed.
        assertFalse(waiting.isShowing());
    }
}

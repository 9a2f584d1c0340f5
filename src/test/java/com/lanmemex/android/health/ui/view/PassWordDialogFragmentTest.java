/*
 * Pays an unpaid order from its detail screen with the account balance through the six-digit
 * keypad dialog. The test types five digits with a correction, waits to prove that no balancePay
 * call is sent, then types the sixth digit. It checks the success toast, the new order state, the
 * reduced balance and the closed dialog. The helpers find the pay dialogs by tag, press keypad
 * keys by label and build order rows from alternating keys and values.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.adapter.KeyboardAdapter;
import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.ui.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PassWordDialogFragmentTest {

    private LocalServer local;
    /**
     * This is the same HealthServer as local.server; its calls list records the endpoint names the
     * app has requested.
     */
    private HealthServer server;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        server = local.server;
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /**
     * Paying an unpaid order from its detail with the balance: the keypad dialog hands the password over only when
     * the sixth digit is pressed (backspace takes back the last one), and the order is paid with it.
     */
    @Test
    public void balancePaymentTakesTheSixDigitsTypedOnTheKeypad() throws Exception {
        Store.User user = local.login("13800000032", "secret1");
        // The pay password and balance are set on the user object that the server reads when it
        // checks the payment.
        user.payPassword = "123456";
        user.balance = 100;
        // orderState 1000 is the unpaid state that makes the detail offer "去支付"; the order costs
        // 30.5.
        Map<String, Object> order = row("_uid", user.uid, "id", 5001, "payLogId", 6001, "orderState", 1000,
                "orderStateDescribe", "待支付", "orderStateUTF8", "待支付", "allPayMoney", 30.5f, "realAllPayMoney", 30.5f,
                "orderDetails", new ArrayList<>(), "_messages", new ArrayList<>());
        server.store().add("orders", order);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "5001");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        LocalServer.await(() -> "去支付".contentEquals(((TextView) activity.findViewById(R.id.tv_operate)).getText()));
        activity.findViewById(R.id.tv_operate).performClick();
        // the pay-method dialog shows the usable balance once it has it
        LocalServer.await(() -> select(activity) != null && select(activity).balanceText.getText().toString().startsWith("我的余额（100"));
        select(activity).getDialog().findViewById(R.id.btnSure).performClick();
        ShadowLooper.idleMainLooper();
        PassWordDialogFragment dialog = (PassWordDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PassWordDialogFragment.class.getSimpleName());
        assertNotNull(dialog);
        GridView keypad = dialog.getDialog().findViewById(R.id.gv_keybord);

        // The keys 1, 2, 3, 4 and 9 are pressed, backspace drops the 9, and 5 is added, leaving
        // 12345, which is only five digits.
        press(keypad, "1", "2", "3", "4", "9", "<", "5");
        // The sleep gives time for a request that would have been sent wrongly, so the negative
        // check below means something.
        Thread.sleep(200); // time for a request that should not have been sent
        ShadowLooper.idleMainLooper();
        assertFalse(server.calls.contains("balancePay"));
        assertTrue(dialog.getDialog().isShowing());

        // The sixth digit completes 123456, which matches payPassword, so the payment request goes
        // out.
        press(keypad, "6");
        LocalServer.await(() -> "订单支付成功！".equals(toast()));
        // The stored value may be an Integer or a Long, so it is compared through Number; 2000 is
        // the state after payment.
        assertEquals(2000L, ((Number) order.get("orderState")).longValue());
        // The balance drops from 100 by 30.5 to 69.5, and the tolerance covers floating-point
        // error.
        assertEquals(69.5, user.balance, 0.001);
        // Any one of the three conditions counts as dismissed, because dismissal may still be in
        // progress when this runs.
        assertTrue(dialog.isRemoving() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    private static String toast() {
        // This returns null when no toast has been shown yet, so the polling lambda does not
        // throw.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    private static SelectPayDialogFragment select(OrderDetailActivity activity) {
        return (SelectPayDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectPayDialogFragment.class.getSimpleName());
    }

    /** Presses keys of the keypad by their labels, as a tap on each key would. */
    private static void press(GridView keypad, String... labels) {
        KeyboardAdapter keys = (KeyboardAdapter) keypad.getAdapter();
        for (String label : labels) {
            for (int i = 0; i < keys.getCount(); i++) {
                // Each key is matched by its "name" entry, and only the first match is clicked; a
                // label with no match is skipped silently.
                if (label.equals(keys.getKey(i).get("name"))) {
                    // A fresh key view from the adapter is passed so the grid's item-click
                    // listener gets a real view for position i.
                    keypad.performItemClick(keys.getView(i, null, keypad), i, keys.getItemId(i));
                    break;
                }
            }
            // Idling after every key keeps the presses in order and lets each one update the
            // dialog before the next.
            ShadowLooper.idleMainLooper();
        }
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Even indexes must be String keys, or the cast throws. An odd-length array throws on the
        // missing value, and a repeated key keeps the later value.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}

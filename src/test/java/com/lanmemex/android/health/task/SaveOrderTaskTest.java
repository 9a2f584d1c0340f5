/*
 * Places an order through SaveOrderTask and pays it from the account balance with BalancePayTask
 * against LocalServer. setUp logs a user in and edits that user's Store record directly: it gives
 * a balance of 20 and a pay password, and adds one delivery address row. The test then checks the
 * total and stored order state, a refused payment that changes nothing, and a paid one that moves
 * the state and deducts the total. Each task posts one message that reply takes from the replies
 * queue, checking its what code.
 */
package com.lanmemex.android.health.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.entity.AccountBalanceResponse;
import com.lanmemex.android.health.entity.BuyGoodsDetail;
import com.lanmemex.android.health.entity.CreateOrderResponse;
import com.lanmemex.android.health.entity.pojo.SaveOrderPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下单并用余额付款：参数与消息码同 SureOrderActivity 和 SelectPayDialogFragment（余额付款的 payType 为 3）
 */
@RunWith(RobolectricTestRunner.class)
public class SaveOrderTaskTest {

    private LocalServer local;
    private Activity activity;
    private final List<Message> replies = new ArrayList<>();
    private Handler handler;
    /**
     * The user's Store record, changed in place so the server sees the balance and pay password
     * without any request.
     */
    private Store.User user;
    private int addressId;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13800000055", "secret55");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg)));
        // 已有余额、支付密码和一个东城店附近的送餐地址
        user = local.server.store().user("13800000055");
        user.balance = 20;
        user.payPassword = "654321";
        // The id comes from the Store so it cannot clash with rows the server creates.
        addressId = local.server.store().newId();
        Map<String, Object> address = new LinkedHashMap<>();
        // _uid ties the row to its owner. Store rows lookups by uid select on it.
        address.put("_uid", user.uid);
        address.put("id", addressId);
        address.put("name", "张三");
        address.put("phone", "13800000055");
        address.put("street", "东直门内大街 1 号");
        address.put("lat", 39.93);
        address.put("lng", 116.42);
        local.server.store().add("addresses", address);
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    private Message reply(int expectedWhat) throws Exception {
        LocalServer.await(() -> !replies.isEmpty());
        assertFalse("no reply", replies.isEmpty());
        Message msg = replies.remove(0);
        assertEquals(String.valueOf(msg.obj), expectedWhat, msg.what);
        return msg;
    }

    /**
     * Asks the server, as the pay dialog does. 10312 carries the balance response.
     */
    private double usableBalance() throws Exception {
        new AccountBalanceTask(handler).send();
        return ((AccountBalanceResponse) reply(10312).obj).getUsableAmount();
    }

    @Test
    public void orderIsTotalledAndPaidByBalanceOnlyWithTheRightPayPassword() throws Exception {
        // 两份杂粮饭（6 元，餐盒 1 元），午餐订单
        SaveOrderPojo order = new SaveOrderPojo();
        order.setAddressId(addressId);
        // Delivery time is today at 11:00, built from the app's own date helper.
        order.setStartSendDate(DateUtil.getTodayDate() + " 11:00");
        order.setBuyerId(AppPrefs.getUserId());
        order.setOrderType(102);
        order.setCourierId(0);
        order.setOrigin(1);
        List<BuyGoodsDetail> items = new ArrayList<>();
        BuyGoodsDetail rice = new BuyGoodsDetail();
        rice.setBuyCount(2);
        rice.setGoodsId(7001);
        items.add(rice);
        order.setBuyItems(items);
        new SaveOrderTask(handler, order).execute();
        CreateOrderResponse created = (CreateOrderResponse) reply(10400).obj;
        // Two items at 6 plus a 1 box fee each: 2 × (6 + 1) = 14.
        assertEquals(14f, created.getTotalAmount(), 0.001);
        // stored is the Store's own row, so later checks see state changes without reading it
        // again.
        Map<String, Object> stored = local.server.store().rows("orders", user.uid).get(0);
        assertEquals(created.getPayLogId(), String.valueOf(stored.get("payLogId")));
        // 1000 is the state right after creation, before payment.
        assertEquals(1000, stored.get("orderState"));

        // 支付框先读余额，余额够才让输入支付密码
        assertEquals(20, usableBalance(), 0.001);
        new BalancePayTask(activity, handler, 3, created.getPayLogId(), "111111").requestBalancePay();
        // A wrong pay password answers 1007 with the reason and leaves both state and balance
        // untouched.
        assertEquals("支付密码不正确", reply(1007).obj);
        assertEquals(1000, stored.get("orderState"));
        assertEquals(20, usableBalance(), 0.001);

        new BalancePayTask(activity, handler, 3, created.getPayLogId(), "654321").requestBalancePay();
        assertEquals("订单支付成功", reply(1006).obj);
        assertEquals(2000, stored.get("orderState"));
        // 20 - 14 = 6 after the payment, with the state now 2000.
        assertEquals(6, usableBalance(), 0.001);
    }
}

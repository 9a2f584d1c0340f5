/*
 * Tests the paged order list in three ways. For paging, a JDK HttpServer on a free local port
 * serves /getOrderList with 13 generated orders in pages of ten and records every page number
 * requested. The health.server system property points the app at this server, and RequestUtil's
 * cached instance is cleared before and after each test so it is built again for the current
 * address. The deletion tests instead seed cancelled orders into a LocalServer created inside each
 * test. Every test waits while idling the main looper, since replies come back asynchronously.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 我的订单：分页列表，滑到最后一条时由列表的监听加载下一页并追加；删除最后一个订单后显示空列表提示
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Started before every test; page numbers go into a copy-on-write list because the handler
     * appends from the server's thread while the test reads.
     */
    private HttpServer server;
    /** 每次 getOrderList 请求的页码 */
    private final List<Integer> pages = new CopyOnWriteArrayList<>();
    /** 共 13 个订单：第 1 页 10 个，第 2 页 3 个 */
    private static final int TOTAL = 13;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getOrderList", this::orderList);
        // Any other path answers 404 with no body.
        server.createContext("/", exchange -> reply(exchange, 404, ""));
        server.start();
        System.setProperty("health.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        resetRequestUtil();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        System.clearProperty("health.server");
        resetRequestUtil();
    }

    /**
     * Clears the private static instance by reflection so the next use builds a new one that sees
     * the current property.
     */
    private static void resetRequestUtil() throws Exception {
        Field field = RequestUtil.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private void orderList(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The page number is read from "pageNo" in the JSON body; a body without it gives −1,
        // which the page > 0 guard turns into an empty list.
        Matcher m = Pattern.compile("\"pageNo\":(\\d+)").matcher(body);
        int page = m.find() ? Integer.parseInt(m.group(1)) : -1;
        pages.add(page);
        StringBuilder orders = new StringBuilder();
        // Page 1 yields ids 1 to 10, page 2 yields 11 to 13 (capped by TOTAL), and page 3 starts
        // at 21 and yields nothing.
        for (int id = (page - 1) * 10 + 1; page > 0 && id <= Math.min(page * 10, TOTAL); id++) {
            if (orders.length() > 0) {
                orders.append(',');
            }
            // Every order is in delivery, with one line whose goods name carries the order id,
            // which is how the test tells the rows apart.
            orders.append("{\"id\":").append(id).append(",\"orderState\":2000,\"orderStateUTF8\":\"配送中\",\"allPayMoney\":25.5,")
                    .append("\"orderDetails\":[{\"goodsName\":\"套餐").append(id).append("\",\"buyCount\":1,\"buyNeedPayMoney\":25.5}]}");
        }
        reply(exchange, 200, "{\"code\":0,\"message\":\"\",\"data\":{\"orderList\":[" + orders + "]}}");
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        // A length of −1 tells the exchange there is no body; otherwise the exact byte count is
        // sent.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time so replies
     * get delivered, then asserts so that a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** 手指在列表上从下往上划，滑到列表底部后松手 */
    private static void swipeUp(PullToRefreshListView listView) {
        ListView list = listView.getRefreshableView();
        // Swipes at most 10 times and stops once the list cannot scroll any further down.
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            long t = SystemClock.uptimeMillis();
            float x = listView.getWidth() / 2f;
            float fromY = listView.getHeight() * 0.9f;
            float toY = listView.getHeight() * 0.1f;
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
            for (int s = 1; s <= 10; s++) {
                // Ten moves from 90% to 10% of the height, 100 ms apart, are followed by the
                // release; two seconds of looper time then let the scroll settle and the scroll
                // listeners run.
                listView.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 100, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * s / 10, 0));
            }
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, toY, 0));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
    }

    /** 列表第 0 行是下拉刷新的头 */
    private static String orderName(ListView list, int position) {
        // Asks the adapter for a fresh view at position + 1, so that position 0 is the first
        // order.
        View row = list.getAdapter().getView(position + 1, null, list);
        return ((TextView) row.findViewById(R.id.tv_order_name)).getText().toString();
    }

    @Test
    public void reachingTheLastOrderLoadsTheNextPageAndAppendsIt() throws Exception {
        // 用户点进来的页面处于触摸模式
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // The first page is requested as the screen starts.
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        PullToRefreshListView listView = (PullToRefreshListView) activity.findViewById(R.id.listView);
        ListView list = listView.getRefreshableView();
        // activity.adapter counts orders only, so 10 means page 1 has arrived in full.
        waitFor(() -> activity.adapter.getCount() == 10);
        assertEquals(1, (int) pages.get(0));

        swipeUp(listView);
        waitFor(() -> activity.adapter.getCount() == TOTAL);
        // The last request was for page 2, and its 3 orders were appended after the first 10.
        assertEquals(2, (int) pages.get(pages.size() - 1));
        assertEquals("套餐1", orderName(list, 0));
        assertEquals("套餐13", orderName(list, TOTAL - 1));

        // 第 2 页不满 10 条：已全部加载，再滑到底不再请求
        int requests = pages.size();
        // With page 2 short of ten, the list treats the orders as complete, so another swipe must
        // add no request and no rows.
        swipeUp(listView);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(requests, pages.size());
        assertEquals(TOTAL, activity.adapter.getCount());
    }

    /** 一个已取消的订单 */
    private static Map<String, Object> cancelledOrder(LocalServer local, Store.User me, int id) {
        // State 6000, labelled cancelled, with one line of goods; the order is stored under this
        // user and returned so a test can copy it.
        Map<String, Object> order = new HashMap<>();
        order.put("_uid", me.uid);
        order.put("id", id);
        order.put("orderState", 6000);
        order.put("orderStateUTF8", "已取消");
        order.put("orderDetails", Collections.singletonList(Collections.singletonMap("goodsName", "套餐")));
        local.server.store().add("orders", order);
        return order;
    }

    @Test
    public void deletingTheLastOrderShowsTheEmptyNotice() throws Exception {
        LocalServer local = new LocalServer();
        Store.User me = local.login("13900000054", "123456");
        cancelledOrder(local, me, 541);

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        LocalServer.await(() -> activity.adapter.getCount() == 1);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // Row 1 is the only order; for a cancelled order, its second button deletes it.
        Seen.row(list, 1).findViewById(R.id.tv_order_state_two).performClick();
        // Once the last order is gone, the empty notice replaces the list.
        LocalServer.await(() -> activity.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
        assertTrue(local.server.store().rows("orders", me.uid).isEmpty());
        // This test owns its LocalServer, so it stops the server itself.
        local.stop();
    }

    @Test
    public void tappingTheBlankButtonOfARecycledRowDeletesNoOtherOrder() throws Exception {
        LocalServer local = new LocalServer();
        Store.User me = local.login("13900000055", "123456");
        // 一个已取消的订单：它那一行的第二个按钮是“删除”
        Map<String, Object> cancelled = cancelledOrder(local, me, 551);

        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        PullToRefreshListView listView = (PullToRefreshListView) activity.findViewById(R.id.listView);
        ListView list = listView.getRefreshableView();
        LocalServer.await(() -> activity.adapter.getCount() == 1);
        // For the cancelled order, the second button reads delete.
        assertEquals("删除", Seen.text(Seen.row(list, 1), R.id.tv_order_state_two));

        // 又下了一单、在配送中：下拉刷新后它排在第一行，用的是已取消订单原来那一行的视图
        Map<String, Object> sending = new HashMap<>(cancelled);
        // A shallow copy of the cancelled order with a new id, now in delivery, for the same user.
        sending.put("id", 552);
        sending.put("orderState", 2000);
        sending.put("orderStateUTF8", "配送中");
        local.server.store().add("orders", sending);
        // A pull-to-refresh reloads the list; the newer order then takes row 1.
        listView.setRefreshing();
        LocalServer.await(() -> activity.adapter.getCount() == 2);
        View row = Seen.row(list, 1);
        assertEquals("订单编号552", Seen.text(row, R.id.tv_order_number));
        // An order in delivery has no second action, so its button text is empty.
        assertEquals("", Seen.text(row, R.id.tv_order_state_two));

        // 点配送中订单那一行空白的按钮：不会删掉别的订单
        row.findViewById(R.id.tv_order_state_two).performClick();
        // The blank button must not act on the order its view showed before; after waiting, both
        // orders remain.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(2, local.server.store().rows("orders", me.uid).size());
        local.stop();
    }
}

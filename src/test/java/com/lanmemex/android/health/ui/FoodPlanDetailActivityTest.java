/*
 * Follows one breakfast from order to submission. An order is placed through SaveOrderTask and a
 * last location is fixed, and only then is JkgjActivity built. From there the test picks the
 * breakfast task, checks FoodPlanDetailActivity's ordered row and nearby kitchen goods, and adds a
 * food through SelectFoodTypeActivity, SelectFoodActivity and SelectFoodWeightActivity. Each
 * activity is built from the Intent the previous one recorded. The weight page's confirm changes
 * the meal screen's list and totals directly, and submitting writes a progress row that is read
 * back from the store.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.BuyGoodsDetail;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.entity.pojo.SaveOrderPojo;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.task.SaveOrderTask;
import com.lanmemex.android.health.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 饮食任务：早餐任务列出今天订的早餐和中心厨房的早餐商品；加一种食物（类别 → 食物 → 重量），能量合计更新，提交后替身记下这一餐
 */
@RunWith(RobolectricTestRunner.class)
public class FoodPlanDetailActivityTest {

    /**
     * Fake backend whose store is seeded directly and read back at the end.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        // LocationClient keeps the last location statically, so it is cleared for the next test.
        LocationClient.setLastLocation(null);
        server.stop();
    }

    /**
     * The id names a PullToRefreshListView; the actual ListView is its refreshable view, and
     * adapters and item clicks go through that inner list.
     */
    private static ListView list(android.app.Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    @Test
    public void breakfastShowsItsOrderAndKitchenGoodsAndAnAddedFoodCountsInTheTotalsAndIsSubmitted() throws Exception {
        Store.User user = server.login("13800000074", "123456");
        // 今天的早餐已在东城店订了两杯无糖豆浆（确认订单页送出的订单）
        int addressId = server.server.store().newId();
        server.server.store().add("addresses", new HashMap<>(Map.of("_uid", user.uid, "id", addressId, "name", "张三",
                "phone", "13800000074", "lat", 39.93, "lng", 116.42)));
        SaveOrderPojo order = new SaveOrderPojo();
        order.setAddressId(addressId);
        // Today's date with an early hour, so the order falls on today.
        order.setStartSendDate(DateUtil.getTodayDate() + " 06:00");
        order.setOrderType(101);
        BuyGoodsDetail milk = new BuyGoodsDetail();
        milk.setGoodsId(7003);
        // Two of goods 7003; the ordered row later shows 120 kcal for them.
        milk.setBuyCount(2);
        order.setBuyItems(Collections.singletonList(milk));
        List<Integer> replies = new ArrayList<>();
        // A main-looper handler records each reply's what code, and the test waits until 10400 is
        // among them before going on.
        new SaveOrderTask(new Handler(Looper.getMainLooper(), msg -> replies.add(msg.what)), order).execute();
        LocalServer.await(() -> replies.contains(10400));
        BDLocation here = new BDLocation();
        here.setProvince("北京市");
        here.setLatitude(39.93);
        here.setLongitude(116.42);
        // Set as the static last location so that the screens that follow see a position matching
        // the address.
        LocationClient.setLastLocation(here);

        JkgjActivity plan = Robolectric.buildActivity(JkgjActivity.class).setup().get();
        // The header text starts with the task label once the plan has loaded, so the rows are
        // ready after this wait.
        LocalServer.await(() -> ((TextView) plan.findViewById(R.id.tv_content)).getText().toString().startsWith("今日任务"));
        ListView tasks = (ListView) plan.findViewById(R.id.listView);
        // Checks every adapter item and clicks the one named breakfast, skipping items that are
        // not TaskResponse. getView builds a fresh row whose ll_item click starts the meal screen.
        for (int i = 0; i < tasks.getAdapter().getCount(); i++) {
            Object item = tasks.getAdapter().getItem(i);
            if (item instanceof TaskResponse && "早餐".equals(((TaskResponse) item).getName())) {
                tasks.getAdapter().getView(i, null, tasks).findViewById(R.id.ll_item).performClick();
            }
        }
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(FoodPlanDetailActivity.class.getName(), next.getComponent().getClassName());
        FoodPlanDetailActivity meal = Robolectric.buildActivity(FoodPlanDetailActivity.class, next).setup().get();
        assertEquals("添加早餐", Seen.text(meal, R.id.tvTitle));

        // 订的早餐：一行两杯豆浆，计入能量，点它去我的订单
        ListView ordered = (ListView) meal.findViewById(R.id.orderListview);
        // One row for the two cups together.
        assertEquals(1, ordered.getAdapter().getCount());
        assertEquals("无糖豆浆", Seen.text(Seen.row(ordered, 0), R.id.tv_name));
        // 120 kcal is the total for both cups.
        assertEquals("120千卡", Seen.text(Seen.row(ordered, 0), R.id.tv_kaluli));
        meal.findViewById(R.id.ll_order_content).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(meal).getNextStartedActivity().getComponent().getClassName());

        // 中心厨房：附近的东城店只列早餐的商品
        ListView goods = (ListView) meal.findViewById(R.id.shopListview);
        // Kitchen goods come from a later request, so they get their own wait.
        LocalServer.await(() -> goods.getAdapter().getCount() > 0);
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("无糖豆浆", Seen.text(Seen.row(goods, 0), R.id.tv_food_name));

        // 标准到达后才能加食物：类别 → 食物 → 重量（默认 100 克）
        LocalServer.await(() -> Seen.text(meal, R.id.tv_kaluli).startsWith("能量  "));
        meal.findViewById(R.id.tv_addfood).performClick();
        Intent types = shadowOf(meal).getNextStartedActivity();
        SelectFoodTypeActivity type = Robolectric.buildActivity(SelectFoodTypeActivity.class, types).setup().get();
        ListView typeList = list(type, R.id.listView1);
        LocalServer.await(() -> typeList.getAdapter().getCount() > 2);
        // Position 1 is the category named in the comment; a null view is enough for the click
        // listener.
        typeList.performItemClick(null, 1, 0);                   // 谷薯类
        SelectFoodActivity food = Robolectric.buildActivity(SelectFoodActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        ListView foodList = list(food, R.id.listView);
        // More than two items means there are foods besides the header and footer rows.
        LocalServer.await(() -> foodList.getAdapter().getCount() > 2);   // 头部、底部之外有食物
        foodList.performItemClick(null, 1, 0);                   // 米饭
        SelectFoodWeightActivity weight = Robolectric.buildActivity(SelectFoodWeightActivity.class, shadowOf(food).getNextStartedActivity()).setup().get();
        assertEquals("米饭", Seen.text(weight, R.id.tv_name));
        // Confirming with the default 100 g adds rice to the meal's chosen list.
        weight.findViewById(R.id.rlOperateTxt).performClick();

        ListView chosen = (ListView) meal.findViewById(R.id.listView);
        assertEquals(1, chosen.getAdapter().getCount());
        android.view.View row = chosen.getAdapter().getView(0, null, chosen);
        assertEquals("米饭", Seen.text(row, R.id.tv_name));
        // 116 kcal for 100 g of rice.
        assertEquals("116千卡", Seen.text(row, R.id.tv_kaluli));
        // Total energy is 120 from the order plus 116 from the rice, 236, printed with two
        // decimals.
        assertEquals("能量236.00kacl", Seen.text(meal, R.id.tv_eat_kaluli));

        // Submitting saves the meal and then finishes the screen.
        meal.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(meal::isFinishing);
        assertTrue(meal.isFinishing());
        // The user's first progress row holds the foods; foodNum is the weight, 100.
        Map<String, Object> progress = server.server.store().rows("progress", user.uid).get(0);
        List<?> foods = (List<?>) progress.get("_foods");
        assertEquals("f1", ((Map<?, ?>) foods.get(0)).get("foodId"));
        assertEquals(100.0, ((Number) ((Map<?, ?>) foods.get(0)).get("foodNum")).doubleValue(), 0.001);
    }
}

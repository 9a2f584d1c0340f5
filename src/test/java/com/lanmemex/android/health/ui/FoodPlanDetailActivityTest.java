package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * 饮食任务：从早餐任务加一种食物（类别 → 食物 → 重量），能量合计更新，提交后替身记下这一餐
 */
@RunWith(RobolectricTestRunner.class)
public class FoodPlanDetailActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static ListView list(android.app.Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    @Test
    public void aFoodAddedToBreakfastCountsInTheTotalsAndIsSubmitted() throws Exception {
        Store.User user = server.login("13800000074", "123456");
        JkgjActivity plan = Robolectric.buildActivity(JkgjActivity.class).setup().get();
        LocalServer.await(() -> ((TextView) plan.findViewById(R.id.tv_content)).getText().toString().startsWith("今日任务"));
        ListView tasks = (ListView) plan.findViewById(R.id.listView);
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

        // 标准到达后才能加食物：类别 → 食物 → 重量（默认 100 克）
        LocalServer.await(() -> Seen.text(meal, R.id.tv_kaluli).startsWith("能量  "));
        meal.findViewById(R.id.tv_addfood).performClick();
        Intent types = shadowOf(meal).getNextStartedActivity();
        SelectFoodTypeActivity type = Robolectric.buildActivity(SelectFoodTypeActivity.class, types).setup().get();
        ListView typeList = list(type, R.id.listView1);
        LocalServer.await(() -> typeList.getAdapter().getCount() > 1);
        typeList.performItemClick(null, 1, 0);                   // 谷薯类
        SelectFoodActivity food = Robolectric.buildActivity(SelectFoodActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        ListView foodList = list(food, R.id.listView);
        LocalServer.await(() -> foodList.getAdapter().getCount() > 1);
        foodList.performItemClick(null, 1, 0);                   // 米饭
        SelectFoodWeightActivity weight = Robolectric.buildActivity(SelectFoodWeightActivity.class, shadowOf(food).getNextStartedActivity()).setup().get();
        assertEquals("米饭", Seen.text(weight, R.id.tv_name));
        weight.findViewById(R.id.rlOperateTxt).performClick();

        ListView chosen = (ListView) meal.findViewById(R.id.listView);
        assertEquals(1, chosen.getAdapter().getCount());
        android.view.View row = chosen.getAdapter().getView(0, null, chosen);
        assertEquals("米饭", Seen.text(row, R.id.tv_name));
        assertEquals("116千卡", Seen.text(row, R.id.tv_kaluli));
        assertEquals("能量116.00kacl", Seen.text(meal, R.id.tv_eat_kaluli));

        meal.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(meal::isFinishing);
        assertTrue(meal.isFinishing());
        Map<String, Object> progress = server.server.store().rows("progress", user.uid).get(0);
        List<?> foods = (List<?>) progress.get("_foods");
        assertEquals("f1", ((Map<?, ?>) foods.get(0)).get("foodId"));
        assertEquals(100.0, ((Number) ((Map<?, ?>) foods.get(0)).get("foodNum")).doubleValue(), 0.001);
    }
}

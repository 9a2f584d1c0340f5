/*
 * Walks the lunch flow of the health manager pages against a LocalServer with a logged-in user.
 * The test reads today's tasks, loads the lunch nutrition standard, lists the foods of category
 * "t1", submits 200 g of rice and 100 g of steamed bread to lunch, and reads the day again. Every
 * task reports through one main-looper handler into the replies list, and reply takes the oldest
 * message, so each request is awaited before the next is sent. The final checks cover lunch kcal,
 * state and details, breakfast still at zero, and the day's food total.
 */
package com.lanmemex.android.health.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.entity.DietEntity;
import com.lanmemex.android.health.entity.FoodDetail;
import com.lanmemex.android.health.entity.HealthManageBean;
import com.lanmemex.android.health.entity.NewStandardFood;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 给当天的午餐加食物，再读当天的千卡：参数与消息码同 JkgjActivity、SelectFoodActivity 和 FoodPlanDetailActivity
 * （午餐任务的 id 为 "3"，页面据此称它为午餐）
 */
@RunWith(RobolectricTestRunner.class)
public class AddFoodRequestTest {

    private LocalServer local;
    private Activity activity;
    /**
     * Copies of handler messages kept in arrival order; reply consumes them from the front.
     */
    private final List<Message> replies = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13800000052", "secret52");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The message is copied because the one handed to the callback is recycled after it
        // returns.
        handler = new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg)));
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    private Message reply(int expectedWhat) throws Exception {
        LocalServer.await(() -> !replies.isEmpty());
        assertFalse("no reply", replies.isEmpty());
        Message msg = replies.remove(0);
        // msg.obj is the failure text, so a wrong code also shows what the task returned with it.
        assertEquals(String.valueOf(msg.obj), expectedWhat, msg.what);
        return msg;
    }

    /** 健康管家页读当天的任务 */
    private HealthManageBean today() throws Exception {
        new HealthManageTask(activity, handler, DateUtil.getTodayDate(), false).fetchHealthManage();
        return (HealthManageBean) reply(10063).obj;
    }

    /**
     * Finds a task by id in the day's task list, failing the test when none matches.
     */
    private static TaskResponse task(HealthManageBean day, String id) {
        for (TaskResponse t : day.getTaskList()) {
            if (id.equals(t.getId())) {
                return t;
            }
        }
        throw new AssertionError("no task " + id);
    }

    /**
     * Turns a food name from a fetched list into a FoodDetail holding that food's id and an amount
     * in grams.
     */
    private static FoodDetail food(List<DietEntity> foods, String name, double grams) {
        for (DietEntity food : foods) {
            if (name.equals(food.getName())) {
                FoodDetail detail = new FoodDetail();
                detail.setFoodId(food.getId());
                detail.setFoodNum(grams);
                return detail;
            }
        }
        throw new AssertionError("no food " + name);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void foodsAddedToLunchCountInTheDaysKcal() throws Exception {
        TaskResponse lunch = task(today(), "3");
        assertEquals("午餐", lunch.getName());
        // Lunch starts with no intake, so the 455 checked later comes wholly from this submission.
        assertEquals(0, lunch.getActualIntake());
        assertNotNull(lunch.getDoctorComment());

        // 午餐页的营养标准：nameId 为第 2 餐，营养对比页据此称它为午餐
        new StandardFoodTask(handler, lunch.getId()).load();
        assertEquals("2", ((NewStandardFood) reply(10142).obj).getStandardFood().getNameId());

        // 选食物页按类别取食物，选 200 克米饭和 100 克馒头后提交这一餐
        new FoodListByIdRequest(activity, handler, "t1").request();
        // The unchecked cast relies on code 10140 carrying the list of foods for the requested
        // category.
        List<DietEntity> grains = (List<DietEntity>) reply(10140).obj;
        List<FoodDetail> details = new ArrayList<>();
        details.add(food(grains, "米饭", 200));
        details.add(food(grains, "馒头", 100));
        FoodRecord record = new FoodRecord();
        // The record takes the lunch task's id, so the foods are added to that task for today.
        record.setId(lunch.getId());
        record.setFoods(details);
        new AddFoodRequest(activity, true, handler, record).request();
        reply(10134);

        // 当天：午餐 116×2 + 223 = 455 千卡，已完成；早餐仍为 0；当日饮食合计同午餐
        HealthManageBean day = today();
        lunch = task(day, "3");
        assertEquals(455, lunch.getActualIntake());
        assertEquals(1, lunch.getState());
        assertEquals(2, lunch.getTaskDetails().size());
        assertEquals("米饭", lunch.getTaskDetails().get(0).getFood().getName());
        // 232 = 116 × 200 / 100, so a detail's kcal scales with its grams against the per-100 g
        // figure.
        assertEquals(232.0, lunch.getTaskDetails().get(0).getActualKcolNumber(), 0.001);
        assertEquals(0, task(day, "1").getActualIntake());
        assertEquals(455f, day.getStatis().getEnergyStatistics().getFood().getActual(), 0.001);
    }
}

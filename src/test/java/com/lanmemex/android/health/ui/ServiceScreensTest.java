/*
 * Runs three screens as a freshly added, logged-in user against a LocalServer, seeding that user's
 * rows straight into the server's Store. The first test goes from WoActivity into MyTopicActivity,
 * reopens a chat, opens a concluded consultation, and rates the doctor in PingJiaActivity. The
 * second test submits a PlanDetailActivity plan, and the third picks a saved address in
 * SelectAddressActivity. The assertions read back what the server stored and the text of the app's
 * own toast view.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.JkjhCurrent;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的咨询与评价医生、计划详情、选择送餐地址：已登录的用户，提交到服务端替身
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    private LocalServer server;
    /**
     * This is the LocalServer's own Store, so rows added here are what the app receives, and rows
     * the app submits can be read back here.
     */
    private Store store;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        store = server.server.store();
        // The user must exist in the store before login, and its uid ties every seeded and
        // submitted row to this account.
        user = store.addUser("13900000002", "123456");
        server.login("13900000002", "123456");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** 本用户的一行数据 */
    private Map<String, Object> row(String table, Object... kv) {
        Map<String, Object> row = new HashMap<>();
        // Each row gets the user's uid under "_uid", which is how store.rows(table, uid) finds it
        // later.
        row.put("_uid", user.uid);
        // kv alternates keys and values; for example, row("topics", "topicId", "t9", "doctorId",
        // 90001) stores topicId→"t9" and doctorId→90001. An odd length makes kv[i + 1] throw, and
        // a key that is not a String makes the cast throw.
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        // The map that store.add returns is kept by the first test, which later reads isRead from
        // it to see the server's update.
        return store.add(table, row);
    }

    /** ToastUtil 显示自己的视图 */
    private static String toast() {
        // Returns null when no toast was shown; otherwise it reads the text from the toast's own
        // tvMessage view instead of a plain toast text.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void myConsultationsShowTheUnreadMarkReopenTheChatAndRateTheDoctor() throws Exception {
        // t9 has status 3 and isRead 0, so it is concluded and unread; t8 has status 1, so it is
        // still in consultation.
        Map<String, Object> t9 = row("topics", "topicId", "t9", "doctorId", 90001, "status", 3, "isRead", 0, "isEvaluate", 0);
        row("topics", "topicId", "t8", "doctorId", 90001, "status", 1, "isRead", 1, "isEvaluate", 0);
        // "我"页的"我的咨询"：问诊中的一条，医生已给结论、未读的一条
        WoActivity me = Robolectric.buildActivity(WoActivity.class).setup().get();
        me.findViewById(R.id.tv_wdzx).performClick();
        Intent start = shadowOf(me).getNextStartedActivity();
        assertEquals(MyTopicActivity.class.getName(), start.getComponent().getClassName());
        MyTopicActivity topics = Robolectric.buildActivity(MyTopicActivity.class, start).setup().get();
        ListView list = ((PullToRefreshListView) topics.findViewById(R.id.listView)).getRefreshableView();
        // Four rows are expected in all; the in-progress topic t8 appears at position 1 and the
        // unread concluded topic t9 at position 2.
        LocalServer.await(() -> list.getCount() == 4);
        assertEquals("问诊中", Seen.text(Seen.row(list, 1), R.id.tv_state));
        assertEquals(View.VISIBLE, Seen.row(list, 2).findViewById(R.id.tv_red).getVisibility());

        // 问诊中的回到聊天
        Seen.row(list, 1).performClick();
        // Running the looper lets the work posted by the click start the chat before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent chat = shadowOf(topics).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t8", chat.getStringExtra("topicid"));

        // 有结论的打开问诊，标为已读
        Seen.row(list, 2).performClick();
        assertEquals(ShowTopicActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
        // Opening the concluded topic marks it read on the server, after which the list hides its
        // red mark and the seeded map shows isRead as 1.
        LocalServer.await(() -> Seen.row(list, 2).findViewById(R.id.tv_red).getVisibility() == View.GONE);
        assertEquals(1, t9.get("isRead"));

        // 去评价
        Seen.row(list, 2).findViewById(R.id.tv_state).performClick();
        // Taking the intent for result keeps the request so that the rating result can be fed back
        // to the list at the end.
        ShadowActivity.IntentForResult rate = shadowOf(topics).getNextStartedActivityForResult();
        PingJiaActivity activity = Robolectric.buildActivity(PingJiaActivity.class, rate.intent).setup().get();

        ((ViewGroup) activity.findViewById(R.id.rb_efficiency)).getChildAt(4).performClick();
        activity.findViewById(R.id.rlOperateTxt).performClick();
        // With only one of the two ratings set, submitting shows this prompt and sends nothing.
        assertEquals("请为医生评分", toast());

        ((ViewGroup) activity.findViewById(R.id.rb_manner)).getChildAt(3).performClick();
        ((EditText) activity.findViewById(R.id.et_content)).setText("回复及时");
        activity.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(activity::isFinishing);

        assertEquals("提交成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, Object>> ratings = store.rows("ratings", user.uid);
        assertEquals(1, ratings.size());
        assertEquals(5, ratings.get(0).get("efficiencyGrade"));
        assertEquals(4, ratings.get(0).get("mannerGrade"));
        // The comment text is stored under "_info".
        assertEquals("回复及时", ratings.get(0).get("_info"));
        // Feeding RESULT_OK back to the list makes it reload, and the topic's state then reads
        // 已评价.
        shadowOf(topics).receiveResult(rate.intent, Activity.RESULT_OK, null);
        LocalServer.await(() -> "已评价".equals(Seen.text(Seen.row(list, 2), R.id.tv_state)));
    }

    @Test
    public void planDetailShowsThePlanAndCompletingItSavesTheRestPlan() throws Exception {
        // The plan item parsed here has the nested name object with id "r1", a time range of 12:00
        // to 12:30, and a remark.
        JkjhCurrent.DetailBean detail = new Gson().fromJson("{\"name\":{\"id\":\"r1\",\"name\":\"午休\"},"
                + "\"opBeginTime\":\"12:00\",\"opEndTime\":\"12:30\",\"remark\":\"饭后半小时\"}", JkjhCurrent.DetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class);
        intent.putExtra("entity", detail);
        intent.putExtra("type", "3");
        intent.putExtra("id", "1");
        PlanDetailActivity activity = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().get();
        // nameView and selectedTimeView are read as fields of the activity; the time view shows
        // the start time.
        assertEquals("午休", activity.nameView.getText().toString());
        assertEquals("12:00", activity.selectedTimeView.getText().toString());

        ((EditText) activity.findViewById(R.id.et_way)).setText("平躺");
        activity.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(activity::isFinishing);

        assertEquals("提交成功", toast());
        List<Map<String, Object>> plans = store.rows("plans", user.uid);
        assertEquals(1, plans.size());
        assertEquals("3", plans.get(0).get("_type"));
        assertEquals("r1", plans.get(0).get("_name"));
        // The duration is derived from the time range: 12:30 minus 12:00 gives 30 minutes, stored
        // as the string "30".
        assertEquals("30", plans.get(0).get("_duration"));
        assertEquals("饭后半小时", plans.get(0).get("_remark"));
    }

    @Test
    public void selectingMyAddressReturnsItToTheOrder() throws Exception {
        // One saved address for this user, with coordinates that the result should carry back.
        row("addresses", "id", 1, "name", "张三", "phone", "13800000002", "provinceName", "北京市", "cityName", "北京市",
                "areaName", "东城区", "street", "东四十条 1 号", "addressMark", "3 单元", "lat", 39.93, "lng", 116.42);
        SelectAddressActivity activity = Robolectric.buildActivity(SelectAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class)).setup().get();
        LinearLayout mine = (LinearLayout) activity.findViewById(R.id.ll_my_address);
        LocalServer.await(() -> mine.getChildCount() > 0);

        assertEquals(1, mine.getChildCount());
        // The name and phone are joined by two spaces in the address row.
        assertEquals("张三  13800000002", ((TextView) mine.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        mine.getChildAt(0).performClick();
        // Running the looper lets the click's posted work set the result and finish the activity.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The street goes back as "poiName", the district as "aname" and the stored lat as
        // "latitude".
        assertEquals("东四十条 1 号", result.getStringExtra("poiName"));
        assertEquals("东城区", result.getStringExtra("aname"));
        assertEquals(39.93, result.getDoubleExtra("latitude", 0), 1e-6);
    }
}

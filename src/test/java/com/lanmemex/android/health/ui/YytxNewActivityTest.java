/*
 * Covers the medication-reminder flow. One test adds a reminder through AddYytxActivity, checks
 * the validation toast, fills each field through picker dialogs and checks every stored column. It
 * also checks one exact RTC_WAKEUP alarm at the next 08:00. The other test seeds a reminder row
 * directly into the server store, checks the list item and today's 23:59 alarm, then marks the
 * dose taken. It checks that the dose is stored under a key built from the reminder id, the date
 * and the time. tearDown stops the server and then empties the local reminder table that the
 * reminder page fills.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.YytxDBUtil;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用药提醒：从吃药计划添加一条提醒，闹钟定在下一次服药时；今天的一次服药标为已服
 */
@RunWith(RobolectricTestRunner.class)
public class YytxNewActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // 提醒页把提醒同步进本地库
        new YytxDBUtil(RuntimeEnvironment.getApplication().getContentResolver()).clear();
    }

    /** 点开某项，在弹出的选择框里按“确定”（或给定的按钮） */
    private static void pick(View field, int button) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        // This assumes the click opened a picker as the newest dialog; if none opened, the button
        // of an older dialog would be looked up instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The second idle lets the chosen value reach the form before the next field is picked.
        ShadowLooper.idleMainLooper();
    }

    /** App 的提示用自己的视图显示 */
    private static String toast() {
        // This reads the latest toast's own tvMessage view, so it throws if no toast has been
        // shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void aReminderAddedFromThePillPlanIsStoredWithItsDoseAndTime() throws Exception {
        Store.User user = server.login("13800000011", "123456");
        YytxNewActivity plan = Robolectric.buildActivity(YytxNewActivity.class).setup().get();
        plan.findViewById(R.id.rlOperateTxt).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(AddYytxActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent carries over whatever extras the plan page passed.
        AddYytxActivity add = Robolectric.buildActivity(AddYytxActivity.class, next).setup().get();
        // 未填写时提示
        add.findViewById(R.id.tvFinish).performClick();
        // The form is submitted empty first, so the name check is the first rule to fire.
        assertEquals("请填写药品名称", toast());

        ((EditText) add.findViewById(R.id.etYpmc)).setText("阿司匹林");
        pick(add.findViewById(R.id.tv_patient), R.id.tv_wo);            // 服药人：我
        pick(add.findViewById(R.id.tvKssj), R.id.btnSure);             // 开始时间：今天
        pick(add.findViewById(R.id.tvFyzq), R.id.btnSure);             // 周期：每 1 天
        pick(add.findViewById(R.id.tvFyjl), R.id.btnSure);             // 剂量：1 片
        // Choosing one dose a day adds exactly one time row to llFycs, and that row is picked
        // next.
        pick(add.findViewById(R.id.tvFycs), R.id.btnSure);             // 每日 1 次：出现一行服药时间
        LinearLayout times = (LinearLayout) add.findViewById(R.id.llFycs);
        assertEquals(1, times.getChildCount());
        pick(times.getChildAt(0), R.id.btnSure);                       // 时间：08:00
        assertEquals("我", ((TextView) add.findViewById(R.id.tv_patient)).getText().toString());

        add.findViewById(R.id.tvFinish).performClick();
        // Saving is asynchronous, so the test polls until the activity finishes after the server
        // accepts the reminder.
        LocalServer.await(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals("添加成功", toast());
        // This takes the first yytx row stored for the user, and the test has added only one.
        Map<String, Object> stored = server.server.store().rows("yytx", user.uid).get(0);
        assertEquals("阿司匹林", stored.get("medicineName"));
        assertEquals("我", stored.get("medicinePerson"));
        // assertEquals uses equals, so the stored types matter: isOwn and isUse are Integer 1,
        // while medicineNum is the String "1".
        assertEquals(1, stored.get("isOwn"));
        assertEquals("1", stored.get("medicineNum"));
        assertEquals("片", stored.get("medicineUnit"));
        assertEquals("天", stored.get("cycleUnit"));
        assertEquals(1, stored.get("isUse"));
        assertEquals(Arrays.asList("08:00"), stored.get("_times"));
        // The start date is today in yyyy-MM-dd format in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stored.get("remindStartDate"));

        // 提醒页同步到闹钟：下一次 08:00 服药时的准点闹钟
        Calendar dose = Calendar.getInstance();
        dose.set(Calendar.HOUR_OF_DAY, 8);
        dose.set(Calendar.MINUTE, 0);
        dose.set(Calendar.SECOND, 0);
        dose.set(Calendar.MILLISECOND, 0);
        // This computes the next 08:00. At 09:30 today's 08:00 has passed, so one day is added and
        // the alarm lands tomorrow at 08:00. At 07:00 it stays today, and at exactly 08:00:00.000
        // the <= test also moves it to tomorrow.
        if (dose.getTimeInMillis() <= System.currentTimeMillis()) {
            dose.add(Calendar.DAY_OF_MONTH, 1);
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) plan.getSystemService(Context.ALARM_SERVICE));
        // The plan page schedules alarms after its own load, so the test waits for exactly one.
        LocalServer.await(() -> alarms.getScheduledAlarms().size() == 1);
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.getScheduledAlarms().get(0).type);
        assertEquals(dose.getTimeInMillis(), alarms.getScheduledAlarms().get(0).triggerAtTime);
        // A window length of 0 means an exact alarm rather than an inexact batched one.
        assertEquals(0, alarms.getScheduledAlarms().get(0).getWindowLengthMs());
    }

    @Test
    public void todaysDoseMarkedTakenIsShownTakenAndStored() throws Exception {
        Store.User user = server.login("13800000012", "123456");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The row is written straight into the server store, bypassing the add screen;
        // userRemindId 501 reappears in the dose key.
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("_uid", user.uid);
        remind.put("userRemindId", "501");
        remind.put("medicineName", "二甲双胍");
        remind.put("medicinePerson", "我");
        remind.put("medicineNum", "2");
        remind.put("medicineUnit", "片");
        remind.put("isOwn", 1);
        remind.put("remindStartDate", today);
        remind.put("cycleNum", 1);
        remind.put("cycleUnit", "天");
        remind.put("isUse", 1);
        remind.put("_times", Arrays.asList("23:59"));
        server.server.store().add("yytx", remind);

        YytxNewActivity plan = Robolectric.buildActivity(YytxNewActivity.class).setup().get();
        // The list item is inflated only after the load, so the test waits for tv_pillname to
        // exist.
        LocalServer.await(() -> plan.findViewById(R.id.tv_pillname) != null);
        assertEquals("二甲双胍", ((TextView) plan.findViewById(R.id.tv_pillname)).getText().toString());
        // The dose text joins medicineNum and medicineUnit, so "2" and "片" give "2片".
        assertEquals("2片", ((TextView) plan.findViewById(R.id.tv_pillnum)).getText().toString());
        assertEquals("23:59", ((TextView) plan.findViewById(R.id.tv_clock)).getText().toString());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rl_content).getVisibility());
        // 打开提醒页即同步闹钟：今天 23:59
        ShadowAlarmManager alarms = shadowOf((AlarmManager) plan.getSystemService(Context.ALARM_SERVICE));
        LocalServer.await(() -> alarms.getScheduledAlarms().size() == 1);
        // The expected trigger is today's date at 23:59, parsed to the minute in the default time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(today + " 23:59").getTime(),
                alarms.getScheduledAlarms().get(0).triggerAtTime);

        plan.findViewById(R.id.tv_finish_two).performClick();
        LocalServer.await(() -> plan.findViewById(R.id.rl_content_complete).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.rl_content_complete).getVisibility());
        List<Map<String, Object>> doses = server.server.store().table("doses");
        // The dose key is the remind id, the date and the time joined by underscores, for example
        // 501_<today>_23:59.
        assertEquals("501_" + today + "_23:59", doses.get(0).get("_key"));
        assertEquals(1, doses.get(0).get("_state"));
    }
}

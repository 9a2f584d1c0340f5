/*
 * Tests YytxAlarmHelper's choice of the next dose time for a medicine reminder and the sync that
 * turns every stored reminder into one wake-up alarm. Reminders are built relative to today with
 * at, day and remind, stored through YytxDBUtil, and AlarmSyncTask is run on
 * RKApplication.singleExecutor and awaited. A fired alarm starts YytxAlarmService, which opens
 * YytxAlarmDialogActivity with the doses due at that time. setUp waits until the rest of today is
 * long enough for the expectations, and tearDown clears the database and preferences, which the
 * tests share.
 */
package com.lanmemex.android.health.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.db.YytxDBUtil;
import com.lanmemex.android.health.entity.YytxAlarm;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxTime;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.service.YytxAlarmService;
import com.lanmemex.android.health.task.AlarmSyncTask;
import com.lanmemex.android.health.ui.YytxAlarmDialogActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YytxAlarmHelperTest {

    /**
     * The Robolectric application; its content resolver backs the reminder database.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 期望值按当天计算：避开午夜前两分钟
        while (at(1, 0, 0) - System.currentTimeMillis() < 120000) {
            // Example: at 23:58:30 only 90000 ms remain before midnight, so it sleeps in 1 s steps
            // until midnight passes and the gap is about a day again; "now" is then before 23:59,
            // which the 23:59 expectations need.
            Thread.sleep(1000);
        }
    }

    @After
    public void tearDown() {
        // Empties the reminder table and preferences so no reminder or login carries over into the
        // next test.
        new YytxDBUtil(app.getContentResolver()).clear();
        AppPrefs.clearAll();
    }

    /** 今天起第 offset 天的 h:m */
    private static long at(int offset, int h, int m) {
        Calendar c = Calendar.getInstance();
        // add rolls over month and year ends; for example, offset 1 on the last day of a month
        // gives the 1st of the next month.
        c.add(Calendar.DAY_OF_MONTH, offset);
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        // Seconds and milliseconds are zeroed so the result can equal an alarm time exactly.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String day(int offset) {
        // Same day as at(offset, ...), written as the date string the reminder entity stores.
        return new SimpleDateFormat("yyyy-MM-dd").format(at(offset, 0, 0));
    }

    /** 从今天起第 start 天开始（结束日 end 为 null 表示不限），每 cycleNum 个 cycleUnit 服药，每天在 times 服 */
    private static YytxEntity remind(String id, int start, Integer end, int cycleNum, String cycleUnit, int isUse, String... times) {
        List<YytxTime> list = new ArrayList<>();
        for (String t : times) {
            list.add(new YytxTime(t, 0));
        }
        // The third argument is the medicine name the reminder dialog shows, so remind("2", ...)
        // is named "药2".
        return new YytxEntity(id, "m" + id, "药" + id, "本人", "13800000000", "本人", "13800000000", 0,
                day(start), end == null ? null : day(end), cycleNum, cycleUnit, "1", "片", isUse, list, new ArrayList<String>());
    }

    @Test
    public void nextDoseFollowsTheCycleAndEndsWithTheEndDate() {
        // 今天是服药日，还有一次在后面
        assertEquals(at(0, 23, 59), YytxAlarmHelper.getNextAlarmTime(remind("1", -2, null, 2, "天", 1, "00:00", "23:59")));
        // 今天不是服药日（隔天一次）：明天第一次
        assertEquals(at(1, 0, 0), YytxAlarmHelper.getNextAlarmTime(remind("2", -1, null, 2, "天", 1, "00:00", "23:59")));
        // 今天的已过：下一个服药日
        assertEquals(at(2, 0, 0), YytxAlarmHelper.getNextAlarmTime(remind("3", -2, null, 2, "天", 1, "00:00")));
        // Daily from five days ago: today's 00:00 has already passed, so the next dose is tomorrow
        // at midnight.
        assertEquals(at(1, 0, 0), YytxAlarmHelper.getNextAlarmTime(remind("4", -5, null, 1, "天", 1, "00:00")));
        // Weekly from seven days ago: dose days are -7, 0 and 7, and today's 00:00 has passed, so
        // the next one is day 7.
        assertEquals(at(7, 0, 0), YytxAlarmHelper.getNextAlarmTime(remind("5", -7, null, 1, "周", 1, "00:00")));
        // 尚未开始：开始日的第一次
        assertEquals(at(3, 8, 0), YytxAlarmHelper.getNextAlarmTime(remind("6", 3, null, 2, "天", 1, "08:00", "20:00")));
        // 结束日当天仍提醒，过了结束日不再提醒
        assertEquals(at(2, 0, 0), YytxAlarmHelper.getNextAlarmTime(remind("7", -2, 2, 2, "天", 1, "00:00")));
        // Every two days from day -2: dose days are -2, 0 and 2; today's 00:00 has passed and day
        // 2 is after the end day 1, so 0 means no next dose.
        assertEquals(0, YytxAlarmHelper.getNextAlarmTime(remind("8", -2, 1, 2, "天", 1, "00:00")));
        // 已关闭的提醒
        assertEquals(0, YytxAlarmHelper.getNextAlarmTime(remind("9", -2, null, 2, "天", 0, "00:00", "23:59")));
    }

    @Test
    public void syncSetsTheNearestDoseAlarmWhichOpensTheReminderAndIsReplacedOnTheNextSync() throws Exception {
        // 登录状态，如 LoginTask 所存
        AppPrefs.setUserId(7);
        AppPrefs.setUserToken("token7");
        // Same database that tearDown clears.
        YytxDBUtil db = new YytxDBUtil(app.getContentResolver());
        db.addToDB(remind("1", -1, null, 1, "天", 1, "00:00"));
        // Reminder 1's next dose is tomorrow at 00:00; reminder 2 doses today (day -2 plus two
        // days) with 23:59 still ahead, so 23:59 today is the nearest.
        db.addToDB(remind("2", -2, null, 2, "天", 1, "00:00", "23:59"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        sync();
        // One alarm for the nearest dose of all reminders, not one alarm per reminder.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(at(0, 23, 59), alarm.triggerAtTime);
        // The sync also stores the chosen time as the last reminder time.
        assertEquals(at(0, 23, 59), AppPrefs.getLastYytx().getTime());

        // 闹钟到点：服务打开提醒框，只列出这一时刻的药
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(YytxAlarmService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the test builds it with the
        // fired intent and calls onStartCommand.
        Robolectric.buildService(YytxAlarmService.class, started).create().startCommand(0, 1);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(YytxAlarmDialogActivity.class.getName(), dialog.getComponent().getClassName());
        YytxAlarm shown = (YytxAlarm) dialog.getSerializableExtra("entity_key");
        // Reminder 1 has no dose at 23:59, so the list holds only 药2.
        assertEquals(1, shown.getYytxList().size());
        assertEquals("药2", shown.getYytxList().get(0).getMedicineName());
        // If the executor runs tasks one at a time in submission order, this returns once anything
        // queued there earlier has finished, before the database changes.
        RKApplication.singleExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);

        // 关掉该提醒后再同步：旧闹钟取消，换成另一种药的下一次
        db.addToDB(remind("2", -2, null, 2, "天", 0, "00:00", "23:59"));
        sync();
        // Still one alarm, so the sync replaced the 23:59 alarm instead of adding a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at(1, 0, 0), alarms.getScheduledAlarms().get(0).triggerAtTime);

        // 全部关掉：不再有闹钟
        db.addToDB(remind("1", -1, null, 1, "天", 0, "00:00"));
        sync();
        // With no reminder in use there is no next dose, and the earlier alarm is cancelled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    private void sync() throws Exception {
        // Runs the sync on the shared executor and blocks until it completes, failing with a
        // TimeoutException after 10 s.
        new AlarmSyncTask(app).executeOnExecutor(RKApplication.singleExecutor).get(10, TimeUnit.SECONDS);
        // AsyncTask delivers onPostExecute on the main thread, so the looper is idled to run it.
        ShadowLooper.idleMainLooper();
    }
}

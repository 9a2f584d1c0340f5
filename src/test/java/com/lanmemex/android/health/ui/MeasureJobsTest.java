/*
 * Drives the heart-rate, weight, height and sleep entry screens under Robolectric against a
 * LocalServer, then checks both the rows the server stored and what the matching list screen
 * shows. setUp logs one user in before each test and tearDown stops the server, so every test
 * starts from that single account. Each test builds an add screen and sets or reads its value. It
 * then calls save, which clicks confirm and waits for the screen to finish, and opens the list
 * through list, which blocks until the first page has arrived.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.ui.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录心率、体重、身高、睡眠，并在各自的列表中看到
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureJobsTest {

    private LocalServer local;
    /**
     * Tests read this object's profile fields after saving, as with weight and height, so it
     * reflects changes the server makes for this user.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        me = local.login("13800000041", "pass1234");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /** 手指在选择器上移动 dy（向下为正） */
    private static void drag(PickerView picker, float dy) {
        // Sends one gesture with a shared down time: down at the picker's centre, a move to half
        // of dy, a move to the full dy, then up, each 10 ms apart; a positive dy moves the finger
        // down.
        long t = SystemClock.uptimeMillis();
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy * 0.5f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** 点"确定"保存，服务端应答后页面关闭 */
    private static void save(android.app.Activity screen) throws Exception {
        screen.findViewById(R.id.rlOperateTxt).performClick();
        // Saving waits for the server's reply, so the activity finishes only some time after the
        // click; await polls until it does.
        LocalServer.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /** 打开列表页，等第一页 */
    private static <T extends android.app.Activity> ListView list(Class<T> screen, int rows) throws Exception {
        T activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // Waits for at least rows + 1 adapter entries; the adapter holds entries beyond the
        // records (the weight test sees 12 for a first page of 10), so callers pass 2 to wait for
        // one saved record.
        LocalServer.await(() -> list.getAdapter().getCount() >= rows + 1);
        return list;
    }

    @Test
    public void heartRatePickedOnTheDialIsClassedSavedAndListed() throws Exception {
        AddXlActivity add = Robolectric.buildActivity(AddXlActivity.class).setup().get();
        PickerView picker = add.findViewById(R.id.pickerView);
        TextView rate = add.findViewById(R.id.tvXl);
        TextView state = add.findViewById(R.id.tv_state);
        // Before any drag, the dial's default value is classed as normal.
        assertEquals("正常心率", state.getText().toString());
        // 手指每下移一格，数值减一：69、68 …… 58 为"心率缓"
        float item = 2.8f * picker.getHeight() / 8f;
        // Each step drags by item, which is derived from the picker height (an 800 px picker gives
        // 2.8 × 800 / 8 = 280 px); 69 down to 58 is 12 drags, each awaited for its exact value,
        // then a 300 ms pause and a main-looper idle let posted work finish before the next
        // gesture.
        for (int i = 69; i >= 58; i--) {
            String expected = String.valueOf(i);
            drag(picker, item);
            LocalServer.await(() -> expected.equals(rate.getText().toString()));
            Thread.sleep(300);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals("58", rate.getText().toString());
        assertEquals("心率缓", state.getText().toString());
        save(add);
        assertEquals(add.getString(R.string.str_save_success), Seen.toast());
        // The value is stored as the string "58" in the first heart-rate row for this user.
        assertEquals("58", local.server.store().rows("xinlv", me.uid).get(0).get("healthResult"));

        ListView list = list(XinlvListActivity.class, 2);
        android.view.View row = Seen.row(list, 1);
        // Row 1 is the newest record; the list adds the bpm unit to the stored value.
        assertEquals("58 bpm", Seen.text(row, R.id.tv_data));
        assertEquals("心率缓", Seen.text(row, R.id.tv_state));
    }

    @Test
    public void weightIsSavedToTheProfileAndTheListPagesOn() throws Exception {
        // 之前的 11 条记录
        for (int i = 1; i <= 11; i++) {
            // Seeds 11 older rows: i = 1 gives value "79" dated the 1st and i = 11 gives "69"
            // dated the 11th, so the seeded values fall as the dates rise.
            Map<String, Object> old = new HashMap<>();
            old.put("_uid", me.uid);
            old.put("healthResult", String.valueOf(80 - i));
            old.put("opTime", String.format("2024-01-%02d 08:00:00", i));
            local.server.store().add("tizhong", old);
        }
        AddTzActivity add = Robolectric.buildActivity(AddTzActivity.class).setup().get();
        // The weight screen opens with 70.0 already shown, so saving without changing it stores
        // 70.
        assertEquals("70.0", Seen.text(add, R.id.tvTz));
        save(add);
        // Saving also writes the profile weight on the user object.
        assertEquals(70f, me.weight, 0.01f);

        // 第一页 10 条（新的在前），滑到底再加载其余 2 条
        TiZhongListActivity screen = Robolectric.buildActivity(TiZhongListActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listView)).getRefreshableView();
        // 11 seeded rows plus the new one make 12 records; a first page of 10 gives 12 adapter
        // entries.
        LocalServer.await(() -> list.getAdapter().getCount() == 12);
        assertEquals("70.0kg", Seen.text(Seen.row(list, 1), R.id.tv_data));
        // Called directly rather than by scrolling, to request the next page.
        screen.onLastItemVisible();
        LocalServer.await(() -> list.getAdapter().getCount() == 14);
        assertEquals(14, list.getAdapter().getCount());
        // Newest first: row 1 is the saved 70.0, and rows 2 to 12 run from the 11th back to the
        // 1st, so row 12 is the oldest seeded row, "79".
        assertEquals("79kg", Seen.text(Seen.row(list, 12), R.id.tv_data));
    }

    @Test
    public void heightIsSavedToTheProfileAndListed() throws Exception {
        AddSgActivity add = Robolectric.buildActivity(AddSgActivity.class).setup().get();
        String shown = Seen.text(add, R.id.tvSg);
        save(add);
        // The default shown value must parse as an int, since it is compared with the integer
        // profile height.
        assertEquals(Integer.parseInt(shown), me.height);
        ListView list = list(ShenGaoListActivity.class, 2);
        assertEquals(shown + " cm", Seen.text(Seen.row(list, 1), R.id.tv_data));
    }

    @Test
    public void sleepFromBedTimeToWakeTimeIsListedWithItsLength() throws Exception {
        // Opens the sleep screen with type 1 in its intent; the bed and wake times it shows by
        // default are asserted below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddSmActivity.class).putExtra("type", 1);
        AddSmActivity add = Robolectric.buildActivity(AddSmActivity.class, start).setup().get();
        // 默认 11 点睡、6 点起：7 小时
        assertEquals("7小时", Seen.text(add, R.id.tvTimeDiff));
        save(add);

        ListView list = list(ShuiMianListActivity.class, 2);
        android.view.View row = Seen.row(list, 1);
        assertEquals("11:00-06:00", Seen.text(row, R.id.tv_time_period));
        assertEquals("7小时0分钟", Seen.text(row, R.id.tv_time_desc));
        List<Map<String, Object>> saved = local.server.store().rows("sleep", me.uid);
        // 7 hours is 420 minutes; the value is read through Number so the check passes whether it
        // is stored as int or long.
        assertEquals(420L, ((Number) saved.get(0).get("_minutes")).longValue());
    }
}

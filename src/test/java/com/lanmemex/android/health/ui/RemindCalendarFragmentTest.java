/*
 * Tests the medicine reminder calendar in YytxNewActivity against rows written into the local
 * server's yytx table. The first test walks one list through several steps: switching a reminder
 * off, opening its detail page from the started intent, editing and saving, deleting another
 * reminder from its detail page, and deleting the last one with a long press. Assertions on the
 * seeded maps expect the store to keep those same map objects and update them in place. picker
 * searches a dialog's view tree for its PickerView. The second test checks that a refresh which
 * reuses row views sends no switch request.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.YytxDBUtil;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.ui.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用药提醒日历：关掉一条提醒，打开详情改药名保存，在详情中删除一条，长按删除另一条
 */
@RunWith(RobolectricTestRunner.class)
public class RemindCalendarFragmentTest {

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

    @Test
    public void aReminderSwitchedOffEditedInItsDetailAndDeletedFromTheCalendar() throws Exception {
        Store.User user = server.login("13800000061", "123456");
        Map<String, Object> remind = new LinkedHashMap<>();
        remind.put("_uid", user.uid);
        remind.put("userRemindId", "601");
        remind.put("medicineName", "二甲双胍");
        remind.put("medicinePerson", "我");
        remind.put("medicineNum", "2");
        remind.put("medicineUnit", "片");
        remind.put("isOwn", 1);
        // Today's date in yyyy-MM-dd, so the reminder starts on whatever day the test runs.
        remind.put("remindStartDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        remind.put("_created", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        remind.put("cycleNum", 1);
        remind.put("cycleUnit", "天");
        remind.put("isUse", 1);
        // Two times plus medicineNum 2, unit 片 and a cycle of 1 天 produce the expected text "每天2次,
        // 每次2片 ,服药周期为1天".
        remind.put("_times", Arrays.asList("08:00", "20:00"));
        remind.put("medicinePics", Arrays.asList("pic/1.jpg"));
        // The copy constructor is shallow, so other shares the _times and medicinePics lists with
        // remind. Only the id and the name are replaced.
        Map<String, Object> other = new LinkedHashMap<>(remind);
        other.put("userRemindId", "602");
        other.put("medicineName", "阿司匹林");
        // other is added first, yet remind is expected at row 1 and other at row 2, so later-added
        // rows are listed first.
        server.server.store().add("yytx", other);
        server.server.store().add("yytx", remind);

        YytxNewActivity plan = Robolectric.buildActivity(YytxNewActivity.class).setup().get();
        // Switches the page to its calendar tab, whose list is then read.
        plan.findViewById(R.id.rb_rili).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((PullToRefreshListView) plan.findViewById(R.id.listView)).getRefreshableView();
        // One leading row plus two reminders. Data rows therefore start at index 1.
        LocalServer.await(() -> list.getAdapter().getCount() == 3);
        // The medicinePerson value prefixes the title, here giving "我的服药提醒".
        assertEquals("我的服药提醒", Seen.text(Seen.row(list, 1), R.id.tv_nickname));
        assertEquals("二甲双胍", Seen.text(Seen.row(list, 1), R.id.tv_pillname));
        assertEquals("每天2次, 每次2片 ,服药周期为1天", Seen.text(Seen.row(list, 1), R.id.tv_desc));

        // 关掉提醒
        Seen.row(list, 1).findViewById(R.id.sb_remind).performClick();
        LocalServer.await(() -> "关闭提醒".equals(Seen.toast()));
        assertEquals("关闭提醒", Seen.toast());
        // Switching off writes isUse 0 into the seeded map.
        assertEquals(0, remind.get("isUse"));

        // 点开详情，编辑药名并保存
        list.performItemClick(Seen.row(list, 1), 1, 1);
        // Robolectric records the intent but does not launch the detail page, so the test builds
        // it from that intent.
        Intent next = shadowOf(plan).getNextStartedActivity();
        YytxDetailNewActivity detail = Robolectric.buildActivity(YytxDetailNewActivity.class, next).setup().get();
        LocalServer.await(() -> Seen.text(detail, R.id.etYpmc).equals("二甲双胍"));
        // The dose text joins medicineNum and medicineUnit.
        assertEquals("2片", Seen.text(detail, R.id.tvFyjl));
        // The top-right action is clicked twice: first to make the fields editable, then again
        // after the picker to save.
        detail.findViewById(R.id.rlOperateTxt).performClick();
        ((EditText) detail.findViewById(R.id.etYpmc)).setText("格列美脲");
        // 服药次数改为一天一次
        detail.findViewById(R.id.tvFycs).performClick();
        // Choosing "1" sets one dose a day, and the saved _times is cut to its first entry.
        picker(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setSelected("1");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        detail.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertEquals("格列美脲", remind.get("medicineName"));
        assertEquals(Arrays.asList("08:00"), remind.get("_times"));

        // 在详情中删除另一条：确认后页面关闭，替身中已无此提醒，下拉刷新后日历中也没有了
        list.performItemClick(Seen.row(list, 2), 2, 2);
        YytxDetailNewActivity second = Robolectric.buildActivity(YytxDetailNewActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup().get();
        LocalServer.await(() -> Seen.text(second, R.id.etYpmc).equals("阿司匹林"));
        second.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        LocalServer.await(second::isFinishing);
        assertEquals("删除成功", Seen.toast());
        // Only the edited reminder is left in the store for this user.
        assertEquals(1, server.server.store().rows("yytx", user.uid).size());
        ((PullToRefreshListView) plan.findViewById(R.id.listView)).setRefreshing();
        LocalServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("格列美脲", Seen.text(Seen.row(list, 1), R.id.tv_pillname));

        // 长按删除：确认后提醒从替身与列表中消失
        list.getOnItemLongClickListener().onItemLongClick(list, Seen.row(list, 1), 1, 1);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        LocalServer.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", Seen.toast());
        assertTrue(server.server.store().rows("yytx", user.uid).isEmpty());
        // With no reminders left, only the leading row remains and the rl_none view is shown.
        assertEquals(android.view.View.VISIBLE, plan.findViewById(R.id.rl_none).getVisibility());
    }

    /**
     * Depth-first search in child order. It returns the first PickerView found, or null when the
     * tree holds none. The loop condition rechecks instanceof, so a leaf view ends the loop at
     * once.
     */
    private static PickerView picker(View v) {
        if (v instanceof PickerView) {
            return (PickerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            PickerView found = picker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void refreshingTheCalendarDoesNotSwitchAReminderTheUserDidNotTouch() throws Exception {
        Store.User user = server.login("13800000062", "123456");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Map<String, Object> on = new LinkedHashMap<>();
        on.put("_uid", user.uid);
        on.put("userRemindId", "611");
        on.put("medicineName", "二甲双胍");
        on.put("medicinePerson", "小明");
        on.put("remindStartDate", today);
        on.put("cycleNum", 1);
        on.put("cycleUnit", "天");
        on.put("isUse", 1);
        on.put("_times", Arrays.asList("08:00"));
        // off drops medicinePerson and is switched off. It is not added to the store until after
        // the first load.
        Map<String, Object> off = new LinkedHashMap<>(on);
        off.remove("medicinePerson");
        off.put("userRemindId", "612");
        off.put("medicineName", "阿司匹林");
        off.put("isUse", 0);
        // Only on is in the store at first, so the list starts with one leading row and one
        // reminder.
        server.server.store().add("yytx", on);

        YytxNewActivity plan = Robolectric.buildActivity(YytxNewActivity.class).setup().get();
        plan.findViewById(R.id.rb_rili).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((PullToRefreshListView) plan.findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("小明的服药提醒", Seen.text(Seen.row(list, 1), R.id.tv_nickname));

        // 又加了一条没有服药人、已关闭的提醒：下拉刷新后它排在第一行，用的是原来那一行的视图
        server.server.store().add("yytx", off);
        ((PullToRefreshListView) plan.findViewById(R.id.listView)).setRefreshing();
        LocalServer.await(() -> list.getAdapter().getCount() == 3);
        assertEquals("阿司匹林", Seen.text(Seen.row(list, 1), R.id.tv_pillname));
        assertEquals("二甲双胍", Seen.text(Seen.row(list, 2), R.id.tv_pillname));
        // 没有发出开关请求（请求时弹出加载框），替身中两条提醒的开关都没变
        LocalServer.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Both seeded values are unchanged. Binding the recycled row to other data did not fire
        // its switch listener.
        assertEquals(1, on.get("isUse"));
        assertEquals(0, off.get("isUse"));
    }
}

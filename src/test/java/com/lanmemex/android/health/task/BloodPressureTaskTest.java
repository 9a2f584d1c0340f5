/*
 * Records blood pressure readings through BloodPressureTask against a LocalServer and reads them
 * back with BloodPressureListTask, both reporting through one main-looper handler. The tests fix
 * the message codes: 1006 for an accepted reading, 1007 for a refused one, 1002 for a first page
 * and 1004 for a further page. Pages are taken newest first by offset. A reading with systolic
 * below diastolic is refused with its reason and never stored.
 */
package com.lanmemex.android.health.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.entity.XueyaListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录血压并在列表中看到：参数与消息码同 AddXyActivity 和 XueYaListActivity（列表按已显示条数翻页，每页 10 条）
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureTaskTest {

    private LocalServer local;
    private Activity activity;
    private final List<Message> replies = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13800000041", "secret41");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg)));
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /**
     * Takes the oldest waiting message, so each task is started only after the previous reply has
     * been taken.
     */
    private Message reply() throws Exception {
        LocalServer.await(() -> !replies.isEmpty());
        assertFalse("no reply", replies.isEmpty());
        return replies.remove(0);
    }

    private Message add(int high, int low) throws Exception {
        // high is the systolic value and low the diastolic one, as the refusal test shows.
        new BloodPressureTask(activity, true, handler, high, low).submit();
        return reply();
    }

    @SuppressWarnings("unchecked")
    private List<XueyaListResponse> list(int offset, boolean more, int expectedWhat) throws Exception {
        new BloodPressureListTask(handler, offset, more).execute();
        Message msg = reply();
        assertEquals(expectedWhat, msg.what);
        return (List<XueyaListResponse>) msg.obj;
    }

    @Test
    public void addedReadingIsListedAndOlderOnesComeOnTheNextPage() throws Exception {
        assertEquals(1006, add(135, 85).what);
        List<XueyaListResponse> first = list(0, false, 1002);
        assertEquals(1, first.size());
        assertEquals("135", first.get(0).getHealthResultHigh());
        assertEquals("85", first.get(0).getHealthResultLow());
        assertFalse(first.get(0).getOpTime().isEmpty());
        // Also checks that the row reached the server's "xueya" table for this user, not just that
        // a reply came back.
        int uid = local.server.store().user("13800000041").uid;
        assertEquals(1, local.server.store().rows("xueya", uid).size());

        // 再记 10 次：第一页是最新的 10 条，滑到底再加载的一页（offset 10）是最早那条
        for (int i = 0; i < 10; i++) {
            assertEquals(1006, add(120, 80).what);
        }
        List<XueyaListResponse> page = list(0, false, 1002);
        assertEquals(10, page.size());
        // Page 0 starts with one of the newest 120/80 readings, so the list is ordered newest
        // first.
        assertEquals("120", page.get(0).getHealthResultHigh());
        List<XueyaListResponse> next = list(10, true, 1004);
        assertEquals(1, next.size());
        assertEquals("135", next.get(0).getHealthResultHigh());
        // Past the end, the further-page code still arrives, carrying an empty list.
        assertTrue(list(20, true, 1004).isEmpty());
    }

    @Test
    public void impossibleReadingIsRefusedWithTheReasonAndNotStored() throws Exception {
        Message refused = add(80, 120);
        assertEquals(1007, refused.what);
        assertEquals("收缩压应高于舒张压", refused.obj);
        // An empty first page shows the refused reading was not saved.
        assertTrue(list(0, false, 1002).isEmpty());
    }
}

/*
 * Tests screens for a signed-in user. setUp creates an account with a nickname, height and weight
 * and logs in. Each test then opens an activity from an explicit intent and checks what it shows
 * or which screen it starts. Health readings are put straight into the server store before
 * JksjActivity is built, so the page shows them on its first load.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * “我”、登录后完善信息、健康数据：已登录的用户
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private LocalServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        user = server.server.store().addUser("13900000001", "123456");
        user.nickName = "小周";
        user.height = 170;
        user.weight = 65;
        server.login("13900000001", "123456");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Builds, starts and resumes screen from an explicit intent, and returns it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Takes the next started intent off the queue and returns its class name; throws
     * NullPointerException if the activity started nothing.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void meShowsTheNicknameAndMyAccountRowOpensTheAccount() {
        WoActivity activity = open(WoActivity.class);
        assertEquals("小周", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());

        activity.findViewById(R.id.tv_account).performClick();
        assertEquals(MyAccountActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void completeInfoLeadsToTheFirstStepOrOnToMain() {
        IsCompleteActivity activity = open(IsCompleteActivity.class);
        activity.findViewById(R.id.tv_complete).performClick();
        assertEquals(CompleteOneActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());

        // A new instance, since the first one is finishing.
        activity = open(IsCompleteActivity.class);
        activity.findViewById(R.id.tv_goon).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Adds one reading owned by the test user to table, with value stored as healthResult and time
     * as opTime.
     */
    private void reading(String table, String value, String time) {
        Map<String, Object> row = new HashMap<>();
        row.put("_uid", user.uid);
        row.put("healthResult", value);
        row.put("opTime", time);
        server.server.store().add(table, row);
    }

    @Test
    public void healthDataShowsTheLatestHeartRateHeightAndBmi() throws Exception {
        reading("xinlv", "68", "2024-03-01 08:00:00");
        // The later opTime holds 72, so the page should show 72, not 68.
        reading("xinlv", "72", "2024-03-02 08:00:00");
        JksjActivity activity = open(JksjActivity.class);
        LinearLayout weightChart = (LinearLayout) activity.findViewById(R.id.ll_tz_chart);
        // The weight chart filling up marks that the page's data has arrived.
        LocalServer.await(() -> weightChart.getChildCount() > 0);

        assertEquals(7, weightChart.getChildCount());
        assertEquals("72次/分", ((TextView) activity.findViewById(R.id.tv_xinlv)).getText().toString());
        assertEquals("170cm", ((TextView) activity.findViewById(R.id.tv_shengao)).getText().toString());
        // BMI from the setUp figures: 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.49, shown as 22.5.
        assertEquals("22.5", ((TextView) activity.findViewById(R.id.tv_bmi)).getText().toString());
    }
}

/*
 * Opens the meal-plan detail with a JkglState built from JSON whose code is yyss and whose switch
 * is off. It taps the Monday and Tuesday tabs and checks which day's row in llContent shows its
 * dishes and which hides its staple block. It then flips the reminder switch and polls the
 * server's per-user state map until that code reads true.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.JkglState;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 营养膳食：一周 7 天，每天列出该日的主食、蔬菜、水果、饮品；提醒开关存到替身
 */
@RunWith(RobolectricTestRunner.class)
public class YyssDetailActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void eachDayShowsItsMealsAndTheReminderSwitchIsStored() throws Exception {
        // The logged-in user's states map is polled at the end for the switch result.
        Store.User user = server.login("13800000072", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YyssDetailActivity.class);
        // Gson fills JkglState from the JSON field names, and open starts false, so one click
        // should store true.
        intent.putExtra("entity_key", new Gson().fromJson("{\"code\":\"yyss\",\"open\":false}", JkglState.class));
        YyssDetailActivity plan = Robolectric.buildActivity(YyssDetailActivity.class, intent).setup().get();
        LinearLayout content = (LinearLayout) plan.findViewById(R.id.llContent);

        // 周一
        plan.findViewById(R.id.rlWeekLayout1).performClick();
        // The plan loads asynchronously, so the test waits for two day rows; the first holds
        // Monday's dishes.
        LocalServer.await(() -> content.getChildCount() == 2);
        View monday = content.getChildAt(0);
        assertEquals("燕麦粥", Seen.text(monday, R.id.tvZsmc));
        assertEquals("西兰花", Seen.text(monday, R.id.tvScmc));
        assertEquals("牛奶", Seen.text(monday, R.id.tvYpmc));
        // While Monday is selected, the second row's staple section stays hidden.
        assertEquals(View.GONE, content.getChildAt(1).findViewById(R.id.llZs).getVisibility());
        // 周二
        plan.findViewById(R.id.rlWeekLayout2).performClick();
        assertTrue(plan.findViewById(R.id.tvWeek2).isSelected());
        // The data is already loaded, so no wait is needed; after the Tuesday tap the roles swap
        // and row 0 hides while row 1 shows.
        assertEquals(View.GONE, content.getChildAt(0).findViewById(R.id.llZs).getVisibility());
        assertEquals("全麦面包", Seen.text(content.getChildAt(1), R.id.tvZsmc));

        // 打开提醒
        plan.findViewById(R.id.sbTxkg).performClick();
        // The switch change reaches the server asynchronously, so the test polls the stored state.
        LocalServer.await(() -> Boolean.TRUE.equals(user.states.get("yyss")));
        assertEquals(Boolean.TRUE, user.states.get("yyss"));
    }
}

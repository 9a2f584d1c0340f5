/*
 * Adds a plan through AddPlanActivity with type "4" against LocalServer, then reads the stored row
 * back from the Store. The activity fills foodTypes asynchronously, and the test awaits that
 * before opening the project list. It then picks the first of two entries from a popup list and
 * sets both ends of the time range in a picker dialog. After filling the text fields and saving,
 * it waits for the activity to finish. Seen.text and Seen.toast read what the screen shows. The
 * stored row's underscore-prefixed fields must match the choices.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * 添加计划：选项目、时间段，填方式、提醒、注意事项，完成后替身存下这一计划
 */
@RunWith(RobolectricTestRunner.class)
public class AddPlanActivityTest {

    /**
     * A LocalServer instance. Its server field gives access to the Store.
     */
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
    public void aMindPlanWithItsItemAndTimeRangeIsStored() throws Exception {
        // login returns the Store user, whose uid selects this user's plan rows.
        Store.User user = server.login("13800000071", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlanActivity.class);
        intent.putExtra("type", "4");
        AddPlanActivity add = Robolectric.buildActivity(AddPlanActivity.class, intent).setup().get();
        // The project list can only open once foodTypes has been loaded from the server.
        LocalServer.await(() -> add.foodTypes != null);

        // 项目：冥想
        add.findViewById(R.id.et_project).performClick();
        // The project field opens a popup window, not a dialog, so its list is found through the
        // application's latest popup.
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(2, names.getAdapter().getCount());
        // Clicking position 0 picks the first of the two listed projects.
        names.performItemClick(null, 0, 0);
        assertEquals("冥想", Seen.text(add, R.id.et_project));

        // 时间段：08:00 - 09:30
        add.findViewById(R.id.rl_time).performClick();
        // Lets the time dialog appear before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog time = ShadowDialog.getLatestDialog();
        ((PickerView) time.findViewById(R.id.hourPicker)).setSelected("08");
        ((PickerView) time.findViewById(R.id.minutePicker)).setSelected("00");
        ((PickerView) time.findViewById(R.id.newhourPicker)).setSelected("09");
        ((PickerView) time.findViewById(R.id.newminutePicker)).setSelected("30");
        // Confirming copies the four picker values into the begin and end time fields.
        time.findViewById(R.id.btnSure).performClick();
        assertEquals("08:00", Seen.text(add, R.id.tv_bgtime));
        assertEquals("09:30", Seen.text(add, R.id.tv_endtime));

        ((EditText) add.findViewById(R.id.et_way)).setText("安静的房间");
        ((EditText) add.findViewById(R.id.et_tip)).setText("提前 5 分钟");
        ((EditText) add.findViewById(R.id.et_notice)).setText("关掉手机");
        // The title bar action saves the plan. Finishing the activity and the toast show the
        // server accepted it.
        add.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals("添加成功", Seen.toast());
        Map<String, Object> plan = server.server.store().rows("plans", user.uid).get(0);
        assertEquals("4", plan.get("_type"));
        // The stored _name is "n1", while the screen shows the chosen entry's label.
        assertEquals("n1", plan.get("_name"));
        assertEquals("08:00", plan.get("_start"));
        assertEquals("09:30", plan.get("_end"));
        assertEquals("关掉手机", plan.get("_remark"));
        // The reminder text is stored under _extra and the notice under _remark. The way field is
        // not checked.
        assertEquals("提前 5 分钟", plan.get("_extra"));
    }
}

/*
 * Starts ServantListActivity for shop 5001 against a LocalServer and waits for the couriers to
 * load. It then picks the first courier row, presses confirm, and checks that the activity returns
 * RESULT_OK with that courier's id and name. setUp creates a fresh LocalServer for each test, and
 * tearDown stops it.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 指定送餐员：列出该服务点的送餐员，选中一位后“确定”把他交回确认订单页
 */
@RunWith(RobolectricTestRunner.class)
public class ServantListActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void choosesACourierOfTheShop() throws Exception {
        // 确认订单页传来服务点 5001，尚未指定送餐员
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ServantListActivity.class);
        start.putExtra("shopid", "5001");
        // An asid of 0 means that no courier has been chosen yet, so no row starts out selected.
        start.putExtra("asid", 0);
        ServantListActivity activity = Robolectric.buildActivity(ServantListActivity.class, start).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The adapter fills from the server reply off the test thread, so the test polls until it
        // has rows before it asserts on the count.
        LocalServer.await(() -> activity.servantAdapter.getCount() > 0);
        // 只有该服务点的送餐员；第 0 行是“不指定”
        assertEquals(1, activity.servantAdapter.getCount());
        // servantAdapter holds one courier, but the ListView's adapter puts the "不指定" row at
        // position 0, so the courier sits at position 1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("赵刚", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // The item click records the selection, and the confirm click on the next line reads it
        // back; clicking confirm first would return no courier.
        list.performItemClick(row, 1, list.getAdapter().getItemId(1));
        activity.findViewById(R.id.rlOperateTxt).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result carries the courier's numeric id under "courierId" and the name under "name",
        // which is what the order screen gets back.
        assertEquals(6001, result.getIntExtra("courierId", 0));
        assertEquals("赵刚", result.getStringExtra("name"));
    }
}

/*
 * Opens the patient picker with an empty Wzr under "entity_key", after seeding one saved patient
 * for the logged-in user. The list shows that patient plus the user's own entry. Tapping a row
 * finishes the screen with RESULT_OK and sends the chosen patient back under the same key.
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
import com.lanmemex.android.health.entity.Wzr;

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
 * 选择问诊人（发起咨询时打开）：列出本人和添加过的问诊人，点一位把他交回
 */
@RunWith(RobolectricTestRunner.class)
public class MyWzrActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13900000003", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void returnsTheChosenPatient() throws Exception {
        Map<String, Object> wzr = new HashMap<>();
        // The row belongs to the user logged in during setUp; isSelf "0" marks it as someone other
        // than the user.
        wzr.put("_uid", local.server.store().user("13900000003").uid);
        wzr.put("id", "77");
        wzr.put("name", "李四");
        wzr.put("sex", "1");
        wzr.put("ageName", "60岁");
        wzr.put("isSelf", "0");
        local.server.store().add("wzr", wzr);

        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyWzrActivity.class);
        // The picker expects a Wzr under this key, and an empty one is enough to open it.
        start.putExtra("entity_key", new Wzr());
        MyWzrActivity activity = Robolectric.buildActivity(MyWzrActivity.class, start).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // 李四和本人（服务端补上）
        LocalServer.await(() -> list.getAdapter().getCount() == 2);
        // The seeded patient comes first, at position 0, since this plain list has no header row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("60岁", ((TextView) row.findViewById(R.id.tvAge)).getText().toString());

        // The view comes from getView and is not attached to the list, so this click reaches only
        // a listener set on the row view itself.
        row.performClick();
        LocalServer.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the chosen patient as a serialized Wzr with the seeded id and name.
        Wzr chosen = (Wzr) shadowOf(activity).getResultIntent().getSerializableExtra("entity_key");
        assertEquals("77", chosen.getId());
        assertEquals("李四", chosen.getName());
    }
}

/*
 * Seeds a user's diseases in two places, the profile sickId and a health record, then checks that
 * GetSickListActivity lists both and hands back the one tapped. Loading, row rendering and the
 * result Intent are covered by a single test.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.NewSick;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择病症（修改身体状况时“生病”打开）：列出用户的病症，点一个以结果码 5 把它交回
 */
@RunWith(RobolectricTestRunner.class)
public class GetSickListActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // Logging in during setUp creates the store user that the test then edits.
        local.login("13900000002", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void returnsTheChosenDiseaseWithCode5() throws Exception {
        // 用户的病症：资料中的高血压，健康记录中的冠心病
        Store.User user = local.server.store().user("13900000002");
        // Profile disease id 101; its name comes from the server's disease data.
        user.sickId = "101";
        Map<String, Object> sick = new HashMap<>();
        sick.put("id", "102");
        sick.put("name", "冠心病");
        Map<String, Object> record = new HashMap<>();
        record.put("_uid", user.uid);
        // A record holds a list of wrappers, each with the disease under the sick key.
        record.put("sicks", Collections.singletonList(Collections.singletonMap("sick", sick)));
        local.server.store().add("records", record);

        // UpdateBodyActivity 不带参数打开它
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GetSickListActivity.class);
        GetSickListActivity activity = Robolectric.buildActivity(GetSickListActivity.class, start).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // sicks reaches 2: the profile disease plus the record disease.
        LocalServer.await(() -> activity.sicks.size() == 2);
        // The record disease sits at list position 2; getView and getItemAtPosition are both given
        // that same position.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("冠心病", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("冠心病", ((NewSick) list.getItemAtPosition(2)).getName());

        // Passes the real row, position and adapter id, as a tap would.
        list.performItemClick(row, 2, list.getAdapter().getItemId(2));
        assertTrue(activity.isFinishing());
        // Result code 5, with the chosen NewSick under entity_key.
        assertEquals(5, shadowOf(activity).getResultCode());
        NewSick chosen = (NewSick) shadowOf(activity).getResultIntent().getSerializableExtra("entity_key");
        assertEquals("102", chosen.getId());
        assertEquals("冠心病", chosen.getName());
    }
}

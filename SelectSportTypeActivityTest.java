package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Name;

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
 * 选择运动：显示离标准还差的千卡数和服务端的运动种类，点一种进入运动详情去添加
 */
@RunWith(RobolectricTestRunner.class)
public class SelectSportTypeActivityTest {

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
    public void listsTheSportTypesAndOpensTheChosenOne() throws Exception {
        List<Map<String, Object>> sports = local.server.store().cat("sports");
        sports.clear();
        Map<String, Object> sport = new HashMap<>();
        sport.put("id", "s9");
        sport.put("name", "跳绳");
        sport.put("img", "");
        sport.put("laborIntensity", "10.0");
        sports.add(sport);

        // 运动详情页传来的差额已取两位小数
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectSportTypeActivity.class);
        start.putExtra("standard", 120.5);
        SelectSportTypeActivity activity = Robolectric.buildActivity(SelectSportTypeActivity.class, start).setup().get();
        assertEquals("距标准还差120.5千卡", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());

        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> activity.adapter.getCount() == 1);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("跳绳", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        list.performItemClick(row, 1, list.getAdapter().getItemId(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSportDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("add", next.getStringExtra("state"));
        assertEquals(120.5, next.getDoubleExtra("standard", 0), 0);
        assertEquals("s9", ((Name) next.getSerializableExtra("entity")).getId());
    }
}

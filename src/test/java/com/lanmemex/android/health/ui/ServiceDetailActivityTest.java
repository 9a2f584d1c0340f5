package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * 服务包详情：显示服务包，“加入”后服务端记下加入，进入康复训练阶段
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13900000001", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void joiningThePackageOpensItsStages() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class);
        start.putExtra("entity_key", "sv1");
        ServiceDetailActivity activity = Robolectric.buildActivity(ServiceDetailActivity.class, start).setup().get();
        TextView join = (TextView) activity.findViewById(R.id.tv_join);
        LocalServer.await(() -> join.getText().length() > 0);
        assertEquals("高血压管理包", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0人已加入", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("加入", join.getText().toString());

        join.performClick();
        LocalServer.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(1, local.server.store().table("serviceJoins").size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceStageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sv1", next.getStringExtra("entity_key"));
    }
}

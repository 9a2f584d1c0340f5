/*
 * Checks the health dashboard in NewJianKangActivity through HealthFragment's root view. Readings
 * seeded in the server's xinlv table show in the heart-rate fields, a missing blood pressure shows
 * a placeholder string, and the add-record dialog leads to AddBlActivity. HealthFragment and
 * VipFragment keep static instances, so setUp and tearDown clear them; otherwise a later test
 * would reach the previous activity's fragment and its old views.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * 健康页：登录用户看到最近的测量汇总与健康状态；从这里添加病历
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTabTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        Host.bindStepService();
        // 健康页的碎片是单例：每个测试一个新的
        ReflectionHelpers.setStaticField(HealthFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(VipFragment.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
        // Cleared again so that no fragment outlives its test.
        ReflectionHelpers.setStaticField(HealthFragment.class, "instance", null);
        ReflectionHelpers.setStaticField(VipFragment.class, "instance", null);
    }

    @Test
    public void dashboardShowsTheLatestReadingsAndOpensANewRecord() throws Exception {
        Store.User me = local.login("13800000061", "pass1234");
        // 只测过心率（没有血压、睡眠、步数）
        Map<String, Object> reading = new HashMap<>();
        // The _uid ties the reading to this user.
        reading.put("_uid", me.uid);
        reading.put("healthResult", "66");
        reading.put("opTime", "2024-05-01 07:30:00");
        local.server.store().add("xinlv", reading);

        NewJianKangActivity tab = Robolectric.buildActivity(NewJianKangActivity.class).setup().get();
        // getInstance returns the fragment this activity just created, because setUp cleared the
        // old one.
        View page = HealthFragment.getInstance().rootView;
        // The reading appears only after the server answers.
        LocalServer.await(() -> "66".equals(Seen.text(page, R.id.tvJksjXl)));
        assertEquals("66", Seen.text(page, R.id.tvJksjXl));
        // Time and unit are joined in one field.
        assertEquals("2024-05-01 07:30:00 bmp", Seen.text(page, R.id.tv_xl_date));
        // With no blood pressure reading, the field shows the str_ggpgg string.
        assertEquals(tab.getString(R.string.str_ggpgg), Seen.text(page, R.id.tvJksjXy));
        // 状态行：未设为健康，显示生病
        assertEquals(View.VISIBLE, page.findViewById(R.id.llZhzbSb).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.llZhzbWdl).getVisibility());

        // 添加病历：选"门诊"，打开门诊病历
        page.findViewById(R.id.rlAddBl).performClick();
        // The second option in the dialog starts AddBlActivity with type 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddBlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
    }

    @Test
    public void aRefreshWhileLoggedOutStillLetsTheReadingsLoadAfterLogin() throws Exception {
        // The page is built and refreshed while nobody is logged in.
        Robolectric.buildActivity(NewJianKangActivity.class).setup();
        View page = HealthFragment.getInstance().rootView;
        ((PullToRefreshScrollView) page.findViewById(R.id.scrollView)).setRefreshing();
        // The logged-out refresh runs to the end before the login.
        ShadowLooper.idleMainLooper();

        // 登录页登录后发出健康数据更新
        Store.User me = local.login("13800000063", "pass1234");
        Map<String, Object> reading = new HashMap<>();
        reading.put("_uid", me.uid);
        reading.put("healthResult", "72");
        reading.put("opTime", "2024-05-02 07:30:00");
        local.server.store().add("xinlv", reading);
        // The update_jksj broadcast starts the reload; the wait for 72 passes only if the earlier
        // logged-out refresh does not block it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action.update_jksj"));
        LocalServer.await(() -> "72".equals(Seen.text(page, R.id.tvJksjXl)));
        assertEquals("72", Seen.text(page, R.id.tvJksjXl));
    }
}

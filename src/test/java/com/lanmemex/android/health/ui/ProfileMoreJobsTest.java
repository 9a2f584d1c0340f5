package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 健康档案中的资料：其他信息（J13）、修改指标（J14）
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreJobsTest {

    private LocalServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        user = server.server.store().addUser("13900000031", "123456");
        user.height = 170;
        user.weight = 65;
        server.login("13900000031", "123456");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void anOtherInfoItemIsChosenSavedAndShownInTheArchive() throws Exception {
        ShowBlActivity archive = open(ShowBlActivity.class);
        LinearLayout items = archive.findViewById(R.id.llOtherInfo);
        LocalServer.await(() -> items.getChildCount() == 3);
        assertEquals("过敏史", Seen.text(items.getChildAt(0), R.id.tvOtherName));
        assertEquals("", Seen.text(items.getChildAt(0), R.id.tvOtherContent));

        items.getChildAt(0).performClick();
        Intent next = shadowOf(archive).getNextStartedActivity();
        assertEquals(SelectOtherInfoActivity.class.getName(), next.getComponent().getClassName());
        SelectOtherInfoActivity select = Robolectric.buildActivity(SelectOtherInfoActivity.class, next).setup().get();
        ListView values = select.findViewById(R.id.listView);
        assertEquals(3, values.getCount());
        Seen.row(values, 1).performClick();
        select.findViewById(R.id.tvSave).performClick();
        LocalServer.await(select::isFinishing);
        assertEquals(select.getString(R.string.str_save_success), Seen.toast());
        assertEquals("12", user.otherInfo.get("1")[0]);

        ShadowLooper.idleMainLooper();
        assertEquals("海鲜", Seen.text(items.getChildAt(0), R.id.tvOtherContent));
    }

    @Test
    public void indicatorsAreChangedWithAnIllnessAndSubmittedAfterTheSmartMatchConfirm() throws Exception {
        user.sickId = "101";
        UserInfoActivity info = open(UserInfoActivity.class);
        info.findViewById(R.id.tv_index).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(UpdateBodyActivity.class.getName(), next.getComponent().getClassName());
        UpdateBodyActivity body = Robolectric.buildActivity(UpdateBodyActivity.class, next).setup().get();
        LocalServer.await(() -> "170cm".equals(Seen.text(body, R.id.tv_height)));
        assertEquals("170cm", Seen.text(body, R.id.tv_height));

        body.findViewById(R.id.tv_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMale).performClick();
        body.findViewById(R.id.tv_level).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_four).performClick();
        assertEquals("重度", Seen.text(body, R.id.tv_level));

        // 生病：到病症列表选一种
        body.findViewById(R.id.tv_health).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ill).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(body).getNextStartedActivityForResult();
        GetSickListActivity sicks = Robolectric.buildActivity(GetSickListActivity.class, pick.intent).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) sicks.findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> list.getCount() == 2);
        list.performItemClick(Seen.row(list, 1), 1, list.getAdapter().getItemId(1));
        shadowOf(body).receiveResult(pick.intent, shadowOf(sicks).getResultCode(), shadowOf(sicks).getResultIntent());
        assertEquals("生病/高血压", Seen.text(body, R.id.tv_health));

        body.findViewById(R.id.tv_sure).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要使用智能匹配模式吗？\n该操作会清除现有提醒列表。", Seen.text(confirm.getWindow().getDecorView(), R.id.tv_tip));
        confirm.findViewById(R.id.tv_sure).performClick();
        LocalServer.await(body::isFinishing);
        assertEquals("男", user.sex);
        assertEquals("3", user.physicalStrength);
        assertEquals(0, user.healthStatus);
        assertEquals("101", user.sickId);
        assertEquals("0", com.lanmemex.android.health.prefs.AppPrefs.getHealthStatus());
    }
}

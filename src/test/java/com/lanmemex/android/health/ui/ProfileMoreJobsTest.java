/*
 * Exercises three profile flows. One picks an other-info value from the archive, one changes body
 * indicators through dialogs and a sick-list picker, and one adds, renames and deletes a family
 * member. Before each test a fresh LocalServer gets a user with height 170 and weight 65, who is
 * then logged in. Each flow drives real activities, hands results between screens itself where
 * needed, and then checks both the screen and what the server changed in the Store.User or in
 * stored rows. The open helper builds and fully sets up an activity from a plain intent.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.task.AreaSyncTask;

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
 * 健康档案中的资料：其他信息、修改指标、问诊人
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreJobsTest {

    private LocalServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Height and weight are set before login so later screens load them. UpdateBodyActivity
        // shows the height as 170cm.
        user = server.server.store().addUser("13900000031", "123456");
        user.height = 170;
        user.weight = 65;
        server.login("13900000031", "123456");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The intent names the screen explicitly, and setup() runs it through the full
     * create-to-resume lifecycle.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void anOtherInfoItemIsChosenSavedAndShownInTheArchive() throws Exception {
        ShowBlActivity archive = open(ShowBlActivity.class);
        LinearLayout items = archive.findViewById(R.id.llOtherInfo);
        // The archive adds its other-info rows asynchronously, and four are expected. The first,
        // 过敏史, has no content yet.
        LocalServer.await(() -> items.getChildCount() == 4);
        assertEquals("过敏史", Seen.text(items.getChildAt(0), R.id.tvOtherName));
        assertEquals("", Seen.text(items.getChildAt(0), R.id.tvOtherContent));

        items.getChildAt(0).performClick();
        Intent next = shadowOf(archive).getNextStartedActivity();
        assertEquals(SelectOtherInfoActivity.class.getName(), next.getComponent().getClassName());
        SelectOtherInfoActivity select = Robolectric.buildActivity(SelectOtherInfoActivity.class, next).setup().get();
        ListView values = select.findViewById(R.id.listView);
        // The chooser shows three values; row 1 is picked and then saved.
        assertEquals(3, values.getCount());
        Seen.row(values, 1).performClick();
        select.findViewById(R.id.tvSave).performClick();
        LocalServer.await(select::isFinishing);
        assertEquals(select.getString(R.string.str_save_success), Seen.toast());
        // The store keeps "12" in the first slot of otherInfo entry "1", while the archive later
        // shows the label 海鲜.
        assertEquals("12", user.otherInfo.get("1")[0]);

        // The archive is still alive behind the finished chooser. Idling runs its pending refresh
        // so the first row shows the new value.
        ShadowLooper.idleMainLooper();
        assertEquals("海鲜", Seen.text(items.getChildAt(0), R.id.tvOtherContent));
    }

    @Test
    public void indicatorsAreChangedWithARegionBirthMonthAndIllnessAndSubmittedAfterTheSmartMatchConfirm() throws Exception {
        // Starting values go directly onto the stored user so the form opens prefilled and the
        // submit can be seen overwriting them.
        user.sickId = "101";
        user.provinceCode = "110000";
        user.cityCode = "110100";
        user.areaCode = "110101";
        user.userAddress = "北京市北京市东城区";
        user.birthDate = "1984-06-15";
        // 首页启动时同步的省市区
        new AreaSyncTask(RuntimeEnvironment.getApplication()).send();
        LocalServer.await(() -> !AreaDBUtil.getInstance(RuntimeEnvironment.getApplication()).getProvinceList().isEmpty());
        UserInfoActivity info = open(UserInfoActivity.class);
        info.findViewById(R.id.tv_index).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(UpdateBodyActivity.class.getName(), next.getComponent().getClassName());
        UpdateBodyActivity body = Robolectric.buildActivity(UpdateBodyActivity.class, next).setup().get();
        // The form fills asynchronously, and the height text appearing shows the profile has been
        // loaded.
        LocalServer.await(() -> "170cm".equals(Seen.text(body, R.id.tv_height)));
        assertEquals("170cm", Seen.text(body, R.id.tv_height));
        assertEquals("北京市北京市东城区", Seen.text(body, R.id.tv_location));

        // 所在地：地区选择器确定（广东省深圳市南山区）；生日：按年月选
        body.findViewById(R.id.tv_location).performClick();
        // Confirming the region dialog without moving it accepts its current selection, which the
        // test expects to be 南山区. The full address is checked after submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_content).performClick();
        assertEquals("南山区", Seen.text(body, R.id.tv_location));
        body.findViewById(R.id.tv_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // Only year and month are kept, so the stored 1984-06-15 is shown and later saved as
        // 1984-06.
        assertEquals("1984-06", Seen.text(body, R.id.tv_birthday));

        body.findViewById(R.id.tv_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMale).performClick();
        body.findViewById(R.id.tv_level).performClick();
        // The fourth strength option shows 重度 and is saved as physicalStrength "3".
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_four).performClick();
        assertEquals("重度", Seen.text(body, R.id.tv_level));

        // 生病：到病症列表选一种
        body.findViewById(R.id.tv_health).performClick();
        // The ill option starts GetSickListActivity for a result, and the test builds that
        // activity from the captured intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ill).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(body).getNextStartedActivityForResult();
        GetSickListActivity sicks = Robolectric.buildActivity(GetSickListActivity.class, pick.intent).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) sicks.findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> list.getCount() == 2);
        // The item click sets the picker's result. receiveResult then hands that code and intent
        // to the form, because Robolectric does not deliver it between separately built
        // activities.
        list.performItemClick(Seen.row(list, 1), 1, list.getAdapter().getItemId(1));
        shadowOf(body).receiveResult(pick.intent, shadowOf(sicks).getResultCode(), shadowOf(sicks).getResultIntent());
        assertEquals("生病/高血压", Seen.text(body, R.id.tv_health));

        body.findViewById(R.id.tv_sure).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The submit asks for confirmation first, and only the dialog's own tv_sure sends the
        // data.
        assertEquals("确定要使用智能匹配模式吗？\n该操作会清除现有提醒列表。", Seen.text(confirm.getWindow().getDecorView(), R.id.tv_tip));
        confirm.findViewById(R.id.tv_sure).performClick();
        LocalServer.await(body::isFinishing);
        assertEquals("男", user.sex);
        assertEquals("3", user.physicalStrength);
        // healthStatus becomes 0, and AppPrefs must hold the same value as the string "0".
        assertEquals(0, user.healthStatus);
        assertEquals("101", user.sickId);
        assertEquals("广东省深圳市南山区", user.userAddress);
        assertEquals("1984-06", user.birthDate);
        assertEquals("0", com.lanmemex.android.health.prefs.AppPrefs.getHealthStatus());
    }

    @Test
    public void aFamilyMemberIsAddedWithOtherInfoThenRenamedAndDeleted() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyWzrActivity.class);
        // The list screen is started with an empty Wzr under entity_key.
        start.putExtra("entity_key", new com.lanmemex.android.health.entity.Wzr());
        // The controller is kept so the list can be paused and resumed after the add screen
        // finishes.
        org.robolectric.android.controller.ActivityController<MyWzrActivity> listController =
                Robolectric.buildActivity(MyWzrActivity.class, start).setup();
        MyWzrActivity people = listController.get();
        ListView list = people.findViewById(R.id.listView);
        LocalServer.await(() -> list.getCount() == 1);
        people.findViewById(R.id.rlOperateTxt).performClick();
        Intent next = shadowOf(people).getNextStartedActivity();
        assertEquals(AddWzrActivity.class.getName(), next.getComponent().getClassName());

        AddWzrActivity add = Robolectric.buildActivity(AddWzrActivity.class, next).setup().get();
        LinearLayout others = add.findViewById(R.id.llOtherInfo);
        LocalServer.await(() -> others.getChildCount() == 4);
        ((android.widget.EditText) add.findViewById(R.id.etName)).setText("王五");
        add.findViewById(R.id.llSex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFemale).performClick();
        add.findViewById(R.id.llBirthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        // 既往病史：选“糖尿病”，选择页经事件交回
        others.getChildAt(1).performClick();
        SelectOtherInfoActivity select = Robolectric.buildActivity(SelectOtherInfoActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        // The chooser's row 1 is 糖尿病. The add screen shows it right after save, without
        // receiveResult or idling.
        Seen.row(select.findViewById(R.id.listView), 1).performClick();
        select.findViewById(R.id.tvSave).performClick();
        assertEquals("糖尿病", Seen.text(others.getChildAt(1), R.id.tvOtherContent));
        add.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(add::isFinishing);
        assertEquals(add.getString(R.string.str_add_success), Seen.toast());
        // saved is the same map the store holds, so later asserts on it see the server's edit in
        // place.
        java.util.Map<String, Object> saved = server.server.store().rows("wzr", user.uid).get(0);
        assertEquals("王五", saved.get("name"));
        // The female button is saved as sex "2", and the others text must contain 22.
        assertEquals("2", saved.get("sex"));
        assertEquals(true, saved.get("_others").toString().contains("22"));

        // 回到列表：新加的在前，“编辑”打开详情
        listController.pause().resume();
        LocalServer.await(() -> list.getCount() == 2);
        Seen.row(list, 0).findViewById(R.id.tvEdit).performClick();
        // The edit intent is kept and reused below to open the same member a second time.
        ShadowActivity.IntentForResult open = shadowOf(people).getNextStartedActivityForResult();
        WzrDetailActivity detail = Robolectric.buildActivity(WzrDetailActivity.class, open.intent).setup().get();
        LinearLayout shown = detail.findViewById(R.id.llOtherInfo);
        LocalServer.await(() -> shown.getChildCount() == 4);
        assertEquals("糖尿病", Seen.text(shown.getChildAt(1), R.id.tvOtherContent));
        assertEquals("女", Seen.text(detail, R.id.tvSex));
        ((android.widget.EditText) detail.findViewById(R.id.etName)).setText("王六");
        detail.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(detail::isFinishing);
        assertEquals(detail.getString(R.string.str_change_success), Seen.toast());
        assertEquals("王六", saved.get("name"));
        // Renaming leaves the saved other info unchanged.
        assertEquals(true, saved.get("_others").toString().contains("22"));

        WzrDetailActivity again = Robolectric.buildActivity(WzrDetailActivity.class, open.intent).setup().get();
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.tvDelete).getVisibility());
        again.findViewById(R.id.tvDelete).performClick();
        // Deletion only happens after the confirm dialog's btnSure, and then one wzr row remains
        // for the user.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        LocalServer.await(again::isFinishing);
        assertEquals(again.getString(R.string.str_delete_success), Seen.toast());
        assertEquals(1, server.server.store().rows("wzr", user.uid).size());
    }
}

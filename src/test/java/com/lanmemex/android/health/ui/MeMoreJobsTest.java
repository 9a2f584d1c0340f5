/*
 * Covers the secondary "me" screens of a signed-in user against a LocalServer: the QR card dialog
 * and saving it to MediaStore, binding a friend by invite code, real-name submission with three ID
 * photos, the floating assistant's switch and season, and the address list's default and delete
 * actions. setUp creates the account and logs it in before any screen is built, so every page
 * starts signed in. Each test opens activities with explicit intents. It then checks both what the
 * screens show, through Seen, and the store rows or user fields that the server calls changed.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * “我”的其他页：二维码名片、收货地址、实名认证、好友绑定、我的小助手
 */
@RunWith(RobolectricTestRunner.class)
public class MeMoreJobsTest {

    private LocalServer server;
    /**
     * The server updates this object in place, so fields it sets, such as boundUser or realCheck,
     * are read straight from it.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        user = server.server.store().addUser("13900000021", "123456");
        user.nickName = "小吴";
        server.login("13900000021", "123456");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Builds, creates, starts and resumes screen from an explicit intent, and returns the
     * activity.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void myQrCardIsShownAndSavedToTheGallery() {
        // 个人设置里的二维码：弹窗显示昵称和二维码
        UserInfoActivity info = open(UserInfoActivity.class);
        info.findViewById(R.id.rl_erweima).performClick();
        // The QR popup from UserInfoActivity is a plain Dialog, so the latest dialog shown is the
        // one checked.
        android.app.Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("小吴", Seen.text(qr.getWindow().getDecorView(), R.id.tv_nickname));
        assertNotNull(((android.widget.ImageView) qr.findViewById(R.id.ivEwm)).getDrawable());

        // Granted before the save so the page is allowed to write the picture to shared storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WoActivity me = open(WoActivity.class);
        me.findViewById(R.id.tv_share).performClick();
        // tv_share opens a chooser dialog, and its tv_erweima item shows the card as a
        // DialogFragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_erweima).performClick();
        // Runs the pending fragment transaction so the card can be found by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment card = (DialogFragment) me.getSupportFragmentManager()
                .findFragmentByTag(WoErweimaDialogFrgment.class.getSimpleName());
        assertNotNull(card);
        assertEquals("小吴", Seen.text(card.getDialog().getWindow().getDecorView(), R.id.tv_nickname));

        card.getDialog().findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", Seen.toast());
        // Exactly one image in external media means the save inserted one picture.
        try (Cursor saved = me.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved != null && saved.getCount() == 1);
        }
        // Saving also dismisses the card.
        assertTrue(!card.isAdded());
    }

    @Test
    public void bindingByInviteCodeMarksTheFriendAndWrongCodesAreRefused() throws Exception {
        Store.User friend = server.server.store().addUser("13900000022", "123456");
        UserInfoActivity info = open(UserInfoActivity.class);
        // Waits for the bind state loaded from the server before opening the bind page.
        LocalServer.await(() -> "未绑定".equals(Seen.text(info, R.id.tv_bind)));
        info.findViewById(R.id.ll_bind).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(FriendBindActivity.class.getName(), next.getComponent().getClassName());

        FriendBindActivity bind = Robolectric.buildActivity(FriendBindActivity.class, next).setup().get();
        EditText code = bind.findViewById(R.id.et_bind);
        // A code that no user holds, so the server refuses it.
        code.setText("YQ0");
        bind.findViewById(R.id.tvSave).performClick();
        LocalServer.await(() -> "绑定码不存在".equals(Seen.toast()));
        assertEquals("绑定码不存在", Seen.toast());

        code.setText(friend.inviteCode);
        bind.findViewById(R.id.tvSave).performClick();
        // The page finishes only after a successful bind.
        LocalServer.await(bind::isFinishing);
        assertEquals("绑定成功", Seen.toast());
        // The server wrote the friend's uid onto this user's record.
        assertEquals(friend.uid, user.boundUser);
    }

    @Test
    public void realNameCheckUploadsThreePhotosAndSafeShowsItSubmitted() throws Exception {
        SafeActivity safe = open(SafeActivity.class);
        LocalServer.await(() -> "未认证".equals(Seen.text(safe, R.id.tv_authentication)));
        safe.findViewById(R.id.rl_authentication).performClick();
        Intent next = shadowOf(safe).getNextStartedActivity();
        assertEquals(NameAuthorizeActivity.class.getName(), next.getComponent().getClassName());

        NameAuthorizeActivity auth = Robolectric.buildActivity(NameAuthorizeActivity.class, next).setup().get();
        ((EditText) auth.findViewById(R.id.et_number)).setText("110101199003071233");
        ((EditText) auth.findViewById(R.id.et_name)).setText("吴明");
        // Index i pairs each photo slot with the close icon that appears once that slot holds a
        // picture.
        int[] sides = {R.id.ll_idcardone, R.id.ll_idcardtwo, R.id.ll_idcardthree};
        int[] closes = {R.id.iv_close_one, R.id.iv_close_two, R.id.iv_close_three};
        // Each pass first tries to submit, and the toast names the first missing photo: the front
        // side with none uploaded (i = 0), the back after one, and the hand-held photo after two.
        for (int i = 0; i < 3; i++) {
            auth.findViewById(R.id.tv_commit).performClick();
            assertEquals(new String[]{"请上传身份证正面照", "请上传身份证背面照", "请上传手持身份证正面照"}[i], Seen.toast());
            auth.findViewById(sides[i]).performClick();
            // The slot click starts a picker for a result; the test answers it with RESULT_OK and
            // a file URI instead of a real gallery.
            ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
            File photo = new File(auth.getFilesDir(), "idcard" + i + ".jpg");
            // The content is arbitrary; each file's bytes differ by its index.
            Files.write(photo.toPath(), ("IDCARD-" + i).getBytes(StandardCharsets.ISO_8859_1));
            shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            int close = closes[i];
            // The close icon becoming visible marks the slot as filled.
            LocalServer.await(() -> auth.findViewById(close).getVisibility() == android.view.View.VISIBLE);
            assertEquals(android.view.View.VISIBLE, auth.findViewById(close).getVisibility());
        }
        // With all three photos set, the commit goes through and the page finishes.
        auth.findViewById(R.id.tv_commit).performClick();
        LocalServer.await(auth::isFinishing);
        assertEquals("提交成功", Seen.toast());
        assertEquals("吴明", user.reaName);
        // realCheck 1 is the stored state that SafeActivity below shows as submitted.
        assertEquals(1, user.realCheck);

        SafeActivity again = open(SafeActivity.class);
        LocalServer.await(() -> "提交认证资料".equals(Seen.text(again, R.id.tv_authentication)));
        assertEquals("提交认证资料", Seen.text(again, R.id.tv_authentication));
    }

    @Test
    public void assistantIsShownHiddenAndItsSeasonChosen() {
        // Overlays are allowed so the assistant can be drawn.
        ShadowSettings.setCanDrawOverlays(true);
        WoActivity me = open(WoActivity.class);
        me.findViewById(R.id.tv_wdxzs).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(WdxzsActivity.class.getName(), next.getComponent().getClassName());
        WdxzsActivity page = Robolectric.buildActivity(WdxzsActivity.class, next).setup().get();
        assertTrue(com.lanmemex.android.health.ui.view.xzs.EdgeHelper.isShowing());

        android.widget.CompoundButton shown = page.findViewById(R.id.sbXzs);
        // Switching off both hides the assistant and saves the choice in AppPrefs.
        shown.setChecked(false);
        assertTrue(!com.lanmemex.android.health.ui.view.xzs.EdgeHelper.isShowing());
        assertTrue(!com.lanmemex.android.health.prefs.AppPrefs.isXzsShown());
        // While the assistant is hidden, the season row only shows a tip.
        page.findViewById(R.id.rlHz).performClick();
        assertEquals(page.getString(R.string.str_xzs_tip), Seen.toast());

        shown.setChecked(true);
        assertTrue(com.lanmemex.android.health.ui.view.xzs.EdgeHelper.isShowing());
        page.findViewById(R.id.rlHz).performClick();
        AdapterView<?> seasons = page.findViewById(R.id.zxsGallery);
        assertEquals(android.view.View.VISIBLE, seasons.getVisibility());
        // Clicks position 2 (id 2), which is saved as the season.
        seasons.performItemClick(null, 2, 2);
        assertEquals(2, com.lanmemex.android.health.prefs.AppPrefs.getXzsSeason());
        // Removes the assistant views this test brought up.
        com.lanmemex.android.health.ui.view.xzs.XzsViewHelper.dismissAll(page, true);
    }

    /**
     * Adds an address owned by the test user, with a new store id. The returned map is read again
     * after server calls and shows the server's changes to isDefault.
     */
    private Map<String, Object> address(String name, String street, boolean isDefault) {
        Map<String, Object> a = new HashMap<>();
        a.put("_uid", user.uid);
        a.put("id", server.server.store().newId());
        a.put("name", name);
        a.put("phone", "13912345678");
        a.put("provinceName", "广东省");
        a.put("cityName", "深圳市");
        a.put("areaName", "南山区");
        a.put("street", street);
        a.put("addressMark", "");
        a.put("isDefault", isDefault);
        return server.server.store().add("addresses", a);
    }

    @Test
    public void addressesAreListedOneMadeDefaultAndOneDeleted() throws Exception {
        Map<String, Object> home = address("张三", "和平里1号", true);
        Map<String, Object> office = address("李四", "科技园2号", false);
        UserInfoActivity info = open(UserInfoActivity.class);
        info.findViewById(R.id.ll_address).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, next).setup().get();
        android.widget.LinearLayout rows = list.findViewById(R.id.ll_address_do);
        // Waits for both rows to load from the server.
        LocalServer.await(() -> rows.getChildCount() == 2);
        assertEquals(android.view.View.GONE, list.findViewById(R.id.tv_no_data).getVisibility());
        // 新加的在前
        assertEquals("广东省深圳市南山区科技园2号", Seen.text(rows.getChildAt(0), R.id.tv_address));
        assertEquals("李四", Seen.text(rows.getChildAt(0), R.id.tv_name));

        rows.getChildAt(0).findViewById(R.id.ll_default).performClick();
        LocalServer.await(() -> "设置成功".equals(Seen.toast()));
        // Making office the default cleared the flag on home, so only one address is default.
        assertEquals(true, office.get("isDefault"));
        assertEquals(false, home.get("isDefault"));

        // Row 1 is now home, the older address; deleting it leaves only office.
        rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        LocalServer.await(() -> "删除成功".equals(Seen.toast()) && rows.getChildCount() == 1);
        assertEquals("李四", Seen.text(rows.getChildAt(0), R.id.tv_name));
        List<Map<String, Object>> left = server.server.store().rows("addresses", user.uid);
        assertEquals(1, left.size());
        // The one row left in the store is the office map itself.
        assertEquals(office, left.get(0));
    }
}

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * “我”的其他页：二维码名片（J12）、实名认证（J18）、好友绑定（J20）、我的小助手（J22）
 */
@RunWith(RobolectricTestRunner.class)
public class MeMoreJobsTest {

    private LocalServer server;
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

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void myQrCardIsShownAndSavedToTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WoActivity me = open(WoActivity.class);
        me.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_erweima).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment card = (DialogFragment) me.getSupportFragmentManager()
                .findFragmentByTag(WoErweimaDialogFrgment.class.getSimpleName());
        assertNotNull(card);
        assertEquals("小吴", Seen.text(card.getDialog().getWindow().getDecorView(), R.id.tv_nickname));

        card.getDialog().findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", Seen.toast());
        try (Cursor saved = me.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved != null && saved.getCount() == 1);
        }
        assertTrue(!card.isAdded());
    }

    @Test
    public void bindingByInviteCodeMarksTheFriendAndWrongCodesAreRefused() throws Exception {
        Store.User friend = server.server.store().addUser("13900000022", "123456");
        UserInfoActivity info = open(UserInfoActivity.class);
        LocalServer.await(() -> "未绑定".equals(Seen.text(info, R.id.tv_bind)));
        info.findViewById(R.id.ll_bind).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(FriendBindActivity.class.getName(), next.getComponent().getClassName());

        FriendBindActivity bind = Robolectric.buildActivity(FriendBindActivity.class, next).setup().get();
        EditText code = bind.findViewById(R.id.et_bind);
        code.setText("YQ0");
        bind.findViewById(R.id.tvSave).performClick();
        LocalServer.await(() -> "绑定码不存在".equals(Seen.toast()));
        assertEquals("绑定码不存在", Seen.toast());

        code.setText(friend.inviteCode);
        bind.findViewById(R.id.tvSave).performClick();
        LocalServer.await(bind::isFinishing);
        assertEquals("绑定成功", Seen.toast());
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
        int[] sides = {R.id.ll_idcardone, R.id.ll_idcardtwo, R.id.ll_idcardthree};
        int[] closes = {R.id.iv_close_one, R.id.iv_close_two, R.id.iv_close_three};
        for (int i = 0; i < 3; i++) {
            auth.findViewById(R.id.tv_commit).performClick();
            assertEquals(new String[]{"请上传身份证正面照", "请上传身份证背面照", "请上传手持身份证正面照"}[i], Seen.toast());
            auth.findViewById(sides[i]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(auth).getNextStartedActivityForResult();
            File photo = new File(auth.getFilesDir(), "idcard" + i + ".jpg");
            Files.write(photo.toPath(), ("IDCARD-" + i).getBytes(StandardCharsets.ISO_8859_1));
            shadowOf(auth).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            int close = closes[i];
            LocalServer.await(() -> auth.findViewById(close).getVisibility() == android.view.View.VISIBLE);
            assertEquals(android.view.View.VISIBLE, auth.findViewById(close).getVisibility());
        }
        auth.findViewById(R.id.tv_commit).performClick();
        LocalServer.await(auth::isFinishing);
        assertEquals("提交成功", Seen.toast());
        assertEquals("吴明", user.reaName);
        assertEquals(1, user.realCheck);

        SafeActivity again = open(SafeActivity.class);
        LocalServer.await(() -> "提交认证资料".equals(Seen.text(again, R.id.tv_authentication)));
        assertEquals("提交认证资料", Seen.text(again, R.id.tv_authentication));
    }

    @Test
    public void assistantIsShownHiddenAndItsSeasonChosen() {
        ShadowSettings.setCanDrawOverlays(true);
        WoActivity me = open(WoActivity.class);
        me.findViewById(R.id.tv_wdxzs).performClick();
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals(WdxzsActivity.class.getName(), next.getComponent().getClassName());
        WdxzsActivity page = Robolectric.buildActivity(WdxzsActivity.class, next).setup().get();
        assertTrue(com.lanmemex.android.health.ui.view.xzs.EdgeHelper.isShowing());

        android.widget.CompoundButton shown = page.findViewById(R.id.sbXzs);
        shown.setChecked(false);
        assertTrue(!com.lanmemex.android.health.ui.view.xzs.EdgeHelper.isShowing());
        assertTrue(!com.lanmemex.android.health.prefs.AppPrefs.isXzsShown());
        page.findViewById(R.id.rlHz).performClick();
        assertEquals(page.getString(R.string.str_xzs_tip), Seen.toast());

        shown.setChecked(true);
        assertTrue(com.lanmemex.android.health.ui.view.xzs.EdgeHelper.isShowing());
        page.findViewById(R.id.rlHz).performClick();
        AdapterView<?> seasons = page.findViewById(R.id.zxsGallery);
        assertEquals(android.view.View.VISIBLE, seasons.getVisibility());
        seasons.performItemClick(null, 2, 2);
        assertEquals(2, com.lanmemex.android.health.prefs.AppPrefs.getXzsSeason());
        com.lanmemex.android.health.ui.view.xzs.XzsViewHelper.dismissAll(page, true);
    }
}

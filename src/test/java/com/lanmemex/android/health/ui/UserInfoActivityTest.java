/*
 * Tests the personal settings screen UserInfoActivity against the logged-in user record in the
 * local server. One test sets fields on Store.User before the page is built and reads them back
 * from its text views. The other opens each editor in turn: the nickname page, the sex and height
 * dialogs, the level page and the avatar page. After each one it checks the user record, AppPrefs
 * and the shown text. Pages opened for a result are built from the captured intent, and their
 * result is fed back with receiveResult.
 */
package com.lanmemex.android.health.ui;

import static com.lanmemex.android.health.ui.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 个人设置：昵称页、性别与身高弹窗、体力程度页、头像页，各自保存到服务器并显示新值
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * findViewById's generic return is cast to TextView. An id of another view type throws
     * ClassCastException.
     */
    private static TextView text(Activity page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void theSavedProfileIsShownWhenThePageOpens() throws Exception {
        Store.User user = server.login("13400000002", "secret1");
        // The fields are set on the user object before the page exists, so its first load returns
        // them.
        user.sex = "男";
        user.birthDate = "1990-05-01";
        user.height = 172;
        user.weight = 65;
        user.physicalStrength = "1";
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The page loads asynchronously, so the test waits on the sex field before reading the
        // others.
        LocalServer.await(() -> "男".equals(text(page, R.id.tvSex).getText().toString()));
        assertEquals("1990-05-01", text(page, R.id.tvBirthday).getText().toString());
        assertEquals("172", text(page, R.id.tvHeight).getText().toString());
        // Weight 65 is shown as "65.0", while height 172 is shown without a decimal.
        assertEquals("65.0", text(page, R.id.tvWeight).getText().toString());
        // physicalStrength "1" is shown as 轻. Later, "2" is shown as 中度.
        assertEquals("轻", text(page, R.id.tvLevel).getText().toString());
    }

    @Test
    public void nicknameSexHeightLevelAndAvatarAreSavedAndShown() throws Exception {
        Store.User user = server.login("13400000001", "secret1");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // A fresh user is shown as unbound, and the nickname falls back to the login number.
        LocalServer.await(() -> "未绑定".equals(text(page, R.id.tv_bind).getText().toString()));
        assertEquals("13400000001", text(page, R.id.tvNickName).getText().toString());
        assertEquals("完善后为您推荐健康建议", text(page, R.id.tv_index).getText().toString());

        // 昵称：另一页编辑，返回后重新读取资料
        page.findViewById(R.id.tvNickName).performClick();
        // The next intent started for a result is captured, and its intent builds the nickname
        // page by hand.
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ChangeNickNameActivity.class.getName(), edit.intent.getComponent().getClassName());
        ChangeNickNameActivity nickPage = Robolectric.buildActivity(ChangeNickNameActivity.class, edit.intent).setup().get();
        assertEquals("13400000001", ((EditText) nickPage.findViewById(R.id.etNickName)).getText().toString());
        ((EditText) nickPage.findViewById(R.id.etNickName)).setText("小明");
        nickPage.findViewById(R.id.tvSave).performClick();
        LocalServer.await(nickPage::isFinishing);
        assertEquals("小明", user.nickName);
        assertEquals(nickPage.getString(R.string.str_save_success), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(nickPage).getResultCode());
        // Passing the OK result back makes the page read the profile again, which shows the new
        // nickname.
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(nickPage).getResultIntent());
        LocalServer.await(() -> "小明".equals(text(page, R.id.tvNickName).getText().toString()));
        assertEquals("小明", text(page, R.id.tvNickName).getText().toString());

        page.findViewById(R.id.tvSex).performClick();
        // Choosing female updates both the server user and AppPrefs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFemale).performClick();
        LocalServer.await(() -> "女".equals(text(page, R.id.tvSex).getText().toString()));
        assertEquals("女", user.sex);
        assertEquals("女", AppPrefs.getSex());

        // 身高弹窗：女性默认 160
        page.findViewById(R.id.tvHeight).performClick();
        // Nothing is chosen in the dialog, so confirming saves the default, which is 160 because
        // the sex was just set to female.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        LocalServer.await(() -> "160".equals(text(page, R.id.tvHeight).getText().toString()));
        assertEquals(160, user.height);

        page.findViewById(R.id.tvLevel).performClick();
        ShadowActivity.IntentForResult level = shadowOf(page).getNextStartedActivityForResult();
        LevelActivity levelPage = Robolectric.buildActivity(LevelActivity.class, level.intent).setup().get();
        // Saving with no choice only shows a toast and does not finish the level page.
        levelPage.findViewById(R.id.rlOperateTxt).performClick();
        assertEquals("请选择体力程度", toast());
        // The third option saves physicalStrength "2", shown as 中度.
        levelPage.findViewById(R.id.rl_three).performClick();
        levelPage.findViewById(R.id.rlOperateTxt).performClick();
        // Passes back the level page's own result code and intent rather than assuming OK.
        shadowOf(page).receiveResult(level.intent, shadowOf(levelPage).getResultCode(), shadowOf(levelPage).getResultIntent());
        LocalServer.await(() -> "中度".equals(text(page, R.id.tvLevel).getText().toString()));
        assertEquals("2", user.physicalStrength);

        // 头像：另一页选图保存，资料与本机记下的是上传后的图片地址
        page.findViewById(R.id.rlAvatar).performClick();
        ShadowActivity.IntentForResult avatar = shadowOf(page).getNextStartedActivityForResult();
        ChangeAvatarActivity avatarPage = Robolectric.buildActivity(ChangeAvatarActivity.class, avatar.intent).setup().get();
        avatarPage.findViewById(R.id.ivAvatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(avatarPage).getNextStartedActivityForResult();
        // ISO_8859_1 writes one byte per character, so the bytes read back from the store compare
        // exactly.
        File photo = new File(avatarPage.getFilesDir(), "me.jpg");
        Files.write(photo.toPath(), "MY-FACE".getBytes(StandardCharsets.ISO_8859_1));
        // Returns the written file's Uri as the picked image.
        shadowOf(avatarPage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        avatarPage.findViewById(R.id.tvSave).performClick();
        LocalServer.await(avatarPage::isFinishing);
        // headPath is the address the upload produced, and the same value is kept in AppPrefs.
        assertEquals(user.headPath, AppPrefs.getAvatarUrl());
        // The path part of headPath is the key of the uploaded bytes in the store's files map.
        assertEquals("MY-FACE", new String(server.server.store().files.get(URI.create(user.headPath).getPath()), StandardCharsets.ISO_8859_1));
    }
}

package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * “我”的其他页：二维码名片（J12）、好友绑定（J20）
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
}

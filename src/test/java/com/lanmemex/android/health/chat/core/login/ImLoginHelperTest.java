package com.lanmemex.android.health.chat.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lanmemex.android.health.prefs.AppPrefs;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImLoginHelperTest {

    @Test
    public void loginWithoutSignatureReportsTheFailure() {
        // One-element arrays so the anonymous callbacks can write results the test can read.
        final int[] error = new int[1];
        final boolean[] ok = new boolean[1];
        // 先退出IM
        ImLoginHelper.logoutIm(new TIMCallBack() {
            @Override public void onError(int code, String desc) { }
            @Override public void onSuccess() { }
        });
        // 已登录的用户，服务器没给IM签名：像MainActivity那样登录IM
        AppPrefs.setUserId(90103);
        ImLoginHelper.login(String.valueOf(AppPrefs.getUserId()), AppPrefs.getUserSig(), new TIMCallBack() {
            @Override public void onError(int code, String desc) {
                error[0] = code;
            }
            @Override public void onSuccess() {
                ok[0] = true;
            }
        });
        // The callback may be posted to the main looper, so it is idled before the assertions.
        ShadowLooper.idleMainLooper();

        assertFalse(ok[0]);
        assertEquals(70002, error[0]);
        assertNull(TIMManager.getInstance().getLoginUser());
    }
}

/*
 * Checks that the account screen's description link opens the withdrawal rules. The rules screen
 * gets its title, its WebView is loaded with HTML holding the ten-yuan rule, and its back button
 * finishes it.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的账户 → 提现说明
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTixianDescActivityTest {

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
    public void accountRulesLinkShowsTheWithdrawRules() throws Exception {
        // Set on the store's user before the account screen loads, so its first reply already
        // carries 12.5.
        local.server.store().user("13900000001").balance = 12.5;
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        LocalServer.await(() -> account.accountBalance != null);
        assertEquals("12.5", ((TextView) account.findViewById(R.id.tv_use)).getText().toString());

        account.findViewById(R.id.tv_desc).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(MyAccountTixianDescActivity.class.getName(), next.getComponent().getClassName());

        MyAccountTixianDescActivity desc = Robolectric.buildActivity(MyAccountTixianDescActivity.class, next).setup().get();
        assertEquals("说明", ((TextView) desc.findViewById(R.id.tvTitle)).getText().toString());
        // The WebView shadow keeps the arguments of the last loadDataWithBaseURL call; data is the
        // HTML that was passed.
        String page = shadowOf((WebView) desc.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The page is passed as the failure message, so a mismatch prints the loaded HTML.
        assertTrue(page, page.contains("可用余额满10元即可提现"));

        desc.findViewById(R.id.rlBack).performClick();
        assertTrue(desc.isFinishing());
    }
}

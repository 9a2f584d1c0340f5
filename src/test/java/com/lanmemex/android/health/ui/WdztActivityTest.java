/*
 * Tests the health status screen against a LocalServer. A stored status of 1 shows as healthy.
 * Tapping sick saves 0 to the server and to AppPrefs and shows the add-record link. A new instance
 * of the screen then shows the sick state again.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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

/**
 * 我的状态：服务器上的状态显示出来；改为生病后保存，并可去添加病历
 */
@RunWith(RobolectricTestRunner.class)
public class WdztActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void switchingToSickIsSavedAndOffersToAddARecord() throws Exception {
        Store.User user = server.login("13200000001", "secret1");
        // Set directly in the store before the page is built, so the first load reads 1, which
        // selects the healthy option.
        user.healthStatus = 1;
        WdztActivity page = Robolectric.buildActivity(WdztActivity.class).setup().get();
        TextView state = page.findViewById(R.id.tvState);
        // Waits for both the wdzt call and the selection, so the label is read only after the
        // response has been applied.
        LocalServer.await(() -> server.server.calls.contains("wdzt") && page.findViewById(R.id.tvJianKang).isSelected());
        assertEquals(page.getString(R.string.str_whjk), state.getText().toString());
        // INVISIBLE keeps the link's space in the layout while the user is healthy.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.tvAddBl).getVisibility());

        page.findViewById(R.id.tvShengBing).performClick();
        LocalServer.await(() -> user.healthStatus == 0);
        assertEquals(0, user.healthStatus);
        assertEquals(page.getString(R.string.str_wbsf), state.getText().toString());
        // The local preference stores the status as the string "0".
        assertEquals("0", AppPrefs.getHealthStatus());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvAddBl).getVisibility());

        page.findViewById(R.id.tvAddBl).performClick();
        assertEquals(AddBlActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // 再次打开：显示服务器上保存的“生病”
        WdztActivity again = Robolectric.buildActivity(WdztActivity.class).setup().get();
        // The selection is awaited because the status shown on a fresh page comes back
        // asynchronously.
        LocalServer.await(() -> again.findViewById(R.id.tvShengBing).isSelected());
        assertEquals(page.getString(R.string.str_wbsf), ((TextView) again.findViewById(R.id.tvState)).getText().toString());
    }
}

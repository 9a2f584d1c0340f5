/*
 * Toggles the floating-assistant switch on the "my assistant" screen three times. Without overlay
 * permission, turning it on records the assistant as shown and asks for the permission, and a
 * cancelled result turns both the switch and the preference back off. With permission granted, it
 * turns on and shows the edge view, and a final tap hides everything. tearDown dismisses all
 * assistant views and removes the overlay permission so later tests start from the same state.
 */
package com.lanmemex.android.health.ui.view.switch_button;

import android.app.Activity;
import android.provider.Settings;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.WdxzsActivity;
import com.lanmemex.android.health.ui.view.xzs.EdgeHelper;
import com.lanmemex.android.health.ui.view.xzs.XzsViewHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwitchButtonTest {

    @After
    public void tearDown() {
        XzsViewHelper.dismissAll(RuntimeEnvironment.getApplication(), true);
        ShadowSettings.setCanDrawOverlays(false);
    }

    /**
     * My assistant: the switch turns the floating assistant on (asking for the overlay permission first, and
     * turning back off when it is refused) and off again.
     */
    @Test
    public void theAssistantSwitchTurnsTheFloatingAssistantOnAndOff() {
        // logged in, as LoginTask leaves the session, with the assistant hidden earlier
        AppPrefs.setUserId(1001);
        AppPrefs.setUserToken("token1001");
        // The assistant is marked hidden, so the switch starts unchecked.
        AppPrefs.setXzsNotShow(true);
        WdxzsActivity activity = Robolectric.buildActivity(WdxzsActivity.class).setup().get();
        SwitchButton switchButton = activity.findViewById(R.id.sbXzs);
        assertFalse(switchButton.isChecked());

        // With no overlay permission yet, turning the switch on sets the preference and starts the
        // settings request for a result.
        switchButton.performClick();
        assertTrue(switchButton.isChecked());
        assertTrue(AppPrefs.isXzsShown());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        // Cancelling the permission request reverts both the switch and the stored preference.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(switchButton.isChecked());
        assertFalse(AppPrefs.isXzsShown());

        // Once the permission is granted, the next tap shows the assistant without asking; idling
        // lets the view attach.
        ShadowSettings.setCanDrawOverlays(true);
        switchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(switchButton.isChecked());
        assertTrue(EdgeHelper.isShowing());

        // Turning the switch off clears the preference and removes the edge view.
        switchButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(switchButton.isChecked());
        assertFalse(AppPrefs.isXzsShown());
        assertFalse(EdgeHelper.isShowing());
    }
}

/*
 * Drives the height step of profile completion through the custom PickerView with synthetic touch
 * drags. It checks that the height label starts at 160, and that a one-item upward drag selects
 * 161. It checks that a drag shorter than half an item springs back and keeps 161. Tapping next
 * then saves 161 on the user and starts CompleteFourActivity.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.ui.CompleteFourActivity;
import com.lanmemex.android.health.ui.CompleteThreeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    private LocalServer local;
    private HealthServer server;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        server = local.server;
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /** Complete profile, height step: the picker starts at 160; a drag picks the next height, "next" saves it. */
    @Test
    public void draggingTheHeightPickerReportsTheHeightThatNextSaves() throws Exception {
        Store.User user = local.login("13800000031", "secret1");
        CompleteThreeActivity activity = Robolectric.buildActivity(CompleteThreeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        PickerView picker = activity.findViewById(R.id.pickerView);
        TextView height = activity.findViewById(R.id.tvSg);
        assertEquals("160", height.getText().toString());
        // One item's distance is derived from the picker height; for example, a picker 800 px tall
        // gives 2.8 × 800 / 8 = 280 px.
        float item = 2.8f * picker.getHeight() / 8f;

        // a finger moving up by one item brings the next height to the middle
        drag(picker, -item);
        LocalServer.await(() -> "161".equals(height.getText().toString()));

        // less than half an item springs back; the listener hears the same height again
        drag(picker, item / 3);
        // A null animator means the settle animation has ended and the selection is final.
        LocalServer.await(() -> picker.animator == null);
        assertEquals("161", height.getText().toString());
        assertEquals("161", picker.getSelectedStr());

        activity.findViewById(R.id.rlOperateTxt).performClick();
        // This waits for both the saved height and the next screen's intent, since they arrive
        // separately.
        LocalServer.await(() -> user.height != 0 && shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(161, user.height);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompleteFourActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void drag(PickerView picker, float dy) {
        // All events share one down time and are 10 ms apart; the first move covers 60% of the
        // distance and the second the full distance.
        long t = SystemClock.uptimeMillis();
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy * 0.6f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        // The finger lifts at the final position, so the picker decides from where the drag ended.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}

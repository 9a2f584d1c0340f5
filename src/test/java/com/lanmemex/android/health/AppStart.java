package com.lanmemex.android.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmemex.android.health.server.HealthServer;
import com.lanmemex.android.health.ui.GuideActivity;
import com.lanmemex.android.health.ui.Host;
import com.lanmemex.android.health.ui.MainActivity;
import com.lanmemex.android.health.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app as its host starts it. Starts the server stand-in on 127.0.0.1 and points the app's address
 * setting (health.server) at it; Robolectric makes RKApplication from the manifest; then the launcher WelcomeActivity,
 * and the app's own flow from there, each screen printed with its visible texts, until MainActivity.
 * Run (README, "Start"): mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * (not a test: its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class})
public class AppStart {

    @Test
    public void start() throws Exception {
        HealthServer server = HealthServer.startFree();
        String url = server.url();
        System.setProperty("health.server", url);
        Host.bindStepService();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server stand-in: " + url);
        System.out.println("application: " + app.getClass().getName());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, WelcomeActivity.class);
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
            show(screen);
            // Each pass handles exactly one started intent. The loop ends only at MainActivity, or
            // when nextStarted gives up after about 10 s with no new screen.
            while (!(screen instanceof MainActivity)) {
                Intent next = nextStarted();
                // A permission request arrives as a started intent with this action. It is
                // answered in place, so screen stays the activity that asked.
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    // 系统的权限对话框：用户全部允许
                    ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                    String[] asked = request.requestedPermissions;
                    System.out.println("permissions asked, granted: " + String.join(", ", asked));
                    shadowOf(app).grantPermissions(asked);
                    // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so
                    // every permission is reported granted.
                    screen.onRequestPermissionsResult(request.requestCode, asked, new int[asked.length]);
                    continue;
                }
                // The next screen's class is loaded by name. asSubclass throws if that class is
                // not an Activity.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                show(screen);
                // Without this tap the guide page opens nothing, and nextStarted would fail.
                if (screen instanceof GuideActivity) {
                    // 用户看完引导页，点“进入”
                    screen.findViewById(R.id.tv_enter).performClick();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** 等应用打开下一个页面 */
    private static Intent nextStarted() throws InterruptedException {
        // 200 rounds of 50 ms, about 10 s, idling the main looper before each check.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the app opened no further screen");
    }

    /** 等页面的请求答复到达，再打印页面名与可见文字 */
    private static void show(Activity screen) throws InterruptedException {
        // A fixed wait of 30 × 50 ms, about 1.5 s. Replies that arrive later are not in the
        // printed texts.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        String name = screen.getClass().getSimpleName();
        if (screen instanceof MainActivity) {
            // MainActivity holds its tabs as local activities, so the current tab's class is named
            // as well.
            name += ", tab " + ((MainActivity) screen).getLocalActivityManager().getCurrentActivity()
                    .getClass().getSimpleName();
        }
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    // Depth-first in child order, so texts print in the order of the view tree.
    private static void collectTexts(View view, List<String> texts) {
        // Only shown TextViews with text. Subclasses such as buttons count too. Newlines become
        // spaces so each text stays on one line.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

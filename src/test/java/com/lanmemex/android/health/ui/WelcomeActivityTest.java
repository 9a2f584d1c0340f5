/*
 * Runs the app's launch sequence on Robolectric with the shadows listed in @Config, and with
 * requests aimed at a local address instead of a LocalServer. The first test grants the five
 * requested permissions and goes through the five-page guide into MainActivity. It then switches
 * through all five tabs and sees the Me tab ask the user to log in, and a second launch goes
 * straight to MainActivity. The second test grants the permissions while the welcome page is
 * paused, and checks that the guide is started once. nextStarted polls the application's started
 * intents because the welcome timer runs on its own thread.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.http.RequestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class})
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        // 各页的请求只到本机一个不监听的端口，静静失败
        System.setProperty("health.server", "http://127.0.0.1:9/");
        Host.bindStepService();
    }

    @After
    public void tearDown() {
        // The property is cleared and RequestUtil's two static instances are reset, so later tests
        // create their clients afresh instead of reusing ones created here.
        System.clearProperty("health.server");
        ReflectionHelpers.setStaticField(RequestUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(RequestUtil.class, "newinstance", null);
    }

    /** 等应用打开下一个页面（欢迎页的计时器在自己的线程上，1.5 秒后才发消息） */
    private static Intent nextStarted() throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s in all, which covers the 1.5 s timer; the looper is
        // drained each round so that posted messages run before the check.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // Fails the test instead of returning null when nothing is started.
        throw new AssertionError("no next screen");
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsTheGuideThenMainOnHomeAndMeAsksToLogIn() throws Exception {
        // 新安装：欢迎页申请权限，用户全部允许
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The first launch asks for permissions, which shows up as a started intent with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertEquals(5, asked.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // An int array of zeros reports every permission as granted, since PERMISSION_GRANTED is
        // 0.
        welcome.onRequestPermissionsResult(request.requestCode, asked, new int[asked.length]);

        Intent next = nextStarted();
        assertOpens(GuideActivity.class, next);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        guide.findViewById(R.id.tv_enter).performClick();

        next = nextStarted();
        assertOpens(MainActivity.class, next);
        // The controller is kept so the main screen can be destroyed before the relaunch.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainController.get();
        // The looper is drained so the default tab's content is in place before it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.tabIndex)).isChecked());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof IndexActivity);

        // 五个页签各自打开自己的页面
        int[] tabs = {R.id.tabTj, R.id.tabJk, R.id.tabQz, R.id.tabIndex, R.id.tabWo};
        // This array runs parallel to tabs: index i pairs a tab with the screen it must show.
        Class<?>[] screens = {TiJianActivity.class, NewJianKangActivity.class, NewQuanZiActivity.class,
                IndexActivity.class, WoActivity.class};
        // The loop ends on tabWo, so the current activity afterwards is the Me screen.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i], main.getLocalActivityManager().getCurrentActivity().getClass());
            assertTrue(((RadioButton) main.findViewById(tabs[i])).isChecked());
        }

        // “我”：未登录的用户被请去登录
        WoActivity wo = (WoActivity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals("登录/注册", ((TextView) wo.findViewById(R.id.tv_nickname)).getText().toString());
        wo.findViewById(R.id.ll_user).performClick();
        assertOpens(LoginActivity.class, nextStarted());
        mainController.pause().stop().destroy();

        // 再次启动：不再有引导页，直接进入主页面
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // On this second launch the guide is skipped and MainActivity opens; nextStarted still
        // waits out the timer.
        assertOpens(MainActivity.class, nextStarted());
    }

    @Test
    public void grantingThePermissionsOpensTheNextScreenOnce() throws Exception {
        // 新用户：系统的权限对话框盖住欢迎页，用户全部允许后回到欢迎页
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        // Pausing first mimics the system permission dialog covering the page: the result arrives
        // while the page is paused, and it resumes afterwards.
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        welcome.onRequestPermissionsResult(request.requestCode, asked, new int[asked.length]);
        controller.resume();

        // 引导页只打开一次
        assertOpens(GuideActivity.class, nextStarted());
        // Waiting 500 ms more and draining the looper give a duplicate start time to appear; null
        // shows that the result and the resume did not each open the guide.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

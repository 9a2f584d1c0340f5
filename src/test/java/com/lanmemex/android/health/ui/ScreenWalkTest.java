/*
 * Walks a new user through the app by simulated touches on a Robolectric 360×740dp phone: the
 * welcome permission grant, guide swipes, the five main tabs, a news item, login against a
 * LocalServer, settings, about, and a status dialog. Each screen is built from the intent the app
 * just started and gets a status-bar inset. Every touch goes through tap(), which draws frames and
 * then uses checkControls to check every clickable control on the screen. It then confirms the
 * tapped control got the click through an accessibility delegate. setUp must seed the login
 * account first, and tearDown stops the server.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * 在 360×740dp 的手机上，新用户从启动起一路用手指点：引导页、五个标签、登录、列表、设置、对话框。
 * 每个页面上代码设了点击的控件都要有大小、在屏幕内、不在状态栏下；每次点的控件要真的接到这一下。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class})
public class ScreenWalkTest {

    // Height of the status-bar inset in insets(). It is also the smallest centre y a clickable
    // control may have on an activity window.
    private static final int STATUS_BAR = 24;
    // Bounds in getLocationOnScreen units that every clickable box outside a scrolling container
    // must fit inside.
    private static final Rect SCREEN = new Rect(0, 0, 360, 740);
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The number and password typed on the login screen later must match this account.
        server.server.store().addUser("13900000002", "123456");
        Host.bindStepService();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server started in setUp so each test run begins with a fresh one.
        server.stop();
    }

    @Test
    public void aNewUserReachesEveryControlOnTheWayByTouch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Takes the activity the welcome screen starts during setup, so the next nextStarted
        // returns the one launched after the permission result.
        nextStarted();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A zero-filled results array reports every permission as
        // PackageManager.PERMISSION_GRANTED, which is 0.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        Activity guide = open(nextStarted());
        // tv_enter must be shown after four swipes, because tap asserts isShown before touching
        // it.
        for (int page = 0; page < 4; page++) {
            swipeLeft(guide);
        }
        tap(guide, R.id.tv_enter);
        // Keeps the controller so that, after login, the main screen can be driven through pause,
        // stop, restart and resume.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        MainActivity main = shown.get();
        insets(main);
        // Tab content lives in child activities, so views are looked up in the current one.
        Activity home = main.getLocalActivityManager().getCurrentActivity();

        // 首页：分类和资讯列表都有位置，点一条资讯
        ListView news = ((PullToRefreshListView) home.findViewById(R.id.listView)).getRefreshableView();
        // Waits for at least two children past the headers; with one header, getChildCount must
        // reach 3.
        LocalServer.await(() -> news.getChildCount() > news.getHeaderViewsCount() + 1);
        assertTrue(news.getHeight() > 0);
        tap(main, ((ViewGroup) home.findViewById(R.id.ll_category)).getChildAt(0));
        // Taps the first row after the headers, which must start NewsDetailActivity.
        tap(main, news.getChildAt(news.getHeaderViewsCount()));
        assertEquals(NewsDetailActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The last tap selects tabWo, so the current child activity afterwards is the "me" screen.
        for (int tab : new int[]{R.id.tabTj, R.id.tabJk, R.id.tabQz, R.id.tabWo}) {
            tap(main, tab);
        }
        // 我 → 登录
        Activity me = main.getLocalActivityManager().getCurrentActivity();
        tap(main, me.findViewById(R.id.ll_user));
        Activity login = open(nextStarted());
        type(login, R.id.etUserName, "13900000002");
        type(login, R.id.etPassword, "123456");
        tap(login, R.id.btnLogin);
        // Takes the intent started after login so it does not come back from a later nextStarted.
        nextStarted();
        // 登录页关上，回到“我”
        shown.pause().stop().restart().resume();

        // 我 → 设置（列表行）→ 关于我们 → 返回
        tap(main, me.findViewById(R.id.tv_setting));
        Activity setting = open(nextStarted());
        tap(setting, R.id.rlAbout);
        Activity about = open(nextStarted());
        tap(about, R.id.rlBack);
        // Tapping rlBack must finish the about screen.
        assertTrue(about.isFinishing());

        // 我 → 我的状态（对话框）
        tap(main, me.findViewById(R.id.tv_status));
        Dialog status = ShadowDialog.getLatestDialog();
        // A dialog window gets no inset, so the status-bar limit is 0 here.
        tap(status.getWindow().getDecorView(), 0, status.findViewById(R.id.tv_health));
    }

    /** 等应用打开下一个页面 */
    private static Intent nextStarted() throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the polling lambda hand back the intent. await repeats the
        // check, and each call takes the next started intent off the queue.
        LocalServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** 打开页面；像手机一样，窗口顶上有状态栏 */
    private static Activity open(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Called after setup so layout reflows with the inset before anything is tapped.
        insets(screen);
        return screen;
    }

    private static void insets(Activity screen) throws InterruptedException {
        // Only a status-bar inset on top; the other sides are zero.
        screen.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, STATUS_BAR, 0, 0)).build());
        idle();
    }

    private static void idle() throws InterruptedException {
        // Six rounds of about 30 ms each give background threads, such as server replies, time to
        // post work that the next idle then runs.
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    /** 手指从右向左划过屏幕中线 */
    private static void swipeLeft(Activity screen) throws Exception {
        View window = screen.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // Starts at x 300 on the vertical middle of the 740 px screen.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 370, 0));
        // Ten moves of 28 px, 10 ms apart, carry the finger from 300 to 20, so it crosses the
        // middle of the screen.
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    300 - step * 28, 370, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, 20, 370, 0));
        frames(window);
    }

    /** 像手机一样一帧帧画出屏幕，滑动和滚动走到头 */
    private static void frames(View window) {
        // Each draw runs computeScroll and animation steps, which the looper idle alone does not
        // do.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give about a second for flings and page settles to finish.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(frame);
        }
    }

    private static void type(Activity screen, int id, String text) throws Exception {
        // Tapping first gives the field focus, as a finger would, before the text is set.
        tap(screen, id);
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) throws Exception {
        tap(screen, screen.findViewById(id));
    }

    private static void tap(Activity screen, View control) throws Exception {
        // Activity windows carry the inset, so their controls must sit below STATUS_BAR.
        tap(screen.getWindow().getDecorView(), STATUS_BAR, control);
    }

    /** 手指点在控件中央：先看这屏上每个控件，再看这一下是否落到它上 */
    private static void tap(View window, int top, View control) throws Exception {
        idle();
        frames(window);
        // A hidden control cannot take a touch, so the walk stops here with its name.
        assertTrue(name(control) + " not shown", control.isShown());
        checkControls(window, top);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre in window coordinates; for a control at (20,100) sized 100×40, the touch lands at
        // (70,120).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        boolean[] clicked = new boolean[1];
        // View.performClick sends TYPE_VIEW_CLICKED, so this flag shows that the click reached
        // this exact view and not a parent or sibling.
        View.AccessibilityDelegate seen = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == AccessibilityEvent.TYPE_VIEW_CLICKED;
            }
        };
        control.setAccessibilityDelegate(seen);
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Removes the delegate again so later taps on other views are not counted here.
        control.setAccessibilityDelegate(null);
        // An EditText may take the touch as focus without firing a click.
        assertTrue(name(control) + " not reached by a touch at " + x + "," + y, clicked[0]
                || control instanceof EditText && control.hasFocus());
    }

    /** 这屏上代码设了点击的每个控件：有大小、在屏幕内、不在状态栏下（可滚动的容器里的只看大小） */
    private static void checkControls(View view, int top) {
        // Views that are not shown are skipped with their whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // Inside a scrolling container a control may be scrolled out of view, so only its size
            // is checked.
            if (!scrolls(view)) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                Rect box = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
                assertTrue(name(view) + " off the screen at " + box.toShortString(), SCREEN.contains(box));
                // Only the centre must be below the bar, so a control may be partly under it.
                assertTrue(name(view) + " under the status bar at " + box.toShortString(), box.centerY() >= top);
            }
        }
        // Rows inside list views are not walked.
        if (view instanceof ViewGroup && !(view instanceof AbsListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(((ViewGroup) view).getChildAt(i), top);
            }
        }
    }

    private static boolean scrolls(View view) {
        // Climbs the parents until one is not a View, which is the view root.
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // Views without an id are named by toString, since getResourceEntryName needs a real id.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }
}

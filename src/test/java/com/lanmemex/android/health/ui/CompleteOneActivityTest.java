/*
 * Walks the complete-profile wizard page by page against a local server. After each next click, it
 * checks that the logged-in user's server record holds the value that page chose. Before the
 * wizard starts, the area table is synced, and a fake location plus an enabled GPS provider are
 * set so the location page can turn place names into an area code. next and opened wait for the
 * page each click starts and build it, so every step runs on the activity the previous one
 * launched. The last page opens the main screen, and only then is the basic-info flag saved
 * locally.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.server.Store;
import com.lanmemex.android.health.task.AreaSyncTask;
import com.lanmemex.android.health.ui.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * 完善信息向导：性别 → 生日 → 身高 → 体重 → 体力程度 → 所在位置 → 完成 → 首页
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteOneActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        // LocationClient holds the last location statically, so it is reset here to keep it out of
        // other tests.
        LocationClient.setLastLocation(null);
        server.stop();
    }

    /** 点“下一步”后等下一页打开，并把它建起来 */
    private static <T extends Activity> T next(Activity page, Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, opened(page, screen)).setup().get();
    }

    /**
     * getNextStartedActivity consumes the intent, so the lambda stores the first non-null one in a
     * one-element array; a lambda cannot assign a local variable. The test fails if the started
     * page is not the expected screen.
     */
    private static Intent opened(Activity page, Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        LocalServer.await(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void eachStepSavesItsValueAndTheLastOneOpensMain() throws Exception {
        Store.User user = server.login("13600000001", "secret1");
        // 首页启动时同步的省市区，定位结果按名称在其中查代码
        new AreaSyncTask(RuntimeEnvironment.getApplication()).send();
        // The synced province list must be present before the location page looks up codes by
        // name.
        LocalServer.await(() -> !AreaDBUtil.getInstance(RuntimeEnvironment.getApplication()).getProvinceList().isEmpty());
        BDLocation here = new BDLocation();
        here.setProvince("北京市");
        here.setCity("北京市");
        here.setDistrict("海淀区");
        LocationClient.setLastLocation(here);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        CompleteOneActivity one = Robolectric.buildActivity(CompleteOneActivity.class).setup().get();
        // ll_nv is the female choice. user.sex is checked only after the next page opens, since
        // the value is saved on the way there.
        one.findViewById(R.id.ll_nv).performClick();
        one.findViewById(R.id.tvOperate).performClick();
        CompleteTwoActivity two = next(one, CompleteTwoActivity.class);
        assertEquals("女", user.sex);

        // 年份往下拨一格：去年今日
        PickerView year = two.findViewById(R.id.yearPicker);
        // Drags down by 2.8/8 of the picker height, which is 280 px on an 800 px picker. The test
        // expects that to move the year back by one.
        drag(year, 2.8f * year.getHeight() / 8f);
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        LocalServer.await(() -> ((TextView) two.findViewById(R.id.tv_date)).getText().toString().startsWith(lastYear + "-"));
        String birthday = ((TextView) two.findViewById(R.id.tv_date)).getText().toString();
        two.findViewById(R.id.tvOperate).performClick();
        CompleteThreeActivity three = next(two, CompleteThreeActivity.class);
        assertEquals(birthday, user.birthDate);

        // The height and weight pages are accepted unchanged, so 160 and 60 are their starting
        // values.
        three.findViewById(R.id.rlOperateTxt).performClick();
        CompleteFourActivity four = next(three, CompleteFourActivity.class);
        assertEquals(160, user.height);

        four.findViewById(R.id.rlOperateTxt).performClick();
        CompleteFiveActivity five = next(four, CompleteFiveActivity.class);
        assertEquals(60f, user.weight, 0.01);

        // rl_three is the option that is saved as physicalStrength "2".
        five.findViewById(R.id.rl_three).performClick();
        five.findViewById(R.id.tvOperate).performClick();
        CurrentLocationActivity location = next(five, CurrentLocationActivity.class);
        assertEquals("2", user.physicalStrength);
        assertEquals("北京市北京市海淀区", ((TextView) location.findViewById(R.id.tv_location)).getText().toString());

        location.findViewById(R.id.tvOperate).performClick();
        CompleteFinishActivity finish = next(location, CompleteFinishActivity.class);
        // The area code comes from the synced area table, matched by the province, city and
        // district names.
        assertEquals("110108", user.areaCode);
        assertEquals("北京市北京市海淀区", user.userAddress);

        // The basic-info flag is still false on the finish page and turns true only once the main
        // screen has been opened.
        assertFalse(AppPrefs.isCompleteBasicInfo());
        finish.findViewById(R.id.tv_Show).performClick();
        opened(finish, MainActivity.class);
        assertTrue(AppPrefs.isCompleteBasicInfo());
        assertEquals("女", AppPrefs.getSex());
        assertEquals(160, AppPrefs.getHeight());
    }

    /**
     * Sends a down at the centre, two moves (first 60% of dy, then all of it) and an up, 10 ms
     * apart, so the picker sees one continuous drag ending at y + dy.
     */
    private static void drag(PickerView picker, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy * 0.6f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}

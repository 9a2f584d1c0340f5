/*
 * Checks the weather flow from the home screen against a LocalServer, with a fixed last location
 * in Beijing set on LocationClient. The home screen shows the located city's temperature and opens
 * WeatherActivity. Its fields, daily row and air quality values are then compared with the
 * server's data. Next, the city picker is searched, and its result is handed back to switch the
 * city.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.WeatherPm25;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * 天气：首页定位城市的天气、换一个城市、空气质量
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The last location is static, so it is cleared and later tests start without one.
        LocationClient.setLastLocation(null);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensTheLocatedCitysWeatherThenAnotherCityPickedFromTheSearch() throws Exception {
        // 首页定位在北京，天气栏显示当地气温，点开天气页
        BDLocation here = new BDLocation();
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setCity("北京");
        LocationClient.setLastLocation(here);
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The filled-in temperature label marks the home weather as loaded.
        LocalServer.await(() -> "18℃".equals(text(home, R.id.tv_temperature)));
        home.findViewById(R.id.ll_weather).performClick();
        WeatherActivity page = Robolectric.buildActivity(WeatherActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // 页面在 100 毫秒后开始刷新
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The weather page shows the bare number, while the home label adds ℃.
        LocalServer.await(() -> "18".equals(text(page, R.id.tvTemp)));
        assertEquals("北京", text(page, R.id.tvTitle));
        assertEquals("晴", text(page, R.id.tvWeather));
        // Low and high are joined as "low~high℃", here 10 and 20.
        assertEquals("10~20℃", text(page, R.id.tvTodayTemp));
        assertEquals("35", text(page, R.id.tvPm25));
        assertEquals("优", text(page, R.id.tvPm25Des));
        // The daily row holds three child views.
        assertEquals(3, ((LinearLayout) page.findViewById(R.id.llDayWeather)).getChildCount());

        page.findViewById(R.id.rlChangeCity).performClick();
        ShadowActivity.IntentForResult change = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(WeatherCityActivity.class.getName(), change.intent.getComponent().getClassName());
        WeatherCityActivity cities = Robolectric.buildActivity(WeatherCityActivity.class, change.intent).setup().get();
        // The city list fills asynchronously; the current city, 北京, is shown in tvOperate.
        LocalServer.await(() -> cities.cityAdapter.getCount() > 0);
        assertEquals("北京", text(cities, R.id.tvOperate));
        ((EditText) cities.findViewById(R.id.etSearch)).setText("guang");
        ListView results = cities.findViewById(R.id.searchListView);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("广州", ((TextView) row.findViewById(R.id.tvCity)).getText().toString());
        // Clicking the row's content view picks the city and finishes the picker.
        row.findViewById(R.id.llContent).performClick();
        assertTrue(cities.isFinishing());

        // The picker's result is handed back by hand, and then 100 ms of looper time lets the
        // delayed refresh start, as on first open.
        shadowOf(page).receiveResult(change.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        LocalServer.await(() -> "27".equals(text(page, R.id.tvTemp)));
        assertEquals("广州", text(page, R.id.tvTitle));
        assertEquals("多云", text(page, R.id.tvWeather));

        page.findViewById(R.id.llAirQuality).performClick();
        Intent air = shadowOf(page).getNextStartedActivity();
        assertEquals(AirQualityActivity.class.getName(), air.getComponent().getClassName());
        // The PM2.5 passed on is 28 from the new city, not Beijing's 35, so the extra reflects the
        // refresh.
        assertEquals("28", ((WeatherPm25) air.getSerializableExtra("entity_key")).getPM25());
        // Building the air quality page checks that it accepts that extra without failing.
        Robolectric.buildActivity(AirQualityActivity.class, air).setup();
    }
}

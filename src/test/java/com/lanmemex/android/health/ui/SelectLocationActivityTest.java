/*
 * Walks the region picker from province to city to district using the page's region data. The test
 * waits for the province list, searches by name, taps the single match and steps into a city. It
 * then goes back one level with onBackPressed and picks a district. tap clicks a laid-out row
 * through Seen.row and idles the main looper, so the list change the click posts has run before
 * the next check. The result is read by reflection from the returned LocationEntity.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Area;
import com.lanmemex.android.health.entity.JkglCurrentEntity;
import com.lanmemex.android.health.entity.LocationEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * 地区选择：省 → 市 → 区，可按名称搜索，选定的地区交回调用的页面
 */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    private static void tap(ListView list, int position) {
        Seen.row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchingAProvinceThenPickingCityAndAreaReturnsAllThree() throws Exception {
        SelectLocationActivity pick = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        ListView list = pick.findViewById(R.id.listView);
        LocalServer.await(() -> list.getAdapter() != null);
        // Two provinces load, with 北京市 first.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("北京市", Seen.text(Seen.row(list, 0), R.id.tvName));

        // 搜"广"：只剩广东省；搜不到的显示空提示
        EditText search = pick.findViewById(R.id.etSearch);
        // 上海 matches no entry, so the empty tip shows; 广 then matches exactly one province.
        search.setText("上海");
        assertEquals(View.VISIBLE, pick.findViewById(R.id.tvEmpty).getVisibility());
        search.setText("广");
        ListView found = pick.findViewById(R.id.searchListView);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        tap(found, 0);

        // 广东省的市：搜索清空，回到列表
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is 深圳市, whose first district is 福田区.
        tap(list, 1);
        assertEquals("福田区", Seen.text(Seen.row(list, 0), R.id.tvName));
        // 返回一级：回到市列表；再选深圳市的南山区
        pick.onBackPressed();
        assertEquals("深圳市", Seen.text(Seen.row(list, 1), R.id.tvName));
        // The first tap opens 深圳市's districts; the second picks row 1, 南山区, which finishes the
        // page.
        tap(list, 1);
        tap(list, 1);

        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        LocationEntity chosen = (LocationEntity) shadowOf(pick).getResultIntent().getSerializableExtra("entity_key");
        // 地区实体没有读取方法（打开本页的调用方已缺失），按字段读
        assertEquals("广东省", ((JkglCurrentEntity) ReflectionHelpers.getField(chosen, "province")).getName());
        assertEquals("深圳市", ((JkglCurrentEntity) ReflectionHelpers.getField(chosen, "city")).getName());
        assertEquals("南山区", ((Area) ReflectionHelpers.getField(chosen, "area")).getName());
    }
}

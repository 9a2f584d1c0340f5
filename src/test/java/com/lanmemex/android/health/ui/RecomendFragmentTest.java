/*
 * Seeds two records for the logged-in user, differing only in id and year. It opens ShowBlActivity
 * for one year and checks that the list holds just that year's record with its formatted fields.
 * It then checks that tapping the record starts BlDetailActivity, and that the add button starts
 * AddBlActivity after a type is picked in a dialog. A fresh LocalServer is created and logged in
 * before each test and stopped after it.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.pojo.AddBlPojo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 档案中某一年的病历记录：只列出该年的记录，点记录看详情，添加按钮选择类型后去添加
 */
@RunWith(RobolectricTestRunner.class)
public class RecomendFragmentTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13900000002", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void yearRecordsListTheOutpatientRecordThatOpensItsDetail() throws Exception {
        Map<String, Object> record = new HashMap<>();
        // The owner uid is looked up from the store so the record belongs to the logged-in user.
        record.put("_uid", local.server.store().user("13900000002").uid);
        record.put("id", "501");
        record.put("type", "门诊");
        record.put("date", "2023-05-12");
        record.put("hospital", "市人民医院");
        record.put("doctor", "王医生");
        record.put("pics", Collections.emptyList());
        // sicks is a list of maps nesting the sick's name. The row joins that name after the type
        // with two spaces, as in 门诊  高血压.
        record.put("sicks", Arrays.asList(Collections.singletonMap("sick", Collections.singletonMap("name", "高血压"))));
        local.server.store().add("records", record);
        // 另一年的记录不在 2023 年的列表中
        Map<String, Object> other = new HashMap<>(record);
        other.put("id", "502");
        other.put("date", "2024-02-01");
        local.server.store().add("records", other);

        // 档案的年份列表打开某一年
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBlActivity.class);
        intent.putExtra("year_key", "2023");
        ShowBlActivity activity = Robolectric.buildActivity(ShowBlActivity.class, intent).setup().get();
        // With year_key given, the pager must open on page 1 rather than page 0.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        LocalServer.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());

        int first = list.getHeaderViewsCount();
        // Exactly one item row remains once header and footer are subtracted, so the other year's
        // record was filtered out.
        assertEquals(1, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        // The row is built straight from the adapter at the first position after the header, with
        // no layout pass.
        View row = list.getAdapter().getView(first, null, list);
        assertEquals("门诊  高血压", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Only the year part of the date is shown, with 年 appended, so 2023-05-12 becomes 2023年.
        assertEquals("2023年", ((TextView) row.findViewById(R.id.tv_year)).getText().toString());
        // Hospital and doctor are joined with a slash.
        assertEquals("市人民医院/王医生", ((TextView) row.findViewById(R.id.tv_hospital)).getText().toString());

        // The click passes the position as the item id, and the started intent must carry the
        // record as an AddBlPojo with id 501.
        list.performItemClick(row, first, first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", ((AddBlPojo) next.getSerializableExtra("entity_key")).getId());

        // 添加记录：选“门诊”
        activity.findViewById(R.id.tv_add).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.tv_two).performClick();
        // Idling runs the work the dialog click queued. The resulting intent must start
        // AddBlActivity with the type extra "0".
        ShadowLooper.idleMainLooper();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
    }
}

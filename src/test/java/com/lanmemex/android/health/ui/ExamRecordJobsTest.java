/*
 * Drives AddTjblActivity to build an exam record with diseases picked through
 * DepartmentSickActivity, saves it, and checks the record row in the Store. The record is then
 * reopened through SmkActivity, ShowBlActivity and TjblDetailActivity. A second test adds and
 * removes disease rows in mixed order, checking that the remaining row and the saved list still
 * match. A third test writes records straight into the Store to check SmkActivity's ten year
 * labels, year markers and disease labels. pickSick serves the UI route and record the direct one.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 体检病历：选一种疾病，填治疗方式与康复情况后保存，再从生命库打开；生命库：有病历的年份与康复疾病
 */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordJobsTest {

    private LocalServer local;
    /**
     * me sets _uid in record() and selects this user's rows in the checks.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        me = local.login("13800000471", "pass1234");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void examRecordWithATreatedDiseaseIsSavedAndOpensFromTheLifeLibrary() throws Exception {
        AddTjblActivity add = Robolectric.buildActivity(AddTjblActivity.class).setup().get();
        assertEquals("添加体检病程", Seen.text(add, R.id.tvTitle));
        add.findViewById(R.id.tv_tjsj).performClick();
        // The date dialog is confirmed with its default value; the text it leaves is captured and
        // later compared with the saved date, so no date format is assumed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        String date = Seen.text(add, R.id.tv_tjsj);
        ((EditText) add.findViewById(R.id.et_tjyy)).setText("市体检中心");

        // 疾病：选择页返回高血压，出现一个体检治疗组件（默认"未治疗"）
        add.findViewById(R.id.tv_add_sick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(DepartmentSickActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("entity_key", new Sick("101", "高血压", "1", "1", "心内科")));
        ShadowLooper.idleMainLooper();
        // The first picked disease becomes child 0 of llBzContent, numbered from 1 and showing the
        // department of the picked Sick in brackets.
        View sick = ((LinearLayout) add.findViewById(R.id.llBzContent)).getChildAt(0);
        assertEquals("1.高血压(心内科)", Seen.text(sick, R.id.tv_sick_name));
        assertEquals("未治疗", Seen.text(sick, R.id.tv_cure_name));

        // 选"治疗"但未填方式：不提交
        sick.findViewById(R.id.tv_cure).performClick();
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择治疗方式", Seen.toast());

        // 治疗类型 西医 → 方式 手术 → 时间 一周内 → 康复 完全康复（每次选择后主线程处理组件发来的消息）
        sick.findViewById(R.id.rl_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        ShadowLooper.idleMainLooper();
        sick.findViewById(R.id.rl_way).performClick();
        // Position 1 in the method list is expected to be 手术, as checked below.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(1);
        ShadowLooper.idleMainLooper();
        sick.findViewById(R.id.rl_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        ShadowLooper.idleMainLooper();
        sick.findViewById(R.id.rl_vest).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("手术", Seen.text(sick, R.id.tv_way));

        add.findViewById(R.id.tvSave).performClick();
        // Saving is asynchronous; the activity finishing marks its end.
        LocalServer.await(add::isFinishing);
        // The latest toast is the failure message, so a rejected save prints its reason.
        assertTrue(Seen.toast(), add.isFinishing());
        assertEquals(add.getString(R.string.str_add_success), Seen.toast());
        List<Map<String, Object>> records = local.server.store().rows("records", me.uid);
        assertEquals(1, records.size());
        assertEquals("体检", records.get(0).get("type"));
        assertEquals(date, records.get(0).get("date"));
        assertEquals("市体检中心", records.get(0).get("hospital"));
        Map<?, ?> saved = (Map<?, ?>) ((List<?>) records.get(0).get("sicks")).get(0);
        assertEquals("101", saved.get("sickId"));
        // Choosing tv_cure earlier is stored as cure = true.
        assertEquals(true, saved.get("cure"));
        assertEquals("西医", saved.get("cureType"));
        assertEquals("手术", saved.get("cureMethod"));
        assertEquals("一周内", saved.get("cureTime"));
        assertEquals("完全康复", saved.get("cured"));

        // 生命库：今年 → 记录页，打开这份体检病历，疾病带着它的科室
        SmkActivity smk = Robolectric.buildActivity(SmkActivity.class).setup().get();
        // ivYear10 is the current year's marker; it becomes visible once the saved record has been
        // loaded.
        LocalServer.await(() -> smk.findViewById(R.id.ivYear10).getVisibility() == View.VISIBLE);
        smk.findViewById(R.id.tvYear10).performClick();
        ShowBlActivity archive = Robolectric.buildActivity(ShowBlActivity.class, shadowOf(smk).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) archive.findViewById(R.id.listView)).getRefreshableView();
        // Waits until the list has at least one row beyond its header and footer rows.
        LocalServer.await(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Adapter positions include the headers, so the first record row sits at the header count.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Intent open = shadowOf(archive).getNextStartedActivity();
        assertEquals(TjblDetailActivity.class.getName(), open.getComponent().getClassName());
        TjblDetailActivity detail = Robolectric.buildActivity(TjblDetailActivity.class, open).setup().get();
        View shown = ((LinearLayout) detail.findViewById(R.id.llBzContent)).getChildAt(0);
        // The detail shows 心血管内科 although the picked Sick carried 心内科, so this label is not the
        // text typed on the form.
        assertEquals("1.高血压(心血管内科)", Seen.text(shown, R.id.tv_sick_name));
    }

    /**
     * Opens the picker, answers at once with the given Sick, and idles the looper so the new row
     * is added before the method returns.
     */
    private void pickSick(AddTjblActivity add, Sick sick) {
        add.findViewById(R.id.tv_add_sick).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("entity_key", sick));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void removingDiseasesAfterAddingAgainKeepsTheRightRows() throws Exception {
        AddTjblActivity add = Robolectric.buildActivity(AddTjblActivity.class).setup().get();
        add.findViewById(R.id.tv_tjsj).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        ((EditText) add.findViewById(R.id.et_tjyy)).setText("市体检中心");
        LinearLayout rows = (LinearLayout) add.findViewById(R.id.llBzContent);

        // 加高血压、糖尿病，删高血压，再加痛风，然后删糖尿病：只剩痛风
        pickSick(add, new Sick("101", "高血压", "1", "1", "心内科"));
        pickSick(add, new Sick("202", "糖尿病", "1", "1", "内分泌科"));
        // Deleting child 0 removes 高血压 and leaves 糖尿病 at index 0.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        pickSick(add, new Sick("303", "痛风", "1", "1", "风湿科"));
        // 痛风 was added after 糖尿病, so deleting child 0 again removes 糖尿病.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getChildCount());
        String left = Seen.text(rows.getChildAt(0), R.id.tv_sick_name);
        // Only the suffix is checked, because the test does not fix which number the remaining row
        // shows after the deletions.
        assertTrue(left, left.endsWith(".痛风(风湿科)"));

        // 保存的病历只有痛风
        add.findViewById(R.id.tvSave).performClick();
        LocalServer.await(add::isFinishing);
        List<?> sicks = (List<?>) local.server.store().rows("records", me.uid).get(0).get("sicks");
        assertEquals(1, sicks.size());
        assertEquals("303", ((Map<?, ?>) sicks.get(0)).get("sickId"));
    }

    /**
     * Writes a record row for me straight into the Store, skipping the form. The row carries one
     * disease item with both a sickId and a nested sick map holding the same id and the name.
     */
    private void record(String id, String date, String sickId, String sickName) {
        Map<String, Object> sick = new HashMap<>();
        sick.put("id", sickId);
        sick.put("name", sickName);
        Map<String, Object> item = new HashMap<>();
        item.put("sickId", sickId);
        item.put("sick", sick);
        Map<String, Object> row = new HashMap<>();
        row.put("_uid", me.uid);
        row.put("id", id);
        row.put("date", date);
        row.put("sicks", new ArrayList<>(Arrays.asList(item)));
        local.server.store().add("records", row);
    }

    @Test
    public void lifeLibraryMarksYearsWithRecordsAndListsTheirDiseases() throws Exception {
        // The year comes from the real clock; records go into this year and two years back,
        // leaving the year between them empty.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        record("4701", year + "-02-03", "101", "高血压");
        record("4702", (year - 2) + "-06-01", "202", "糖尿病");

        SmkActivity smk = Robolectric.buildActivity(SmkActivity.class).setup().get();
        // Waits until loading has ended and the second disease label has text.
        LocalServer.await(() -> smk.findViewById(R.id.pbProgress).getVisibility() == View.GONE
                && Seen.text(smk, R.id.tv_disease_two).length() > 0);
        ShadowLooper.idleMainLooper();
        // 十个年份，今年在最后；有病历的年份有标记
        assertEquals(String.valueOf(year), Seen.text(smk, R.id.tvYear10));
        assertEquals(String.valueOf(year - 9), Seen.text(smk, R.id.tvYear01));
        assertEquals(View.VISIBLE, smk.findViewById(R.id.ivYear10).getVisibility());
        assertEquals(View.INVISIBLE, smk.findViewById(R.id.ivYear09).getVisibility());
        // ivYear10 is this year, ivYear09 the year before, and ivYear08 two years back, the year
        // of the second record.
        assertEquals(View.VISIBLE, smk.findViewById(R.id.ivYear08).getVisibility());

        // 两种疾病：两个标签
        assertEquals(View.VISIBLE, smk.findViewById(R.id.tv_kangfu).getVisibility());
        assertEquals(View.VISIBLE, smk.findViewById(R.id.ll_disease_two).getVisibility());
        // With two diseases only ll_disease_two is shown; the one-label and three-label views stay
        // gone.
        assertEquals(View.GONE, smk.findViewById(R.id.tv_disease_one).getVisibility());
        assertEquals(View.GONE, smk.findViewById(R.id.tv_disease_three).getVisibility());
        String first = Seen.text(smk, R.id.tv_disease_two), second = Seen.text(smk, R.id.tv_disease_twos);
        // The labels are compared as a set because the test does not fix their order.
        assertEquals(new HashSet<>(Arrays.asList("高血压", "糖尿病")), new HashSet<>(Arrays.asList(first, second)));

        // 有病历的年份打开该年的档案；没有的提示
        smk.findViewById(R.id.tvYear10).performClick();
        Intent archive = shadowOf(smk).getNextStartedActivity();
        assertEquals(ShowBlActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals(String.valueOf(year), archive.getStringExtra("year_key"));
        smk.findViewById(R.id.tvYear09).performClick();
        assertEquals(smk.getString(R.string.str_blxx_empty), Seen.toast());
        // A year without records shows a toast and starts nothing, so no Intent is waiting.
        assertEquals(null, shadowOf(smk).getNextStartedActivity());

        // 疾病标签打开疾病详情
        smk.findViewById(R.id.tv_disease_twos).performClick();
        Intent detail = shadowOf(smk).getNextStartedActivity();
        assertEquals(SickDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The disease label opens the detail of the Sick with that same name, passed under
        // entity_key.
        assertEquals(second, ((Sick) detail.getSerializableExtra("entity_key")).getName());
    }
}

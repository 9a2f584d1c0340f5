/*
 * Walks the disease library screens against LocalServer: the department browser JbkActivity, the
 * name and symptom searches in SearchDiseaseActivity, and the pages they lead to. Each step builds
 * the next activity from the Intent recorded by the previous one, so the test follows the same
 * path that taps would take. openDetail is shared by the browse and name-search paths and returns
 * only once the detail page has built its four tab views.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.DepartmentSickDetailTask;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.NewDepartSick;
import com.lanmemex.android.health.entity.Sick;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * 疾病库（首页进入）：按科室浏览并阅读疾病；按名称搜疾病；按症状搜到症状自查
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseJobsTest {

    /**
     * Fresh server per test, stopped in tearDown.
     */
    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /**
     * Checks that the Intent targets SickDetailActivity, builds the activity, and blocks until
     * tabContent has four children. Callers that click tabs or read tvContent rely on this wait,
     * because the tabs are added after the server answers.
     */
    private static SickDetailActivity openDetail(Intent intent) throws Exception {
        assertEquals(SickDetailActivity.class.getName(), intent.getComponent().getClassName());
        SickDetailActivity detail = Robolectric.buildActivity(SickDetailActivity.class, intent).setup().get();
        LinearLayout tabs = detail.findViewById(R.id.tabContent);
        LocalServer.await(() -> tabs.getChildCount() == 4);
        return detail;
    }

    @Test
    public void browseTheLibraryByDepartmentAndReadADisease() throws Exception {
        // 首页头部的"疾病库"
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home header entry starts JbkActivity, which is built next from the recorded Intent.
        home.findViewById(R.id.tv_jbk).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(JbkActivity.class.getName(), start.getComponent().getClassName());
        JbkActivity jbk = Robolectric.buildActivity(JbkActivity.class, start).setup().get();
        ListView departments = jbk.findViewById(R.id.lvLeft);
        RecyclerView sicks = jbk.findViewById(R.id.lvRight);
        // The first load shows the first department, for which the server answers with two
        // diseases.
        LocalServer.await(() -> sicks.getAdapter().getItemCount() == 2);
        assertEquals("心血管内科", Seen.text(Seen.row(departments, 0), R.id.tvName));

        // 换到内分泌科：右侧列出其疾病
        Seen.row(departments, 1).performClick();
        // Clicking row 1 reloads the right side with that department's single disease.
        LocalServer.await(() -> sicks.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        sicks.measure(0, 0);
        sicks.layout(0, 0, 600, 2000);
        View diabetes = sicks.getChildAt(0);
        assertEquals("糖尿病", Seen.text(diabetes, R.id.tv_depart_name));

        // 心血管内科的应答晚到：不当作内分泌科的疾病
        String first = ((NewDepartSick) departments.getAdapter().getItem(0)).getDepartmentId();
        // Sends a second request for department 0 straight to jbk's handler, so its reply arrives
        // after the switch to department 1.
        new DepartmentSickDetailTask(jbk.handler, first).execute();
        // The count reaches three calls: the first load, the department switch, and this late
        // request.
        LocalServer.await(() -> Collections.frequency(local.server.calls, "getAllSickByDepartmentId") == 3);
        // The sleep and the idle let the late reply reach the handler. The count stays at 1 only
        // if the reply for the department that is no longer selected is not applied.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, sicks.getAdapter().getItemCount());

        // 点疾病：疾病页，标题、别名、介绍，本科室的医生，相关问诊数
        diabetes.performClick();
        // Runs the posted click handling so that the detail Intent is recorded on jbk.
        ShadowLooper.idleMainLooper();
        SickDetailActivity detail = openDetail(shadowOf(jbk).getNextStartedActivity());
        assertEquals("糖尿病", Seen.text(detail, R.id.tvTitle));
        // endsWith is used because the alias view holds a prefix before the alias itself.
        assertTrue(Seen.text(detail, R.id.tv_alias).endsWith("2型糖尿病"));
        assertEquals("以高血糖为特征的代谢性疾病。", Seen.text(detail, R.id.tvContent));
        LinearLayout doctors = detail.findViewById(R.id.llDoctor);
        // The detail page lists the department's doctors, one in this data.
        assertEquals(1, doctors.getChildCount());
        assertTrue(Seen.text(doctors.getChildAt(0), R.id.tvNameAndKs).contains("李静"));
        assertEquals(View.GONE, detail.findViewById(R.id.llZdjg).getVisibility());

        // 分类标签：治疗方案、症状
        ((LinearLayout) detail.findViewById(R.id.tabContent)).getChildAt(2).performClick();
        // Tab index 2 swaps tvContent to the treatment text and index 1 to the symptoms, so the
        // text follows the tab index, not the click order.
        assertEquals("饮食控制", Seen.text(detail, R.id.tvContent));
        ((LinearLayout) detail.findViewById(R.id.tabContent)).getChildAt(1).performClick();
        assertEquals("多饮、多尿、体重下降", Seen.text(detail, R.id.tvContent));

        // 相关问诊：以疾病名搜病例
        detail.findViewById(R.id.llXgwz).performClick();
        Intent related = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchTopicActivity.class.getName(), related.getComponent().getClassName());
        // The related-consultation search receives a HotTopic named after the disease, under
        // entity_key.
        assertEquals("糖尿病", ((HotTopic) related.getSerializableExtra("entity_key")).getName());
    }

    @Test
    public void searchADiseaseByNameAndOpenIt() throws Exception {
        // The type extra selects the mode. With 2 the result opens the disease detail; the last
        // test uses 1, whose result opens the symptom self-check.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchDiseaseActivity.class).putExtra("type", "2");
        SearchDiseaseActivity search = Robolectric.buildActivity(SearchDiseaseActivity.class, start).setup().get();
        ListView results = search.findViewById(R.id.listView);
        ((EditText) search.findViewById(R.id.etSearch)).setText("骨折");
        // A term with no match shows tvSearchEmpty.
        LocalServer.await(() -> search.findViewById(R.id.tvSearchEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvSearchEmpty).getVisibility());

        // 按症状词也能搜到：胸闷 -> 冠心病
        ((EditText) search.findViewById(R.id.etSearch)).setText("胸闷");
        // Waits for visibility, an adapter and exactly one row together, so the count is never
        // read from a null adapter before results arrive.
        LocalServer.await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter() != null && results.getAdapter().getCount() == 1);
        assertEquals(View.GONE, search.findViewById(R.id.tvSearchEmpty).getVisibility());
        View row = Seen.row(results, 0);
        // Calls the list's item listener directly with position 0 and id 0.
        results.performItemClick(row, 0, 0);
        SickDetailActivity detail = openDetail(shadowOf(search).getNextStartedActivity());
        assertEquals("冠心病", Seen.text(detail, R.id.tvTitle));
    }

    @Test
    public void searchingASymptomOpensTheSelfCheckOfItsDisease() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchDiseaseActivity.class).putExtra("type", "1");
        SearchDiseaseActivity search = Robolectric.buildActivity(SearchDiseaseActivity.class, start).setup().get();
        ListView results = search.findViewById(R.id.listView);
        ((EditText) search.findViewById(R.id.etSearch)).setText("喘息");
        LocalServer.await(() -> results.getVisibility() == View.VISIBLE && results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(Seen.row(results, 0), 0, 0);
        Intent next = shadowOf(search).getNextStartedActivity();
        // In mode 1 the click opens JkzzSickActivity with the Sick whose id is 301, not the detail
        // page.
        assertEquals(JkzzSickActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", ((Sick) next.getSerializableExtra("entity_key")).getId());
    }
}

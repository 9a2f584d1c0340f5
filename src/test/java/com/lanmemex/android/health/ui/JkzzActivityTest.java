/*
 * Drives the self-diagnosis flow against a LocalServer. The home header opens JkzzActivity, where
 * the left ListView of departments decides the rows in the right RecyclerView. A disease row
 * starts JkzzSickActivity with the chosen Sick, and answering yes there stores a diagnosis and
 * opens SickDetailActivity with the conclusion. The store is seeded before login and before the
 * screens are built, so the first load already includes the extra sub-department. Each step idles
 * the main looper or awaits a condition before asserting, because loads and clicks finish later.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康自诊（首页进入）：左边科室，右边该科室的症状；点症状进入症状自查，回答后看结论
 */
@RunWith(RobolectricTestRunner.class)
public class JkzzActivityTest {

    /**
     * A new server for every test, stopped in tearDown, so rows added to its store never reach
     * another test.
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
     * Returns the TextView with id text in the row at position; findViewHolderForAdapterPosition
     * gives null for a position that is not laid out, so calling this before the list has loaded
     * throws NullPointerException.
     */
    private static TextView row(RecyclerView list, int position, int text) {
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(text);
    }

    /**
     * Reads the arguments in key, value pairs: item("id", "11", "name", "x") gives {id=11,
     * name=x}; a repeated key keeps its last value, and an odd count throws
     * ArrayIndexOutOfBoundsException at the unpaired key.
     */
    private static Map<String, Object> item(String... keysAndValues) {
        Map<String, Object> item = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            item.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return item;
    }

    @Test
    public void departmentsListTheirSymptomsAndASymptomOpensTheSelfCheck() throws Exception {
        // 心血管内科下的二级科室及其疾病
        local.server.store().cat("departments").add(item("id", "11", "name", "高血压专科", "pid", "1"));
        // Linked to the sub-department by deptId "11", so it shows only once that row is expanded.
        local.server.store().cat("diseases").add(item("id", "111", "name", "继发性高血压", "deptId", "11"));

        Store.User me = local.login("13800000021", "pass1234");
        // 首页头部的"健康自诊"
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.tv_jkzz).performClick();
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(JkzzActivity.class.getName(), start.getComponent().getClassName());
        JkzzActivity activity = Robolectric.buildActivity(JkzzActivity.class, start).setup().get();
        ListView departments = (ListView) activity.findViewById(R.id.lvLeft);
        RecyclerView symptoms = (RecyclerView) activity.findViewById(R.id.lvRight);
        // The rows come from the server after setup returns; counting before then would see an
        // empty adapter.
        LocalServer.await(() -> symptoms.getAdapter().getItemCount() > 0);
        assertEquals(4, departments.getAdapter().getCount());
        assertEquals(3, symptoms.getAdapter().getItemCount());
        assertEquals("高血压专科", row(symptoms, 0, R.id.tv_depart_name).getText().toString());
        assertEquals("高血压", row(symptoms, 1, R.id.tv_depart_name).getText().toString());
        assertEquals("冠心病", row(symptoms, 2, R.id.tv_depart_name).getText().toString());

        // 展开二级科室，点其中的疾病
        symptoms.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, symptoms.getAdapter().getItemCount());
        row(symptoms, 1, R.id.tvName).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // only the start that follows.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JkzzSickActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("继发性高血压", ((Sick) next.getSerializableExtra("entity_key")).getName());

        // 换到内分泌科，点疾病
        departments.getAdapter().getView(1, null, departments).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, symptoms.getAdapter().getItemCount());
        assertEquals("糖尿病", row(symptoms, 0, R.id.tv_depart_name).getText().toString());
        // A plain disease row, unlike a sub-department row, starts JkzzSickActivity directly.
        symptoms.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JkzzSickActivity.class.getName(), next.getComponent().getClassName());
        Sick sick = (Sick) next.getSerializableExtra("entity_key");
        assertEquals("201", sick.getId());
        assertEquals("糖尿病", sick.getName());

        // 自查页列出症状；回答"是"：答案存到服务端，疾病页带上诊断结论
        JkzzSickActivity check = Robolectric.buildActivity(JkzzSickActivity.class, next).setup().get();
        TextView detail = check.findViewById(R.id.tvDetail);
        LocalServer.await(() -> detail.getText().length() > 0);
        assertEquals("多饮、多尿、体重下降", detail.getText().toString());
        check.findViewById(R.id.llYes).performClick();
        // peek leaves the intent queued, so it can still be taken below to build
        // SickDetailActivity.
        LocalServer.await(() -> shadowOf(check).peekNextStartedActivity() != null);
        List<Map<String, Object>> saved = local.server.store().rows("diagnoses", me.uid);
        assertEquals(1, saved.size());
        // The answer is stored under _sign, with "1" for the yes button; String.valueOf compares
        // it as text whatever type the store keeps.
        assertEquals("1", String.valueOf(saved.get(0).get("_sign")));
        SickDetailActivity result = Robolectric.buildActivity(SickDetailActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        LocalServer.await(() -> !Seen.text(result, R.id.tvZdjg).isEmpty());
        assertEquals(View.VISIBLE, result.findViewById(R.id.llZdjg).getVisibility());
        assertEquals("您的症状与糖尿病相符，建议尽快到内分泌科就诊", Seen.text(result, R.id.tvZdjg));
    }
}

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

import java.util.List;
import java.util.Map;

/**
 * 体检病历：选一种疾病，填治疗方式与康复情况后保存
 */
@RunWith(RobolectricTestRunner.class)
public class ExamRecordJobsTest {

    private LocalServer local;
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
    public void examRecordWithATreatedDiseaseIsSaved() throws Exception {
        AddTjblActivity add = Robolectric.buildActivity(AddTjblActivity.class).setup().get();
        assertEquals("添加体检病程", Seen.text(add, R.id.tvTitle));
        add.findViewById(R.id.tv_tjsj).performClick();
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
        LocalServer.await(add::isFinishing);
        assertTrue(Seen.toast(), add.isFinishing());
        assertEquals(add.getString(R.string.str_add_success), Seen.toast());
        List<Map<String, Object>> records = local.server.store().rows("records", me.uid);
        assertEquals(1, records.size());
        assertEquals("体检", records.get(0).get("type"));
        assertEquals(date, records.get(0).get("date"));
        assertEquals("市体检中心", records.get(0).get("hospital"));
        Map<?, ?> saved = (Map<?, ?>) ((List<?>) records.get(0).get("sicks")).get(0);
        assertEquals("101", saved.get("sickId"));
        assertEquals(true, saved.get("cure"));
        assertEquals("西医", saved.get("cureType"));
        assertEquals("手术", saved.get("cureMethod"));
        assertEquals("一周内", saved.get("cureTime"));
        assertEquals("完全康复", saved.get("cured"));
    }
}

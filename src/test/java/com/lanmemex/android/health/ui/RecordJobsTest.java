/*
 * Covers adding, editing and deleting a medical record against a fresh LocalServer, with the
 * logged-in user kept in me. The add test fills AddBlActivity through a date dialog, typed fields,
 * a sick returned by hand and two photos given as file URIs. It then checks the saved record and
 * the file bytes held by the store. The edit test seeds a 住院 record directly, opens
 * BlDetailActivity by id, saves a changed symptom, reopens the record and deletes it.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 病历：添加一份带两张图片（分两次选）的门诊病历；打开、修改、删除一份病历
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    private LocalServer local;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        me = local.login("13800000051", "pass1234");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void outpatientRecordWithTwoPhotosPickedOneAtATimeIsSaved() throws Exception {
        // 病历类型对话框选"门诊"
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddBlActivity.class).putExtra("type", "0");
        AddBlActivity add = Robolectric.buildActivity(AddBlActivity.class, start).setup().get();
        // The type extra "0" must give the screen the title 添加门诊病程.
        assertEquals("添加门诊病程", Seen.text(add, R.id.tvTitle));

        // 就医日期：日期对话框确定
        add.findViewById(R.id.tv_tjsj).performClick();
        // The date is confirmed without being changed, so only its yyyy-MM-dd shape is checked,
        // since the test does not fix the day.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        String date = Seen.text(add, R.id.tv_tjsj);
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
        ((EditText) add.findViewById(R.id.et_tjyy)).setText("市第一人民医院");
        ((EditText) add.findViewById(R.id.et_tjzz)).setText("口渴多尿");
        ((EditText) add.findViewById(R.id.et_tjys)).setText("李静");
        add.findViewById(R.id.tvSave).performClick();
        // Saving before a sick is chosen must be refused with the 请选择疾病 toast.
        assertEquals("请选择疾病", Seen.toast());

        // 疾病：按科室选择疾病的页面返回糖尿病
        add.findViewById(R.id.tv_sick).performClick();
        ShadowActivity.IntentForResult pickSick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(DepartmentSickActivity.class.getName(), pickSick.intent.getComponent().getClassName());
        Sick diabetes = new Sick("201", "糖尿病", "2", "2", "内分泌科");
        // The picker result is delivered by hand with a Sick entity. The field then shows the name
        // with the department in brackets.
        shadowOf(add).receiveResult(pickSick.intent, Activity.RESULT_OK, new Intent().putExtra("entity_key", diabetes));
        assertEquals("糖尿病(内分泌科)", Seen.text(add, R.id.tv_sick));

        // 一张化验单的照片
        RecyclerView grid = add.findViewById(R.id.recyclerView);
        // The grid gets no layout pass on its own, so it is measured and laid out by hand to
        // create child views. Child 0 is the only tile before any photo.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        File photo = new File(add.getFilesDir(), "lab.jpg");
        Files.write(photo.toPath(), "LAB-REPORT".getBytes(StandardCharsets.ISO_8859_1));
        // The picked image returns as a file URI in the result data. The file is written with
        // known bytes so the upload can be compared later.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // 再选一张处方：图库交回先前选的和新选的
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(1).findViewById(R.id.fiv).performClick();
        pick = shadowOf(add).getNextStartedActivityForResult();
        File second = new File(add.getFilesDir(), "rx.jpg");
        Files.write(second.toPath(), "PRESCRIPTION".getBytes(StandardCharsets.ISO_8859_1));
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        // After two photos the adapter reports three items.
        assertEquals(3, grid.getAdapter().getItemCount());

        add.findViewById(R.id.tvSave).performClick();
        LocalServer.await(add::isFinishing);
        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.str_add_success), Seen.toast());
        List<Map<String, Object>> records = local.server.store().rows("records", me.uid);
        assertEquals(1, records.size());
        Map<String, Object> record = records.get(0);
        assertEquals("门诊", record.get("type"));
        assertEquals(date, record.get("date"));
        assertEquals("市第一人民医院", record.get("hospital"));
        // The chosen Sick's id 201 is stored as sickId in the first sicks entry.
        assertEquals("201", ((Map<?, ?>) ((List<?>) record.get("sicks")).get(0)).get("sickId"));
        List<?> pics = (List<?>) record.get("pics");
        assertEquals(2, pics.size());
        // Each pic is a URL, and its path is the key into the store's files map. The bytes must
        // match what was written, in the order picked.
        assertEquals("LAB-REPORT", new String(local.server.store().files.get(URI.create((String) pics.get(0)).getPath()), StandardCharsets.ISO_8859_1));
        assertEquals("PRESCRIPTION", new String(local.server.store().files.get(URI.create((String) pics.get(1)).getPath()), StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aRecordOpensIsEditedAndThenDeleted() throws Exception {
        Map<String, Object> sick = new HashMap<>();
        sick.put("id", "5001");
        sick.put("sickId", "101");
        Map<String, Object> record = new HashMap<>();
        record.put("_uid", me.uid);
        record.put("id", "4001");
        record.put("type", "住院");
        record.put("date", "2024-03-01");
        record.put("outDate", "2024-03-09");
        record.put("hospital", "市中医院");
        record.put("symptom", "头晕");
        record.put("doctor", "");
        record.put("pics", new ArrayList<>());
        record.put("sicks", new ArrayList<>(Arrays.asList(sick)));
        // record is the map the store holds, so the server's edits show up in it directly, as
        // checked after the save.
        local.server.store().add("records", record);

        // 病历列表中点一项：打开详情，按 id 取回内容
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BlDetailActivity.class).putExtra("id", "4001");
        BlDetailActivity detail = Robolectric.buildActivity(BlDetailActivity.class, start).setup().get();
        EditText hospital = detail.findViewById(R.id.et_tjyy);
        // Details load asynchronously by id, and a non-empty hospital field shows the load is
        // done.
        LocalServer.await(() -> hospital.getText().length() > 0);
        assertEquals("市中医院", hospital.getText().toString());
        assertEquals("头晕", Seen.text(detail, R.id.et_tjzz));
        assertEquals("2024-03-01", Seen.text(detail, R.id.tv_tjsj));

        // 修改症状后保存
        ((EditText) detail.findViewById(R.id.et_tjzz)).setText("头晕、乏力");
        detail.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(detail::isFinishing);
        assertEquals(detail.getString(R.string.str_reset_success), Seen.toast());
        assertEquals("头晕、乏力", record.get("symptom"));
        // After the save, outDate must still be 2024-03-09.
        assertEquals("2024-03-09", record.get("outDate"));

        // 再打开，删除：确认后服务端不再有这份病历
        BlDetailActivity again = Robolectric.buildActivity(BlDetailActivity.class, start).setup().get();
        EditText symptom = again.findViewById(R.id.et_tjzz);
        LocalServer.await(() -> symptom.getText().length() > 0);
        again.findViewById(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSure).performClick();
        LocalServer.await(again::isFinishing);
        assertEquals(again.getString(R.string.str_delete_success), Seen.toast());
        // After the confirmed delete, find returns null for id 4001.
        assertNull(local.server.store().find("records", "4001"));
    }
}

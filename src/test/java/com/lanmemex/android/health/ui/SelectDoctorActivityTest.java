/*
 * Checks the expert picker from start to result. A department and one of its doctors are added to
 * the local server's departments and doctors catalogs, and SelectDoctorActivity is opened with an
 * empty KsDoctor. The test waits for the department list, then for the default department's
 * doctors. It then clicks the added department, waits for its single doctor and clicks that
 * doctor. The page must finish with RESULT_OK and return a KsDoctor in entity_key holding the
 * chosen department id and doctor name.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.KsDoctor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择专家：左侧科室，点科室列出它的医生，点医生把科室和医生交回发起咨询页
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDoctorActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void returnsTheDoctorChosenInADepartment() throws Exception {
        Map<String, Object> dept = new HashMap<>();
        dept.put("id", "90");
        dept.put("name", "睡眠科");
        dept.put("icoPath", "");
        dept.put("show", true);
        // Appended to the catalog, which is why it is read from the last adapter position below.
        local.server.store().cat("departments").add(dept);
        Map<String, Object> doctor = new HashMap<>();
        doctor.put("uid", 90090);
        doctor.put("reaName", "周静");
        doctor.put("deptId", "90");
        doctor.put("hospitalName", "市第二医院");
        doctor.put("professionalTitle", "副主任医师");
        doctor.put("headPath", "");
        // deptId 90 matches the department's id, linking this doctor to 睡眠科.
        local.server.store().cat("doctors").add(doctor);

        // 发起咨询页尚未选过科室和医生
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectDoctorActivity.class);
        start.putExtra("entity_key", new KsDoctor(null, null));
        SelectDoctorActivity activity = Robolectric.buildActivity(SelectDoctorActivity.class, start).setup().get();
        ListView departments = (ListView) activity.findViewById(R.id.lv_department);
        ListView doctors = (ListView) activity.findViewById(R.id.lv_doctor);
        LocalServer.await(() -> departments.getAdapter().getCount() > 0);
        int last = departments.getAdapter().getCount() - 1;
        // The row view is built directly from the adapter rather than taken from the laid-out
        // list.
        View deptRow = departments.getAdapter().getView(last, null, departments);
        assertEquals("睡眠科", ((TextView) deptRow.findViewById(R.id.tvName)).getText().toString());

        // 先列出默认选中的第一个科室的医生
        LocalServer.await(() -> doctors.getAdapter().getCount() > 0);
        // Clicking only after the default department's doctors have loaded means the count and
        // name checked next come from the chosen department.
        deptRow.performClick();
        LocalServer.await(() -> doctors.getAdapter().getCount() == 1
                && "周静".equals(((TextView) doctors.getAdapter().getView(0, null, doctors).findViewById(R.id.tvNameAndKs)).getText().toString()));
        View doctorRow = doctors.getAdapter().getView(0, null, doctors);
        assertEquals("副主任医师", ((TextView) doctorRow.findViewById(R.id.tvLevel)).getText().toString());

        // The click is made on ll_item inside the row, where the selection listener is set.
        doctorRow.findViewById(R.id.ll_item).performClick();
        LocalServer.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        KsDoctor chosen = (KsDoctor) shadowOf(activity).getResultIntent().getSerializableExtra("entity_key");
        // The result carries department id 90 and the doctor 周静 picked above.
        assertEquals("90", chosen.getKsEntity().getId());
        assertEquals("周静", chosen.getDoctor().getReaName());
    }
}

/*
 * Lets the user pick a doctor from a department list on the left and that department's doctors on
 * the right, then returns the pair as a KsDoctor result. A KsDoctor passed in under "entity_key"
 * preselects both sides. onCreate builds the two adapters before it requests departments. The
 * department list arrives in handleMessage; showing it selects one department, which clears the
 * doctor list and requests that department's doctors. Messages 10065 and 10066 carry a KsEntity or
 * Doctor: the first switches department, the second ends the screen with RESULT_OK.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DepartmentAdapter2;
import com.lanmemex.android.health.adapter.DoctorAdapter2;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.KsDoctor;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.task.DepartmentDoctorsTask;
import com.lanmemex.android.health.task.DepartmentsTask;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择专家：左侧科室，右侧该科室的医生
 */
public class SelectDoctorActivity extends BaseActivity implements View.OnClickListener {

    private DepartmentAdapter2 departmentAdapter;
    private DoctorAdapter2 doctorAdapter;
    /**
     * Department currently shown. It starts from the incoming extra, is replaced on every
     * selectDepartment call, and is packed into the result next to the chosen doctor.
     */
    private KsEntity selectedDepartment;
    /**
     * Set only from the incoming extra and handed to the doctor adapter at creation; nothing here
     * changes it later.
     */
    private Doctor selectedDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor);

        // Null when the screen is opened without an earlier choice; both selections then stay null
        // and the first department is chosen once the list loads.
        KsDoctor ksDoctor = (KsDoctor) getIntent().getSerializableExtra("entity_key");
        if (ksDoctor != null) {
            selectedDepartment = ksDoctor.getKsEntity();
            selectedDoctor = ksDoctor.getDoctor();
        }
        // initViews runs first so that both adapters exist before any department or doctor message
        // is handled.
        initViews();
        loadDepartments();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("选择专家");

        // The list starts empty and is filled by showDepartments; the preselected department is
        // passed in at creation.
        departmentAdapter = new DepartmentAdapter2(this, handler, new ArrayList<KsEntity>(), selectedDepartment);
        ((ListView) findViewById(R.id.lv_department)).setAdapter(departmentAdapter);

        doctorAdapter = new DoctorAdapter2(this, handler, new ArrayList<Doctor>(), selectedDoctor);
        ((ListView) findViewById(R.id.lv_doctor)).setAdapter(doctorAdapter);
    }

    private void loadDepartments() {
        // Without network only a toast is shown and nothing is retried, so both lists stay empty.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new DepartmentsTask(handler).fetchDepartments();
        }
    }

    private void showDepartments(List<KsEntity> departments) {
        // An empty or null list leaves the adapters untouched and sends no doctor request.
        if (departments == null || departments.size() == 0) {
            return;
        }
        // 默认选中传入的科室，没有时选中第一个
        KsEntity current = departments.get(0);
        if (selectedDepartment != null) {
            for (KsEntity entity : departments) {
                if (entity.getId() != null && entity.getId().equals(selectedDepartment.getId())) {
                    current = entity;
                    break;
                }
            }
        }
        // Hands the adapter the list and the chosen entry first, then selectDepartment marks it
        // again and loads its doctors.
        departmentAdapter.setEntities(departments, current);
        selectDepartment(current);
    }

    private void selectDepartment(KsEntity department) {
        if (department == null) {
            return;
        }
        selectedDepartment = department;
        departmentAdapter.setSelectedEntity(department);
        // Clears the old department's doctors right away, so they are not shown while the new
        // request runs.
        doctorAdapter.setDoctors(new ArrayList<Doctor>());
        new DepartmentDoctorsTask(handler, department.getId()).load();
    }

    private void selectDoctor(Doctor doctor) {
        Intent intent = new Intent();
        // The department sent back is the one shown when the doctor was tapped, not necessarily
        // the one passed in.
        intent.putExtra("entity_key", new KsDoctor(selectedDepartment, doctor));
        setResult(RESULT_OK, intent);
        doFinish();
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 科室
            case 10028:
                // Unchecked cast: the department task is expected to put a List<KsEntity> in obj.
                showDepartments((List<KsEntity>) msg.obj);
                break;
            case 10029:
            case 1003:
                // A null or empty message falls back to the generic load-failed text.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            // 医生
            case 1002:
                List<Doctor> doctors = (List<Doctor>) msg.obj;
                // A null doctor list is swapped for an empty one so the adapter never holds null.
                doctorAdapter.setDoctors(doctors == null ? new ArrayList<Doctor>() : doctors);
                break;
            case 10065:
                selectDepartment((KsEntity) msg.obj);
                break;
            case 10066:
                selectDoctor((Doctor) msg.obj);
                break;
            default:
                break;
        }
    }
}

/*
 * Self-diagnosis screen with departments on the left and, on the right, the selected department's
 * sub-groups and symptoms. onCreate requests the department tree once through
 * DepartmentSickListTask2. The reply (1002) selects the first department and fills both sides.
 * Taps posted to the shared handler arrive as 10065, which switches the department, and 10066,
 * which opens JkzzSickActivity for a symptom. selectedDepartment is the state both adapters are
 * kept in step with. expandableItems is the single list reused for every right-side rebuild.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DepartmentAdapter3;
import com.lanmemex.android.health.adapter.NewSickAdapter;
import com.lanmemex.android.health.entity.NewDepartSick;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.entity.SickExpandableEntity;
import com.lanmemex.android.health.task.DepartmentSickListTask2;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康自诊：按科室选择症状，进入症状自查
 */
public class JkzzActivity extends BaseActivity implements View.OnClickListener {

    private DepartmentAdapter3 leftAdapter;
    private NewSickAdapter rightAdapter;
    /**
     * Final and shared with the right adapter. showSicks clears and refills it in place and never
     * replaces it.
     */
    private final ArrayList<SickExpandableEntity> expandableItems = new ArrayList<SickExpandableEntity>();
    private NewDepartSick selectedDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.left_right);

        initViews();
        loadData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("健康自诊");

        ListView leftList = (ListView) findViewById(R.id.lvLeft);
        // selectedDepartment is still null at this point. The real selection arrives later through
        // setDepartments.
        leftAdapter = new DepartmentAdapter3(this, handler, new ArrayList<NewDepartSick>(), selectedDepartment);
        leftList.setAdapter(leftAdapter);

        RecyclerView rightList = (RecyclerView) findViewById(R.id.lvRight);
        rightAdapter = new NewSickAdapter(this, handler, expandableItems);
        rightAdapter.setOnItemClickListener(new JkzzExpandListener(this));
        rightList.setLayoutManager(new LinearLayoutManager(this));
        rightList.setAdapter(rightAdapter);
    }

    private void loadData() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new DepartmentSickListTask2(handler).loadDepartmentSickList();
        }
    }

    /**
     * A null or empty reply leaves both sides empty. Otherwise the first department is selected
     * before showSicks runs, which matters because showSicks reads selectedDepartment without a
     * null check.
     */
    private void onDepartmentsLoaded(List<NewDepartSick> departments) {
        if (departments == null || departments.isEmpty()) {
            return;
        }
        // The first department is the default selection on every load.
        selectedDepartment = departments.get(0);
        leftAdapter.setDepartments(departments, selectedDepartment);
        showSicks();
    }

    /**
     * A null department is ignored and the current selection stays.
     */
    private void onDepartmentSelected(NewDepartSick department) {
        if (department != null) {
            selectedDepartment = department;
            leftAdapter.setSelected(selectedDepartment);
            showSicks();
        }
    }

    /**
     * 右侧：下级分类（可展开）和症状
     */
    private void showSicks() {
        // The right side is rebuilt from scratch on every department change.
        expandableItems.clear();
        if (selectedDepartment.getDepartmentSickResponse() != null) {
            for (NewDepartSick group : selectedDepartment.getDepartmentSickResponse()) {
                // Each sub-department becomes a collapsed group row. Its id and name are wrapped
                // in a Sick, and it carries its symptoms, or an empty list when they are null.
                expandableItems.add(new SickExpandableEntity(new Sick(group.getDepartmentId(), group.getDepartmentName()), 12, false,
                        group.getSickList() == null ? new ArrayList<Sick>() : group.getSickList()));
            }
        }
        // The department's own symptoms follow the groups as rows with no children. For example, 2
        // sub-groups and 3 direct symptoms give 5 rows, with the groups first.
        if (selectedDepartment.getSickList() != null) {
            for (Sick sick : selectedDepartment.getSickList()) {
                expandableItems.add(new SickExpandableEntity(sick, 12, false, new ArrayList<Sick>()));
            }
        }
        // The adapter gets the same list instance and is then told to redraw.
        rightAdapter.setEntities(expandableItems);
        rightAdapter.notifyDataChanged();
    }

    private void openSymptom(Sick sick) {
        if (sick != null) {
            // The tapped symptom is marked in the right adapter before the detail screen opens.
            // The Sick travels as the "entity_key" extra, so it must be serializable or
            // parcelable.
            rightAdapter.setSelectedSick(sick);
            Intent intent = new Intent(this, JkzzSickActivity.class);
            intent.putExtra("entity_key", sick);
            startActivity(intent);
            // The new screen slides in from the right while this one stays still.
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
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
            case 1002:
                onDepartmentsLoaded((List<NewDepartSick>) msg.obj);
                break;
            case 1003:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            // 切换科室
            case 10065:
                onDepartmentSelected((NewDepartSick) msg.obj);
                break;
            // 点击症状
            case 10066:
                openSymptom((Sick) msg.obj);
                break;
            default:
                break;
        }
    }
}

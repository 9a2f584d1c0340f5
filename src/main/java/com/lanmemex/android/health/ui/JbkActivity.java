/*
 * Shows a two-pane screen with departments on the left and, on the right, the diseases of the
 * selected department. On creation it starts a task to load departments. Task results and list
 * actions come back as Message objects that handleMessage dispatches on msg.what, and the tasks
 * and both adapters are given the same handler. The first department is selected automatically and
 * its diseases are fetched. Picking another department repeats the fetch, and selectedDepartment
 * is the shared state linking the left selection to the right list.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DepartmentAdapter3;
import com.lanmemex.android.health.adapter.NewDepartmentSickAdapter;
import com.lanmemex.android.health.entity.DepartmentExpandableEntity;
import com.lanmemex.android.health.entity.NewDepartSick;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.task.DepartmentSickDetailTask;
import com.lanmemex.android.health.task.DepartmentSickListTask;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class JbkActivity extends BaseActivity implements View.OnClickListener {

    private ListView leftList;
    private RecyclerView rightList;
    private DepartmentAdapter3 leftAdapter;
    private NewDepartmentSickAdapter rightAdapter;
    private ArrayList<DepartmentExpandableEntity> expandableItems;
    /**
     * Null until the department list arrives; afterwards it is the department whose diseases the
     * right pane shows.
     */
    private NewDepartSick selectedDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.left_right);

        initViews();
        initAdapters();
    }

    private void initViews() {
        initHeader();

        leftList = (ListView) findViewById(R.id.lvLeft);
        rightList = (RecyclerView) findViewById(R.id.lvRight);
    }

    private void initHeader() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_jbk));

        RelativeLayout rlOperate = (RelativeLayout) findViewById(R.id.rlOperate);
        rlOperate.setVisibility(View.VISIBLE);
        rlOperate.setOnClickListener(this);

        ImageView ivOperate = (ImageView) findViewById(R.id.ivOperate);
        ivOperate.setImageResource(R.drawable.sou_white);
        ivOperate.setColorFilter(getResources().getColor(R.color.grey_font_color));
    }

    private void initAdapters() {
        rightAdapter = new NewDepartmentSickAdapter(this, handler, new ArrayList<>());
        // selectedDepartment is still null here, so the left adapter starts with no selection;
        // onDepartmentsLoaded later supplies both the list and the selection.
        leftAdapter = new DepartmentAdapter3(this, handler, new ArrayList<>(), selectedDepartment);

        rightList.setLayoutManager(new LinearLayoutManager(this));
        rightList.setAdapter(rightAdapter);

        leftList.setAdapter(leftAdapter);

        // Starts the department fetch only after both adapters exist, because its reply (1002) is
        // fed into leftAdapter.
        new DepartmentSickListTask(handler).execute();
    }

    private void onDepartmentsLoaded(List<NewDepartSick> departments) {
        // A null list is treated as empty, so nothing is selected and no disease request is sent.
        if (null == departments) {
            departments = new ArrayList<NewDepartSick>();
        }
        // 没有科室时无可选中项
        if (departments.isEmpty()) {
            return;
        }

        // The first department becomes the default selection: for [A, B], A is highlighted and A's
        // diseases are requested.
        selectedDepartment = departments.get(0);
        leftAdapter.setDepartments(departments, selectedDepartment);
        loadSicks(selectedDepartment.getDepartmentId());
    }

    private void loadSicks(String departmentId) {
        new DepartmentSickDetailTask(handler, departmentId).execute();
    }

    private void onSickDataLoaded(NewDepartSick department) {
        // Replies can arrive out of order after quick switching: if the user picks A then B and
        // A's reply lands last, its id differs from B's and it is dropped.
        if (!selectedDepartment.getDepartmentId().equals(department.getDepartmentId())) {
            return;
        }
        if (null == expandableItems) {
            expandableItems = new ArrayList<DepartmentExpandableEntity>();
        }

        // Copies the reply onto the selected object instead of replacing the reference, so it
        // stays the same instance that was handed to leftAdapter.
        selectedDepartment.setDepartmentSickResponse(department.getDepartmentSickResponse());
        selectedDepartment.setSickList(department.getSickList());

        // The list is reused across replies, so it is cleared to rebuild the right pane instead of
        // appending to the previous department's rows.
        expandableItems.clear();

        // Sub-departments come first, each wrapped as a collapsed entry (false) whose children are
        // that sub-department's diseases.
        if (selectedDepartment.getDepartmentSickResponse() != null && selectedDepartment.getDepartmentSickResponse().size() > 0) {
            for (int j = 0; j < selectedDepartment.getDepartmentSickResponse().size(); j++) {
                Sick sick = new Sick(selectedDepartment.getDepartmentSickResponse().get(j).getDepartmentId(), selectedDepartment.getDepartmentSickResponse().get(j).getDepartmentName());
                DepartmentExpandableEntity entity = new DepartmentExpandableEntity(sick, 12, false,
                        selectedDepartment.getDepartmentSickResponse().get(j).getSickList());
                expandableItems.add(entity);
            }
        }
        // The department's own diseases follow as collapsed entries with no children; for example,
        // 2 sub-departments and 3 diseases give 5 rows.
        for (int k = 0; k < selectedDepartment.getSickList().size(); k++) {
            Sick sick = new Sick(selectedDepartment.getSickList().get(k).getId(), selectedDepartment.getSickList().get(k).getName());
            DepartmentExpandableEntity entity = new DepartmentExpandableEntity(sick, 12, false, new ArrayList<Sick>());
            expandableItems.add(entity);
        }

        // A fresh listener is attached on every reply before the items are swapped in and the view
        // is refreshed.
        rightAdapter.setExpandListener(new JbkExpandListener(this));
        rightAdapter.setItems(expandableItems);
        rightAdapter.notifyDataSetChanged();
    }

    private void onDepartmentSelected(NewDepartSick department) {
        if (null != department) {
            selectedDepartment = department;
            leftAdapter.setSelectedDepartment(selectedDepartment);
            loadSicks(selectedDepartment.getDepartmentId());
        }
    }

    private void openSickDetail(Sick sickInfo) {
        if (null != sickInfo) {
            // Marks the disease as selected in the right list before leaving, so it shows as
            // chosen on return.
            rightAdapter.setSelectedSick(sickInfo);

            Intent intent = new Intent(this, SickDetailActivity.class);
            // The detail screen receives the disease under "entity_key" and the flag "is_jbk" set
            // to true.
            intent.putExtra("entity_key", sickInfo);
            intent.putExtra("is_jbk", true);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }

    @Override
    public void doFinish() {
        // Called from the back button, the header back area and onBackPressed, so every exit uses
        // the slide-out-right animation.
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperate:
                Intent intent = new Intent();
                intent.setClass(this, SearchDiseaseActivity.class);
                intent.putExtra("type", "2");
                // Opens disease search with type "2"; request code 5 identifies its result.
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.right_in, R.anim.no_move);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 科室列表
            case 1002:
                onDepartmentsLoaded((List<NewDepartSick>) msg.obj);
                break;
            case 1003:
                int resId = R.string.str_load_failed;
                // Shows the message sent with the failure when there is one, otherwise the generic
                // load-failed text.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(resId) : (String) msg.obj);
                break;
            // 科室疾病列表
            case 10192:
                onSickDataLoaded((NewDepartSick) msg.obj);
                break;
            // 切换科室
            case 10065:
                onDepartmentSelected((NewDepartSick) msg.obj);
                break;
            // 点击疾病
            case 10066:
                openSickDetail((Sick) msg.obj);
                break;
            default:
                break;
        }
    }
}

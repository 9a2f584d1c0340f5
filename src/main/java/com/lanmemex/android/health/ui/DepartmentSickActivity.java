/*
 * Lets the user pick a disease, with departments in a left list and that department's diseases in
 * a right RecyclerView. A background task loads the departments; the first one is selected and a
 * second task loads its diseases. Task results and adapter events come back as handler messages,
 * which handleMessage routes by message code. Choosing a disease, whether here or through the
 * search screen, returns it to the caller as the RESULT_OK extra "entity_key" and closes the
 * screen.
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
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSickActivity extends BaseActivity implements View.OnClickListener {
    private ListView leftList;
    private RecyclerView rightList;
    private DepartmentAdapter3 leftAdapter;
    private NewDepartmentSickAdapter rightAdapter;
    /**
     * The currently selected department; it must be non-null by the time a disease result arrives
     * in onDepartmentSickLoaded.
     */
    private NewDepartSick department;
    private Sick selectedSick;
    /**
     * Rows for the right list; it is rebuilt from scratch on each disease load.
     */
    private ArrayList<DepartmentExpandableEntity> expandableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.left_right);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        leftList = (ListView) findViewById(R.id.lvLeft);
        rightList = (RecyclerView) findViewById(R.id.lvRight);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_xzbz));
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlOperate);
        rl.setVisibility(View.VISIBLE);
        rl.setOnClickListener(this);
        ((ImageView) findViewById(R.id.ivOperate)).setBackgroundResource(R.drawable.icon_search_right);
    }

    private void initData() {
        // An optional disease from the caller seeds the selected department from its department id
        // and name, with an empty disease list.
        Sick inputSick = (Sick) getIntent().getSerializableExtra("entity_key");
        if (inputSick != null) {
            department = new NewDepartSick(inputSick.getDeptId(), inputSick.getDeptName(), new ArrayList<>());
            selectedSick = inputSick;
        }
        // Both adapters start empty and share the activity's handler, so their events reach
        // handleMessage.
        rightAdapter = new NewDepartmentSickAdapter(this, handler, new ArrayList<>());
        leftAdapter = new DepartmentAdapter3(this, handler, new ArrayList<>(), department);
        rightList.setLayoutManager(new LinearLayoutManager(this));
        rightList.setAdapter(rightAdapter);
        // The department list is requested only after both adapters are attached; its result is
        // handled under code 1002.
        leftList.setAdapter(leftAdapter);
        // 加载科室列表
        new DepartmentSickListTask(handler).execute();
    }

    /**
     * 按科室加载疾病数据
     */
    private void loadSicksByDept(String departId) {
        new DepartmentSickDetailTask(handler, departId).execute();
    }

    /**
     * 加载科室后的回调
     */
    private void onDepartmentsLoaded(List<NewDepartSick> list) {
        // A null result is treated as an empty one; an empty list returns early, leaving the left
        // list empty and loading no diseases.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.isEmpty()) {
            return;
        }
        // The first department is always selected, replacing any department built from the intent
        // extra.
        department = list.get(0);
        leftAdapter.setData(list, department);
        loadSicksByDept(department.getDepartmentId());
    }

    /**
     * Copies the loaded sub-departments and diseases into the selected department, then flattens
     * them into rows.
     */
    private void onDepartmentSickLoaded(NewDepartSick entityinfo) {
        if (expandableList == null) {
            expandableList = new ArrayList<>();
        }
        department.setDepartmentSickResponse(entityinfo.getDepartmentSickResponse());
        department.setSickList(entityinfo.getSickList());
        expandableList.clear();
        // Sub-departments come first, each carrying its own diseases as children; plain diseases
        // follow with no children. For example, 2 sub-departments and 3 diseases give 5 rows, the
        // first 2 expandable.
        if (department.getDepartmentSickResponse() != null && department.getDepartmentSickResponse().size() > 0) {
            for (int i = 0; i < department.getDepartmentSickResponse().size(); i++) {
                Sick sick = new Sick(department.getDepartmentSickResponse().get(i).getDepartmentId(),
                        department.getDepartmentSickResponse().get(i).getDepartmentName());
                DepartmentExpandableEntity entity = new DepartmentExpandableEntity(sick, 12, false,
                        department.getDepartmentSickResponse().get(i).getSickList());
                expandableList.add(entity);
            }
        }
        // getSickList is read without a null check, so the loaded entity must supply a list, even
        // an empty one.
        for (int i = 0; i < department.getSickList().size(); i++) {
            Sick sick = new Sick(department.getSickList().get(i).getId(),
                    department.getSickList().get(i).getName());
            DepartmentExpandableEntity entity = new DepartmentExpandableEntity(sick, 12, false,
                    new ArrayList<>());
            expandableList.add(entity);
        }
        // The click listener is set again on every load, before the new rows are applied.
        rightAdapter.setOnItemClickListener(new DepartmentSickItemClickListener(this));
        rightAdapter.setData(expandableList);
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 科室被点击后的回调
     */
    private void onDepartmentSelected(NewDepartSick selected) {
        // A null selection is ignored; otherwise the left list is re-marked and that department's
        // diseases are loaded.
        if (selected != null) {
            department = selected;
            leftAdapter.setSelected(department);
            loadSicksByDept(department.getDepartmentId());
        }
    }

    /**
     * 疾病被选中时回调
     */
    private void onSickSelected(Sick selectedSick) {
        if (selectedSick != null) {
            this.selectedSick = selectedSick;
            Intent intent = new Intent();
            // The returned disease combines the chosen disease's id and name with the current
            // department's id and name.
            intent.putExtra("entity_key", new Sick(this.selectedSick.getId(),
                    this.selectedSick.getName(), department.getDepartmentId(),
                    department.getDepartmentId(), department.getDepartmentName()));
            setResult(RESULT_OK, intent);
            doFinish();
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
            case R.id.rlOperate:
                Intent intent = new Intent();
                intent.setClass(this, SearchDiseaseActivity.class);
                intent.putExtra("type", "0");
                // Opens the disease search with type "0" under request code 5; its result is
                // handled in onActivityResult.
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
    public void refresh() {
        // Only the offline case does anything here: it posts code 1003 with a connectivity
        // message; when online, nothing is reloaded.
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler, 1003, getString(R.string.str_connectivity_failed));
            return;
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes that no case matches are ignored after the base class has handled the message.
        switch (msg.what) {
            case 1003:
                // If the error message is empty or missing, the generic load-failed text is shown
                // instead.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
            case 1002:
                onDepartmentsLoaded((List<NewDepartSick>) msg.obj);
                break;
            case 10065:
                onDepartmentSelected((NewDepartSick) msg.obj);
                break;
            case 10066:
                onSickSelected((Sick) msg.obj);
                break;
            case 10192:
                onDepartmentSickLoaded((NewDepartSick) msg.obj);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search leaves this screen open; a RESULT_OK from code 5 forwards the
        // searched disease unchanged as this screen's result and closes without the exit
        // animation.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    Sick sick = (Sick) data.getSerializableExtra("entity_key");
                    Intent intent = new Intent();
                    intent.putExtra("entity_key", sick);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }
}

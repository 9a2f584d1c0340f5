/*
 * Shows one sport task passed in through the Intent as a serialized TaskResponse, lets the user
 * add, edit or remove sport entries while it is unfinished, and submits them. The entries live in
 * the sports list, shown by sportAdapter, and totalEnergy is their energy sum rounded to two
 * decimals. A StandardSportTask fills standardSport through handleMessage, and the add and edit
 * screens need it to work out the remaining energy budget. Added or edited entries come back as
 * RecommendedSport events on the EventBus, and submitSports sends the whole list through
 * AddSportTask.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.RecordAdapter;
import com.lanmemex.android.health.adapter.SportAdapter;
import com.lanmemex.android.health.entity.AddSportDetail;
import com.lanmemex.android.health.entity.RecommendedSport;
import com.lanmemex.android.health.entity.StandardSport;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.entity.pojo.AddSportPojo;
import com.lanmemex.android.health.task.AddSportTask;
import com.lanmemex.android.health.task.StandardSportTask;
import com.lanmemex.android.health.ui.view.MyListView;
import com.lanmemex.android.health.util.DialogUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:  个人查看任务详情界面
 */
public class SportDetailActivity extends BaseActivity implements View.OnClickListener, SportAdapter.SportItemListener {

    //1、全局变量的声明
    private SportAdapter sportAdapter;
    private RecordAdapter recordAdapter;
    /**
     * Working list of entries shown by sportAdapter. An entry's index here is the child value
     * passed to removeSport, editSport and back in edit events.
     */
    private ArrayList<RecommendedSport> sports = new ArrayList<>();
    private List<AddSportDetail> sportDetails = new ArrayList<>();
    //接口实体
    private TaskResponse taskResponse;
    private StandardSport standardSport;
    private AddSportPojo addSportPojo;
    private String taskId;
    /**
     * Sum of the energy of the entries in sports, re-rounded to two decimals after every change so
     * the displayed value stays short.
     */
    private double totalEnergy;

    //控件声明
    private TextView tipText, energyText, needEnergyText, addSportText, emptyText, operateText;
    private MyListView sportList, recordList;
    private RelativeLayout needLayout;


    //2、重写父类的方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before any view is set up means an event delivered later always finds the
        // views already initialised; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_sport_detail);
        initView();
        initData();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Handled by reloading images and closing the screen.
            case 10134:
                ImageLoaderUtil.refresh(SportDetailActivity.this);
                finish();
                break;
            // Carries the StandardSport loaded by the StandardSportTask started in initData; until
            // it arrives, the add click and editSport do nothing.
            case 10142:
                standardSport = (StandardSport) msg.obj;
                // Nothing is shown when there is no recommended list, but standardSport is still
                // stored, so the budget calculations work anyway.
                if (standardSport.getRecommended() != null) {
                    tipText.setText(standardSport.getMinLaborIntensity() + "-" + standardSport.getMaxLaborIntensity());
                    energyText.setText("能量" + standardSport.getStandard() + "kacl");
                    recordAdapter.setData(standardSport.getRecommended());
                    recordAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //完成
            case R.id.rlOperateTxt:
                submitSports();
                break;
            //返回
            case R.id.rlBack:
                finish();
                break;
            //添加任务
            case R.id.tv_addsport:
                if (standardSport != null) {
                    Intent intent = new Intent(SportDetailActivity.this, SelectSportTypeActivity.class);
                    // Remaining budget = standard minus energy already logged, rounded to two
                    // decimals; e.g. standard 300 and total 120.456 give 179.544, then 17954.4
                    // rounds to 17954, so 179.54.
                    double need = Math.round((standardSport.getStandard() - totalEnergy) * 100) / 100.0;
                    intent.putExtra("standard", need);
                    startActivity(intent);
                }
                break;
            //建议强度值
            case R.id.tv_tip2:
                DialogUtil.showSportSuggest(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //3、抽取代码块和初始化操作
    //初始化findViewByid操作
    private void initView() {
        // The "entity" extra must be present; initView, initTitle and initData all read
        // taskResponse without a null check.
        taskResponse = (TaskResponse) getIntent().getSerializableExtra("entity");
        taskId = taskResponse.getId();
        tipText = (TextView) findViewById(R.id.tv_tip2);
        tipText.setOnClickListener(this);
        energyText = (TextView) findViewById(R.id.tv_kaluli);
        needEnergyText = (TextView) findViewById(R.id.tv_need_kaluli);
        needLayout = (RelativeLayout) findViewById(R.id.rl_need);

        sportList = (MyListView) findViewById(R.id.listView);
        emptyText = (TextView) findViewById(R.id.tv_none);
        addSportText = (TextView) findViewById(R.id.tv_addsport);
        addSportText.setOnClickListener(this);
        // Starts empty; initData and the event handlers later swap in the sports list through
        // setData.
        sportAdapter = new SportAdapter(this, new ArrayList<RecommendedSport>(), this);
        sportList.setAdapter(sportAdapter);

        initTitle();
    }

    private void initTitle() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        RelativeLayout rlOperate = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rlOperate.setVisibility(View.VISIBLE);
        rlOperate.setOnClickListener(this);
        operateText = (TextView) findViewById(R.id.tvOperate);
        operateText.setText(getString(R.string.str_wc));
        operateText.setTextColor(getResources().getColor(R.color.common_main));
        recordList = (MyListView) findViewById(R.id.listVie2);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // State 0 makes the task editable, with the Done button and add link shown. State 1 hides
        // them and makes both adapters read-only.
        if (taskResponse.getState() == 0) {
            //  state 为未完成
            tvTitle.setText("添加运动");
            operateText.setVisibility(View.VISIBLE);
            addSportText.setVisibility(View.VISIBLE);
            sportAdapter.setEditable(true);
            recordAdapter = new RecordAdapter(this, new ArrayList<RecommendedSport>(), true);
        } else if (taskResponse.getState() == 1) {
            // state  为 已完成
            tvTitle.setText("运动");
            operateText.setVisibility(View.GONE);
            addSportText.setVisibility(View.GONE);
            sportAdapter.setEditable(false);
            recordAdapter = new RecordAdapter(this, new ArrayList<RecommendedSport>(), false);
        }
        recordList.setAdapter(recordAdapter);
    }


    //初始化数据操作
    private void initData() {
        // With no saved details the empty hint is shown instead of the list, and totalEnergy stays
        // 0.
        if (taskResponse.getTaskDetails().size() == 0) {
            sportList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            sportList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            for (int i = 0; i < taskResponse.getTaskDetails().size(); i++) {
                RecommendedSport sport = new RecommendedSport();
                // Each saved detail is converted to a RecommendedSport, keeping its name, its
                // actual number truncated to int minutes, and its actual energy.
                totalEnergy = taskResponse.getTaskDetails().get(i).getActualKcolNumber() + totalEnergy;

                // 取两位小数
                totalEnergy = Math.round(totalEnergy * 100) / 100.0;
                sport.setName(taskResponse.getTaskDetails().get(i).getName());
                sport.setMins((int) taskResponse.getTaskDetails().get(i).getActualNumber());
                sport.setEnergy(taskResponse.getTaskDetails().get(i).getActualKcolNumber());
                sports.add(sport);
            }
            sportAdapter.setData(sports);
            sportAdapter.notifyDataSetChanged();
        }
        showNeedEnergy();
        // Started last, after the energy text is shown, so the saved entries are visible while the
        // standard loads asynchronously.
        new StandardSportTask(handler).load();
    }

    private void showNeedEnergy() {
        needEnergyText.setText("能量" + totalEnergy + "kacl");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onSportChanged(RecommendedSport sport) {
        // "add" appends a new entry. Any other state replaces the entry at getChild(), which is
        // the index sent by editSport.
        if (sport.getState().equals("add")) {
            sports.add(sport);
            sportList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            totalEnergy = sport.getEnergy() + totalEnergy;
            totalEnergy = Math.round(totalEnergy * 100) / 100.0;
            sportAdapter.setData(sports);
            sportAdapter.notifyDataSetChanged();
        } else {
            // Swaps the old entry's energy for the new one; e.g. total 200, old 50, new 80 gives
            // 230.
            double subEnergy = totalEnergy + sport.getEnergy() - sports.get(sport.getChild()).getEnergy();
            totalEnergy = subEnergy;
            totalEnergy = Math.round(totalEnergy * 100) / 100.0;
            // The lookup above must run before this replacement, because it reads the old entry's
            // energy at the same index.
            sports.set(sport.getChild(), sport);
            sportAdapter.setData(sports);
            sportAdapter.notifyDataSetChanged();
        }
        showNeedEnergy();
    }

    //提交数据到服务器
    private void submitSports() {
        addSportPojo = new AddSportPojo();
        addSportPojo.setId(taskId);
        // Refuses to submit an empty list and shows a toast instead.
        if (sports.size() > 0) {
            // Cleared first so a second tap of Done does not send the earlier details again.
            sportDetails.clear();
            for (int i = 0; i < sports.size(); i++) {
                RecommendedSport sport = sports.get(i);
                AddSportDetail sportDetail = new AddSportDetail();
                sportDetail.setSportNum(sport.getMins());
                // Only minutes and the name's id are sent; energy is not part of the submitted
                // detail.
                sportDetail.setNameId(sport.getName().getId());
                sportDetails.add(sportDetail);
            }
            addSportPojo.setSportDetails(sportDetails);
            AddSportTask sportTask = new AddSportTask(SportDetailActivity.this, true, handler, addSportPojo);
            sportTask.submit();
        } else {
            ToastUtil.showToast("请添加运动");
        }
    }


    @Override
    public void removeSport(int child) {
        // Energy is subtracted before remove(), while the index still points at the entry being
        // deleted.
        double sub = totalEnergy - sports.get(child).getEnergy();
        totalEnergy = sub;
        totalEnergy = Math.round(totalEnergy * 100) / 100.0;
        sports.remove(child);
        sportAdapter.setData(sports);
        sportAdapter.notifyDataSetChanged();
        // Once the last entry is gone the empty hint comes back, and the display shows the
        // re-rounded total.
        if (sports != null && sports.size() < 1) {
            emptyText.setVisibility(View.VISIBLE);
        }
        showNeedEnergy();
    }

    @Override
    public void editSport(int child) {
        // Without the loaded standard no budget can be computed, so the tap is ignored.
        if (standardSport == null) {
            return;
        }
        double sub = totalEnergy - sports.get(child).getEnergy();
        // The budget leaves out the edited entry, so the picker sees it as if that entry were
        // absent; e.g. standard 300, total 250 and entry 100 give 150.
        double need = Math.round((standardSport.getStandard() - sub) * 100) / 100.0;
        Intent intent = new Intent(this, SelectSportDetailActivity.class);
        intent.putExtra("standard", need);
        intent.putExtra("state", "update");
        // The index is passed through and comes back with the "update" event, so onSportChanged
        // replaces the same position.
        intent.putExtra("child", child);
        intent.putExtra("entity", sports.get(child).getName());
        startActivity(intent);
    }
}

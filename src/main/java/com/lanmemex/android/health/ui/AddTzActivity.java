/*
 * Lets the user enter a body weight using two pickers, one for whole units and one for tenths.
 * Each pick rewrites the weight label, and submit parses that label and sends the value through
 * WeightTask. The task's reply comes back through handleMessage: 1006 refreshes health data and
 * closes the screen, and 1007 shows an error toast. The starting whole value depends on the stored
 * sex preference.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.WeightTask;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加体重Activity
 */
public class AddTzActivity extends BaseActivity implements View.OnClickListener,
        PickerView.OnSelectListener{

    private TextView weightView;
    private PickerView intPickerView, decPickerView;
    /**
     * Default for the whole-number picker; onCreate sets it to "50" when the stored sex is "女" and
     * to "70" otherwise.
     */
    private String intWeight = "70";
    private String decWeight = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_tz);
        // Runs before initData, which uses intWeight to preselect the picker and fill the label.
        if("女".equals(AppPrefs.getSex()))
            intWeight = "50";
        else
            intWeight = "70";
        initViews();
        initData();
    }

    private void initViews(){
        initTitleBar();
        weightView = (TextView)this.findViewById(R.id.tvTz);
        intPickerView = (PickerView)this.findViewById(R.id.pickerView1);
        decPickerView = (PickerView)this.findViewById(R.id.pickerView2);
        intPickerView.setOnSelectListener(this);
        decPickerView.setOnSelectListener(this);
    }

    private void initTitleBar(){
        RelativeLayout backLayout = (RelativeLayout)this.findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
        TextView titleView = (TextView)this.findViewById(R.id.tvTitle);
        titleView.setText(getString(R.string.str_add_tz));
        RelativeLayout operateLayout = (RelativeLayout)this.findViewById(R.id.rlOperateTxt);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(this);
        TextView operateView = (TextView)this.findViewById(R.id.tvOperate);
        operateView.setText(getString(R.string.str_sure));
    }

    private void initData(){
        List<String> dataList = new ArrayList<>();
        // Whole values range from 25 to 200 inclusive, 176 entries in all; the tenths picker holds
        // 0 to 9.
        for(int i=25;i<=200;i++){
            dataList.add(String.valueOf(i));
        }
        List<String> decList = new ArrayList<>();
        for(int i=0;i<=9;i++){
            decList.add(String.valueOf(i));
        }
        intPickerView.setData(dataList);
        decPickerView.setData(decList);
        intPickerView.setSelected(intWeight);
        decPickerView.setSelected(decWeight);
        // Gives the initial label, for example "50" and "0" become "50.0".
        weightView.setText(intWeight+"."+decWeight);
    }

    private void submit(){
        // The label text is the value sent. For example, "70.5" parses to 70.5f, and a value of 0
        // is rejected with a tip.
        float targetWeight = Float.parseFloat(weightView.getText().toString());
        if(targetWeight == 0){
            ToastUtil.showToast(getString(R.string.str_add_tz_tip));
            return;
        }
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
        // The result is posted to handler as 1006 or 1007.
        WeightTask addWeightTask = new WeightTask(this,true,handler,targetWeight);
        addWeightTask.submit();
    }

    private void onSaveSuccess(){
        // Refreshes health data before the toast and the close, so the new weight is reflected.
        ImageLoaderUtil.refreshHealthData(getApplicationContext());
        ToastUtil.showToast(getString(R.string.str_save_success));
        doFinish();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1006:
                onSaveSuccess();
                break;
            case 1007:
                String error = (String)msg.obj;
                if(TextUtils.isEmpty(error)){
                    error = getString(R.string.str_save_failed);
                }
                ToastUtil.showToast(error);
                break;
        }
    }

    @Override
    public void onSelect(String text) {
        // The text argument is ignored and both pickers are read instead. The label changes only
        // once both have a selection, which skips callbacks that arrive while a picker is still
        // being set up.
        if(!TextUtils.isEmpty(intPickerView.getSelectedStr())&&
                !TextUtils.isEmpty(decPickerView.getSelectedStr())){//判断是否初始化完成
            weightView.setText(intPickerView.getSelectedStr()+"."+decPickerView.getSelectedStr());
        }
    }

    @Override
    public void doFinish() {
        // Shared by back, the title-bar back button and successful saves; it closes with a
        // slide-out animation.
        finish();
        overridePendingTransition(R.anim.no_move,R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                submit();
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
}

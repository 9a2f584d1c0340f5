/*
 * Shows one sport with a chosen duration and compares its calorie burn to a target, then posts the
 * choice as a RecommendedSport on EventBus. loadArguments reads the sport, target and flags from
 * the intent and fills the screen for the 10-minute default. The time dialog lists 10 to 60
 * minutes. updateEnergy recomputes the burn and the gap once a value is picked; it needs
 * showTimePicker to have run first, because it reads pickerView. Done publishes the current
 * minutes and energy and closes the sport screens through the application.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.Name;
import com.lanmemex.android.health.entity.RecommendedSport;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.ui.view.PickerView;
import com.lanmemex.android.health.ui.view.SelectSportTimeDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectSportDetailActivity extends BaseActivity implements View.OnClickListener{
    private Name sport;
    private TextView differenceView;
    private ImageView headView;
    private TextView nameView;
    private TextView calorieView;
    private TextView timeView;
    private ImageView bgView;
    private TextView kcalView;
    private TextView intensityView;
    /**
     * Passed unchanged from the "child" extra into the posted RecommendedSport, as is state.
     */
    private int childFlag;
    private String state;
    private RelativeLayout selectLayout;
    private PickerView pickerView;
    /**
     * Target kcal from the "standard" extra, or 0 when absent.
     */
    private double standardCalorie;
    private static final String DEFAULT_MINUTES = "10";
    /**
     * Kept in step with energy; both are read when Done is pressed.
     */
    private int minutes;
    private double energy;

    SelectSportTimeDialog timeDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sportdetail);
        initViews();
        loadArguments();
    }

    private void initViews() {
        initTitleBar();
        differenceView = (TextView) findViewById(R.id.tv_num);
        headView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        calorieView = (TextView) findViewById(R.id.tv_kaluli);
        timeView = (TextView) findViewById(R.id.tv_time);
        bgView = (ImageView) findViewById(R.id.iv_bg);
        kcalView = (TextView) findViewById(R.id.tv_ka);
        intensityView = (TextView) findViewById(R.id.tv_du);
        selectLayout = (RelativeLayout) findViewById(R.id.rl_select);
        selectLayout.setOnClickListener(this);
    }
    private void initTitleBar(){
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack); //返回
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle); //标题
        tvTitle.setText("选择时长");

		RelativeLayout rlOperateTxt = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        rlOperateTxt.setVisibility(View.VISIBLE);
        rlOperateTxt.setOnClickListener(this);
        TextView tvOperate = (TextView) findViewById(R.id.tvOperate);
        tvOperate.setText(getString(R.string.str_wc));
    }

    private void loadArguments(){
       // sport is dereferenced below without a null check, so the caller must pass the "entity"
       // extra.
       sport =  (Name) getIntent().getSerializableExtra("entity");
       standardCalorie = getIntent().getDoubleExtra("standard",0);
       childFlag = getIntent().getIntExtra("child",0);
        state = getIntent().getStringExtra("state");
        // Both image views fall back to defaults when the application object is missing or the
        // sport has no image URL.
        if(RKApplication.app!=null && !TextUtils.isEmpty(sport.getImg())) {
            ImageLoaderUtil.displayImage(sport.getImg(), headView, RKApplication.app.getDisplayOptions());
            ImageLoaderUtil.displayImage(sport.getImg(), bgView, RKApplication.app.getDisplayOptions());
        }else{
            headView.setImageResource(R.drawable.default_avatar);
            bgView.setImageResource(R.drawable.default_img);
        }
        if(!TextUtils.isEmpty(sport.getName())){
            nameView.setText(sport.getName());
        }
        intensityView.setText("运动强度："+sport.getLaborIntensity());
         energy = ImageLoaderUtil.calculateEnergy(AppPrefs.getWeight(), sport.getLaborIntensity(), 10);//默认10分钟的消耗热量
        // A positive a means the burn falls short of the target; zero or below counts as exceeded.
        // Rounding to two places works by scaling: a = 12.345 gives Math.round(1234.5) = 1235,
        // then 12.35.
        double a =standardCalorie - energy;
        if(a>0){
           double b = Math.round(a*100)/100.0;//四舍五入保留两位小数
            differenceView.setText("距标准还差"+Math.abs(b)+"千卡");
            differenceView.setBackgroundResource(R.color.color_difference);
        }else{
            double b = Math.round(Math.abs(a)*100)/100.0;//四舍五入保留两位小数
            differenceView.setText("距标准已超出"+ Math.abs(b)+"千卡");
            differenceView.setBackgroundResource(R.color.color_outof);
        }
        minutes = 10;
        // Rounded only after the difference above, so the gap uses the unrounded burn while the
        // labels show the rounded one.
        energy = ImageLoaderUtil.round(energy,2);//保留两位小数
        kcalView.setText(energy+"");
        calorieView.setText(energy+"千卡");
        timeView.setText("（10分钟）");

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select://选择时长
                showTimePicker();
                break;
            case R.id.rlBack://返回
                // Closes only this screen, without the animation the other screens use and without
                // posting an event.
                finish();
                break;
            case R.id.rlOperateTxt://完成
                RecommendedSport recommendedSport = new RecommendedSport();
                recommendedSport.setName(sport);
                recommendedSport.setChild(childFlag);
                recommendedSport.setMins(minutes);
                recommendedSport.setEnergy(energy);
                recommendedSport.setState(state);

                EventBus.getDefault().post(recommendedSport);

                // Posted before the screens close, so subscribers get the selection. minutes and
                // energy are whatever the last updateEnergy left, or the 10-minute defaults.
                RKApplication.app().finishSportActivities();
                finish();
                break;
        }
    }

    /**
     * 时间选着
     */
    private void showTimePicker() {
        // The dialog is created once and reused, but its picker data and button listeners are
        // reset on every show.
        if(timeDialog == null){
            timeDialog = new SelectSportTimeDialog(this);
        }
        timeDialog.show();
        timeDialog.setCancelable(false);
        pickerView = (PickerView) timeDialog.findViewById(R.id.pickerView1);
        List<String> list = new ArrayList<String>();
        // Builds the six choices 10, 20, 30, 40, 50 and 60.
        for ( int i=10;i<=60;i=i+10){
            list.add(String.valueOf(i));
        }
        pickerView.setData(list);
        // Always opens at 10 minutes, not at the currently chosen duration.
        pickerView.setSelected(DEFAULT_MINUTES);
        timeDialog.findViewById(R.id.btnCancel).setOnClickListener(new SelectSportDetailDismissListener(this));
        timeDialog.findViewById(R.id.btnSure).setOnClickListener(new SelectSportDetailConfirmListener(this));

    }


    public void updateEnergy(){
        // An empty selection leaves minutes, energy and the labels as they were.
        if(!TextUtils.isEmpty(pickerView.getSelectedStr())){
           minutes  = Integer.parseInt(pickerView.getSelectedStr());
            energy = ImageLoaderUtil.calculateEnergy(AppPrefs.getWeight(),sport.getLaborIntensity(),minutes);
            // Here the gap is rounded with ImageLoaderUtil.round rather than Math.round, and a gap
            // of exactly 0 is shown as exceeded.
            double b = ImageLoaderUtil.round(standardCalorie-energy,2);
            if(b>0){
                differenceView.setText("距标准还差"+ Math.abs(b)+"千卡");
                differenceView.setBackgroundResource(R.color.color_difference);
            }else{
                differenceView.setText("距标准已超出"+Math.abs(b)+"千卡");
                differenceView.setBackgroundResource(R.color.color_outof);
            }
            energy = ImageLoaderUtil.round(energy,2);
            calorieView.setText(energy+"千卡");
            timeView.setText("("+minutes+"分钟)");
        }
    }
}

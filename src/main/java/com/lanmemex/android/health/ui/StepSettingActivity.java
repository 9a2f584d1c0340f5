/*
 * Shows brand-specific instructions for letting the app auto-start and keep running in the
 * background. It also offers two buttons that hand off to DeviceUtils to open the matching system
 * settings screens. onCreate inflates the layout, then initTipViews sets the title, fills the two
 * tips and wires the clicks, and onClick routes each button id.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.DeviceUtils;

/**
 * 计步设置页
 */
public class StepSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_setting);
        initTipViews();
        initData();
    }

    /**
     * 根据设备品牌来设置不同的设置提示
     */
    private void initTipViews(){
        initTitle();
        TextView tv01 = (TextView) findViewById(R.id.tv_setting_one);
        TextView tv02 = (TextView) findViewById(R.id.tv_setting_two);

        // Brand matching is exact and case-sensitive against DeviceUtils.getBrand(), which is read
        // again for each branch. Only "HUAWEI", "vivo", "Xiaomi", "OPPO" and "samsung" are
        // matched. Any other brand keeps the default tip text from the layout, as HUAWEI does.
        if(DeviceUtils.getBrand().equals("HUAWEI")){
            // 华为机型保留布局中的默认提示
        }else if(DeviceUtils.getBrand().equals("vivo")){
            tv01.setText("设置方法:  i管家->软件管理->自启动管理，然后勾选示例应用。");
            tv02.setText("设置方法:  i管家->省电管理->后台高耗电, 让示例应用可以后台运行。");
        }else if(DeviceUtils.getBrand().equals("Xiaomi")){
            tv01.setText("设置方法:  安全中心->授权管理->自启动管理->打开示例应用APP的开关。");
            tv02.setText("设置方法:  安全中心->应用智能省电->示例应用->无限制。");
        }else if(DeviceUtils.getBrand().equals("OPPO")){
            tv01.setText("设置方法:  手机管家->权限隐私->管理自启动应用->允许示例应用自启动。");
            tv02.setText("设置方法:  设置->电池->示例应用->取消后台冻结和异常自动优化。");
        }else if(DeviceUtils.getBrand().equals("samsung")){
            tv01.setText("设置方法:  智能管理器->应用程序管理->管理自动运行->打开示例应用的开关。");
            tv02.setText("设置方法:  请到 安全中心->应用智能省电中，将示例应用设置为无限制。");
        }
        // Both buttons share this activity as their listener, so onClick needs a case for each id
        // wired here and in initTitle.
        findViewById(R.id.bt_one).setOnClickListener(this);
        findViewById(R.id.bt_two).setOnClickListener(this);
    }

    /**
     * 初始化标题
     */
    private void initTitle(){
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText("计步设置");
    }

    /**
     * 初始化数据
     */
    private void initData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                // 返回
                finish();
                break;
            case R.id.bt_one:
                // The first button goes with the first tip (auto-start) and the second button with
                // the second tip (background and power).
                DeviceUtils.openAutoStartSettings(this);
                break;
            case R.id.bt_two:
                DeviceUtils.openPowerSettings(this);
                break;
        }
    }
}

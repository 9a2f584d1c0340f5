/*
 * Edit screen for the user's body profile: sex, birth month, height, weight, activity level,
 * health status and location. onCreate starts UserInfoTask, and when handleMessage receives a
 * BaseUserResponse under code 1002, fillUserInfo copies it into the fields and their labels. Each
 * label opens a dialog or picker that rewrites one field and its label, so the fields always hold
 * what will be sent. The confirm label opens a confirmation dialog whose sure button calls submit,
 * which sends every field plus locationRequest through UpdateMultiTask. On code 1006 the screen
 * stores health status and sex in AppPrefs, posts a NewEvent and finishes.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.entity.BaseUserResponse;
import com.lanmemex.android.health.entity.NewEvent;
import com.lanmemex.android.health.entity.NewSick;
import com.lanmemex.android.health.entity.UpdateLocationRequest;
import com.lanmemex.android.health.entity.UserInfoEntity;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.UpdateMultiTask;
import com.lanmemex.android.health.task.UserInfoTask;
import com.lanmemex.android.health.ui.view.BellDialog;
import com.lanmemex.android.health.ui.view.BirthdayDialog;
import com.lanmemex.android.health.ui.view.HealthStatusDialog;
import com.lanmemex.android.health.ui.view.PowerLevelDialog;
import com.lanmemex.android.health.ui.view.SexSelectDialog;
import com.lanmemex.android.health.util.AddressPickerDialog;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for every field label and the back button, dispatching by view id
 * in onClick.
 */
public class UpdateBodyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Display labels bound in bindViews; each mirrors the field of the same topic below.
     */
    TextView locationView, sureView, sexView, birthdayView, weightView,
            heightView, levelView, healthView;

    /**
     * sex holds exactly the text shown in sexView, birthDate the text shown in birthdayView, and
     * sickId the id of the chosen sickness or "" after choosing healthy.
     */
    String sex, birthDate, sickId;
    String sickName = "";

    /**
     * Weight in kilograms, shown with a "kg" suffix.
     */
    float weight;

    /**
     * Height in centimetres, shown with a "cm" suffix.
     */
    int height;

    /**
     * Activity level 0 to 3, mapped to the same four labels in fillUserInfo and showLevelDialog.
     */
    int physicalStrength;

    /**
     * 0 shows the sick label and any other value the healthy label; choosing healthy in the dialog
     * sets 1.
     */
    int healthStatus;

    /**
     * Province, city and area codes and names, filled from the server reply or from
     * AddressPickerDialog and passed whole to UpdateMultiTask.
     */
    UpdateLocationRequest locationRequest;

    /**
     * Request code for GetSickListActivity; onActivityResult checks only resultCode, not this
     * value.
     */
    public static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_body);
        bindViews();
        // The task gets the activity's handler; its replies are handled in handleMessage.
        new UserInfoTask(this, handler).execute();
        // fillUserInfo writes into this object, so it has to exist by the time the code 1002 reply
        // is handled.
        locationRequest = new UpdateLocationRequest();
    }

    /**
     * Every field label gets this activity as its listener, so adding a field means binding it
     * here and adding its id to onClick.
     */
    private void bindViews() {
        sexView = (TextView) findViewById(R.id.tv_sex);
        sexView.setOnClickListener(this);
        birthdayView = (TextView) findViewById(R.id.tv_birthday);
        birthdayView.setOnClickListener(this);
        weightView = (TextView) findViewById(R.id.tv_weight);
        weightView.setOnClickListener(this);
        heightView = (TextView) findViewById(R.id.tv_height);
        heightView.setOnClickListener(this);
        levelView = (TextView) findViewById(R.id.tv_level);
        levelView.setOnClickListener(this);
        healthView = (TextView) findViewById(R.id.tv_health);
        healthView.setOnClickListener(this);
        sureView = (TextView) findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
        locationView = (TextView) findViewById(R.id.tv_location);
        locationView.setOnClickListener(this);
        initTitleBar();
    }

    /**
     * The title text is set to an empty string.
     */
    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("");
    }

    /**
     * Used by the back button: finish plus a fade-out transition, whereas the code 1006 path calls
     * plain finish.
     */
    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    /**
     * Does nothing when the response has no user info. Location codes that are empty become 0,
     * others are parsed as integers, for example "110105" becomes 110105; names are looked up by
     * the raw code string either way.
     */
    private void fillUserInfo(BaseUserResponse response) {
        if (response.getUserInfo() != null) {
            if (!TextUtils.isEmpty(response.getUserAddress())) {
                locationView.setText(response.getUserAddress());
            } else {
                locationView.setText("请选择");
            }
            if (TextUtils.isEmpty(response.getAreaCode())) {
                locationRequest.setArea(0);
            } else {
                locationRequest.setArea(Integer.parseInt(response.getAreaCode()));
            }
            // The lookup receives the original code string, not the 0 fallback, and its result's
            // name is read without a check.
            AreaEntity entity=AreaDBUtil.getInstance(this).getAreaNameBycode(response.getAreaCode());
            locationRequest.setAreaName(entity.getName());
            if (TextUtils.isEmpty(response.getCityCode())) {
                locationRequest.setCity(0);
            } else {
                locationRequest.setCity(Integer.parseInt(response.getCityCode()));
            }
            entity = AreaDBUtil.getInstance(this).getAreaNameBycode(response.getCityCode());
            locationRequest.setCityName(entity.getName());
            if (TextUtils.isEmpty(response.getProvinceCode())) {
                locationRequest.setProvince(0);
            } else {
                locationRequest.setProvince(Integer.parseInt(response.getProvinceCode()));
            }
            entity = AreaDBUtil.getInstance(this).getAreaNameBycode(response.getProvinceCode());
            locationRequest.setProvinceName(entity.getName());
            UserInfoEntity userInfo = response.getUserInfo();
            // Only non-empty values overwrite a field, so a missing value leaves the field and the
            // layout's label untouched.
            if (!TextUtils.isEmpty(response.getSex())) {
                sex = response.getSex();
                sexView.setText(response.getSex());
            }
            if (!TextUtils.isEmpty(response.getBirthDate())) {
                birthDate = response.getBirthDate();
                birthdayView.setText(response.getBirthDate());
            }
            // A height or weight of 0 counts as unset and keeps the existing label.
            if (userInfo.getHeight() != 0) {
                height = userInfo.getHeight();
                heightView.setText(userInfo.getHeight() + "cm");
            }
            if (userInfo.getWeight() != 0) {
                weight = userInfo.getWeight();
                weightView.setText(userInfo.getWeight() + "kg");
            }

            // The string is parsed to an int; a value outside 0 to 3 still sets the field but
            // leaves the label unchanged.
            if (!TextUtils.isEmpty(userInfo.getPhysicalStrength())) {
                physicalStrength = Integer.parseInt(userInfo.getPhysicalStrength());
                if (physicalStrength == 0) {
                    levelView.setText("极轻");
                } else if (physicalStrength == 1) {
                    levelView.setText("轻");
                } else if (physicalStrength == 2) {
                    levelView.setText("中度");
                } else if (physicalStrength == 3) {
                    levelView.setText("重度");
                }
            }
            // Status 0 with a named sickness shows "生病/" plus the name and records sickId; status
            // 0 without a name shows only "生病"; any other value shows the healthy label.
            if (!TextUtils.isEmpty(userInfo.getHealthStatus())) {
                healthStatus = Integer.parseInt(userInfo.getHealthStatus());
                if (healthStatus == 0) {
                    if (response.getUserInfo().getSick() != null && !TextUtils.isEmpty(response.getUserInfo().getSick().getName())) {
                        sickId = response.getUserInfo().getSick().getId();
                        sickName = response.getUserInfo().getSick().getName();
                        healthView.setText("生病/" + sickName);
                    } else {
                        healthView.setText("生病");
                    }
                } else {
                    healthView.setText("健康");
                }
            }
        }
    }

    /**
     * Without network only a toast is shown. Otherwise the request carries the current fields,
     * whether loaded from the server or picked in the dialogs.
     */
    public void submit() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new UpdateMultiTask(this, true, handler, birthDate, healthStatus, sickId, height, physicalStrength, sex, weight, locationRequest).request();
        }
    }

    /**
     * Both buttons write the same string to the field and the label; the code 1006 case compares
     * sex against "男".
     */
    private void showSexDialog() {
        final SexSelectDialog dialog = new SexSelectDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnMale).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "男";
                sexView.setText("男");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnFemale).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "女";
                sexView.setText("女");
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog is seeded with the current birthDate; cancel leaves it unchanged.
     */
    private void showBirthdayDialog() {
        final BirthdayDialog dialog = new BirthdayDialog(this, birthDate);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.btnSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Year and month are joined with a dash, for example getters returning 1990 and 5
                // give "1990-5".
                birthDate = dialog.getSelectedYear() + "-" + dialog.getSelectedMonth();
                birthdayView.setText(dialog.getSelectedYear() + "-" + dialog.getSelectedMonth());
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The four rows set levels 0, 1, 2 and 3 with the same labels fillUserInfo uses.
     */
    private void showLevelDialog() {
        final PowerLevelDialog dialog = new PowerLevelDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.rl_one).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                levelView.setText("极轻");
                physicalStrength = 0;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_two).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                levelView.setText("轻");
                physicalStrength = 1;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_three).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                levelView.setText("中度");
                physicalStrength = 2;
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_four).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                levelView.setText("重度");
                physicalStrength = 3;
                dialog.dismiss();
            }
        });
    }

    /**
     * Choosing healthy sets status 1 and clears sickId at once; choosing ill only opens
     * GetSickListActivity, and status changes later in onActivityResult.
     */
    private void showHealthStatusDialog() {
        final HealthStatusDialog dialog = new HealthStatusDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_health).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                healthStatus = 1;
                sickId = "";
                healthView.setText("健康");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ill).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UpdateBodyActivity.this,GetSickListActivity.class);
                startActivityForResult(intent,REQUEST_CODE);
                dialog.dismiss();
            }
        });
    }

    /**
     * Nothing is sent until the sure button is pressed; cancel just closes the dialog.
     */
    private void showSmartMatchDialog() {
        final BellDialog dialog = new BellDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_tip);
        textView.setText("确定要使用智能匹配模式吗？\n该操作会清除现有提醒列表。");
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The selected height string is parsed to an int, and the label is rebuilt from that int.
     */
    private void showHeightDialog() {
        final HeightPickerDialog dialog = new HeightPickerDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.findViewById(R.id.btnSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                height = Integer.parseInt(dialog.getSelectedHeight());
                heightView.setText(height + "cm");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The label uses the float's own text form, so 60.5 shows "60.5kg" and 60 shows "60.0kg".
     */
    private void showWeightDialog() {
        final WeightPickerDialog dialog = new WeightPickerDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.findViewById(R.id.btnSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                weight = Float.parseFloat(dialog.getWeight());
                weightView.setText(weight + "kg");
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only resultCode 5 is handled; the chosen NewSick is read from the "entity_key" extra and
     * sets status 0, its id and the "生病/" plus name label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5){
            NewSick entity=(NewSick)data.getSerializableExtra("entity_key");
            sickId = entity.getId();
            healthStatus = 0;
            sickName = entity.getName();
            healthView.setText("生病/" + sickName);
        }
    }

    /**
     * Dispatches on msg.what; codes not listed are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // msg.obj is cast to BaseUserResponse and fed to fillUserInfo.
            case 1002:
                BaseUserResponse response = (BaseUserResponse) msg.obj;
                fillUserInfo(response);
                break;
            // Shows the text in msg.obj, or the submit-failed string when it is empty.
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_submit_failed) : (String) msg.obj);
                break;
            // Saves healthStatus only when it is 0 or 1, then saves sex, posts NewEvent on the
            // default EventBus for its subscribers and finishes.
            case 1006:
                if (healthStatus == 0) {
                    AppPrefs.setHealthStatus("0");
                } else if (healthStatus == 1) {
                    AppPrefs.setHealthStatus("1");
                }
                // Any sex other than "男", including null, is stored as "女".
                if ("男".equals(sex)) {
                    AppPrefs.setSex("男");
                } else {
                    AppPrefs.setSex("女");
                }
                EventBus.getDefault().post(new NewEvent());
                finish();
                break;
            // Shows the text in msg.obj, or the load-failed string when it is empty.
            case 1003:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_load_failed) : (String) msg.obj);
                break;
        }
    }

    /**
     * Each id opens the matching dialog; the back button finishes through doFinish.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.tv_sure:
                showSmartMatchDialog();
                break;
            case R.id.tv_sex:
                showSexDialog();
                break;
            // The picker callback shows the area name and overwrites all six location values,
            // parsing each code to an int.
            case R.id.tv_location:
                AddressPickerDialog dialog = new AddressPickerDialog(this);
                dialog.setOnAddressSelectedListener(new AddressPickerDialog.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(AreaEntity provinceEntity, AreaEntity cityEntity, AreaEntity areaEntity) {
                        locationView.setText(areaEntity.getName());
                        locationRequest.setArea(Integer.parseInt(areaEntity.getCode()));
                        locationRequest.setAreaName(areaEntity.getName());
                        locationRequest.setCity(Integer.parseInt(cityEntity.getCode()));
                        locationRequest.setCityName(cityEntity.getName());
                        locationRequest.setProvince(Integer.parseInt(provinceEntity.getCode()));
                        locationRequest.setProvinceName(provinceEntity.getName());
                    }

                });
                dialog.show();
                break;
            case R.id.tv_birthday:
                showBirthdayDialog();
                break;
            case R.id.tv_height:
                showHeightDialog();
                break;
            case R.id.tv_weight:
                showWeightDialog();
                break;
            case R.id.tv_level:
                showLevelDialog();
                break;
            case R.id.tv_health:
                showHealthStatusDialog();
                break;
        }
    }

}

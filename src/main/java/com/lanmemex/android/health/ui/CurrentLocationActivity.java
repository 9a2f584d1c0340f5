/*
 * Shows the device's current province, city and district and lets the user submit them. onCreate
 * sets up the views and then starts a location client. The client's listener fills the shared
 * UpdateLocationPojo from the first non-null fix, looking up each area code by name in the area
 * table. Tapping either location text opens an address picker instead. The done button submits the
 * pojo through UpdateLocationTask, and handleMessage handles messages posted to the inherited
 * handler, which is the one passed to that task.
 */
package com.lanmemex.android.health.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.entity.pojo.UpdateLocationPojo;
import com.lanmemex.android.health.task.UpdateLocationTask;
import com.lanmemex.android.health.ui.view.LocationPermissionDialog;
import com.lanmemex.android.health.util.AddressPickerDialog;
import com.lanmemex.android.health.util.LocationHelper2;
import com.lanmemex.android.health.util.ToastUtil;

public class CurrentLocationActivity extends BaseActivity implements View.OnClickListener {
    TextView locationText;
    TextView noDataText;
    private TextView isOldText;
    private ImageView placeholderImage;
    private boolean isOld;
    private LocationClient locationClient;
    /**
     * A single listener instance is kept so the same object can be unregistered after the first
     * usable result.
     */
    private LocationListener locationListener =new LocationListener();
    /**
     * Pojo filled by the location listener and submitted by the done button; while its city name
     * is empty, submission is refused.
     */
    UpdateLocationPojo location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_location);
        initViews();
        initData();
    }

    private void initViews() {
        // Defaults to true when the "isold" extra is absent, and decides whether tv_isold or
        // iv_six is the visible one below.
        isOld = getIntent().getBooleanExtra("isold",true);
        ((RelativeLayout)findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText("所在位置");
        findViewById(R.id.rlOperateTxt).setVisibility(View.VISIBLE);
        TextView tvOperate = ((TextView)findViewById(R.id.tvOperate));
        tvOperate.setOnClickListener(this);
        tvOperate.setTextColor(getResources().getColor(R.color.common_main));
        tvOperate.setText("完成");
        locationText = (TextView)findViewById(R.id.tv_location);
        locationText.setOnClickListener(this);
        noDataText = (TextView)findViewById(R.id.tv_location_nodata);
        noDataText.setOnClickListener(this);
        isOldText = ((TextView)findViewById(R.id.tv_isold));
        placeholderImage = ((ImageView)findViewById(R.id.iv_six));
        if (isOld){
            isOldText.setVisibility(View.VISIBLE);
            placeholderImage.setVisibility(View.GONE);
        }else {
            isOldText.setVisibility(View.GONE);
            placeholderImage.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        //开始定位
        initLocationClient();
        location= new UpdateLocationPojo();
        // The GPS check runs after the client has already been started, so it only adds a toast or
        // prompt and never stops location from being requested.
        checkGpsEnabled();
    }

    private void initLocationClient() {
        LocationHelper2 instance = new LocationHelper2();
        locationClient = instance.createClient(this);
        // The listener is registered before startLocation so it is in place for the results the
        // client delivers.
        instance.registerListener(locationClient, locationListener);
        instance.startLocation(locationClient);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // Opens CompleteFinishActivity and finishes this screen, so going back does not return
            // here.
            case 10322:
                toActivity(CompleteFinishActivity.class);
                finish();
                break;
            case 10323:
                // msg.obj is read as a String; a null or empty one falls back to the generic
                // failure text.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj)?"操作失败":(String) msg.obj);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_location:
                showAreaPicker();
                break;
            case R.id.tv_location_nodata:
                showAreaPicker();
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvOperate:
                // Only the city name is checked; it stays empty until something sets it, such as
                // the location listener after a complete fix, and then no task is started.
                if (TextUtils.isEmpty(location.getCityName())){
                    ToastUtil.showToast("请选择位置");
                    return;
                }
                new UpdateLocationTask(this,true,handler,location).execute();
                break;

        }
    }


    /**
     * 检查gps是否已经开启
     */
    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED){
                // With GPS on but fine location not granted, only a toast is shown; nothing here
                // requests the permission.
                ToastUtil.showToast("请开启定位权限");
            }
        } else {
            // GPS未开启，弹窗提示
            LocationPermissionDialog dialog = new LocationPermissionDialog(this, "访问您的位置，以便为您提供更精准的健康建议");
            dialog.show();
            // The prompt cannot be dismissed with back or an outside touch, so the user has to use
            // one of its two buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The buttons are looked up on the shown dialog, and each listener is given both the
            // activity and the dialog.
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new LocationDialogCancelListener(this, dialog));
            dialog.findViewById(R.id.tv_confirm).setOnClickListener(new LocationSettingsOpenListener(this, dialog));
        }
    }



    /**
     * Receives fixes from the client and writes codes and names into the outer pojo; the parameter
     * named location shadows the field, which is why the field is reached through
     * CurrentLocationActivity.this.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result is ignored and leaves the listener registered, so the client can still
            // deliver a later fix.
            if (location != null){
                // If the province, city or district is missing, the no-data text is shown instead;
                // tapping it opens the picker. The pojo is left untouched in that case.
                if (TextUtils.isEmpty(location.getProvince()) ||
                        TextUtils.isEmpty(location.getCity()) ||
                        TextUtils.isEmpty(location.getDistrict())){
                    noDataText.setVisibility(View.VISIBLE);
                    locationText.setVisibility(View.GONE);
                }else {
                    locationText.setVisibility(View.VISIBLE);
                    locationText.setText(location.getProvince()+location.getCity()+location.getDistrict());
                    noDataText.setVisibility(View.GONE);
                    // Each name is looked up separately in the area table, and the pojo stores the
                    // table's code and name rather than the names from the fix.
                    AreaEntity area1 = AreaDBUtil.getInstance(CurrentLocationActivity.this).
                            getAreaCodeByKey(location.getProvince());
                    AreaEntity area2 = AreaDBUtil.getInstance(CurrentLocationActivity.this).
                            getAreaCodeByKey(location.getCity());
                    AreaEntity area3 = AreaDBUtil.getInstance(CurrentLocationActivity.this).
                            getAreaCodeByKey(location.getDistrict());
                    // An empty code is stored as 0; otherwise the code is parsed as an int, so
                    // "123" gives 123. The city and province below follow the same rule.
                    if (TextUtils.isEmpty(area3.getCode())){
                        CurrentLocationActivity.this.location.setArea(0);
                    }else {
                        CurrentLocationActivity.this.location.setArea(Integer.parseInt(area3.getCode()));
                    }
                    CurrentLocationActivity.this.location.setAreaName(area3.getName());
                    if (TextUtils.isEmpty(area2.getCode())){
                        CurrentLocationActivity.this.location.setCity(0);
                    }else {
                        CurrentLocationActivity.this.location.setCity(Integer.parseInt(area2.getCode()));
                    }
                    CurrentLocationActivity.this.location.setCityName(area2.getName());
                    if (TextUtils.isEmpty(area1.getCode())){
                        CurrentLocationActivity.this.location.setProvince(0);
                    }else {
                        CurrentLocationActivity.this.location.setProvince(Integer.parseInt(area1.getCode()));
                    }
                    CurrentLocationActivity.this.location.setProvinceName(area1.getName());
                }
                // Runs after any non-null result, whether complete or not, so only the first such
                // fix is used.
                LocationHelper2.unregisterListener(locationClient, locationListener);
            }
        }
    }

    /**
     * 弹出省市区的picker
     */
    private void showAreaPicker() {
        // Selections go to AreaSelectionListener, which is handed this activity.
        AddressPickerDialog dialog = new AddressPickerDialog(this);
        dialog.setOnAddressSelectedListener(new AreaSelectionListener(this));
        dialog.show();
    }

}

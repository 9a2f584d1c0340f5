/*
 * Screen for creating a delivery address, or for editing the one passed in through the "entity"
 * extra. Province, city and district names and the coordinates live in fields that are filled from
 * the edited item, a location fix or the area picker dialog, and save() reads them together with
 * the text inputs. save validates the input, then sends an add task when no entity was passed or
 * an update task with the entity's id otherwise. The results come back as handler messages:
 * success toasts and closes the screen, and failure shows the server text or a generic message.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.callback.LocationCallback;
import com.lanmemex.android.health.entity.AddressListItem;
import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.entity.pojo.AddAddressPojo;
import com.lanmemex.android.health.entity.pojo.UpdateAddressPojo;
import com.lanmemex.android.health.task.AddAddressTask;
import com.lanmemex.android.health.task.UpdateAddressTask;
import com.lanmemex.android.health.ui.view.LocationPermissionDialog;
import com.lanmemex.android.health.util.AddressPickerDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.LocationHelper;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

/**
 * 新增/编辑收货地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener, LocationCallback,
        AddressPickerDialog.OnAddressSelectedListener {

    private EditText nameEdit, phoneEdit, streetEdit, markEdit;
    private TextView areaText;
    private CheckBox defaultBox;

    // 编辑时的地址
    private AddressListItem entity;
    /**
     * Held apart from areaText because save sends the three names, not the displayed string. An
     * empty areaName blocks saving.
     */
    private String provinceName, cityName, areaName;
    /**
     * Stay 0 unless the edited item or a location fix sets them. The area picker leaves them
     * untouched.
     */
    private double lat, lng;

    public static void start(AddressListActivity activity, boolean rightIsShow) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivity(intent);
    }

    public static void start(AddressListActivity activity, AddressListItem entity, boolean rightIsShow) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        // initData reads this back with getSerializableExtra, so the item must travel as a
        // Serializable extra.
        intent.putExtra("entity", entity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Views are bound before initData, because initData writes the edited item into them.
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        View operateLayout = findViewById(R.id.rlOperateTxt);
        operateLayout.setVisibility(View.VISIBLE);
        operateLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.tvOperate)).setText(getString(R.string.str_save));

        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        streetEdit = (EditText) findViewById(R.id.et_street);
        markEdit = (EditText) findViewById(R.id.et_mark);
        areaText = (TextView) findViewById(R.id.tv_area);
        areaText.setOnClickListener(this);
        defaultBox = (CheckBox) findViewById(R.id.cb_default);
        findViewById(R.id.tv_location).setOnClickListener(this);
    }

    private void initData() {
        entity = (AddressListItem) getIntent().getSerializableExtra("entity");
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        if (entity == null) {
            titleView.setText("新增收货地址");
            // A null entity means add mode: the inputs stay empty, the area names stay null and
            // lat/lng stay 0.
            return;
        }
        titleView.setText("编辑收货地址");
        nameEdit.setText(entity.getName());
        phoneEdit.setText(entity.getPhone());
        provinceName = entity.getProvinceName();
        cityName = entity.getCityName();
        areaName = entity.getAreaName();
        // The names are joined with no separator, e.g. province "A", city "B" and district "C"
        // display as "ABC".
        areaText.setText(provinceName + cityName + areaName);
        streetEdit.setText(entity.getStreet());
        markEdit.setText(entity.getAddressMark());
        lat = entity.getLat();
        lng = entity.getLng();
        defaultBox.setChecked(entity.isDefault());
    }

    /**
     * 定位当前位置填入地区和街道，GPS未开启时提示去设置
     */
    private void startLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // This activity is the LocationCallback, so the fix arrives in onLocationReceived or
            // onLocationFailed.
            new LocationHelper(getApplicationContext(), this).start();
        } else {
            LocationPermissionDialog dialog = new LocationPermissionDialog(this, "访问您的位置，以便定位当前地址");
            dialog.show();
            // With cancelling turned off, the back key and outside taps do not close the prompt.
            // Only the two buttons wired below handle it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new AddressDialogDismissListener(this, dialog));
            dialog.findViewById(R.id.tv_confirm).setOnClickListener(new AddAddressLocationSettingsListener(this, dialog));
        }
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // A fix without a city counts as a failure, and the earlier area and coordinates stay as
        // they were.
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            ToastUtil.showToast("定位失败");
            return;
        }
        provinceName = location.getProvince();
        cityName = location.getCity();
        areaName = location.getDistrict();
        lat = location.getLatitude();
        lng = location.getLongitude();
        areaText.setText(provinceName + cityName + areaName);
        // The street is overwritten only when the fix has one, so text the user typed survives a
        // fix without a street.
        if (!TextUtils.isEmpty(location.getStreet())) {
            streetEdit.setText(location.getStreet());
        }
    }

    @Override
    public void onLocationFailed() {
        ToastUtil.showToast("定位失败");
    }

    @Override
    public void onAddressSelected(AreaEntity province, AreaEntity city, AreaEntity area) {
        // Only the names change here. lat and lng keep whatever the edited item or the last fix
        // set.
        provinceName = province.getName();
        cityName = city.getName();
        areaName = area.getName();
        areaText.setText(provinceName + cityName + areaName);
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String street = streetEdit.getText().toString().trim();
        String mark = markEdit.getText().toString().trim();
        // The remark is optional. areaName is empty until the edited item, a fix or the picker has
        // set it.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(areaName)
                || TextUtils.isEmpty(street)) {
            ToastUtil.showToast(getString(R.string.str_not_full));
            return;
        }
        if (!ImageLoaderUtil.isPhoneNumber(phone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }
        // The network is checked last, after all local validation has passed, so no task starts
        // while offline.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
        // Both tasks get this activity's handler, so their outcome arrives in handleMessage. The
        // update carries entity.getId() so it targets the item being edited.
        if (entity == null) {
            new AddAddressTask(this, true, handler, new AddAddressPojo(name, phone, provinceName, cityName, areaName,
                    street, mark, lat, lng, defaultBox.isChecked())).execute();
        } else {
            new UpdateAddressTask(this, true, handler, new UpdateAddressPojo(entity.getId(), name, phone, provinceName,
                    cityName, areaName, street, mark, lat, lng, defaultBox.isChecked())).request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The GPS provider is checked again on return, because coming back with request code 1315
        // does not mean the user turned GPS on.
        if (requestCode == 1315
                && ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startLocation();
        }
    }

    @Override
    public void doFinish() {
        finish();
        // Closes with the right_out exit animation.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                save();
                break;
            case R.id.tv_area:
                // A new picker is built on every tap, and its selection comes back through
                // onAddressSelected.
                AddressPickerDialog dialog = new AddressPickerDialog(this);
                dialog.setOnAddressSelectedListener(this);
                dialog.show();
                break;
            case R.id.tv_location:
                startLocation();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Both codes of this pair count as a saved address: toast, then close the screen.
            case 10302:
            case 10310:
                ToastUtil.showToast(getString(R.string.str_save_success));
                doFinish();
                break;
            case 10303:
            case 10311:
                // msg.obj is expected to be a String. When it is empty, the generic save-failed
                // text is shown instead.
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_save_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }
}

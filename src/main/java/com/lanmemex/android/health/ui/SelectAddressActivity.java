/*
 * Lets the user pick a delivery address and returns it to the caller through setResult. onCreate
 * sets up a GeoCoder, starts LocationHelper and requests the saved address list. A location fix
 * fills the city label and starts a reverse geocode. showPoiList turns the places near that fix
 * into up to three quick tags plus a full list. Saved addresses arrive as code 10304, and a
 * keyword arriving as code 1 filters the nearby places locally. selectAddress packs the chosen
 * address into the result intent and closes the screen. The GeoCoder is released in onDestroy.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.AddressAdapter;
import com.lanmemex.android.health.callback.LocationCallback;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.entity.AddressBean;
import com.lanmemex.android.health.entity.AddressListItem;
import com.lanmemex.android.health.entity.AddressListResponse;
import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.task.AddressListTask;
import com.lanmemex.android.health.util.AddressPickerDialog;
import com.lanmemex.android.health.util.LocationHelper;
import com.lanmemex.android.health.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择送餐地址：当前位置附近的地点、我的收货地址、按关键字查找
 */
public class SelectAddressActivity extends BaseActivity implements View.OnClickListener, LocationCallback {

    TextView cityText;
    EditText searchEdit;

    // 定位得到的省市区
    AreaEntity locationProvince, locationCity, locationArea;
    // 手动选择的省市区
    AreaEntity selectedProvince, selectedCity, selectedArea;

    AddressAdapter poiAdapter;
    /**
     * The full list of nearby places from the last showPoiList call. Search results are built as
     * new lists, so this one is only changed by showPoiList.
     */
    private final List<AddressBean> nearbyAddresses = new ArrayList<AddressBean>();
    private LinearLayout tagLayout;
    private LinearLayout myAddressLayout;
    private GeoCoder geoCoder;

    /**
     * startActivityForResult sends selectAddress's intent back to the calling activity under the
     * given requestCode.
     */
    public static void start(FoodPlanDetailActivity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        initViews();

        // The GeoCoder is created before LocationHelper starts because onLocationReceived calls
        // reverseGeoCode on it.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new SelectAddressGeoCoderListener(this));
        new LocationHelper(getApplicationContext(), this).start();
        if (SystemUtils.isAppNetworkAvailable()) {
            // Saved addresses are requested only when the network is up. Their answer arrives as
            // code 10304.
            new AddressListTask(handler).loadAddressList();
        }
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("选择地址");
        cityText = (TextView) findViewById(R.id.tv_city);
        cityText.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.etSearch);
        searchEdit.setOnEditorActionListener(new SelectAddressEditorActionListener(this));
        tagLayout = (LinearLayout) findViewById(R.id.ll_location_tag);
        myAddressLayout = (LinearLayout) findViewById(R.id.ll_my_address);

        ListView listView = (ListView) findViewById(R.id.listView);
        poiAdapter = new AddressAdapter();
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(new SelectAddressResultClickListener(this));
    }

    @Override
    public void onLocationStart() {
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // With no location or no city name, only the label changes. No area lookup or reverse
        // geocode runs, so the nearby list stays empty.
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            cityText.setText("选择城市");
            return;
        }
        AreaDBUtil areaDBUtil = AreaDBUtil.getInstance(this);
        locationProvince = areaDBUtil.getAreaCodeByKey(location.getProvince());
        locationCity = areaDBUtil.getAreaCodeByKey(location.getCity());
        locationArea = areaDBUtil.getAreaCodeByKey(location.getDistrict());
        cityText.setText(location.getCity());
        // 查询附近的地点
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    @Override
    public void onLocationFailed() {
        cityText.setText("选择城市");
    }

    /**
     * 附近的地点：前三个作为快捷标签，全部列在下方
     */
    void showPoiList(List<PoiInfo> list) {
        nearbyAddresses.clear();
        for (PoiInfo info : list) {
            // A place without coordinates gets latitude and longitude of 0.
            double lat = info.location == null ? 0 : info.location.latitude;
            double lng = info.location == null ? 0 : info.location.longitude;
            nearbyAddresses.add(new AddressBean(info.name, info.address, lat, lng));
        }
        tagLayout.removeAllViews();
        // At most three tags are made. Five places give three tags, and all five still go to the
        // list below.
        for (int i = 0; i < nearbyAddresses.size() && i < 3; i++) {
            View tagView = View.inflate(this, R.layout.item_address_recommend, null);
            ((TextView) tagView.findViewById(R.id.tv_name)).setText(nearbyAddresses.get(i).getName());
            ((TextView) tagView.findViewById(R.id.tv_location)).setText(nearbyAddresses.get(i).getAddress());
            tagView.findViewById(R.id.tv_distance).setVisibility(View.GONE);
            // The bean is stored as the view's tag so that the shared click listener can read the
            // chosen place from it.
            tagView.setTag(nearbyAddresses.get(i));
            tagView.setOnClickListener(new SelectAddressTagClickListener(this));
            tagLayout.addView(tagView);
        }
        showAddresses(nearbyAddresses);
    }

    private void showAddresses(List<AddressBean> addresses) {
        // The adapter gets its own copy, so later clears of nearbyAddresses do not change the rows
        // shown until the next call.
        poiAdapter.setAddresses(new ArrayList<AddressBean>(addresses));
        poiAdapter.notifyDataSetChanged();
    }

    /**
     * 在附近的地点中按关键字查找
     */
    private void searchPoi(String keyword) {
        // An empty keyword restores the full nearby list.
        if (TextUtils.isEmpty(keyword)) {
            showAddresses(nearbyAddresses);
            return;
        }
        List<AddressBean> result = new ArrayList<AddressBean>();
        for (AddressBean bean : nearbyAddresses) {
            // The match is a case-sensitive substring test on the name or the address. A null
            // field simply does not match.
            if ((bean.getName() != null && bean.getName().contains(keyword))
                    || (bean.getAddress() != null && bean.getAddress().contains(keyword))) {
                result.add(bean);
            }
        }
        showAddresses(result);
    }

    /**
     * 我的收货地址
     */
    private void showMyAddresses(AddressListResponse response) {
        // Old views are removed first, so a null response leaves the saved-address area empty.
        myAddressLayout.removeAllViews();
        if (response == null || response.getEnableAddressList() == null) {
            return;
        }
        for (AddressListItem item : response.getEnableAddressList()) {
            View itemView = View.inflate(this, R.layout.item_address_recommend, null);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(item.getName() + "  " + item.getPhone());
            ((TextView) itemView.findViewById(R.id.tv_location)).setText(item.getProvinceName() + item.getCityName()
                    + item.getAreaName() + item.getStreet() + item.getAddressMark());
            itemView.findViewById(R.id.tv_distance).setVisibility(View.GONE);
            itemView.setTag(item);
            itemView.setOnClickListener(new SelectAddressItemClickListener(this));
            myAddressLayout.addView(itemView);
        }
    }

    void selectPoiAddress(AreaEntity area, AreaEntity city, AreaEntity province, double lat, double lng,
                          String address, String name) {
        // A null area level becomes an empty name. The result is flagged with isAdd true.
        selectAddress(lat, lng, name, address, province == null ? "" : province.getName(),
                city == null ? "" : city.getName(), area == null ? "" : area.getName(), true);
    }

    /**
     * 返回选中的地址
     */
    void selectAddress(double lat, double lng, String poiName, String address, String pname, String cname,
                       String aname, boolean isAdd) {
        Intent intent = new Intent();
        intent.putExtra("poiName", poiName);
        intent.putExtra("address", address);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        intent.putExtra("pname", pname);
        intent.putExtra("cname", cname);
        intent.putExtra("aname", aname);
        intent.putExtra("isadd", isAdd);
        // The result is set before doFinish so that it is delivered when the activity finishes.
        setResult(RESULT_OK, intent);
        doFinish();
    }

    private void showCityPicker() {
        AddressPickerDialog dialog = new AddressPickerDialog(this);
        dialog.setOnAddressSelectedListener(new SelectAddressAreaSelectListener(this));
        dialog.show();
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
            case R.id.tv_city:
                showCityPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 关键字查找
            case 1:
                // Message 1 carries the keyword as its obj and filters only the places already in
                // nearbyAddresses.
                searchPoi((String) msg.obj);
                break;
            case 10304:
                showMyAddresses((AddressListResponse) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The GeoCoder created in onCreate is released when the activity is destroyed.
        geoCoder.destroy();
    }
}

/*
 * Shows saved addresses in two stacks, usable and unusable, reloading them from AddressListTask on
 * every resume with the location and shop id read from the launch intent. The task and later row
 * actions report back through handleMessage by message code. A loaded list is drawn by
 * showAddressList, a successful delete or default change starts a fresh load with the same
 * parameters, and failures show a toast. Each drawn row carries its AddressListItem as its view
 * tag and hands the row view to its listeners. Two static starters open the screen: one for
 * browsing, one for a result with location filters.
 */
package com.lanmemex.android.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.AddressListItem;
import com.lanmemex.android.health.entity.AddressListResponse;
import com.lanmemex.android.health.entity.SetDefaultAddressResponse;
import com.lanmemex.android.health.task.AddressListTask;
import com.lanmemex.android.health.ui.view.SwipeLinearLayout;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Despite its name, this holds the rows for usable addresses, filled from
     * getEnableAddressList.
     */
    private LinearLayout noAddressLayout;
    /**
     * Holds rows for unusable addresses. It is headed by undoTipView, which shows only when such
     * rows exist.
     */
    private LinearLayout undoAddressLayout;
    /**
     * Both stay 0.0 when the intent has no location extras.
     */
    double lat = 0f;
    double lng = 0f;
    /**
     * onResume replaces this with getStringExtra, which gives null when the extra is absent, as
     * with startWithRightShow.
     */
    String shopId = "";
    /**
     * True only when the screen was opened through startWithLocation.
     */
    boolean isClose;
    private TextView undoTipView;
    private TextView noDataView;
    /**
     * Forwarded to AddAddressActivity when the add button is tapped.
     */
    boolean rightIsShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.rlBack).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText("收货地址");
        // Shows the right-hand "新增" button in the title bar. Its click opens AddAddressActivity
        // through onClick.
        findViewById(R.id.rlOperateTxt).setVisibility(View.VISIBLE);
        TextView rightView = findViewById(R.id.tvOperate);
        rightView.setOnClickListener(this);
        rightView.setTextColor(getResources().getColor(R.color.common_main));
        rightView.setText("新增");

        noAddressLayout = findViewById(R.id.ll_address_do);
        undoTipView = findViewById(R.id.tv_tips_undo);
        undoAddressLayout = findViewById(R.id.ll_address_undo);
        noDataView = findViewById(R.id.tv_no_data);
    }

    private void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent!=null) {
            lat = intent.getDoubleExtra("lat",0.0);
            lng = intent.getDoubleExtra("lng",0.0);
            shopId = intent.getStringExtra("shopId");
            isClose = intent.getBooleanExtra("isclose",false);

            rightIsShow = intent.getBooleanExtra("rightIsShow",false);
        }

        new AddressListTask(handler,lat,lng,shopId).loadAddressList();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 10304:
                AddressListResponse response = (AddressListResponse) msg.obj;
                if(response != null){
                    showAddressList(response);
                }
                break;
            case 10305:
                String info = (String) msg.obj;
                if(TextUtils.isEmpty(info)){
                    info = "操作失败";
                }
                ToastUtil.showToast(info);
                break;
            case 10306:
                ToastUtil.showToast("删除成功");
                // Reloads with the stored lat, lng and shopId so the deleted row disappears.
                new AddressListTask(handler,lat,lng,shopId).loadAddressList();
                break;
            case 10307:
                // info was declared under case 10305, and a switch body is one scope, so later
                // cases assign it without redeclaring. Each failure falls back to the same generic
                // text when the message is empty.
                info = (String) msg.obj;
                if(TextUtils.isEmpty(info)){
                    info = "操作失败";
                }
                ToastUtil.showToast(info);
                break;
            case 10308:
                SetDefaultAddressResponse responseAdd = (SetDefaultAddressResponse) msg.obj;
                ToastUtil.showToast("设置成功");
                // Reloads so the default icons reflect the new default address.
                new AddressListTask(handler,lat,lng,shopId).loadAddressList();
                break;
            case 10309:
                info = (String) msg.obj;
                if(TextUtils.isEmpty(info)){
                    info = "操作失败";
                }
                ToastUtil.showToast(info);
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds both stacks from scratch on every load, so repeated loads never duplicate rows.
     * With both lists empty it shows the no-data view, clears both containers and hides the
     * unusable-address tip.
     */
    private void showAddressList(AddressListResponse msg) {
        List<AddressListItem> enableAddressList = msg.getEnableAddressList();
        List<AddressListItem> unableAddressList = msg.getUnableAddressList();
        if(enableAddressList.size()==0 && unableAddressList.size()==0){
            noDataView.setVisibility(View.VISIBLE);
            noAddressLayout.removeAllViews();
            undoAddressLayout.removeAllViews();
            undoTipView.setVisibility(View.GONE);
        }else{
            noDataView.setVisibility(View.GONE);
            noAddressLayout.removeAllViews();
            if(enableAddressList.size()>0){

                for (int i = 0; i < enableAddressList.size(); i++) {
                    View noView = View.inflate(this, R.layout.item_address_list, null);
                    SwipeLinearLayout swipeLayout = (SwipeLinearLayout) noView.findViewById(R.id.sll);
                    LinearLayout selectLayout = noView.findViewById(R.id.ll_content);

                    TextView addressText = noView.findViewById(R.id.tv_address);
                    TextView usernameText = noView.findViewById(R.id.tv_name);
                    TextView phoneText = noView.findViewById(R.id.tv_phone);

                    // The full address is the plain concatenation of province, city, area, mark
                    // and street, with no separators.
                    addressText.setText(enableAddressList.get(i).getProvinceName()+enableAddressList.get(i).getCityName()
                            +enableAddressList.get(i).getAreaName()+enableAddressList.get(i).getAddressMark()+enableAddressList.get(i).getStreet());
                    usernameText.setText(enableAddressList.get(i).getName());
                    phoneText.setText(enableAddressList.get(i).getPhone());

                    ImageView  defaultImg = noView.findViewById(R.id.iv_default);
                    LinearLayout layoutDefault = noView.findViewById(R.id.ll_default);
                    // The icon marks whether this address is the default.
                    if (enableAddressList.get(i).isDefault()) {

                        defaultImg.setImageResource(R.drawable.address_default);
                    } else {
                        defaultImg.setImageResource(R.drawable.address_undefault);
                    }
                    // The row view carries its item as its tag, and the four listeners below each
                    // receive that row view.
                    noView.setTag(enableAddressList.get(i));
                    layoutDefault.setOnClickListener(new AddressListDetailListener(this, noView));
                    LinearLayout layoutEdit = noView.findViewById(R.id.ll_edit);
                    layoutEdit.setOnClickListener(new AddressListEditListener(this, noView));
                    TextView removeView = noView.findViewById(R.id.tv_delete);
                    removeView.setOnClickListener(new AddressListDeleteListener(this, noView));
                    selectLayout.setOnClickListener(new AddressSelectResultListener(this, noView));
                    noAddressLayout.addView(noView);
                }
            }else{
                // No usable rows. The tip's visibility is decided again below from the unusable
                // list.
                undoTipView.setVisibility(View.GONE);
            }

            undoAddressLayout.removeAllViews();
            if(unableAddressList.size()>0){
                undoTipView.setVisibility(View.VISIBLE);
                for (int i = 0; i < unableAddressList.size(); i++) {
                    View undoView = View.inflate(this, R.layout.item_address_list, null);
                    SwipeLinearLayout swipeLayout = (SwipeLinearLayout) undoView.findViewById(R.id.sll);
                    TextView addressText = undoView.findViewById(R.id.tv_address);
                    // Unusable rows are greyed by switching the text colours, and the edit icon is
                    // tinted, to address_text_color.
                    addressText.setTextColor(getResources().getColor(R.color.address_text_color));
                    TextView usernameText = undoView.findViewById(R.id.tv_name);
                    usernameText.setTextColor(getResources().getColor(R.color.address_text_color));
                    TextView phoneText = undoView.findViewById(R.id.tv_phone);
                    phoneText.setTextColor(getResources().getColor(R.color.address_text_color));
                    TextView tv_default = undoView.findViewById(R.id.tv_default);
                    tv_default.setTextColor(getResources().getColor(R.color.address_text_color));
                    TextView tv_edit = undoView.findViewById(R.id.tv_edit);
                    tv_edit.setTextColor(getResources().getColor(R.color.address_text_color));
                    TextView removeView = undoView.findViewById(R.id.tv_delete);
                    ImageView iv_edit = undoView.findViewById(R.id.iv_edit);
                    iv_edit.setColorFilter(getResources().getColor(R.color.address_text_color));

                    addressText.setText(unableAddressList.get(i).getProvinceName()+unableAddressList.get(i).getCityName()
                            +unableAddressList.get(i).getAreaName()+unableAddressList.get(i).getAddressMark()+unableAddressList.get(i).getStreet());
                    usernameText.setText(unableAddressList.get(i).getName());
                    phoneText.setText(unableAddressList.get(i).getPhone());

                    undoView.setTag(unableAddressList.get(i));
                    // Unusable rows get only the delete listener. Their edit, default and select
                    // areas have no handlers.
                    removeView.setOnClickListener(new AddressRemoveListener(this, undoView));
                    undoAddressLayout.addView(undoView);
                }
            }else{
                undoTipView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // Back closes the screen directly, without setting a result.
                finish();
                break;
            case R.id.tvOperate:
                AddAddressActivity.start(this,rightIsShow);
                break;
            default:
                break;
        }
    }

    /**
     * Passes no location or shop extras, so onResume reads lat and lng as 0.0, shopId as null and
     * isClose as false.
     */
    public static void startWithRightShow(Activity activity,boolean rightIsShow) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("rightIsShow",rightIsShow);
        activity.startActivity(intent);
    }

    /**
     * Opens the list for a result under requestCode, with location and shop filters and isclose
     * set to true.
     */
    public static void startWithLocation(Activity activity, double lat, double lng, String shopId, int requestCode){
        Intent intent = new Intent(activity,AddressListActivity.class);
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        intent.putExtra("shopId",shopId);
        intent.putExtra("isclose", true);
        activity.startActivityForResult(intent,requestCode);
    }

}

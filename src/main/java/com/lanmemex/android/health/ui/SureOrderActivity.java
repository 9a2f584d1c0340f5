/*
 * Confirms an order before payment, starting from a goods list and an OrderEntity passed in the
 * launching intent. It loads the buyer's addresses, applies the default one, fetches delivery
 * times and finally submits a SaveOrderPojo, then opens a payment dialog. Background tasks, the
 * header, the footer and the time dialog are handed the inherited handler, so handleMessage is the
 * hub that moves the page from one step to the next. Address, time, courier and remark choices are
 * gathered into the shared saveOrderPojo and timePojo as they arrive, and submitOrder only sends
 * once an address id is set and a time has been applied.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.GoodsOrderAdapter;
import com.lanmemex.android.health.entity.AddressListItem;
import com.lanmemex.android.health.entity.AddressListResponse;
import com.lanmemex.android.health.entity.BuyGoodsDetail;
import com.lanmemex.android.health.entity.CreateOrderResponse;
import com.lanmemex.android.health.entity.DistributionTime;
import com.lanmemex.android.health.entity.NavGoodContent;
import com.lanmemex.android.health.entity.OrderEntity;
import com.lanmemex.android.health.entity.pojo.SaveOrderPojo;
import com.lanmemex.android.health.entity.pojo.TimePojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.AddressListTask;
import com.lanmemex.android.health.task.DistributionTimeTask;
import com.lanmemex.android.health.task.SaveOrderTask;
import com.lanmemex.android.health.ui.view.SelectPayDialogFragment;
import com.lanmemex.android.health.ui.view.SureOrderFootview;
import com.lanmemex.android.health.ui.view.SureOrderHeadview;
import com.lanmemex.android.health.ui.view.TimeSelectDialog;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单页面
 */

public class SureOrderActivity extends BaseActivity implements View.OnClickListener, SelectPayDialogFragment.OnPayResultListener, SureOrderHeadview.OnOrderActionListener {
    private PullToRefreshListView listView;
    private GoodsOrderAdapter goodsAdapter;
    private SureOrderFootview footView;
    private SureOrderHeadview headView;
    /*订单中的商品列表*/
    private List<NavGoodContent> goodsList;

    private TextView moneyText;
    private TextView submitText;
    public static final int REQUEST_ADDRESS = 1;
    private OrderEntity orderEntity;
    /**
     * Starts at -1 and is replaced by the applied address's id; submitOrder refuses to send while
     * it is negative.
     */
    private int addressId = -1;
    // 送餐地址位置信息
    private double addressLng;
    private double addressLat;
    private double baseMoney = 0;
    // 保存的订单信息
    private SaveOrderPojo saveOrderPojo;
    // 请求配送时间需要的信息
    private TimePojo timePojo;
    //送餐人ID
    private int courierId = 0;
    /**
     * Filled from the courier list result and shown in the footer; the order itself only carries
     * courierId.
     */
    private String courierName = "";

    // 时间是否没有重新设置
    private boolean timeNotSet = true;

    // 收到配送时间后是否弹出选择时间框
    boolean timeDialogRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sure_order_activity);
        initViews();
        initData();
    }

    private void initViews(){
        ((RelativeLayout)findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tvTitle)).setText("确认订单");
        moneyText = (TextView) findViewById(R.id.tv_money);
        submitText = (TextView) findViewById(R.id.tv_submit);
        submitText.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // Header and footer get the same handler as the tasks, so whatever they post is handled in
        // handleMessage.
        headView = new SureOrderHeadview(this, handler);
        footView = new SureOrderFootview(this, handler);
        // openAddressList reaches this activity through this listener, not through a message.
        headView.setListener(this);
        ((ListView)listView.getRefreshableView()).addHeaderView(headView);
        ((ListView)listView.getRefreshableView()).addFooterView(footView);
    }

    private void initData(){
        saveOrderPojo = new SaveOrderPojo();
        timePojo = new TimePojo();
        // The intent must carry "list" as an ArrayList of NavGoodContent and "entity" as an
        // OrderEntity; without the entity the next line throws.
        goodsList = (ArrayList<NavGoodContent>) getIntent().getSerializableExtra("list");
        orderEntity = (OrderEntity) getIntent().getSerializableExtra("entity");
        // Only goods ids go into timePojo here; shop id and both coordinate pairs are added when
        // an address is applied.
        timePojo.setGoodsIds(orderEntity.getGoodsIds());
        footView.setData(orderEntity);
        goodsAdapter = new GoodsOrderAdapter(this, goodsList, handler);
        listView.setAdapter(goodsAdapter);
        // This first total excludes delivery; it is replaced with send price plus goods total once
        // a delivery time is applied.
        double money = orderEntity.getAllMoney();
        moneyText.setText("￥"+ImageLoaderUtil.formatPrice(money));
        // The address list comes back as a message, and handleMessage applies the first enabled
        // address marked default.
        new AddressListTask(handler,orderEntity.getLat(),orderEntity.getLng(),orderEntity.getShopId()+"").loadAddressList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 提交订单
    private void submitOrder(){
        // The address is checked before the time, so with neither set only the address prompt is
        // shown.
        if(addressId < 0){
            ToastUtil.showToast("请选择送餐地址");
        }else if(timeNotSet){
            ToastUtil.showToast("请选择配送时间");
        }else{
            saveOrderPojo.setBuyerId(AppPrefs.getUserId());
            saveOrderPojo.setOrderType(orderEntity.getOrderType());

            // 设置送餐人id
            saveOrderPojo.setCourierId(courierId);
            // 这里设置订单的设备来源
            saveOrderPojo.setOrigin(1);
            List<BuyGoodsDetail> list = new ArrayList<>();
            // Each goods entry becomes one BuyGoodsDetail with its count and goods id, in list
            // order.
            for (NavGoodContent entity:goodsList) {
                BuyGoodsDetail buyGoodsDetail = new BuyGoodsDetail();
                buyGoodsDetail.setBuyCount(entity.getSum());
                buyGoodsDetail.setGoodsId(entity.getGoodsId());
                list.add(buyGoodsDetail);
            }
            saveOrderPojo.setBuyItems(list);
            // The result returns as a message: a CreateOrderResponse opens the pay dialog, a
            // String is shown as a toast.
            new SaveOrderTask(handler, saveOrderPojo).execute();
        }
    }

    private void showTimeDialog(List<DistributionTime> list){
        final TimeSelectDialog dialog = new TimeSelectDialog(this, list, handler);
        dialog.show();
        // Back press, an outside touch and the cancel button all just dismiss the dialog, leaving
        // the applied time unchanged.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_submit:
                submitOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent leaves all order state unchanged, whatever the request code.
        if (data == null) {
            return;
        }
        // Request code 6 is the remark page started from handleMessage; the text is both shown in
        // the footer and stored as the order memo.
        if(requestCode == 6){
            footView.setRemark(data.getStringExtra("content"));
            saveOrderPojo.setMemo(data.getStringExtra("content"));
        }else if(requestCode == REQUEST_ADDRESS){
            // 获取送餐地址
            AddressListItem item = (AddressListItem) data.getSerializableExtra("entity");
            String addressContent = item.getStreet();
            String name = item.getName();
            String phone = item.getPhone();
            addressId = item.getId();
            // 位置
            addressLng = item.getLng();
            addressLat = item.getLat();
            // 显示地址
            headView.setAddress(addressContent,name,phone);
            saveOrderPojo.setAddressId(addressId);
            // 设置计算配送时间所需要的数据
            timePojo.setShopId(orderEntity.getShopId());
            timePojo.setLag_shop(orderEntity.getLat());
            timePojo.setLng_shop(orderEntity.getLng());
            timePojo.setLng_address(addressLng);
            timePojo.setLag_address(addressLat);
            headView.setTimePojo(timePojo);
            requestDeliveryTime();
        }else if(requestCode == 5){
            // 指定送餐人返回时
            courierId = data.getIntExtra("courierId",0);
            courierName = data.getStringExtra("name");
            footView.setCurName(courierName);
        }
    }

    /**
     * 设置送餐地址
     */
    private void applyAddress(AddressListItem entity){
        String addressContent = entity.getStreet();
        String name = entity.getName();
        String phone = entity.getPhone();
        addressId = entity.getId();
        // 位置
        addressLng = entity.getLng();
        addressLat = entity.getLat();
        // 显示地址
        headView.setAddress(addressContent, name, phone);
        saveOrderPojo.setAddressId(addressId);
        // 设置计算配送时间所需要的地址数据
        timePojo.setShopId(orderEntity.getShopId());
        timePojo.setLag_shop(orderEntity.getLat());
        timePojo.setLng_shop(orderEntity.getLng());
        timePojo.setLng_address(addressLng);
        timePojo.setLag_address(addressLat);
        headView.setTimePojo(timePojo);
        requestDeliveryTime();
    }

    // 请求配送时间
    private void requestDeliveryTime(){
        // timePojo is created in initData; shopId stays 0 until an address step copies in the
        // order's shop id, so a 0 here asks for an address instead of fetching.
        if(timePojo != null){
            if(timePojo.getShopId() == 0){
                ToastUtil.showToast("请选择收货地址");
            } else {
                // The fetched list returns through handleMessage, which applies its first entry.
                new DistributionTimeTask(handler, timePojo).loadDistributionTime();
            }
        }
    }

    // 设置配送时间
    private void applyDeliveryTime(DistributionTime time){
        // 时间已经设置
        timeNotSet = false;
        // Clearing timeNotSet above is what lets submitOrder get past its time check.
        headView.setTime(time);
        // 保存到订单数据
        saveOrderPojo.setStartSendDate(time.getTime());
        footView.setPrice(time.getSendPrice());
        // Payable total is send price plus goods total; for example, send price 5.0 and goods 30.0
        // give 35.0, which formatPrice turns into the text after the ￥ sign.
        double orderMoney = time.getSendPrice()+orderEntity.getAllMoney();
        moneyText.setText("￥"+ImageLoaderUtil.formatPrice(orderMoney));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each case casts msg.obj to the type it expects, so a sender must post the matching type
        // for its what code.
        switch (msg.what){
            case 10400:
                // 弹出支付方式选择
                showPayDialog((CreateOrderResponse)msg.obj);
                break;
            case 10411:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10239:
                // The first entry of a fetched list is applied at once, so a time is set without
                // user input; the list must be non-empty or get(0) throws.
                applyDeliveryTime(((List<DistributionTime>)msg.obj).get(0));
                // Until a 10410 message sets timeDialogRequested, fetched times are applied
                // silently; from then on the selection dialog also opens with the full list.
                if(timeDialogRequested){
                    // 手动选择时间时弹出选择时间框
                    showTimeDialog((List<DistributionTime>)msg.obj);
                }
                break;
            case 10240:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10410:
                //显示时间选择弹窗
                timeDialogRequested = true;
                requestDeliveryTime();
                break;
            case 10304:
                AddressListResponse signInEntity = (AddressListResponse) msg.obj;
                // Only the first enabled address marked default is applied; with none, addressId
                // stays -1 until the user picks one through openAddressList.
                if(signInEntity != null && signInEntity.getEnableAddressList() != null && signInEntity.getEnableAddressList().size() > 0){
                    for (AddressListItem entity : signInEntity.getEnableAddressList()) {
                        if(entity.isDefault()){
                            applyAddress(entity);
                            break;
                        }
                    }
                }
                break;
            case 10305:
                ToastUtil.showToast((String) msg.obj);
                break;
            case 10238:
                // Passes the shop id as a string and the current courierId; the pick comes back to
                // onActivityResult under request code 5.
                Intent intent = new Intent(SureOrderActivity.this, ServantListActivity.class);
                intent.putExtra("shopid", orderEntity.getShopId()+"");
                intent.putExtra("asid",courierId);
                startActivityForResult(intent,5);
                break;
            case 10237:
                // The current memo is passed in, and the edited text comes back under request code
                // 6.
                Intent intent_remark = new Intent(SureOrderActivity.this, OrderRemarkActivity.class);
                intent_remark.putExtra("remark",saveOrderPojo.getMemo());
                startActivityForResult(intent_remark,6);
                break;
            case 10245:
                // Does the same as applyDeliveryTime for the single DistributionTime in msg.obj,
                // including the send price plus goods total.
                timeNotSet = false;
                headView.setTime((DistributionTime)msg.obj);
                saveOrderPojo.setStartSendDate(((DistributionTime)msg.obj).getTime());
                footView.setPrice(((DistributionTime)msg.obj).getSendPrice());
                double money = ((DistributionTime)msg.obj).getSendPrice()+orderEntity.getAllMoney();
                moneyText.setText("￥"+ImageLoaderUtil.formatPrice(money));
                break;
        }
    }

    private void showPayDialog(CreateOrderResponse response) {
        // Payment uses the pay log id and total amount from the created order, and this activity
        // receives the outcome callbacks.
        SelectPayDialogFragment.newInstance(response.getPayLogId(), response.getTotalAmount(), this).show(getSupportFragmentManager(), SelectPayDialogFragment.class.getSimpleName());
    }

    @Override
    public void openAddressList() {
        // 选择送餐地址
        if (orderEntity != null) {
            // Shop id is sent as a string; the chosen address comes back under REQUEST_ADDRESS.
            AddressListActivity.startWithLocation(this, orderEntity.getLat(), orderEntity.getLng(), orderEntity.getShopId() + "", REQUEST_ADDRESS);
        }
    }

    @Override
    public void onPaySuccess() {
        // Success, failure and cancel all open MyOrderActivity the same way.
        toActivity(MyOrderActivity.class);
    }

    @Override
    public void onPayFailed() {
        toActivity(MyOrderActivity.class);
    }

    @Override
    public void onPayCancel() {
        toActivity(MyOrderActivity.class);
    }

}

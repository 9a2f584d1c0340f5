/*
 * Shows one order's details. onCreate inflates the layout, caches the view references, then asks
 * OrderDetailTask for the order named by the "id" extra. The reply arrives in handleMessage as
 * code 1002 carrying an OrderCache, which replaces the order field and drives bindOrderData to
 * fill the text, rebuild the item rows and switch controls by order state. Clicks go through
 * onClick. In state 1000 a PayLogIdTask returns a pay log id (code 10416) that opens the pay
 * dialog, and a successful payment calls refresh to fetch and rebind the order. Other buttons dial
 * the courier or the shop, or open delivery details.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.entity.OrderCache;
import com.lanmemex.android.health.entity.OrderDetailCache;
import com.lanmemex.android.health.task.OrderDetailTask;
import com.lanmemex.android.health.task.PayLogIdTask;
import com.lanmemex.android.health.ui.view.BellDialog;
import com.lanmemex.android.health.ui.view.OrderItem;
import com.lanmemex.android.health.ui.view.SelectPayDialogFragment;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ToastUtil;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener,SelectPayDialogFragment.OnPayResultListener{
	
	/**
	 * The label and action of this button depend on the order state: pay in state 1000, dial the
	 * courier in state 3000, hidden in the other listed states.
	 */
	private TextView operateButton;
	private ImageView signImage;
	private TextView stateText;
	private TextView tipText;
	private TextView shopNameText;
	private LinearLayout itemContainer;
	private TextView packMoneyText;
	private TextView deliveryMoneyText;
	private TextView sumNumText;
	private TextView sumMoneyText;
	private TextView timeText;
	private TextView addressText;
	private TextView orderNumText;
	private TextView orderTimeText;
	private TextView orderWayText;
	private LinearLayout jiadingLayout;
	private TextView cancelText,peisongText,jiadingText;
	private RelativeLayout signLayout;
	private ImageView signImageView;
	private TextView companyTelText;
	
	/**
	 * Starts as an empty OrderCache set in loadOrderDetail and is replaced by each 1002 reply.
	 * handleOperate, onClick and the 10416 case all read whichever order is current.
	 */
	OrderCache order;
	/**
	 * Kept from the launching intent so that refresh can request the same order again.
	 */
	private String orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_activity);
		// The views must be looked up before loading, because bindOrderData writes to these fields
		// when the reply arrives.
		initViews();
	    loadOrderDetail();
	}
	
	/**
	 * 初始化界面元素
	 */
	private void initViews() {
		//返回
        findViewById(R.id.rlBack).setOnClickListener(this);
	    //标题
		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText("订单详情");
		
		operateButton=(TextView) findViewById(R.id.tv_operate);
		signImage=(ImageView) findViewById(R.id.iv_sign);
		stateText=(TextView) findViewById(R.id.tv_state);
		tipText=(TextView) findViewById(R.id.tv_tip);
		shopNameText=(TextView) findViewById(R.id.tv_shop_name);
		itemContainer=(LinearLayout) findViewById(R.id.ll_item);
		packMoneyText=(TextView) findViewById(R.id.tv_pack_money);
		deliveryMoneyText=(TextView) findViewById(R.id.tv_delivery_money);
		sumNumText=(TextView) findViewById(R.id.tv_sum_num);
		sumMoneyText=(TextView) findViewById(R.id.tv_sum_money);
		timeText=(TextView) findViewById(R.id.tv_time);
		addressText=(TextView) findViewById(R.id.tv_address);
		orderNumText=(TextView) findViewById(R.id.tv_order_num);
		orderTimeText=(TextView) findViewById(R.id.tv_order_time);
		orderWayText=(TextView) findViewById(R.id.tv_order_way);
		jiadingLayout=(LinearLayout) findViewById(R.id.ll_jiading);
		cancelText=(TextView) findViewById(R.id.tv_cancel);
		cancelText.setOnClickListener(this);
		peisongText=(TextView) findViewById(R.id.tv_peisong);
		peisongText.setOnClickListener(this);
		jiadingText=(TextView) findViewById(R.id.tv_jiading);
		jiadingText.setOnClickListener(this);
		signLayout=(RelativeLayout) findViewById(R.id.rl_rlsign);
		signImageView=(ImageView) findViewById(R.id.iv_signimg);
		companyTelText=(TextView) findViewById(R.id.tv_company_tel);
		companyTelText.setOnClickListener(this);
	}
	
	/**
	 * 加载订单详情数据
	 */
	private void loadOrderDetail(){
		order=new OrderCache();
		// The id is read as a string extra, and refresh reuses this same value.
		orderId=getIntent().getStringExtra("id");
		OrderDetailTask task = new OrderDetailTask(handler, orderId);
		// This only sends the request; the screen stays unfilled until handleMessage receives code
		// 1002.
		task.requestOrderDetail();
	}
 
	/**
	 * Runs on every 1002 reply, so it resets views such as the item container, sign layout and
	 * cancel text before setting them for the current state.
	 */
	private void bindOrderData(){
		if (order!=null) {
			stateText.setText(order.getOrderStateUTF8());//配送状态
			tipText.setText(order.getOrderStateDescribe());//配送状态描述
			// Each fee is formatted by formatPrice and prefixed with a yuan sign.
			packMoneyText.setText("￥"+ImageLoaderUtil.formatPrice(order.getBoxPrice()));//打包费
			deliveryMoneyText.setText("￥"+ImageLoaderUtil.formatPrice(order.getSendPrice()));//配送费
			// The count is the number of detail entries, not summed quantities; an order with
			// three entries shows 3.
			sumNumText.setText("共"+order.getOrderDetails().size()+"件商品"+"  小计");//总数
			sumMoneyText.setText("￥"+ImageLoaderUtil.formatPrice(order.getAllPayMoney()));//总价
			timeText.setText(order.getStartSendedDate());//配送时间
			addressText.setText(order.getReciverName()+" "+order.getReciverPhone()+"\n"+order.getReciverAddress());//配送信息
			orderNumText.setText(""+order.getId());//订单号
			shopNameText.setText(order.getShopName()+"ID("+order.getShopId()+")");//店铺名字
			orderTimeText.setText(order.getCreateDate());//下单时间
			orderWayText.setText(getPayTypeName(order.getPayType()));//支付方式
			// The listener is attached on every bind, and handleOperate decides from the current
			// state what a click does.
			operateButton.setOnClickListener(this);//去支付
			// Clearing first keeps a refresh from stacking a second copy of the rows.
			itemContainer.removeAllViews();//清空item容器
			// Hidden here and shown again only for state 5000.
			signLayout.setVisibility(View.GONE);
			
			for ( OrderDetailCache detailCache: order.getOrderDetails()) {
				// One OrderItem row is added per detail entry, and each row opens its own entry
				// through its listener.
				OrderItem item = new OrderItem(this, handler, detailCache);
				item.setOnClickListener(new OrderDetailFoodClickListener(this, detailCache));
				itemContainer.addView(item);
			}
			// Hidden by default; only state 2000 shows the cancel option.
			cancelText.setVisibility(View.GONE);
			// States are matched against fixed codes from 1000 to 7000. For any other code,
			// jiadingLayout, operateButton and signImage keep whatever the layout or the previous
			// bind left.
			if(order.getOrderState()==1000){
				jiadingLayout.setVisibility(View.GONE);
				operateButton.setVisibility(View.VISIBLE);
				signImage.setVisibility(View.GONE);
				operateButton.setText("去支付");
				operateButton.setTextColor(getResources().getColor(R.color.black));
				operateButton.setBackgroundResource(R.drawable.white_circle);
			}else if(order.getOrderState()==2000){
				cancelText.setVisibility(View.VISIBLE);//取消订单 
				jiadingLayout.setVisibility(View.GONE);
				operateButton.setVisibility(View.GONE);
				signImage.setVisibility(View.VISIBLE);
				signImage.setImageResource(R.drawable.jiedan);
			}else if(order.getOrderState()==3000){
				jiadingLayout.setVisibility(View.GONE);
				operateButton.setVisibility(View.VISIBLE);
				signImage.setVisibility(View.GONE);
				operateButton.setText("联系家丁");
				operateButton.setTextColor(getResources().getColor(R.color.black));
				operateButton.setBackgroundResource(R.drawable.white_circle);
			}else if(order.getOrderState()==4000){
				// In state 4000 the row with the delivery-detail and courier-call links shows
				// instead of the single operate button.
				jiadingLayout.setVisibility(View.VISIBLE); 
				operateButton.setVisibility(View.GONE);
				signImage.setVisibility(View.GONE);
			}else if(order.getOrderState()==5000){
				jiadingLayout.setVisibility(View.GONE);
				operateButton.setVisibility(View.GONE);
				signImage.setVisibility(View.VISIBLE);
				signImage.setImageResource(R.drawable.order_finish);
				//签收图片
				signLayout.setVisibility(View.VISIBLE);
				// The signature image loads only when the application instance exists and a URL is
				// present; otherwise a default drawable fills the view.
				if(RKApplication.app!=null&&!TextUtils.isEmpty(order.getSignImgUrl())){
					ImageLoaderUtil.displayImage(order.getSignImgUrl(),signImageView,
							RKApplication.app.getImageOptions());
				}else{
					signImageView.setImageResource(R.drawable.default_avatar);
				}
			}else if(order.getOrderState()==6000){
				operateButton.setVisibility(View.GONE);
				signImage.setVisibility(View.GONE);
				signImage.setVisibility(View.VISIBLE);
				signImage.setImageResource(R.drawable.order_cancel);
			}else if(order.getOrderState()==7000){
				jiadingLayout.setVisibility(View.GONE);
				operateButton.setVisibility(View.GONE);
				signImage.setVisibility(View.VISIBLE);
				signImage.setImageResource(R.drawable.order_cancel);
			}
			
		}
	}
	
	/**
	 * Maps a pay type code to its label. For example, 2000 gives the Alipay label, and any code
	 * not listed, such as 0, keeps the default online-pay label.
	 */
	public static String getPayTypeName(int payType){
		String typeString="在线支付";
		switch (payType) {
		case 1000:
			typeString="微信支付";
			break;
		case 2000:
			typeString="支付宝支付";
			break;
		case 3000:
			typeString="余额支付";
			break;
		case 4000:
			typeString="Apply Pay支付";
			break;
		default:
			break;
		}
		return typeString;
	}
	
	/**
	 * Shows a cancellable confirm dialog. The confirm button gets a cancel listener and the other
	 * button a dismiss listener; both listeners hold this activity and the dialog.
	 */
	private void showCancelDialog(){
		BellDialog dialog = new BellDialog(this);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		// These views are looked up on the dialog after show(), from the dialog's own layout
		// rather than the activity's.
		TextView tipText = (TextView) dialog.findViewById(R.id.tv_tip);
		TextView titleText = (TextView) dialog.findViewById(R.id.tv_title);
		titleText.setText("取消订单");
		titleText.setVisibility(View.VISIBLE);
		tipText.setText("取消订单后，商家将不在为您\n提供配送服务。");
		
		dialog.findViewById(R.id.tv_sure).setOnClickListener(
				new OrderDetailCancelListener(this, dialog));
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(
				new OrderDetailDismissListener(this, dialog));
	}
	
	/**
	 * 处理视图中的操作按钮
	 */
	private void handleOperate() {
		// For state 1000 a pay log id is fetched first; the pay dialog opens only when code 10416
		// returns that id.
		if (order.getOrderState() == 1000) {//待支付
			PayLogIdTask task = new PayLogIdTask(handler, "" + order.getId());
			task.requestPayLogId();
		}else if(order.getOrderState() == 3000){
			//联系家丁
			Intent phoneIntent=new Intent("android.intent.action.DIAL", Uri.parse("tel:"+order.getCourierPhone()));  
			// ACTION_DIAL only opens the dialer with the courier's number filled in, so no call is
			// placed without the user.
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			startActivity(phoneIntent);
		}else if(order.getOrderState() == 4000){
			
		}
	}

	/**
	 * Opens the payment-choice fragment with the pay log id and the order total, and registers
	 * this activity for the onPaySuccess, onPayFailed and onPayCancel callbacks.
	 */
	private void showPayDialog(String payLogId,float sumOrderMoney) {
		SelectPayDialogFragment selectPayFragmnet = 
				SelectPayDialogFragment.newInstance(payLogId,sumOrderMoney,this);
		selectPayFragmnet.show(getSupportFragmentManager(), SelectPayDialogFragment.class
				.getSimpleName());
	}
	//支付结果回调
	@Override
	public void onPaySuccess() {
		// After a successful payment the order is fetched again, so the state text and buttons
		// reflect the payment.
		refresh();
	}

	@Override
	public void onPayFailed() {
		
	}
	
	@Override
	public void onPayCancel() {
		
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. tv_cancel here is the activity's cancel text; the dialog's
		// buttons use their own listeners.
		switch (v.getId()) {
		case R.id.rlBack://返回
			finish();
			break;
		case R.id.tv_cancel://取消订单
			showCancelDialog();
			break;
		case R.id.tv_operate://操作按钮
			handleOperate();
			break;
		case R.id.tv_peisong:
			Intent detailIntent=new Intent(this, DeliveryDetailActivity.class);
			// The order id is passed as a string under the "id" key, the same key this screen
			// reads.
			detailIntent.putExtra("id", ""+order.getId());
			startActivity(detailIntent);
			break;
		case R.id.tv_jiading:
			// This link dials the courier's phone, while tv_company_tel below dials the shop's
			// phone.
			Intent phoneIntent=new Intent("android.intent.action.DIAL", Uri.parse("tel:"+order.getCourierPhone()));  
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			startActivity(phoneIntent);
			break;
		case R.id.tv_company_tel:
			Intent phoneIntent2=new Intent("android.intent.action.DIAL", Uri.parse("tel:"+order.getShopPhone()));  
			phoneIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
			startActivity(phoneIntent2);
			break;
		default:
			break;
		}
	}
	@Override
	public void refresh() {
		// Repeats the initial request with the stored orderId, and the reply again flows through
		// code 1002 into bindOrderData.
		OrderDetailTask task = new OrderDetailTask(handler, orderId);
		task.requestOrderDetail();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Code 1002 brings a new OrderCache, and 10412 and 10414 trigger a reload. Codes 10413,
		// 10415 and 10417 carry a string shown as a toast, and 10416 carries the pay log id.
		switch (msg.what) {
		case 1002://获取订单详情成功
			order = (OrderCache) msg.obj;
			bindOrderData();
			break;
		case 10412:
			refresh();
			break;
		case 10413:
			ToastUtil.showToast((String)msg.obj);
			break;
		case 10414:
			refresh();
			break;
		case 10415:
			ToastUtil.showToast((String)msg.obj);
			break;
		case 10416://获取支付日志id成功
			// The amount is the total of the order bound at the time the id arrives.
			showPayDialog((String)(msg.obj),order.getAllPayMoney());
			break;
		case 10417:
			ToastUtil.showToast((String)(msg.obj));
			break;
		default:
			break;
		}
	}
}

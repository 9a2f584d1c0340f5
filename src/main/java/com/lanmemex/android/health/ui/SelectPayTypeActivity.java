/*
 * Lets the user choose a payment channel for an order and reports the outcome. Tapping the Alipay
 * row starts AliPayTask with the stored order id. Message 10500 carries the raw result string,
 * which PayResult parses into a status shown as a toast. Message 1006 stores a server-supplied XML
 * string in payInfo and starts SelectPayTaskRunnable on a new thread. buildPayReq and
 * parseXmlToMap turn such XML into the fields of a WeChat PayReq.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.pay.PayResult;
import com.lanmemex.android.health.util.ToastUtil;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SelectPayTypeActivity extends BaseActivity  implements View.OnClickListener{
    private TextView wxPayView;
    private TextView aliPayView;
	/**
	 * Passed to AliPayTask as is; nothing in this class assigns it beyond the empty default.
	 */
	private String aliPayOrderId = "";
	/**
	 * Set from message 1006 before requestPrepay runs, and read by sendWxPayRequest.
	 */
	String payInfo;

	/**
     * IWXAPI 是第三方app和微信通信的openapi接口
     */
    private IWXAPI wxApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pay_type_activity);
        initViews();
        initData();
    }

    private void  initViews(){
        wxPayView = (TextView) findViewById(R.id.tv_wx);
        wxPayView.setOnClickListener(this);
        aliPayView = (TextView) findViewById(R.id.tv_ali);
        aliPayView.setOnClickListener(this);
        //返回按钮
        RelativeLayout rlBack = (RelativeLayout)findViewById(R.id.rlBack); //返回
        rlBack.setOnClickListener(this);
        //标题
        TextView tvTitle = (TextView)findViewById(R.id.tvTitle); //标题
        tvTitle.setText("选择支付方式");
    }

    private void initData(){

    }

    private void requestPrepay() {
        SelectPayTaskRunnable payTaskRunnable = new SelectPayTaskRunnable(this);
        new Thread(payTaskRunnable).start();
    }
    private void sendWxPayRequest() {
        PayReq req = buildPayReq(payInfo);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(req);
    }
    private PayReq buildPayReq(String payInfo){//从payInfo中获取相关参数
        PayReq request = new PayReq();
        // Keys are the XML tag names, so a missing tag leaves the matching PayReq field null.
        Map<String, String> paypackageParams = parseXmlToMap(payInfo);

        request.appId = paypackageParams.get("appid");
        request.partnerId = paypackageParams.get("partnerid");
        request.prepayId = paypackageParams.get("prepayid");
        request.packageValue = paypackageParams.get("package");
        request.nonceStr = paypackageParams.get("noncestr");
        request.timeStamp = paypackageParams.get("timestamp");
        request.sign = paypackageParams.get("sign");
        return request;
    }
    /**
     * Walks the document once, putting each start tag other than the root "xml" into the map with
     * its text; e.g. "<xml><sign>s1</sign></xml>" gives {sign=s1}. A repeated tag keeps its last
     * value. Any parse error is logged and makes the method return null rather than a partial map.
     * That includes a tag nested inside another, since nextText then throws.
     */
    public Map<String, String> parseXmlToMap(String xml) {
        Map<String, String> map = null;
        try {
            map = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // getName is null for non-tag events; only the START_TAG case uses it.
                String tag = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        break;
                    }
                    case XmlPullParser.START_TAG: {
                        if (!"xml".equals(tag)) {
                            // nextText advances the parser to the element's end tag, so the
                            // following parser.next() moves past it.
                            map.put(tag, parser.nextText());
                        }
                        break;
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e("XmlError", e.toString());
            map = null;
        }
        return map;
    }

    public void onTaskResult(int code, String msg){
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rlBack: //返回
                doFinish();
                break;
            case R.id.tv_ali://支付宝支付
                new com.lanmemex.android.health.task.AliPayTask(this,handler,1,aliPayOrderId).send();
                break;
        }
        
    }


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1006){
			payInfo = (String) msg.obj;
			requestPrepay();
		}else if(msg.what == 10500){
			// Only the status is checked. "8000" is reported as still being confirmed, and every
			// other status, including null, as a failure.
			final PayResult payResult = new PayResult((String) msg.obj);
			payResult.parse();

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				ToastUtil.showToast("订单支付成功！");
			} else if (TextUtils.equals(resultStatus, "8000")) {
				ToastUtil.showToast("支付结果确认中！");
			} else {
				ToastUtil.showToast("支付失败，请您重试！");
			}
		}
	}
}

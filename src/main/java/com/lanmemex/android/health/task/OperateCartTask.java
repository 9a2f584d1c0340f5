/*
 * Changes the quantity of one goods item in the cart and reports through the handler. Success
 * gives 10241 with the OperateCartPojo that was sent, and failure gives 10242 with an optional
 * error text. The pojo is kept in a field so that success can return the goodsId and quantity of
 * the request being answered.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ServantListJson;
import com.lanmemex.android.health.entity.pojo.OperateCartPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class OperateCartTask implements ResponseCallBack{
    private Handler handler = null;
    private int goodsId;
    private int quantity;
    /**
     * Set only in requestOperateCart, and success reads it, so that method must run first or the
     * success message would carry null.
     */
    private OperateCartPojo pojo;
    public OperateCartTask(Handler handler, int goodsId, int quantity) {
        this.handler = handler;
        this.goodsId = goodsId;
        this.quantity = quantity;
    }

    public void requestOperateCart(){
        try {
            pojo = new OperateCartPojo(
                    goodsId,
                    quantity);
            // No activity is passed and no dialog is requested.
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            Call<String> call = RequestUtil.getInstance().requestService().operateCart(retrofitUtil.requestBody(pojo));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }

    }
    @Override
    public void success(String result) {
        // The reply is parsed as ServantListJson only to read its success flag, code and message;
        // its data is not used.
        ServantListJson servantListJson = new Gson().fromJson(result, ServantListJson.class);
        if (servantListJson != null && servantListJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10241, pojo);
        } else {
            String errMsg = null;
            // Code 2 or an unparseable reply leaves errMsg null; any other failing code forwards
            // the server message.
            if(servantListJson != null && servantListJson.getCode() != 2) errMsg = servantListJson.getMessage();
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 10242, errMsg);
    }
}

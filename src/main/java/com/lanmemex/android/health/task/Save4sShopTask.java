/*
 * Saves shopId through saveUser4sShop and reports through the handler. On success it sends 1006
 * carrying the reply's message text, and on failure it sends 1007 with an optional error text.
 * There is no activity or dialog, and the object is its own callback.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.Save4sShopIdPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import retrofit2.Call;

public class Save4sShopTask implements ResponseCallBack {
    private Handler handler;
    private int shopId;
    public Save4sShopTask(Handler handler, int shopId){
        this.handler = handler;
        this.shopId = shopId;
    }

    public void request(){
        try {
            // shopId is sent as the int given to the constructor, with no range check here.
            Save4sShopIdPojo pojo = new Save4sShopIdPojo(shopId);
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            Call<String> call = RequestUtil.getInstance().requestService().saveUser4sShop(retrofitUtil.requestBody(pojo));
            retrofitUtil.sendRequest(call, this);
        } catch (Exception e){
            e.printStackTrace();
            // Any exception while building or sending becomes 1007 with a null message.
            failed(null);
        }

    }
    @Override
    public void success(String result) {
        ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
        if(responseResult != null && responseResult.isSuccess()){
            // On success the payload is the reply's message text, not a data field.
            HandlerUtil.sendMessage(handler, 1006, responseResult.getMessage());
        } else {
            String errMsg = null;
            // A code of 2 or an unparseable reply gives a null errMsg; other codes pass the server
            // message to failed.
            if(responseResult != null && responseResult.getCode() != 2) errMsg = responseResult.getMessage();
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 1007, errMsg);
    }
}

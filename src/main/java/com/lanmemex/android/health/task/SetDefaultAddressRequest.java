/*
 * Sends an address id with its latitude and longitude to the server's set-default-address endpoint
 * and posts the outcome to a Handler. Unlike most requests here, the entry point is execute(). No
 * Activity is held: RetrofitUtil receives null for it while the loading flag is true. Success
 * posts 10308 with the reply's data. Failure posts 10309, both for a failed reply and for an
 * exception while sending.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SetDefaultAddressEntityJson;
import com.lanmemex.android.health.entity.pojo.SetDefaultAddressPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

public class SetDefaultAddressRequest implements ResponseCallBack {
    private Handler handler;
    private int addressId;
    private double latitude;
    private double longitude;

    public SetDefaultAddressRequest(Handler handler, int addressId, double latitude, double longitude) {
        this.handler = handler;
        this.addressId = addressId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void execute() {
        try {
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, true);
            retrofitUtil.sendRequest(RequestUtil.getInstance().requestService().setDefaultAddress(
                    retrofitUtil.requestBody(new SetDefaultAddressPojo(addressId, latitude, longitude))), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending becomes a 10309 message with null text.
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        SetDefaultAddressEntityJson mAddressJson = new Gson().fromJson(json, SetDefaultAddressEntityJson.class);
        if (mAddressJson != null && mAddressJson.isSuccess()) {
            HandlerUtil.sendMessage(handler, 10308, mAddressJson.getData());
        } else {
            // A null parse and code 2 give a null message. Other codes forward the server's
            // message.
            failed(mAddressJson == null ? null : mAddressJson.getCode() == 2 ? null : mAddressJson.getMessage());
        }
    }

    @Override
    public void failed(String json) {
        HandlerUtil.sendMessage(handler, 10309, json);
    }
}

/*
 * Uploads an identity-verification image file for the current user and reports the outcome to a
 * Handler. send builds its own RequestUtil with a separate base address instead of the shared
 * instance. It then posts the user id from AppPrefs, the image type and the file parts built from
 * filePath. success sends message 1006 with the reply's obj, and failed sends 1007.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.pojo.AuthImageJson;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 上传认证图片
 *
 */
public class UploadAuthImageTask implements ResponseCallBack {
    private Activity activity;
    private boolean showLoading;
    private Handler handler;
    private String filePath;
    private int imageType;

    public UploadAuthImageTask(Activity activity, boolean showLoading, Handler handler, String filePath, int imageType) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.handler = handler;
        this.filePath = filePath;
        this.imageType = imageType;
    }

    public void send() {
        try {
            RequestUtil mRequestUtil = new RequestUtil("https://mapapi.service.example/");
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(mRequestUtil.requestService().uploadAuthImg(
                    AppPrefs.getUserId(), imageType, retrofitUtil.requestFiles(filePath)), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String result) {
		AuthImageJson json = new Gson().fromJson(result, AuthImageJson.class);
		// An unsuccessful or unparseable reply reports the fixed text 上传图片失败 rather than the
		// server message, while an exception in send reports null.
		if (json != null && json.isSuccess())
			HandlerUtil.sendMessage(handler, 1006, json.getObj());
		else
			failed("上传图片失败");
    }

    @Override
    public void failed(String message) {
        HandlerUtil.sendMessage(handler, 1007, message);
    }
}

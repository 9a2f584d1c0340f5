/*
 * Saves one chat record and uploads its image first when the record is an image message. Text
 * records go straight to sendChatRecord. For image records, the local path is uploaded with the
 * user id, and PhotoListCallBack handles that upload's reply. sendChatRecord posts the pojo
 * through saveChatRecord with this object as callback, so the final outcome is 10198 with an empty
 * string or 10199 with an optional error text.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.ResponseResult;
import com.lanmemex.android.health.entity.pojo.SaveChatPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 保存聊天记录
 */
public class SaveChatTask implements ResponseCallBack {
    private Handler handler;
    /**
     * Changed in place: sendChatRecord can overwrite its chatImage with the first key it is given.
     */
    private SaveChatPojo pojo;
    public SaveChatTask(Handler handler, SaveChatPojo pojo){
        this.handler = handler;
        this.pojo = pojo;
    }

    public void requestSaveChat(){
        try {
            //不是图片
            if(pojo.getChatType() != 1){
                // An empty list leaves chatImage unchanged before the record is posted.
                sendChatRecord(new ArrayList<String>());
            } else {
                //是图片
                List<String> imagePaths = new ArrayList<String>();
                imagePaths.add(pojo.getChatImage());
                // The upload uses no activity or dialog, and its reply goes to PhotoListCallBack,
                // not to this object.
                RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
                Call<String> call = RequestUtil.getInstance().requestService().uploadFiles(retrofitUtil.requestFiles(imagePaths), AppPrefs.getUserId());
                retrofitUtil.sendRequest(call, new PhotoListCallBack(this));
            }
        } catch (Exception e){
            e.printStackTrace();
            failed(null);
        }
    }

    /**
     * Has no try block of its own. When it is called from requestSaveChat, exceptions are caught
     * there and become failed(null); from any other caller they propagate.
     */
    final void sendChatRecord(List<String> imageKeys){
        // Only the first key is used. For example, keys ["a","b"] set chatImage to "a", and a null
        // or empty list keeps the original value.
        if(imageKeys != null && imageKeys.size() > 0) {
            pojo.setChatImage(imageKeys.get(0));
        }
        RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
        Call<String> call = RequestUtil.getInstance().requestService().saveChatRecord(retrofitUtil.requestBody(pojo));
        retrofitUtil.sendRequest(call, this);
    }

    @Override
    public void success(String result) {
        ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
        if(responseResult != null && responseResult.isSuccess()){
            // The success payload is an empty string, not null.
            HandlerUtil.sendMessage(handler, 10198, "");
        } else {
            String errMsg = null;
            if(responseResult != null && responseResult.getCode() != 2) errMsg = responseResult.getMessage();
            failed(errMsg);
        }
    }

    @Override
    public void failed(String errMsg) {
        HandlerUtil.sendMessage(handler, 10199, errMsg);
    }
}

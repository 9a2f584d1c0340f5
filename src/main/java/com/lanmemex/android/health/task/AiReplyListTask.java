/*
 * Fetches the replies for one question ID and posts the parsed data to the Handler as 1002, or an
 * error message as 1003. execute wraps the ID in an AiQuestionListPojo and hands this object to
 * RetrofitUtil as the callback, so success or failed receives the reply. RetrofitUtil gets a null
 * Activity and false here, instead of values from the caller.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.AiQuestionListJson;
import com.lanmemex.android.health.entity.pojo.AiQuestionListPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 根据问题ID获取回复
 *
 */
public class AiReplyListTask implements ResponseCallBack {

    private Handler handler;
    private String questionId;

    public AiReplyListTask(Handler handler, String questionId) {
        this.handler = handler;
        this.questionId = questionId;
    }

    public void execute() {
        try {
            // An exception thrown while the request is built or sent is caught below and reported
            // through failed with a null message.
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getReplyByQuestionId(retrofitUtil.requestBody(new AiQuestionListPojo(questionId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        AiQuestionListJson result = new Gson().fromJson(json, AiQuestionListJson.class);
        if (result != null && result.isSuccess()) {
            HandlerUtil.sendMessage(handler, 1002, result.getData());
        } else {
            // A result with code 2 is reported with a null message, the same as an unparsed body.
            // Other failures pass on the server's message.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, 1003, errorMessage);
    }

}

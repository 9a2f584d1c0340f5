/*
 * Loads one page of chat history for a chat type and chat ID and posts the GetChatRecordJson data.
 * The refresh flag selects both the page sent and the message pair. When refresh is true, the
 * results use 1004/1005; when it is false, they use 1002/1003. This lets the Handler tell the two
 * kinds of request apart.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.GetChatRecordJson;
import com.lanmemex.android.health.entity.pojo.GetChatRecordPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 聊天记录
 *
 */
public class ChatRecordTask implements ResponseCallBack {

    private Handler handler;
    private int chatType;
    private String chatId;
    private int page;
    private boolean refresh;

    public ChatRecordTask(Handler handler, int chatType, String chatId, int page, boolean refresh) {
        this.handler = handler;
        this.chatType = chatType;
        this.chatId = chatId;
        this.page = page;
        this.refresh = refresh;
    }

    public void execute() {
        try {
            // When refresh is false, the stored page is overwritten with 0, so the caller's page
            // is ignored. For example, page 3 with refresh false requests page 0, while page 3
            // with refresh true requests page 3.
            if (!refresh) {
                page = 0;
            }
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // The literal 10 is sent with page, chatType and chatId on every request. Only page
            // changes between calls.
            retrofitUtil.sendRequest(RequestUtil.getInstance()
                    .requestService().getChatRecord(retrofitUtil.requestBody(new GetChatRecordPojo(page, 10, chatType, chatId))), this);
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String json) {
        GetChatRecordJson result = new Gson().fromJson(json, GetChatRecordJson.class);
        // Unlike most sibling tasks, a successful reply with null data is treated as a failure.
        if (result != null && result.isSuccess() && result.getData() != null) {
            HandlerUtil.sendMessage(handler, refresh ? 1004 : 1002, result.getData());
        } else {
            // Code 2 gives a null message. The failure code still follows refresh, either 1005 or
            // 1003.
            failed(result == null ? null : (result.getCode() == 2 ? null : result.getMessage()));
        }
    }

    @Override
    public void failed(String errorMessage) {
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 1003, errorMessage);
    }

}

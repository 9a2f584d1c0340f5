/*
 * Downloads the medication reminder list for today's date, mirrors it into the local table and
 * groups it by medicine person for display. success parses the reply, and saveEntities rebuilds
 * both the table and the groups field. It then starts an AlarmSyncTask and sends 1002 with the
 * groups to the Handler. failed also starts an AlarmSyncTask before posting 1003.
 */
package com.lanmemex.android.health.task;

import android.app.Activity;
import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.db.YytxDBUtil;
import com.lanmemex.android.health.entity.YytxEntity;
import com.lanmemex.android.health.entity.YytxEntityJson;
import com.lanmemex.android.health.entity.YytxGroup;
import com.lanmemex.android.health.entity.pojo.YytxPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.HandlerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用药提醒列表
 */
public class MedicineReminderTask implements ResponseCallBack
{

    private Activity activity;

    private Handler handler;

    /**
     * Rebuilt on every saveEntities call and handed to the Handler as is.
     */
    private List<YytxGroup> groups;

    public MedicineReminderTask(Activity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    public void execute()
    {
        try
        {
            RetrofitUtil util = new RetrofitUtil(null,false);

            util.sendRequest(RequestUtil.getInstance().requestService().yytxList(util.requestBody(new YytxPojo(DateUtil.getTodayDate()))), this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            failed(null);
        }
    }

    // 写入本地库并按用药人分组
    private void saveEntities(List<YytxEntity> yytxList)
    {
        // The table is cleared before the empty check, so an empty or null reply leaves the table
        // empty and groups an empty list.
        groups = new ArrayList<YytxGroup>();
        YytxDBUtil db = new YytxDBUtil(activity.getContentResolver());
        db.clear();

        if (yytxList == null || yytxList.size() == 0)
        {
            return;
        }

        // Example: entries for A, B, A give two groups. A holds its two entries in reply order and
        // B holds one. Group order follows HashMap iteration, not the reply.
        Map<String, List<YytxEntity>> groupMap = new HashMap<String, List<YytxEntity>>();
        for (YytxEntity yytx : yytxList)
        {
            db.addToDB(yytx);

            List<YytxEntity> groupList = groupMap.get(yytx.getMedicinePerson());
            if (groupList == null)
            {
                groupList = new ArrayList<YytxEntity>();
                groupList.add(yytx);
                groupMap.put(yytx.getMedicinePerson(), groupList);
            }
            else
            {
                groupList.add(yytx);
            }
        }

        for(Map.Entry<String, List<YytxEntity>> entry : groupMap.entrySet())
        {
            String name = entry.getKey();
            List<YytxEntity> groupList = entry.getValue();

            groups.add(new YytxGroup(name, groupList));
        }
    }

    @Override
    public void success(String result)
    {
        YytxEntityJson json = new Gson().fromJson(result, YytxEntityJson.class);

        if (json == null || !json.isSuccess())
        {
            // Code 2 turns into a null message; other failures pass the server message through.
            failed(json == null ? null : json.getCode() == 2 ? null : json.getMessage());
        }
        else
        {
            saveEntities(json.getData());

            // Started after saveEntities has rewritten the table.
            new AlarmSyncTask(activity.getApplicationContext()).
                    executeOnExecutor(RKApplication.executor);

            handlerMsg(1002, groups);
        }
    }

    @Override
    public void failed(String msg)
    {
        // Runs on failure too, against whatever the table already holds.
        new AlarmSyncTask(activity.getApplicationContext()).
                executeOnExecutor(RKApplication.executor);

        handlerMsg(1003, msg);
    }

    private void handlerMsg(int msgId, Object data)
    {
        HandlerUtil.sendMessage(handler, msgId, data);
    }

}

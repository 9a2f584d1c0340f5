/*
 * Loads province, city or district lists from the local AreaDBUtil database off the main thread
 * and returns them to a Handler. The type fixed in the constructor selects the query in
 * doInBackground. onPostExecute passes the list to deliverResult, which sends it with the type as
 * the message's what value, so one Handler can tell the three lists apart.
 */
package com.lanmemex.android.health.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询省市区
 *
 */
public class AreaQueryTask extends AsyncTask<String, Void, List<AreaEntity>> {
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_AREA = 3;
    private Handler handler;
    private AreaDBUtil db;
    private int type;

    public AreaQueryTask(Context context, Handler handler, int type) {
        db = AreaDBUtil.getInstance(context);
        this.type = type;
        this.handler = handler;
    }

    @Override
    protected List<AreaEntity> doInBackground(String... querys) {
        List<AreaEntity> result = new ArrayList<>();
        switch (type) {
            case TYPE_PROVINCE:
                result = db.getProvinceList();
                break;
            case TYPE_CITY:
                // City and district queries read querys[0] as the parent key, so execute must be
                // given at least one argument, or this throws ArrayIndexOutOfBoundsException.
                result = db.getCityList(querys[0]);
                break;
            case TYPE_AREA:
                result = db.getAreaList(querys[0]);
                break;
            // An unknown type returns the empty list created above rather than null.
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<AreaEntity> areas) {
        deliverResult(areas);
    }

    protected void deliverResult(List<AreaEntity> result) {
        super.onPostExecute(result);
        handler.obtainMessage(type, result).sendToTarget();
    }

}

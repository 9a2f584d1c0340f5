/*
 * Fetches the province, city and area list from the remote service and rewrites the local area
 * table with it, falling back to the bundled area.txt asset when the request fails. Both success
 * and failed hand a string to AreaParseTask, so parsing and database writes run on an AsyncTask
 * background thread. A non-empty string is read for its "Obj" field. The empty string passed by
 * failed selects the asset file instead, and both routes end in saveAreas.
 */
package com.lanmemex.android.health.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.entity.AreaEntity;
import com.lanmemex.android.health.entity.CityListBean;
import com.lanmemex.android.health.entity.ProvinceListBean;
import com.lanmemex.android.health.entity.pojo.AreaPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.FileSizeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步省市区，请求失败时从assets中的area.txt读取
 *
 */
public class AreaSyncTask implements ResponseCallBack {
    private AreaDBUtil db;
    private Context context;
    public AreaSyncTask(Context context) {
        db = AreaDBUtil.getInstance(context);
        this.context = context;
    }

    public void send() {
        try {
            RequestUtil requestUtil = new RequestUtil("https://mapi.service.example/");
            RetrofitUtil retrofitUtil = new RetrofitUtil(null, false);
            // Responses come back through this object's success and failed methods.
            retrofitUtil.sendRequest(requestUtil.requestService().getAreaList(retrofitUtil
                    .requestBody(new AreaPojo())), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while building or sending the request takes the same asset fallback as
            // a failed response.
            failed(null);
        }
    }

    @Override
    public void success(String result) {
        new AreaParseTask().execute(result);
    }

    private void loadAreaFromAssets(){
        try {
            InputStream is = context.getAssets().open("area.txt");
            byte[] data = FileSizeUtils.readBytes(is);
            // The asset bytes are decoded with the platform default charset and parsed exactly
            // like the "Obj" field.
            saveAreas(new String(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveAreas(String body) {
        ArrayList<ProvinceListBean> areas;
        try {
            areas = new Gson().fromJson(body, new AreaTypeToken(this).getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        if (areas == null) {
            return;
        }
        // The table is cleared only after parsing yields a non-null list, so malformed JSON leaves
        // the existing rows untouched.
        db.deleteAll();
        for (ProvinceListBean p : areas) {
            // Each province row copies id, code and name from the parsed entity. Each of its
            // cities then inserts its own entity followed by its area value.
            AreaEntity province = new AreaEntity();
            province.setId(p.getEntity().getId());
            province.setCode(p.getEntity().getCode());
            province.setName(p.getEntity().getName());
            db.insert(province);

            for (CityListBean c : p.getCity()) {
                db.insert(c.getEntity());
                db.insert(c.getArea());
            }
        }
    }

    @Override
    public void failed(String message) {
        new AreaParseTask().execute("");
    }

    public class AreaParseTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return parse(params);
        }

        protected Boolean parse(String... params) {
            String data = params[0];

            if (!data.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A response without "Obj" writes nothing and does not fall back to the asset
                    // file.
                    if (jsonObject != null && jsonObject.has("Obj"))
                        saveAreas(jsonObject.optString("Obj"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                loadAreaFromAssets();
            }
            // Returns true whether or not anything was saved.
            return true;
        }
    }
}

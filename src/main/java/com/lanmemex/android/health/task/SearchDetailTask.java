/*
 * Fetches one page of search results for a keyword, ten items per page, in a category chosen by
 * type. execute maps type "2" through "7" to six endpoints, and success uses the same mapping to
 * pick the JSON class for the reply, so the two chains must stay in step. Results and errors go to
 * the handler under codes that depend on refresh: 1004 and 1005 when it is true, 10071 and 10072
 * when it is false. A type outside "2" to "7" sends no request and so produces no message.
 */
package com.lanmemex.android.health.task;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanmemex.android.health.entity.SearchMedicalJson;
import com.lanmemex.android.health.entity.SearchMoreDoctorJson;
import com.lanmemex.android.health.entity.SearchMoreDtJson;
import com.lanmemex.android.health.entity.SearchMoreKnowledgeJson;
import com.lanmemex.android.health.entity.SearchMoreTjJson;
import com.lanmemex.android.health.entity.SearchMoreTopicJson;
import com.lanmemex.android.health.entity.pojo.SearchMoreDetailPojo;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.lanmemex.android.health.task.http.ResponseCallBack;
import com.lanmemex.android.health.task.http.RetrofitUtil;
import com.lanmemex.android.health.util.HandlerUtil;

/**
 * 搜索详情列表
 */
public class SearchDetailTask implements ResponseCallBack {

    private Handler handler;
    private int page;
    private boolean refresh;
    private String keyword;
    /**
     * It is compared with constant strings on the left of equals, so a null type falls through to
     * the no-request case.
     */
    private String type;

    public SearchDetailTask(Handler handler, int page, boolean refresh, String keyword, String type) {
        this.handler = handler;
        this.page = page;
        this.refresh = refresh;
        this.keyword = keyword;
        this.type = type;
    }

    /**
     * Builds a SearchMoreDetailPojo of page, 10 and keyword for whichever endpoint type selects.
     * Any exception while building or sending becomes failed(null).
     */
    public void execute() {
        try {
            // With refresh false the page is forced to 0, so the first page is fetched. For
            // example, new SearchDetailTask(h, 3, false, k, "2") asks for page 0, while the same
            // call with refresh true asks for page 3.
            if (!refresh) {
                page = 0;
            }
            RetrofitUtil util = new RetrofitUtil(null, false);
            if ("2".equals(type)) {
                util.sendRequest(RequestUtil.getInstance().requestService()
                        .consultDetails(util.requestBody(new SearchMoreDetailPojo(page, 10, keyword))),
                        this);
            } else if ("3".equals(type)) {
                util.sendRequest(RequestUtil.getInstance().requestService()
                        .docterDetails(util.requestBody(new SearchMoreDetailPojo(page, 10, keyword))),
                        this);
            } else if ("4".equals(type)) {
                util.sendRequest(RequestUtil.getInstance().requestService()
                        .knowledgeDetails(util.requestBody(new SearchMoreDetailPojo(page, 10, keyword))),
                        this);
            } else if ("5".equals(type)) {
                util.sendRequest(RequestUtil.getInstance().requestService()
                        .medicalDetails(util.requestBody(new SearchMoreDetailPojo(page, 10, keyword))),
                        this);
            } else if ("6".equals(type)) {
                util.sendRequest(RequestUtil.getInstance().requestService()
                        .examinationDetails(util.requestBody(new SearchMoreDetailPojo(page, 10, keyword))),
                        this);
            } else if ("7".equals(type)) {
                util.sendRequest(RequestUtil.getInstance().requestService()
                        .dynamicDetails(util.requestBody(new SearchMoreDetailPojo(page, 10, keyword))),
                        this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed(null);
        }
    }

    @Override
    public void success(String response) {
        // Each branch parses the reply into the class for its category. All branches then send the
        // same codes, so only the type of the data object differs per category.
        if ("2".equals(type)) {
            SearchMoreTopicJson json = new Gson().fromJson(response, SearchMoreTopicJson.class);
            if (json != null && json.isSuccess()) {
                HandlerUtil.sendMessage(handler, refresh ? 1004 : 10071, json.getData());
            } else {
                // When parsing gives no object or the server code is 2, the failure is reported
                // with null instead of the server message.
                failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
            }
        } else if ("3".equals(type)) {
            SearchMoreDoctorJson json = new Gson().fromJson(response, SearchMoreDoctorJson.class);
            if (json != null && json.isSuccess()) {
                HandlerUtil.sendMessage(handler, refresh ? 1004 : 10071, json.getData());
            } else {
                failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
            }
        } else if ("4".equals(type)) {
            SearchMoreKnowledgeJson json = new Gson().fromJson(response, SearchMoreKnowledgeJson.class);
            if (json != null && json.isSuccess()) {
                HandlerUtil.sendMessage(handler, refresh ? 1004 : 10071, json.getData());
            } else {
                failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
            }
        } else if ("5".equals(type)) {
            SearchMedicalJson json = new Gson().fromJson(response, SearchMedicalJson.class);
            if (json != null && json.isSuccess()) {
                HandlerUtil.sendMessage(handler, refresh ? 1004 : 10071, json.getData());
            } else {
                failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
            }
        } else if ("6".equals(type)) {
            SearchMoreTjJson json = new Gson().fromJson(response, SearchMoreTjJson.class);
            if (json != null && json.isSuccess()) {
                HandlerUtil.sendMessage(handler, refresh ? 1004 : 10071, json.getData());
            } else {
                failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
            }
        } else if ("7".equals(type)) {
            SearchMoreDtJson json = new Gson().fromJson(response, SearchMoreDtJson.class);
            if (json != null && json.isSuccess()) {
                HandlerUtil.sendMessage(handler, refresh ? 1004 : 10071, json.getData());
            } else {
                failed(json == null ? null : (json.getCode() == 2 ? null : json.getMessage()));
            }
        }
    }

    @Override
    public void failed(String content) {
        // Failure codes follow the same refresh split as success, so a handler matching 1004
        // expects 1005 on error, and one matching 10071 expects 10072.
        HandlerUtil.sendMessage(handler, refresh ? 1005 : 10072, content);
    }

}

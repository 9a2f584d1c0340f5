/*
 * Lets the user reach a food either by choosing a category or by typing a keyword, under the same
 * kilocalorie banner built from the standard extra. Two pull-to-refresh lists share the screen:
 * the first holds the categories that refresh() loads, and the second holds foods returned by a
 * keyword search. handleMessage switches which list is visible depending on the message that
 * arrives, so the last successful response decides what the user sees. A tap in either list goes
 * to its own click listener, which is built with this activity.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.FoodAdapter;
import com.lanmemex.android.health.adapter.FoodTypeAdapter;
import com.lanmemex.android.health.entity.DietEntity;
import com.lanmemex.android.health.entity.FoodType;
import com.lanmemex.android.health.task.FoodTypeListRequest;
import com.lanmemex.android.health.task.SearchFoodTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectFoodTypeActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * handleMessage decides which of the two is visible after each successful response.
     */
    private PullToRefreshListView firstListView, secondListView;
    /**提示view*/
    private LoadAllFooterView footerView;
    /**适配器*/
    FoodTypeAdapter typeAdapter;
    FoodAdapter foodAdapter;
    private List<FoodType> foodTypes;
    private List<DietEntity> foods;
    private TextView differenceTextView;
    /**
     * Rounded to two decimals, then shown as still short if positive and as exceeded otherwise:
     * -12.345 gives Math.round(-1234.5) = -1234, so the banner shows exceeded by 12.34.
     */
    double standard;
    private EditText searchEditText;
    private TextView cancelTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_foodtype);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        firstListView = (PullToRefreshListView) findViewById(R.id.listView1);
        secondListView = (PullToRefreshListView) findViewById(R.id.listView2);
        differenceTextView = (TextView) findViewById(R.id.tv_num);
        searchEditText = (EditText) findViewById(R.id.etSearch);
        cancelTextView = (TextView) findViewById(R.id.tv_cancel);
        cancelTextView.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);
        //给软件盘上的回车键设置监听事件
        searchEditText.setOnEditorActionListener(this);
    }

    private void initTitleBar() {
        RelativeLayout rBack = (RelativeLayout) findViewById(R.id.rlBack);
        rBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_xzzl));
    }

    private void initData() {
        Intent intent = getIntent();
        standard = intent.getDoubleExtra("standard", 0.0);
        standard = Math.round(standard * 100) / 100.0;
        if (standard > 0) {
            differenceTextView.setText("距标准还差" + standard + "千卡");
            differenceTextView.setBackgroundResource(R.color.color_difference);
        } else {
            differenceTextView.setText("距标准已超出" + Math.abs(standard) + "千卡");
            differenceTextView.setBackgroundResource(R.color.color_outof);
        }
        PullRefreshUtil.setupListRefresh(this, firstListView, this, this);
        PullRefreshUtil.setupListRefresh(this, secondListView, this, this);
        footerView = new LoadAllFooterView(this);
        ((ListView) firstListView.getRefreshableView()).addFooterView(footerView);
        foodTypes = new ArrayList<FoodType>();
        typeAdapter = new FoodTypeAdapter(this, foodTypes);
        firstListView.setAdapter(typeAdapter);
        PullRefreshUtil.scrollListToTop(firstListView);
        firstListView.setOnItemClickListener(new SelectFoodTypeItemClickListener(this));

        foods = new ArrayList<DietEntity>();
        foodAdapter = new FoodAdapter(this, foods);
        secondListView.setAdapter(foodAdapter);
        secondListView.setOnItemClickListener(new SelectFoodTypeWeightItemClickListener(this));

    }

    @Override
    public void refresh() {
        // With no network only a toast is shown, and whichever list is visible stays as it is.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
        // Loads categories; on success handleMessage brings the category list back to the front
        // and hides the food results.
        FoodTypeListRequest req = new FoodTypeListRequest(this, handler);
        req.request();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Category list arrived: show the first list, hide the second, and replace the
            // category data.
            case 10138:
                firstListView.setVisibility(View.VISIBLE);
                secondListView.setVisibility(View.GONE);
                PullRefreshUtil.stopListRefreshing(firstListView);
                typeAdapter.setData((List<FoodType>) msg.obj);
                typeAdapter.notifyDataSetChanged();
                footerView.showLoadAll();
                break;
            // A failure leaves visibility unchanged; it only stops the matching list's refresh and
            // sets the footer to failed.
            case 10139:
                PullRefreshUtil.stopListRefreshing(firstListView);
                footerView.showLoadFailed();
                break;
            // Food list arrived: the second list becomes the only one shown, and its data is
            // replaced.
            case 10186:
                firstListView.setVisibility(View.GONE);
                secondListView.setVisibility(View.VISIBLE);
                PullRefreshUtil.stopListRefreshing(secondListView);
                foodAdapter.setData((List<DietEntity>) msg.obj);
                foodAdapter.notifyDataSetChanged();
                footerView.showLoadAll();
                break;
            case 10187:
                PullRefreshUtil.stopListRefreshing(secondListView);
                footerView.showLoadFailed();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Clearing the box runs onTextChanged again; refresh() then reloads the
                // categories, and their success switches back to the category list.
                searchEditText.setText("");
                refresh();
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void search() {
        String keyWord = searchEditText.getText().toString();
        // An empty keyword, such as right after clearing, shows a tip and leaves the current list
        // showing.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.showToast(getString(R.string.str_topic_search_empty_tip));
            return;
        }
        searchEditText.setCursorVisible(false);
        // Sends the keyword; a successful reply switches the screen to the food list.
        SearchFoodTask req = new SearchFoodTask(this, handler, keyWord);
        req.request();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit calls search(), so each keystroke sends a new request.
        search();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; any other action returns false and falls through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

}

/*
 * Shows a food list the user can filter by keyword, under a banner saying how many kilocalories
 * remain below, or exceed, the standard passed in the intent. initData reads the id, standard and
 * pic extras and sets up the list, adapter and footer. refresh() asks for the list for the stored
 * id and search() asks for matches to the typed keyword. Both pass the activity's handler, and
 * handleMessage puts the returned list into the shared adapter or marks the footer as failed. A
 * result with request code 6 that carries a finish flag closes this screen and returns the same
 * data.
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
import com.lanmemex.android.health.entity.DietEntity;
import com.lanmemex.android.health.task.FoodListByIdRequest;
import com.lanmemex.android.health.task.SearchFoodTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectFoodActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    private PullToRefreshListView foodListView;
    /**提示view*/
    private LoadAllFooterView footerView;
    /**适配器*/
    FoodAdapter adapter;
    /**
     * Empty list given to the adapter at creation; later results go in through adapter.setData.
     */
    private List<DietEntity> foods;
    private TextView differenceTextView;
    /**
     * Rounded to two decimals in initData; only a value above zero counts as still short, so zero
     * or below takes the exceeded branch.
     */
    double standard;
    String picUrl;
    private EditText searchEditText;
    private TextView cancelTextView;
    /**
     * Id from the launching intent, sent unchanged with every refresh() request.
     */
    private String foodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_food);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleBar();
        foodListView = (PullToRefreshListView) findViewById(R.id.listView);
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
        tvTitle.setText(getString(R.string.str_xzsw));
    }

    private void initData() {
        Intent intent = getIntent();
        foodId = intent.getStringExtra("id");
        standard = intent.getDoubleExtra("standard", 0.0);
        picUrl = intent.getStringExtra("pic");
        // Rounds to two decimals: 123.456 gives Math.round(12345.6) = 12346, then 123.46.
        standard = Math.round(standard * 100) / 100.0;
        // Zero shows as exceeded by 0.0, and -50.5 shows as exceeded by 50.5 through Math.abs.
        if (standard > 0) {
            differenceTextView.setText("距标准还差" + standard + "千卡");
            differenceTextView.setBackgroundResource(R.color.color_difference);
        } else {
            differenceTextView.setText("距标准已超出" + Math.abs(standard) + "千卡");
            differenceTextView.setBackgroundResource(R.color.color_outof);
        }
        PullRefreshUtil.setupListRefresh(this, foodListView, this, this);
        footerView = new LoadAllFooterView(this);
        ((ListView) foodListView.getRefreshableView()).addFooterView(footerView);
        foods = new ArrayList<DietEntity>();
        adapter = new FoodAdapter(this, foods);
        foodListView.setAdapter(adapter);
        PullRefreshUtil.scrollListToTop(foodListView);
        foodListView.setOnItemClickListener(new SelectFoodItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6 is acted on.
        switch (requestCode) {
            case 6:
                // data is null when the started screen was closed without a result
                Bundle b = data == null ? null : data.getExtras();
                if (b != null) {
                    String str = b.getString("finish");
                    // Putting the constant first means a missing "finish" key (null) cannot throw;
                    // on a match the same Intent is returned with result code 6 before finish().
                    if ("finish".equals(str)) {
                        setResult(6, data);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        // With no network only a toast is shown and no request is created.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
        FoodListByIdRequest req = new FoodListByIdRequest(this, handler, foodId);
        req.request();
    }


    private void search() {
        // An empty keyword shows a tip and sends nothing, which happens whenever the box is
        // emptied, because onTextChanged calls search() on every edit.
        String keyWord = searchEditText.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtil.showToast(getString(R.string.str_topic_search_empty_tip));
            return;
        }
        searchEditText.setCursorVisible(false);
        SearchFoodTask req = new SearchFoodTask(this, handler, keyWord);
        req.request();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The two codes in each pair are handled the same way: a success replaces the adapter's
        // data with the List<DietEntity> in msg.obj, whichever request produced it, and a failure
        // only stops the refresh and switches the footer.
        switch (msg.what) {
            case 10140:
            case 10186:
                PullRefreshUtil.stopListRefreshing(foodListView);
                adapter.setData((List<DietEntity>) msg.obj);
                adapter.notifyDataSetChanged();
                footerView.showLoadAll();
                break;
            case 10141:
            case 10187:
                PullRefreshUtil.stopListRefreshing(foodListView);
                footerView.showLoadFailed();
                break;
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Clearing the text runs onTextChanged first; refresh() then reloads the full list
                // for foodId.
                searchEditText.setText("");
                refresh();
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Searches on every change, so each keystroke sends its own request.
        search();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the keyboard's search action; returning false for other actions leaves
        // default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }
}

/*
 * Runs a topic search screen with three sources of keywords: hot-topic tags fetched in the
 * background, search-history tags read from a local database, and typed input. Loading and
 * searching report back as numbered messages to the activity's handler, and handleMessage turns
 * each one into a UI update. Every search, whether typed, tapped or passed in the launching
 * intent, ends in startSearch, which fills the input, records the topic, refreshes the history
 * tags and starts the keyword task. Four panels (progress, tips, results, empty) are switched by
 * the show methods, each of which hides the other three.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TopicListAdapter;
import com.lanmemex.android.health.adapter.TopicTagAdapter;
import com.lanmemex.android.health.db.YblSearchHistoryDBUtil;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.task.HotTopicTask;
import com.lanmemex.android.health.task.TopicKeywordTask2;
import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ProgressBarUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    private ProgressBar progressBar;
    private LinearLayout tipLayout;
    private ListView resultList;
    private TextView emptyView;
    EditText searchInput;

    private FlowTagLayout hotTagLayout;
    private FlowTagLayout historyTagLayout;

    TopicTagAdapter hotTagAdapter;
    TopicTagAdapter historyTagAdapter;

    private TopicListAdapter topicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initAdapters, because initAdapters attaches adapters to the
        // looked-up layouts and then starts loading history and hot topics.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_topic);
        initViews();
        initAdapters();
    }

    private void initViews() {
        initCancelButton();
        resultList = (ListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.tvSearchEmpty);
        tipLayout = (LinearLayout) findViewById(R.id.llSearchTip);
        hotTagLayout = (FlowTagLayout) findViewById(R.id.flow_tag);
        historyTagLayout = (FlowTagLayout) findViewById(R.id.flow_history);
        searchInput = (EditText) findViewById(R.id.etSearch);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchInput, 0);
        searchInput.setOnTouchListener(new TopicTouchListener(this));
        progressBar = (ProgressBar) findViewById(R.id.pbProgress);
        ProgressBarUtil.applyIndeterminateDrawable(getApplicationContext(), progressBar, R.drawable.frame_loading);
        ((TextView) findViewById(R.id.tvClearHistory)).setOnClickListener(this);
    }

    private void initCancelButton() {
        ((RelativeLayout) findViewById(R.id.rlCancel)).setOnClickListener(this);
    }

    /**
     * The hot tags and the history tags each get their own adapter, and both layouts are capped at
     * four lines of tags.
     */
    private void initAdapters() {
        // tag adapter
        hotTagAdapter = new TopicTagAdapter(this);
        hotTagLayout.setTagCheckedMode(0);
        hotTagLayout.setAdapter(hotTagAdapter);
        // 最多4行
        hotTagLayout.setmMaxLine(4);
        // 历史数据
        historyTagAdapter = new TopicTagAdapter(this);
        historyTagLayout.setTagCheckedMode(0);
        historyTagLayout.setAdapter(historyTagAdapter);
        historyTagLayout.setmMaxLine(4);
        // 搜索列表
        topicAdapter = new TopicListAdapter(this, new ArrayList<TopicDetail>());
        resultList.setAdapter(topicAdapter);

        // Loading starts last, once every layout already has its adapter.
        loadHistory();
        loadHotTopics();
    }

    private void loadHistory() {
        // Each call re-reads the whole history list and replaces the tags, so calling it after
        // addToDB or clear shows the new state; the click listener is reattached each time.
        historyTagAdapter.setTags(new YblSearchHistoryDBUtil(getContentResolver()).getList());
        historyTagAdapter.notifyDataSetChanged();
        historyTagLayout.setOnTagClickListener(new SearchTopicFirstTagListener(this));
    }

    private void loadHotTopics() {

        // The progress bar stays up until message 10069 or 10070 replaces it with the tip view.
        showLoading();

        // When offline, no request is made; posting 10070 makes handleMessage call showHotTopics
        // with null, so the screen still leaves the loading state.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            HandlerUtil.sendMessage(handler, 10070);
        } else {
            HotTopicTask task = new HotTopicTask(handler);
            task.requestHotTopics();
        }
    }

    private void showHotTopics(List<HotTopic> list) {

        // A null list becomes an empty one, so the adapter is never given null.
        if (list == null) {
            list = new ArrayList<HotTopic>();
        }
        hotTagAdapter.setTags(list);
        hotTagAdapter.notifyDataSetChanged();
        showTipView();
        // A topic passed by the launching intent under "entity_key" is searched only here, after
        // the hot-topic step finishes; if the extra is absent, startSearch ignores the null and
        // the tips stay visible.
        HotTopic hotTopic = (HotTopic) getIntent().getSerializableExtra("entity_key");
        startSearch(hotTopic);
        // Hot tags answer clicks only from this point on.
        hotTagLayout.setOnTagClickListener(new SearchTopicSecondTagListener(this));
    }

    private void searchFromInput() {

        String keyword = searchInput.getText().toString();

        // Empty input only shows a toast; whitespace-only input still searches, since
        // TextUtils.isEmpty checks only for null or zero length.
        if (TextUtils.isEmpty(keyword)) {
            // 为空时
            ToastUtil.showToast(getString(R.string.str_topic_search_empty_tip));
        } else {
            startSearch(new HotTopic(null, keyword, null));
        }
    }

    // 点击标签搜索
    void searchKeyword(String keyword) {
        // Wraps the keyword in a HotTopic with only the name set; startSearch itself reads only
        // the name.
        startSearch(new HotTopic(null, keyword, null));
    }

    private void startSearch(HotTopic hotTopic) {

        // A null topic or an empty name is ignored silently, which covers the missing intent
        // extra.
        if (hotTopic != null && !TextUtils.isEmpty(hotTopic.getName())) {

            // 关闭光标
            searchInput.setCursorVisible(false);

            // 搜索框填充内容
            searchInput.setText(hotTopic.getName());
            // Puts the cursor after the text, e.g. at 4 for "cold". setText also fires
            // afterTextChanged, but the text is non-empty there, so the panels are left alone.
            searchInput.setSelection(hotTopic.getName().length());

            // 加入数据库
            YblSearchHistoryDBUtil dbUtil = new YblSearchHistoryDBUtil(getContentResolver());
            // The topic is saved and the history reloaded before the network check, so offline
            // searches are still recorded.
            dbUtil.addToDB(hotTopic);

            // 加载记录
            loadHistory();

            if (!SystemUtils.isAppNetworkAvailable()) {
                ToastUtil.showToast(getString(R.string.str_connectivity_failed));
                // When offline, message 1003 leads handleMessage to showEmptyView.
                HandlerUtil.sendMessage(handler, 1003);
            } else {
                TopicKeywordTask2 task2 = new TopicKeywordTask2(this, true, handler, hotTopic.getName());
                task2.execute();
            }
        }
    }

    private void showTopicResults(List<TopicDetail> list) {

        if (list == null) {
            list = new ArrayList<TopicDetail>();
        }
        // The adapter is always replaced, so earlier results never remain under the empty view.
        topicAdapter.setTopics(list);

        // Null and empty results both end in the empty view.
        if (list.size() == 0) {
            showEmptyView();
        } else {
            showResultView();
        }

    }

    private void showLoading() {
        // Each show method does nothing when its panel is already visible, so repeated calls are
        // cheap.
        if (progressBar.getVisibility() != View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showTipView() {

        if (tipLayout.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showResultView() {
        if (resultList.getVisibility() != View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // The fade-in is attached only when the list becomes visible from another panel, so
            // new results in an already visible list do not fade again.
            resultList.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        }
    }

    private void showEmptyView() {
        if (emptyView.getVisibility() != View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void clearHistory() {
        YblSearchHistoryDBUtil dbUtil = new YblSearchHistoryDBUtil(getContentResolver());
        // The history list is reloaded after clearing so the history tags disappear at once.
        dbUtil.clear();
        loadHistory();
    }

    @Override
    public void doFinish() {
        finish();
        // The transition is applied right after finish, fading this screen out; onBackPressed and
        // the cancel button both route here, so both exits animate the same way.
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCancel:
                doFinish();
                break;
            case R.id.tvClearHistory:
                clearHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the input returns to the tips and empties the result adapter.
        if (TextUtils.isEmpty(s.toString())) {
            showTipView();
            topicAdapter.setTopics(new ArrayList<TopicDetail>());
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action is consumed by returning true; any other action
        // returns false and keeps its default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchFromInput();
                return true;
            case EditorInfo.IME_ACTION_NONE:
                break;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The codes used are 1002 for a result list, 1003 to show the empty view, 10069 for a
        // hot-topic list, 10070 for no hot-topic data, and 10073 for a topic to search; msg.obj is
        // cast without checks, so each sender must attach the matching type.
        switch (msg.what) {

            case 1002:
                showTopicResults((List<TopicDetail>) msg.obj);
                break;

            case 1003:
                showEmptyView();
                break;

            case 10069:
                showHotTopics((List<HotTopic>) msg.obj);
                break;

            case 10070:
                showHotTopics(null);
                break;

            case 10073:
                // startSearch tolerates a null msg.obj here, because it ignores null topics.
                startSearch((HotTopic) msg.obj);
                break;

            default:
                break;
        }
    }
}

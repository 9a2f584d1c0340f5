/*
 * Runs the app-wide search screen, which has four panels: tips, suggestions, results and an empty
 * view. showOnly switches between them. Each edit in the search box sends a BlurSearchTask, and
 * its suggestions come back as code 10120. A full search goes through searchKeyword, which can
 * start from the keyboard's search action, the intent's "content" extra or the listener classes.
 * It stores the keyword in history through HotTopicDBUtil, reloads the history tags and starts a
 * MedicalSearchTask, whose answer arrives as 1002 or 1003. Hot topics are requested once in
 * initAdapters and arrive as 10069.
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TopicTagAdapter;
import com.lanmemex.android.health.db.HotTopicDBUtil;
import com.lanmemex.android.health.entity.BlurSearchEntity;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.SearchResp;
import com.lanmemex.android.health.entity.Sicks;
import com.lanmemex.android.health.task.BlurSearchTask;
import com.lanmemex.android.health.task.HotTopicTask;
import com.lanmemex.android.health.task.MedicalSearchTask;
import com.lanmemex.android.health.ui.view.tagview.FlowTagLayout;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索：疾病、医生、咨询、知识、互联医疗、档案、健康圈
 */
public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    private EditText searchEdit;
    private LinearLayout tipLayout;
    private ListView blurListView;
    private LinearLayout resultLayout;
    private TextView emptyView;
    private TextView sickText;

    // 搜索历史、热门
    TopicTagAdapter firstTagAdapter;
    TopicTagAdapter secondTagAdapter;

    // 联想结果
    ArrayAdapter<BlurSearchEntity> blurSearchAdapter;
    /**
     * This is the backing list of blurSearchAdapter. showBlurResult clears and refills it in
     * place, so the adapter keeps seeing the same list object.
     */
    private final List<BlurSearchEntity> blurResults = new ArrayList<BlurSearchEntity>();

    /**
     * Holds the trimmed keyword from the last searchKeyword call. openMore reuses it, so "more"
     * pages search that term even if the box has been edited since. It stays null until
     * searchKeyword first runs.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        // initAdapters comes after initViews because it uses blurListView. The intent search comes
        // after both because searchKeyword writes to searchEdit and reloads firstTagAdapter.
        initAdapters();

        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            // A missing or empty extra leaves the screen in its starting layout with no search.
            searchKeyword(content);
        }
    }

    private void initViews() {
        findViewById(R.id.rlCancel).setOnClickListener(this);
        findViewById(R.id.tvClearHistory).setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.etSearch);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        tipLayout = (LinearLayout) findViewById(R.id.llSearchTip);
        blurListView = (ListView) findViewById(R.id.listView);
        resultLayout = (LinearLayout) findViewById(R.id.ll_result);
        emptyView = (TextView) findViewById(R.id.tvSearchEmpty);
        sickText = (TextView) findViewById(R.id.tv_sick);

        findViewById(R.id.tv_more_topic).setOnClickListener(this);
        findViewById(R.id.tv_more_doctor).setOnClickListener(this);
        findViewById(R.id.tv_more_knowledge).setOnClickListener(this);
        findViewById(R.id.tv_more_medical).setOnClickListener(this);
        findViewById(R.id.tv_more_archive).setOnClickListener(this);
        findViewById(R.id.tv_more_dynamic).setOnClickListener(this);
    }

    private void initAdapters() {
        // 搜索历史
        FlowTagLayout historyLayout = (FlowTagLayout) findViewById(R.id.flow_history);
        firstTagAdapter = new TopicTagAdapter(this);
        historyLayout.setTagCheckedMode(0);
        historyLayout.setAdapter(firstTagAdapter);
        historyLayout.setmMaxLine(4);
        historyLayout.setOnTagClickListener(new SearchActivityFirstTagListener(this));
        loadHistory();

        // 热门搜索
        FlowTagLayout hotLayout = (FlowTagLayout) findViewById(R.id.flow_tag);
        secondTagAdapter = new TopicTagAdapter(this);
        hotLayout.setTagCheckedMode(0);
        hotLayout.setAdapter(secondTagAdapter);
        hotLayout.setmMaxLine(4);
        hotLayout.setOnTagClickListener(new SearchActivitySecondTagListener(this));
        // Hot topics are requested only if the network is up at creation. Nothing in this class
        // asks again later.
        if (SystemUtils.isAppNetworkAvailable()) {
            new HotTopicTask(handler).requestHotTopics();
        }

        // 联想列表
        blurSearchAdapter = new ArrayAdapter<BlurSearchEntity>(this, android.R.layout.simple_list_item_1, blurResults) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 makes super.getView return a TextView. Its text is then set
                // from getName() instead of the item's toString().
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        };
        blurListView.setAdapter(blurSearchAdapter);
        blurListView.setOnItemClickListener(new SearchActivityItemClickListener(this));
    }

    private void loadHistory() {
        // Each call reads the whole history list back from the database, so the tags show exactly
        // what is stored.
        firstTagAdapter.setTags(new HotTopicDBUtil(getContentResolver()).getList());
        firstTagAdapter.notifyDataSetChanged();
    }

    /**
     * 按关键字搜索
     */
    void searchKeyword(Object text) {
        // A null argument becomes "" and the text is trimmed. For example, "  cold " becomes
        // "cold", while whitespace alone only shows the empty-keyword toast.
        keyword = text == null ? "" : text.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(getString(R.string.str_topic_search_empty_tip));
            return;
        }
        // The watcher is taken off while the box is filled. Otherwise setText would trigger
        // afterTextChanged and a BlurSearchTask, whose 10120 answer would switch the screen to
        // suggestions over the results.
        searchEdit.removeTextChangedListener(this);
        searchEdit.setText(keyword);
        searchEdit.setSelection(keyword.length());
        searchEdit.addTextChangedListener(this);

        // The keyword is saved to history before the network check, so an offline search is still
        // recorded.
        new HotTopicDBUtil(getContentResolver()).addToDB(new HotTopic(null, keyword, null));
        loadHistory();

        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new MedicalSearchTask(handler, keyword).execute();
        }
    }

    private void showResult(SearchResp resp) {
        // A null response shows the empty view alone.
        if (resp == null) {
            showOnly(emptyView);
            return;
        }
        Sicks sicks = resp.getSicks();
        // Only the first sick row's name is shown, but the click listener gets the whole Sicks
        // object.
        if (sicks != null && sicks.getRows() != null && sicks.getRows().size() > 0) {
            sickText.setVisibility(View.VISIBLE);
            sickText.setText(sicks.getRows().get(0).getName());
            sickText.setOnClickListener(new SearchActivitySickClickListener(this, sicks));
        } else {
            sickText.setVisibility(View.GONE);
        }
        // Each "more" link depends only on whether its list is non-null, so an empty but non-null
        // list still shows its link.
        findViewById(R.id.tv_more_topic).setVisibility(resp.getTopics() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_more_doctor).setVisibility(resp.getDocters() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_more_knowledge).setVisibility(resp.getKnowledges() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_more_medical).setVisibility(resp.getMedicals() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_more_archive).setVisibility(resp.getExaminations() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_more_dynamic).setVisibility(resp.getDynamics() == null ? View.GONE : View.VISIBLE);
        showOnly(resultLayout);
    }

    private void showBlurResult(List<BlurSearchEntity> list) {
        blurResults.clear();
        if (list != null) {
            blurResults.addAll(list);
        }
        blurSearchAdapter.notifyDataSetChanged();
        // An empty or null suggestion list shows the empty view in place of the list.
        showOnly(blurResults.size() == 0 ? emptyView : blurListView);
    }

    private void showOnly(View view) {
        // Views are compared by reference. Passing any view other than these four hides all of
        // them.
        tipLayout.setVisibility(view == tipLayout ? View.VISIBLE : View.GONE);
        blurListView.setVisibility(view == blurListView ? View.VISIBLE : View.GONE);
        resultLayout.setVisibility(view == resultLayout ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(view == emptyView ? View.VISIBLE : View.GONE);
    }

    /**
     * 打开某一类的更多结果
     */
    private void openMore(String type) {
        Intent intent = new Intent(this, SearchMoreDetailActivity.class);
        intent.putExtra("type", type);
        // openMore is reached only through the "more" links, which showResult makes visible after
        // searchKeyword has set keyword.
        intent.putExtra("content", keyword);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through doFinish so that the fade-out exit animation is used here too.
        doFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCancel:
                doFinish();
                break;
            case R.id.tvClearHistory:
                // The history is cleared and then reloaded, which empties the history tags.
                new HotTopicDBUtil(getContentResolver()).clear();
                loadHistory();
                break;
            case R.id.tv_more_topic:
                // Each "more" link passes its own type string, "2" to "7", to
                // SearchMoreDetailActivity.
                openMore("2");
                break;
            case R.id.tv_more_doctor:
                openMore("3");
                break;
            case R.id.tv_more_knowledge:
                openMore("4");
                break;
            case R.id.tv_more_medical:
                openMore("5");
                break;
            case R.id.tv_more_archive:
                openMore("6");
                break;
            case R.id.tv_more_dynamic:
                openMore("7");
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            // Empty text goes back to the tips panel. Non-empty text with no network does nothing,
            // so the current panel stays.
            showOnly(tipLayout);
        } else if (SystemUtils.isAppNetworkAvailable()) {
            // Each change sends a request with no delay or cancelling. Any answer that arrives
            // calls showBlurResult and can replace the panel on screen.
            new BlurSearchTask(handler, text).send();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Returning true consumes the search action. Other actions return false and are left
            // to the default handling.
            searchKeyword(searchEdit.getText().toString());
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 搜索结果
            case 1002:
                showResult((SearchResp) msg.obj);
                break;
            case 1003:
                // A failed search shows the empty view alone, hiding results from any earlier
                // search.
                showOnly(emptyView);
                break;
            // 联想
            case 10120:
                showBlurResult((List<BlurSearchEntity>) msg.obj);
                break;
            // 热门搜索
            case 10069:
                List<HotTopic> hotTopics = (List<HotTopic>) msg.obj;
                // A null list becomes an empty one, so the adapter never gets null.
                secondTagAdapter.setTags(hotTopics == null ? new ArrayList<HotTopic>() : hotTopics);
                secondTagAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}

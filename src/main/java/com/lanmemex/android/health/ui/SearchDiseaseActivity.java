/*
 * Lets the user type a keyword, runs a SearchDiseaseTask for it and shows the returned diseases or
 * an empty view. A search starts from text edits, from the keyboard's search action, or at launch
 * when the intent carries a "content" extra. The task reports back through handler, and
 * handleMessage routes its messages to showResults or showEmptyView. lastKeyword is set just
 * before each task starts and is later passed to the adapter built from the results. The two show
 * methods swap visibility between the result list and the empty view.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DiseaseAdapter;
import com.lanmemex.android.health.entity.DiseaseEntity;
import com.lanmemex.android.health.task.SearchDiseaseTask;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDiseaseActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    String searchType;

    private ListView resultList;
    DiseaseAdapter resultAdapter;
    private TextView emptyView;
    EditText searchInput;

    /**
     * Holds the keyword of the most recently started search, not the current text; showResults
     * hands it to the DiseaseAdapter it builds.
     */
    private String lastKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_disease);
        searchType = getIntent().getStringExtra("type");
        initViews();
    }

    private void initViews() {
        initTitleBar();
        resultList = (ListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.tvSearchEmpty);
        searchInput = (EditText) findViewById(R.id.etSearch);
        // The listeners are registered before the preset text is applied below, so that setText
        // also reaches this activity's TextWatcher callbacks.
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard for the search field as soon as the views are set up.
        imm.showSoftInput(searchInput, 0);
        searchInput.setOnTouchListener(new DiseaseTouchListener(this));
        // When launched with a non-empty "content" extra, the field is prefilled and a search runs
        // immediately.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            searchInput.setText(getIntent().getStringExtra("content"));
            search();
        }
    }

    private void initTitleBar() {
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_xzbz));
    }

    private void search() {

        String keyword = searchInput.getText().toString();

        // An empty keyword only shows a tip toast and starts no task, so nothing on screen
        // changes.
        if (TextUtils.isEmpty(keyword)) {
            // 为空时
            ToastUtil.showToast(getString(R.string.str_topic_search_empty_tip));
        } else {

            // 关闭光标
            searchInput.setCursorVisible(false);

            // Stored before the task starts so that showResults can pass it on with the results.
            lastKeyword = keyword;

            SearchDiseaseTask task = new SearchDiseaseTask(keyword, handler);
            task.execute();
        }
    }

    private void showResults(List<DiseaseEntity> list) {

        // A null result is treated as an empty list, so it ends in the empty view.
        if (list == null) {
            list = new ArrayList<DiseaseEntity>();
        }

        if (list.size() == 0) {
            showEmptyView();
        } else {
            // Each non-empty result set gets a new adapter built from the list and lastKeyword;
            // updateList is then given the same list.
            resultAdapter = new DiseaseAdapter(this, list, lastKeyword);
            resultList.setAdapter(resultAdapter);
            resultAdapter.updateList(list);
            showResultList();
        }
    }

    private void showResultList() {
        // The item listener, visibility change and fade-in are applied only when the list is not
        // already visible, so repeated result sets do not replay the animation.
        if (resultList.getVisibility() != View.VISIBLE) {
            resultList.setOnItemClickListener(new SearchDiseaseItemClickListener(this));
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            resultList.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        }

    }

    private void showEmptyView() {
        // Guarded the same way, so repeated empty results leave the views as they are.
        if (emptyView.getVisibility() != View.VISIBLE) {
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doFinish() {
        finish();
        // Called right after finish so the exit uses the fade-out animation instead of the default
        // one.
        overridePendingTransition(R.anim.no_move, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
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
        search();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Searches only when the edited text is non-empty.
        if (!TextUtils.isEmpty(s.toString()))
            search();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Only the keyboard's search action is consumed (returns true); every other action returns
        // false and keeps its default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                search();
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

        switch (msg.what) {

            // This message carries the result list in msg.obj; the other handled code carries no
            // data and shows the empty view.
            case 10114:
                showResults((List<DiseaseEntity>) msg.obj);
                break;

            case 10115:
                showEmptyView();
                break;

            default:
                break;
        }
    }
}

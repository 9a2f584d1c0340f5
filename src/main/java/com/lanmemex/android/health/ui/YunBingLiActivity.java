/*
 * Shows a screen of discussion topics: a header view with hot topics, a paged topic list and a
 * footer that shows either loading or all-loaded state. refresh sends two requests at once, one
 * for hot topics and one for the first topic page. Their replies come back through messageHandler
 * into handleMessage, which sets headerLoaded and listLoaded and stops the pull-to-refresh once
 * both are set. Reaching the last item calls loadMoreTopics, which asks for the next page keyed by
 * the access time of the last topic shown, and the reply is appended to the shared topics list.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TopicListAdapter;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.task.HotTopicTask;
import com.lanmemex.android.health.task.TopicDetailTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.ui.view.QuanZiHeaderView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class YunBingLiActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        MessageCallback,Refreshable {

	private QuanZiHeaderView headerView;
	private TopicListAdapter adapter;
	private PullToRefreshListView listView;
	private LoadAllFooterView footerView;

	/**
	 * listLoaded and headerLoaded record which of the two refresh replies has arrived, whether it
	 * carried data or a failure.
	 */
	private boolean listLoaded;
	private boolean headerLoaded;
	/**
	 * True only after a page of 10 or more topics was stored, which is taken as a sign that
	 * another page may exist.
	 */
	private boolean hasMore;
	/**
	 * Set while a next-page request is pending so that repeated last-item events do not send
	 * duplicate requests.
	 */
	private boolean isLoading;
	/**
	 * Zero-based number of the last page requested; it is rolled back by one when a page comes
	 * back empty or fails.
	 */
	private int pageIndex;

	protected final MessageHandler messageHandler = new MessageHandler(this, this);

	private ArrayList<TopicDetail> topics;
	/**
	 * Cursor sent with page requests: 0 for the first page, then the access time of the last topic
	 * in the list.
	 */
	private Long lastAccessTime = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yun_bingli);
		// initListView must run before setupList, which attaches the header, footer and adapter to
		// listView.
		initListView();
		initTitleBar();
		setupList();
	}

	private void initTitleBar() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_ybl));

		RelativeLayout rlOperate = (RelativeLayout) findViewById(R.id.rlOperate);
		rlOperate.setVisibility(View.VISIBLE);
		rlOperate.setOnClickListener(this);

		ImageView ivOperate = (ImageView) findViewById(R.id.ivOperate);
		ivOperate.setImageResource(R.drawable.circle_add);
	}

	public void initListView() {
		listView=(PullToRefreshListView)findViewById(R.id.listView);
	}

	public void setupList() {
		PullRefreshUtil.setupListRefresh(this, listView, this, this);

		headerView = new QuanZiHeaderView(this, messageHandler);
		((ListView) listView.getRefreshableView()).addHeaderView(headerView);

		footerView = new LoadAllFooterView(this);
		((ListView) listView.getRefreshableView()).addFooterView(footerView);

		// The adapter starts empty; showTopics and appendTopics later hand it the shared topics
		// list.
		adapter = new TopicListAdapter(this, new ArrayList<TopicDetail>());
		listView.setAdapter(adapter);

		PullRefreshUtil.scrollListToTop(listView);
		PullRefreshUtil.setScrollListener(listView);
	}

	// The pull-to-refresh stops only after both the hot topics and the topic list have answered
	private void finishRefreshIfReady() {
		if (headerLoaded && listLoaded) {
			PullRefreshUtil.stopListRefreshing(listView);
		}
	}

	@Override
	public void refresh() {
		resetPaging();
		listLoaded = false;
		headerLoaded = false;
		// Offline, both flags are set at once and message 10027 is posted, so handleMessage stops
		// the indicator through the same check as a normal reply.
		if (!SystemUtils.isAppNetworkAvailable()) {
			listLoaded = true;
			headerLoaded = true;
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			HandlerUtil.sendEmptyMessage(messageHandler, 10027);
		} else {
			// The first page is requested with cursor 0 and with the pageIndex of 0 set by
			// resetPaging.
			lastAccessTime=0l;
			new HotTopicTask(messageHandler).requestHotTopics();
			new TopicDetailTask(messageHandler, pageIndex, false, lastAccessTime).requestTopicsByType();
		}
	}

	private void showTopics(List<TopicDetail> list) {
		// An empty or missing first page shows the header's empty view; topics and hasMore are not
		// touched here.
		if (list == null || list.size() == 0) {
			adapter.setTopics(new ArrayList<TopicDetail>());
			headerView.showEmptyView(true);
		} else {
			headerView.showEmptyView(false);
			int count = list.size();
			if (topics == null) {
				topics = new ArrayList<TopicDetail>();
			}
			topics.clear();
			topics.addAll(list);
			adapter.setTopics(topics);

			// A full page counts as "more may follow": 10 topics turn paging on, while 7 show the
			// all-loaded footer.
			if (count >= 10) {
				markHasMore();
			} else {
				markNoMoreData();
			}
		}
	}

	private void resetPaging() {
		pageIndex = 0;
		hasMore = false;
		isLoading = false;
		footerView.hideAll();
	}

	private void loadMoreTopics() {
		// Offline, only a toast is shown; isLoading and hasMore stay as they were, so the next
		// last-item event tries again.
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
		} else {
			isLoading = true;
			footerView.showLoading(true);
			pageIndex += 1;
			// topics is non-empty here, because hasMore, which onLastItemVisible requires, is set
			// only after at least 10 topics were stored.
			lastAccessTime = topics.get(topics.size() - 1).getAccessTime();
			new TopicDetailTask(messageHandler, pageIndex, true, lastAccessTime).requestTopicsByType();
		}
	}

	private void appendTopics(List<TopicDetail> list) {
		if (list == null || list.size() == 0) {
			// An empty page undoes the increment from loadMoreTopics, so pageIndex again names the
			// last page that held data.
			if (pageIndex > 0) {
				pageIndex -= 1;
			}
			markNoMoreData();
		} else {
			int count = list.size();
			if (topics == null) {
				topics = new ArrayList<TopicDetail>();
			}
			topics.addAll(list);
			list.clear();
			adapter.setTopics(topics);

			if (count >= 10) {
				markHasMore();
			} else {
				markNoMoreData();
			}
		}
	}

	private void markNoMoreData() {
		hasMore = false;
		footerView.showAllLoad(true);
	}

	private void markHasMore() {
		hasMore = true;
		footerView.hideAll();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 1004 and 1005 are the next-page reply and failure, and isLoading is cleared in both so
		// that paging can resume.
		case 1004:
			appendTopics((List<TopicDetail>) msg.obj);
			isLoading = false;
			break;
		case 1005:
			// On failure the page number is rolled back and hasMore is kept, so the same page is
			// requested again at the next last-item event.
			if (pageIndex > 0) {
				pageIndex -= 1;
			}
			isLoading = false;
			footerView.hideAll();
			break;
		// Replaces a single hot topic in the header and does not count toward the refresh flags.
		case 10073:
			headerView.updateHotTopic((HotTopic) msg.obj);
			break;
		case 10069:
			headerView.setHotTopics((List<HotTopic>) msg.obj);
			headerLoaded = true;
			finishRefreshIfReady();
			break;
		case 10070:
			headerLoaded = true;
			headerView.onHotTopicsFailed();
			finishRefreshIfReady();
			break;
		case 10071:
			showTopics((List<TopicDetail>) msg.obj);
			listLoaded = true;
			finishRefreshIfReady();
			break;
		case 10072:
			listLoaded = true;
			headerView.showEmptyView(true);
			finishRefreshIfReady();
			break;
		case 10027:
			finishRefreshIfReady();
			break;
		default:
			break;
		}
	}

	@Override
	public void onLastItemVisible() {
		if (hasMore && !isLoading) {
			loadMoreTopics();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlOperate:
			// Adding a topic needs a logged-in user; otherwise the login screen opens instead.
			if (ImageLoaderUtil.isLoggedIn()) {
				toActivity(AddTopicActivity.class);
			} else {
				toLogin();
			}
			break;
		default:
			break;
		}
	}

	public void openSearch(HotTopic hotTopic) {
		Intent intent = new Intent(this, SearchTopicActivity.class);
		// When given, the hot topic is passed under entity_key; with null the search screen opens
		// without it.
		if (hotTopic != null) {
			intent.putExtra("entity_key", hotTopic);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.no_move);
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}
}

/*
 * Shows a pull-to-refresh list of topics of one type and pages through them with TopicByTypeTask.
 * refresh() requests the first batch with access time 0. onLastItemVisible() requests the next
 * batch, starting after the last loaded topic's access time. Each task replies through
 * messageHandler, and handleMessage() passes the result to replaceTopics() or appendTopics(), or
 * rolls the paging state back. A batch of 10 or more means more may exist, and hasMore then lets
 * the next scroll to the end fetch again.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TopicListAdapter;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.task.TopicByTypeTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicView extends LinearLayout implements PullToRefreshBase.OnLastItemVisibleListener,MessageCallback, Refreshable {

	private Activity activity;
	private int topicType;
	private TopicListAdapter adapter;
	private PullToRefreshListView refreshListView;
	
	private LoadAllFooterView footerView;
	
	private List<TopicDetail> topics;
	/**
	 * True only after a batch of 10 or more topics, so getMore() never reads the last element of
	 * an empty list.
	 */
	private boolean hasMore;

	private int pageIndex;

	/**
	 * Stops a second next-page request while one is in flight; cleared on messages 1004 and 1005.
	 */
	private boolean loadingMore;
	
	private boolean refreshing;

	private final MessageHandler messageHandler = new MessageHandler(this, this);

	/**
	 * Set only when a refresh reply arrives, so refreshIfIdle() stops acting after the first load.
	 */
	private boolean loaded;
	private Long lastAccessTime=0l;

	public TopicView(Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor builds the view; the Context one leaves every field unset. Layouts are
	 * inflated with the activity, not with the application context passed to super.
	 */
	public TopicView(Activity activity,int topicType){
		this(activity.getApplicationContext());
		this.activity=activity;
		this.topicType = topicType;
		initView();
		initList();
	}

	private void initView(){
		View view=LayoutInflater.from(activity).inflate(R.layout.list, this,true);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.listView);
	}
	
	private void initList() {
		PullRefreshUtil.setupListRefresh(activity, refreshListView, this, this);

		footerView = new LoadAllFooterView(activity);
		((ListView) refreshListView.getRefreshableView()).addFooterView(footerView);

		// Must come after the footer is created, because resetState() hides it.
		resetState();

		topics = new ArrayList<>();
		adapter = new TopicListAdapter(activity,topics);
		refreshListView.setAdapter(adapter);
		
		refreshing=false;
		loaded=false;
	}

	private void resetState() {
		this.pageIndex = 0;
		this.hasMore = false;
		this.loadingMore = false;
		this.footerView.hideAll();
	}
	
	public void refreshIfIdle() {
		if(!loaded && !refreshing)
			PullRefreshUtil.scrollListToTop(refreshListView);
	}

	private void getMore(){
		if (! SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(activity.getString(R.string.str_connectivity_failed));
		} else {
			// When offline nothing changes here, so a later scroll to the end can try again.
			this.loadingMore = true;
			this.footerView.showLoading(true);
			pageIndex++;
			// the next page starts after the access time of the last loaded topic
			lastAccessTime = topics.get(topics.size()-1).getAccessTime();
			new TopicByTypeTask(this.messageHandler, pageIndex, true, topicType,lastAccessTime).load();
		}
	}

	private void replaceTopics(List<TopicDetail> newTopics) {
		pageIndex = 0;
		if(newTopics==null)newTopics=new ArrayList<>();
		if(topics==null)topics=new ArrayList<TopicDetail>();
		topics.clear();
		topics.addAll(newTopics);
		// The caller's list is emptied once its items are copied into topics, the list the adapter
		// shows.
		newTopics.clear();
		
		adapter.setTopics(topics);
		// Example: 10 topics keep hasMore true with the footer hidden; 7 show the all-loaded
		// footer; 0 hide the footer.
		if (topics.size() == 0) {
			hasMore = false;
			footerView.hideAll();
		} else if (topics.size()>=10) {
			showLoadMoreFooter();
		} else {
			finishLoadMore();
		}
	}

	private void appendTopics( List<TopicDetail> moreTopics){
		// An empty or missing page undoes the increment made in getMore() and ends paging.
		if(moreTopics==null||moreTopics.size()==0){
			if(pageIndex>0){
				pageIndex--;
			}
			finishLoadMore();
			return;
		}
		
		// Counted before the list is cleared below; a page of 3 ends paging, a page of 10 keeps it
		// open.
		int count=moreTopics.size();
		if(topics==null)topics=new ArrayList<TopicDetail>();
		topics.addAll(moreTopics);
		moreTopics.clear();
		
		adapter.setTopics(topics);
		if(count>=10){
			showLoadMoreFooter();
		} else {
			finishLoadMore();
		}
	}

	private void finishLoadMore() {
		hasMore = false;
		footerView.showAllLoad();
	}

	private void showLoadMoreFooter() {
		hasMore = true;
		footerView.hideAll();
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==1002){
			stopRefreshView();
			replaceTopics((List<TopicDetail>)msg.obj);
			loaded=true;
		}			
		else if(msg.what==1003){
			stopRefreshView();
			ToastUtil.showToast(TextUtils.isEmpty((String)msg.obj)?activity.getString(R.string.str_load_failed):(String)msg.obj);
		}
		else if(msg.what==1004){
			appendTopics((List<TopicDetail>)msg.obj);
			loadingMore=false;
		}else if(msg.what==1005){
			// A failed next page undoes the increment and hides the footer but keeps hasMore, so
			// reaching the end again retries.
			if(pageIndex>0){
				pageIndex--;
			}
			loadingMore=false;
			footerView.hideAll();
		}
	}
	
	@Override
	public void onLastItemVisible() {
		if (hasMore && !loadingMore) {
			getMore();
		}
	}

	@Override
	public void refresh() {
		if (! SystemUtils.isAppNetworkAvailable()) {
			// Sending through the handler makes the offline case take the same failure path that
			// stops the refresh indicator.
			HandlerUtil.sendMessage(this.messageHandler, 1003, activity.getString(R.string.str_connectivity_failed));
		} else {
			refreshing=true;
			lastAccessTime = 0l;
			new TopicByTypeTask(this.messageHandler, pageIndex, false, topicType,lastAccessTime).load();
		}
		
	}
	
	private void stopRefreshView() {
		refreshing=false;
		PullRefreshUtil.stopListRefreshing(refreshListView);
	}
}

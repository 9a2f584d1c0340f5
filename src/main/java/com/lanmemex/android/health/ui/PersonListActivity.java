/*
 * Shows a pull-to-refresh list of people for one user, titled by the type extra, and fills it from
 * results that arrive as messages on this activity's handler. A pull calls refresh, which resets
 * paging and starts PersonListTask for page 0. handleMessage then routes each message code to
 * onFirstPageLoaded or onNextPageLoaded. Those methods update the shared persons list and use the
 * page size to decide whether more pages exist. The footer shows that state: hidden while more may
 * follow, and all-loaded once a short or empty page arrives.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.PersonListAdapter;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.entity.PersonBean;
import com.lanmemex.android.health.task.PersonListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表界面 关注 、 粉丝、 同伴
 */
public class PersonListActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnLastItemVisibleListener,Refreshable{
	
	private PullToRefreshListView listView;
	private LoadAllFooterView footerView;
	private PersonListAdapter adapter;
	private int type;//类型 0 关注 1 粉丝 其他 同伴
	/**
	 * Zero-based page last requested; it is rolled back by one when a next page comes back empty
	 * or fails, so that page is asked for again.
	 */
	private int pageIndex;
	private boolean hasNextPage, isLoading;
	private int userId;//用户id，默认0
	/**
	 * The adapter is given this same list instance, so the list is cleared and refilled in place
	 * rather than replaced.
	 */
	private List<PersonBean> persons=new ArrayList<PersonBean>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_list);
		type=getIntent().getIntExtra("type", 0);
		userId=getIntent().getIntExtra("userid", 0);
		initLayout();
	}
	
	/**
	 * 初始化布局
	 */
	private void initLayout() {
		//标题栏
		initTitleBar();
		//列表
		listView=(PullToRefreshListView) findViewById(R.id.listView);
		initListView();
	}
	
	/**
	 * 初始化列表
	 */
	private void initListView() {
		//初始化下拉刷新列表
		PullRefreshUtil.setupListRefresh(this,listView,this, this);
		
		// Added as a list footer before the adapter is set; enableLoadMore and disableLoadMore
		// switch its state.
		footerView = new LoadAllFooterView(this);
		ListView actualView = (ListView) listView.getRefreshableView();
        actualView.addFooterView(footerView);
		
        adapter=new PersonListAdapter(this, persons,handler);
		listView.setAdapter(adapter);
		
		PullRefreshUtil.scrollListToTop(listView);
	}
	
	 /**
	  * 初始化标题栏
	  */
    private void initTitleBar() {
		//返回
		findViewById(R.id.rlBack).setOnClickListener(this);
		//标题
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		if(type==0){
			tvTitle.setText("关注");
		}else if(type==1){
			tvTitle.setText("粉丝");
		}else{
			tvTitle.setText("同伴");
		}
		
    }
    
	/**
	 * Returns paging to page 0 with no further pages and no load in progress; refresh calls it
	 * before requesting the first page.
	 */
	public void resetPaging() {
		this.pageIndex = 0;
		hasNextPage = false;
		isLoading = false;
		footerView.hideAll();
	}
	
	/**
	 * 刷新
	 */
	@Override
	public void refresh() {
		if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Sends 1003 so handleMessage stops the pull-to-refresh spinner even though no request
            // is made.
            HandlerUtil.sendMessage(handler, 1003);
            return;
        }
		resetPaging();
		PersonListTask task=new PersonListTask(handler, pageIndex, false, type, userId);
		task.requestPersonList();
	}
	
	/**
	 * 加载更多
	 */
	private void loadMore(){
		if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            return;
        }
		isLoading = true;
        footerView.showLoading(true);
        
        pageIndex++;
        PersonListTask task=new PersonListTask(handler, pageIndex, true, type,userId);
        task.requestPersonList();
	}
	
	/**
     * 第一页数据加载完成
     */
    public void onFirstPageLoaded(List<PersonBean> bellOrders) {
    	pageIndex = 0;
        // An empty or missing first page empties the list and turns paging off; the footer is
        // hidden rather than showing all-loaded.
        if (bellOrders == null || bellOrders.size() == 0) {
        	persons.clear();
        	adapter.setData(persons);
            hasNextPage = false;
            showEmptyIfNeeded();
            return;
        }
        showListView();
        persons.clear();
        persons.addAll(bellOrders);
        // Empties the list carried by the message once its items are copied, so that list cannot
        // be reused afterwards.
        bellOrders.clear();
        adapter.setData(persons);
        //根据返回条目数来判断，如果小于10条，说明没有下一页了
        if(persons.size()>=10){
        	enableLoadMore();
        }else{
        	disableLoadMore();
        }
        
    }
    
    /**
     * 下一页数据加载完成
     */
    public void onNextPageLoaded(List<PersonBean> bellOrders) {
        if (bellOrders == null || bellOrders.size() == 0) {
        	// Steps back from the page that returned nothing, e.g. an empty page 3 leaves
        	// pageIndex at 2; the guard keeps it from going below 0.
        	if(pageIndex>0){
        		pageIndex--;
        	}
            disableLoadMore();
            return;
        }
        // Counted before addAll so the threshold below judges only the new page, not the whole
        // list: 20 rows shown plus 4 new gives a count of 4, which ends paging.
        int count = bellOrders.size();
        persons.addAll(bellOrders);
        adapter.updateData(persons);
      //根据返回条目数来判断，如果小于10条，说明没有下一页了
        if(count>=10){
        	enableLoadMore();
        }else{
        	disableLoadMore();
        }
    }
    
    /**
     * 禁止加载更多
     */
    public void disableLoadMore() {
    	hasNextPage = false;
        footerView.showAllLoad(true);
    }

    /**
     * 允许加载更多
     */
    public void enableLoadMore() {
        hasNextPage = true;
        footerView.hideAll();
    }
    
    /**
     * 显示列表
     */
    public void showListView(){
	    if(listView.getVisibility()!=View.VISIBLE){
	    	listView.setVisibility(View.VISIBLE);
	    }
    }
    
    /**
     * 是否需要显示空列表
     */
    public void showEmptyIfNeeded(){
    	// With no rows, hides the footer so an empty screen shows neither loading nor all-loaded.
    	if(persons==null||persons.size()<=0){
    		footerView.hideAll();
    	}
    }

	@Override
	public void onLastItemVisible() {
		if (hasNextPage && isLoading) {
            return;
        }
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
	public void doFinish() {
		finish();
		// Closes with a stationary entry and the right-out exit animation; the back row and the
		// system back key both use this path.
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onBackPressed() {
		doFinish();
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1003:
			PullRefreshUtil.stopListRefreshing(listView);
			break;
		case 1004://加载更多成功
			// Message 1004 carries the next page's list in msg.obj.
			onNextPageLoaded((List<PersonBean>) msg.obj);
			isLoading=false;
			break;
		case 1005:
			// A failed next page undoes the page increment and hides the footer, leaving
			// hasNextPage unchanged.
			if(pageIndex>0){
           		pageIndex--;
           	}
			isLoading=false;
			footerView.hideAll();
			break;
		case 10164://刷新成功
			PullRefreshUtil.stopListRefreshing(listView);
			onFirstPageLoaded((List<PersonBean>) msg.obj);
			break;
		case 10165:
			PullRefreshUtil.stopListRefreshing(listView);
			// Shows the text carried in msg.obj when it is non-empty, otherwise the generic
			// load-failed string.
			ToastUtil.showToast(TextUtils.isEmpty((String)msg.obj)?
					getString(R.string.str_load_failed):
						(String)msg.obj);
			break;
		case 10166://关注/取消关注成功
			Intent intent = new Intent();
	  		// Broadcasts the follow change under this action name for any screen listening for it,
	  		// then flips the follow state in the adapter for the Integer carried in msg.obj.
	  		intent.setAction("DongTaiFragment.action");
	  		sendBroadcast(intent);
			adapter.toggleFollow(((Integer)msg.obj).intValue());
			break;
		default:
			break;
		}
	}
}

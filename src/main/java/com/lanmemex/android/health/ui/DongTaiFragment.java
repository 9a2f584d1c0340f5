/*
 * Shows a paged, pull-to-refresh feed of posts and reacts to the results of background tasks.
 * refresh and loadMore start a DtListTask that reports back through messageHandler, and
 * handleMessage sends each message code to showFirstPage, appendPage, an adapter update or a
 * toast. The fields pageIndex, hasMore and loadingMore together gate paging, so onLastItemVisible
 * asks for a next page only while none is loading and the last page was full. A broadcast carrying
 * ACTION forces a refresh, and EventBus DataSynEvents reload a single post through DtDetailTask.
 * initViews and initData must run after onCreateView, because both look up views in rootView.
 */
package com.lanmemex.android.health.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.DongTaiAdapter;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.CommentEntity;
import com.lanmemex.android.health.entity.DataSynEvent;
import com.lanmemex.android.health.entity.DeleteReplyEntity;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.TopDynamic;
import com.lanmemex.android.health.task.DtDetailTask;
import com.lanmemex.android.health.task.DtListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.AnimUtil;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态
 */
public class DongTaiFragment extends BaseFragment implements
		PullToRefreshBase.OnLastItemVisibleListener, MessageCallback, Refreshable {

	// 列表
	public PullToRefreshListView listView;
	public DongTaiAdapter adapter;
	public LoadAllFooterView footerView;
	// 展示的动态列表
	public ArrayList<DongTai> dynamics;
	public View rootView;
	public static DongTaiFragment instance;
	/**
	 * Index of the last requested page; loadMore increments it before the request, and failures or
	 * empty pages step it back, never below 0.
	 */
	public int pageIndex;
	/**
	 * True only after a page of at least 10 items; onLastItemVisible loads more only while this
	 * holds.
	 */
	public boolean hasMore;
	/**
	 * Set when a next-page request starts and cleared by message 1004 or 1005, so reaching the
	 * list end again does not send a second request.
	 */
	public boolean loadingMore;

	protected final MessageHandler messageHandler = new MessageHandler(
			getActivity(), this);

	// 顶部控件
	TextView topView;
	boolean topShown = false;

	private static final int ANIM_DURATION = 1000;
	private int scrollOffset = 0;

	boolean autoScroll = true;
	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// onCreateView can run again when the view is recreated, and EventBus throws on
		// registering an already registered subscriber, so registration is checked first.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		rootView = View.inflate(getActivity(), R.layout.fragment_dongtai, null);
		return rootView;
	}

	@Override
	public void initViews() {
		super.initViews();
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.listView);

		topView = (TextView) rootView.findViewById(R.id.tv_top);
		topView.setOnClickListener(new DongTaiTabClickListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		// 列表
		PullRefreshUtil.setupListRefresh(getActivity(), listView, this, this);
		noWifiLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_wifi);
		resetText = (TextView) rootView.findViewById(R.id.tv_reset);
		resetText.setOnClickListener(new DongTaiRefreshClickListener(this));
		bannerLayout = (LinearLayout) rootView.findViewById(R.id.ll_top);
		nicknameText = (TextView) rootView.findViewById(R.id.tv_nickname);
		bannerImage = (ImageView) rootView.findViewById(R.id.iv_top);
		avatarImage = (CircleImageView) rootView.findViewById(R.id.iv_avatar);

		// The footer must exist before resetPaging, which calls footerView.hideAll, and is added
		// before setAdapter so the ListView includes it.
		footerView = new LoadAllFooterView(getActivity());
		((ListView) listView.getRefreshableView()).addFooterView(footerView);
		resetPaging();

		adapter = new DongTaiAdapter(getActivity(), messageHandler);
		listView.setAdapter(adapter);
		PullRefreshUtil.scrollListToTop(listView);
		PullRefreshUtil.setScrollListener(listView);
		// Any broadcast carrying ACTION calls refresh; this receiver is unregistered in onDestroy.
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION);
		getActivity().registerReceiver(receiver, filter);
		listView.setOnScrollListener(new DongTaiScrollListener(this));
	}

	// 显示或隐藏顶部控件
	void setTopVisible(int flag) {
		if (flag == View.VISIBLE) {
			Log.e("ddddd=====", "in.............");
			topView.setVisibility(View.VISIBLE);
			AnimUtil.fadeIn(topView, ANIM_DURATION);
			AnimUtil.animateDtIn(topView, getActivity().getApplicationContext());
		} else {
			Log.e("ddddd=====", "out.............");
			AnimUtil.slideOutToTop(topView, getActivity().getApplicationContext());
		}
	}

	void scrollToPosition(int topLine) {
		autoScroll = true;
		// smoothScrollToPosition needs API level 8; on older devices the list jumps to the
		// position with setSelection instead.
		if (Build.VERSION.SDK_INT >= 8) {
			((ListView) listView.getRefreshableView()).smoothScrollToPosition(topLine);
		} else {
			((ListView) listView.getRefreshableView()).setSelection(topLine);
		}
	}

	public void resetPaging() {
		pageIndex = 0;
		hasMore = false;
		loadingMore = false;
		footerView.hideAll();
	}

	/**
	 * Date of the last shown post, sent as the paging cursor; refresh sends it empty.
	 */
	private String lastDateTime = "";
	
	// 加载下一页动态
	public void loadMore() {
		// Requires a non-empty dynamics list, since the last item's date is read; hasMore becomes
		// true only after a page of 10 or more items, which keeps this true when called from
		// onLastItemVisible.
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			return;
		}
		loadingMore = true;

		footerView.showLoading(true);
		lastDateTime = dynamics.get(dynamics.size() - 1).getDateTime();
		// If the request fails, message 1005 undoes this step, e.g. pageIndex 1 becomes 2 and
		// falls back to 1.
		pageIndex++;
		new DtListTask(messageHandler, pageIndex, true, lastDateTime).loadDtList();
	}

	// 加载第一页动态
	public void showFirstPage(List<DongTai> items) {
		// Paging restarts at page 0 whatever the result, and a null or empty result clears the
		// shown list instead of keeping older posts.
		pageIndex = 0;
		if (null == items || items.size() == 0) {
			if (dynamics == null) {
				dynamics = new ArrayList<DongTai>();
			}
			dynamics.clear();
			adapter.setData(dynamics);
			hasMore = false;
			footerView.hideAll();
			showEmptyState();
			return;
		}

		showListView();
		if (dynamics == null) {
			dynamics = new ArrayList<DongTai>();
		}
		dynamics.clear();
		dynamics.addAll(items);
		// Empties the caller's list after copying, so the list in the message object is left
		// empty.
		items.clear();
		adapter.setData(dynamics);

		// Ten items count as a full page: 10 or more keep paging open, while 7, for example, mark
		// the feed as fully loaded.
		if (dynamics.size() >= 10)
			showLoadMoreFooter();
		else
			markNoMore();
	}

	// 加载其他动态页
	public void appendPage(List<DongTai> items) {
		// An empty page undoes the increment from loadMore, e.g. pageIndex 3 goes back to 2, and
		// closes paging.
		if (null == items || items.size() == 0) {
			if (pageIndex > 0)
				pageIndex -= 1;
			markNoMore();
			return;
		}
		int num = items.size();
		if (dynamics == null) {
			dynamics = new ArrayList<DongTai>();
		}
		dynamics.addAll(items);
		adapter.setData(dynamics);
		// Only the size of the new page counts, not the total, so 25 shown posts with a last page
		// of 5 end paging.
		if (num >= 10)
			showLoadMoreFooter();
		else
			markNoMore();
	}

	public void markNoMore() {
		hasMore = false;
		footerView.showAllLoad(true);
	}

	public void showLoadMoreFooter() {
		hasMore = true;
		footerView.hideAll();
	}

	public void showListView() {
		if (listView.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.VISIBLE);
		}
	}

	public void showEmptyState() {
		// The footer is hidden only when nothing is shown; with posts present its state is left as
		// is.
		if (dynamics == null || dynamics.size() <= 0) {
			footerView.hideAll();
		}
	}

	@Override
	public void onLastItemVisible() {
		if (hasMore && !loadingMore) {
			loadMore();
		}
	}

	@Override
	public void refresh() {
		// Offline, the no-network layout appears only when the adapter is empty so existing posts
		// stay visible, and message 1003 makes handleMessage stop the pull-to-refresh spinner.
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			if (adapter != null && adapter.getCount() > 0) {
				noWifiLayout.setVisibility(View.GONE);
			} else {
				noWifiLayout.setVisibility(View.VISIBLE);
			}
			HandlerUtil.sendMessage(messageHandler, 1003, "");
			return;
		}
		// 加载动态
		lastDateTime = "";
		noWifiLayout.setVisibility(View.GONE);
		// Passes the current pageIndex with false and an empty cursor, whereas loadMore passes
		// true; pageIndex returns to 0 once the result reaches showFirstPage.
		new DtListTask(messageHandler, pageIndex, false, lastDateTime).loadDtList();
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取动态成功
		case 1002:
			PullRefreshUtil.stopListRefreshing(listView);
			showFirstPage((List<DongTai>) msg.obj);
			break;
		// 获取动态失败
		case 1003:
			PullRefreshUtil.stopListRefreshing(listView);
			showEmptyState();
			break;
		// 加载动态成功
		case 1004:
			appendPage((List<DongTai>) msg.obj);
			// Cleared after appendPage, so hasMore and the footer are settled before another
			// next-page load can start.
			loadingMore = false;
			break;
		// 加载动态失败
		case 1005:
			if (pageIndex > 0)
				pageIndex -= 1;
			loadingMore = false;
			footerView.hideAll();
			break;
		// 获取赞
		case 10074:
			// The adapter gets the hash code of the result object as its key; removeItem below
			// uses the same rule.
			adapter.toggleSupport(msg.obj.hashCode());
			break;
		case 10075:
			// Each failure case shows the message from the result, or a generic failure text when
			// it is empty.
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
							: (String) msg.obj);
			break;
		// 回复
		case 10076:
			adapter.addReply((CommentEntity) msg.obj);
			break;
		case 10077:
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
							: (String) msg.obj);
			break;
		// 删除动态
		case 10110:
			adapter.removeItem(msg.obj.hashCode());
			break;
		case 10111:
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
							: (String) msg.obj);
			break;
		// 获取动态详情
		case 10112:
			List<DongTai> items = (List<DongTai>) msg.obj;
			if (items != null && items.size() > 0) {
				// Only the first item of the detail result is used.
				adapter.updateItem(items.get(0));
			}
			break;
		// 删除回复
		case 10118:
			adapter.removeReply((DeleteReplyEntity) msg.obj);
			break;
		case 10119:
			ToastUtil
					.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
							: (String) msg.obj);
			break;
		case 10191:
			TopDynamic topDynamic = (TopDynamic) msg.obj;
			showTopDynamic(topDynamic);
			break;
		case 10166:
			adapter.markFollowed((Integer) msg.obj);
			// This fragment is subscribed too, and because the id "refresh" is not "ybl",
			// onDataSynEvent then starts a detail load with that id.
			EventBus.getDefault().post(new DataSynEvent("refresh"));
			break;
		case 10167:
			ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) == true ? getString(R.string.str_operate_failed)
					: (String) msg.obj);
			break;

		default:
			break;
		}
	}

	public static final String ACTION = "DongTaiFragment.action";
	public Receiver receiver;

	public class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	}

	private LinearLayout bannerLayout;
	private TextView nicknameText;
	private ImageView bannerImage;
	private CircleImageView avatarImage;

	private RelativeLayout noWifiLayout;

	private TextView resetText;

	private void showTopDynamic(final TopDynamic topDynamic) {
		if (topDynamic != null) {
			// The nickname is set only when the post content is non-empty; otherwise the text view
			// keeps its earlier text.
			if (!TextUtils.isEmpty(topDynamic.getContent())) {
				nicknameText.setText(topDynamic.getNickName());
			}
			// Glide is bound to the application object, and a missing application object or an
			// empty URL falls back to a bundled drawable.
			if (RKApplication.app != null
					&& !TextUtils.isEmpty(topDynamic.getPicUrl())) {
				Glide.with(RKApplication.app).load(topDynamic.getPicUrl())
						.into(bannerImage);
			} else {
				bannerImage.setImageResource(R.drawable.jiabanner);
			}

			if (RKApplication.app != null
					&& !TextUtils.isEmpty(topDynamic.getHeadPath())) {
				ImageLoaderUtil.displayImage(topDynamic.getHeadPath(), avatarImage,
						RKApplication.app.getImageOptions());
			} else {
				avatarImage.setImageResource(R.drawable.guanbiao);
			}
			// Replaces any listener set by an earlier message with one holding this topDynamic; a
			// null topDynamic leaves the banner unchanged.
			bannerLayout
					.setOnClickListener(new DongTaiTopItemClickListener(this, topDynamic));
		}
	}

	@Override
	public void onDestroy() {
		// Undoes both the EventBus registration from onCreateView and the receiver registration
		// from initData.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		getActivity().unregisterReceiver(receiver);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(DataSynEvent event) {
		// Every id other than "ybl" is taken as a post id; the detail comes back as message 10112
		// and is passed to adapter.updateItem.
		if (!event.getId().equals("ybl")) {
			loadDynamic(event.getId());
		}
	}

	public void loadDynamic(String id) {
		new DtDetailTask(id, messageHandler).loadDtDetail();
	}
}

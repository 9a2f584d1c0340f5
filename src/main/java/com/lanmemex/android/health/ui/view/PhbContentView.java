/*
 * Shows a paged ranking list with a pinned row for the current user, in one of two modes chosen at
 * attach time: step mode fetches through JbPhbTask and the other mode through JkgjRankTask. A
 * pull-to-refresh or refresh() call requests page 0, and reaching the last visible row requests
 * the next page. Results come back as messages through refreshHandler into handleMessage, which
 * replaces or appends the shared entities list and updates the paging flags. The flags are
 * pageIndex, hasMore and loading.
 */
package com.lanmemex.android.health.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.RankAdapter;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.entity.Phb;
import com.lanmemex.android.health.entity.PhbEntity;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.task.JbPhbTask;
import com.lanmemex.android.health.task.JkgjRankTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PhbContentView extends LinearLayout implements Refreshable,
		MessageCallback, PullToRefreshBase.OnLastItemVisibleListener {
	private PullToRefreshListView listView;
	private RelativeLayout meLayout;
	private LinearLayout gjDesLayout, jbDesLayout;
	private CircleImageView avatarView;
	private TextView numberView, nameView, rankDesView, finishDaysView,
			stepCountView;
	Activity activity;
	private RankAdapter adapter;
	/**
	 * Fixed by the first attachView call; it picks the fetch task, the adapter's row layout and
	 * which description block bindMyRank shows.
	 */
	private boolean stepMode;
	private boolean initialized;
	/**
	 * Zero-based page last requested; getMore raises it before fetching, and it is lowered again
	 * when that page fails or comes back null.
	 */
	private int pageIndex;
	private boolean hasMore;
	/**
	 * True while a next-page request is outstanding, so onLastItemVisible cannot start a second
	 * one.
	 */
	private boolean loading;
	private RelativeLayout avatarLayout;
	private ImageView superView;

	public PhbContentView(Context context) {
		super(context);
	}

	public PhbContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Constructors leave every view and the adapter null, so this must run before refresh or any
	 * message arrives.
	 */
	private void init(Activity activity, boolean stepMode) {
		this.activity = activity;
		this.stepMode = stepMode;
		initViews();
		setupListView();
		initialized = true;
	}

	private void initViews() {
		View contentView = LayoutInflater.from(activity).inflate(
				R.layout.phb_content, this, true);
		listView = (PullToRefreshListView) contentView
				.findViewById(R.id.listView);
		gjDesLayout = (LinearLayout) contentView.findViewById(R.id.llGjDes);
		jbDesLayout = (LinearLayout) contentView.findViewById(R.id.llJbDes);
		avatarView = (CircleImageView) contentView.findViewById(R.id.ivAvatar);
		numberView = (TextView) contentView.findViewById(R.id.tvNumber);
		nameView = (TextView) contentView.findViewById(R.id.tvName);
		rankDesView = (TextView) contentView.findViewById(R.id.tvRankDes);
		finishDaysView = (TextView) contentView
				.findViewById(R.id.tvFinishDays);
		stepCountView = (TextView) contentView.findViewById(R.id.tvStepCount);
		avatarLayout = (RelativeLayout) contentView.findViewById(R.id.rl_avatar);
		superView = (ImageView) contentView.findViewById(R.id.iv_super);
		meLayout = (RelativeLayout) contentView.findViewById(R.id.llMe);
		meLayout.setOnClickListener(new UserCenterClickListener(PhbContentView.this));
	}

	private void setupListView() {
		PullRefreshUtil.setupListRefresh(activity, listView, this,
				PhbContentView.this);
		adapter = new RankAdapter(activity, new ArrayList<PhbEntity>(),
				stepMode);
		listView.setAdapter(adapter);
	}
 
	/**
	 * Builds the views only on the first call; later calls ignore their arguments and only scroll
	 * the list back to the top.
	 */
	public void attachView(Activity activity, boolean stepMode) {
		if (!initialized) {
			init(activity, stepMode);
		}
		PullRefreshUtil.scrollListToTop(listView);
	}
	
	private void showPhbData(Phb phb){
		pageIndex = 0;
		// A null result keeps the old rows but still hides the user row and stops paging.
		if(phb != null){
			entities.clear();
			entities.addAll(phb.getUserList());
		}
		adapter.setEntities(entities);
		if(ImageLoaderUtil.isLoggedIn() && phb != null){
			bindMyRank(phb.getMe());
			meLayout.setVisibility(View.VISIBLE);
		}else {
			meLayout.setVisibility(View.GONE);
		}
		// Ten rows is taken as a full page: 10 or more rows allow another page, while 7 rows mark
		// the end.
		if(phb != null && phb.getUserList().size() >= 10){
			setHasMoreData();
		}else{
			setNoMoreData();
		}
	}

	private void resetPaging(){
		pageIndex = 0;
		hasMore = false;
		loading = false;
	}
	
	/**
	 * Offline, the failure goes out as a first-page failure, which toasts but leaves pageIndex and
	 * loading unchanged.
	 */
	private void getMore(){
		if (!SystemUtils.isAppNetworkAvailable()) {
			HandlerUtil.sendMessage(refreshHandler,
					1003,
					activity.getString(R.string.str_connectivity_failed));
			return;
		}
		
		// Set before the request so that repeated last-item callbacks while it runs are ignored.
		loading = true;
		pageIndex ++;
		if(stepMode){
			new JbPhbTask(refreshHandler,pageIndex,true).fetchJbPhb();
		}else{
			new JkgjRankTask(refreshHandler,pageIndex,true).fetchRank();
		}
	}
	
	private void appendPhbData(Phb phb){
		if(phb == null){
			// Undoes the increment from getMore so the same page is asked for again later.
			if(pageIndex > 0){
				pageIndex --;
			}
			setNoMoreData();
			return;
		}
		if(phb != null){
			entities.addAll(phb.getUserList());
		}
		adapter.setEntities(entities);
		if(phb.getUserList().size() >= 10){
			setHasMoreData();
		}else{
			setNoMoreData();
		}
	}
	
	private void setNoMoreData(){
		hasMore = false;
	}
	
	private void setHasMoreData(){
		hasMore = true;
	}
	
	/**
	 * Fills the pinned user row; a null entity leaves whatever the row showed before.
	 */
	private void bindMyRank(PhbEntity phbEntity) {
		if (phbEntity != null) {
			if (RKApplication.app != null
					&& !TextUtils.isEmpty(phbEntity.getHeadPath())) {
				ImageLoaderUtil.displayImage(phbEntity.getHeadPath(), avatarView,
						RKApplication.app.getAvatarOptions());
			} else {
				avatarView.setImageResource(R.drawable.default_avatar);
			}
			// Ranks 1 to 3 show a medal background with no text; any other rank, including 0,
			// shows its number.
			if (phbEntity.getNoId() == 1) {
				numberView.setBackgroundResource(R.drawable.phb_one);
				numberView.setText("");
			} else if (phbEntity.getNoId() == 2) {
				numberView.setBackgroundResource(R.drawable.phb_two);
				numberView.setText("");
			} else if (phbEntity.getNoId() == 3) {
				numberView.setBackgroundResource(R.drawable.phb_three);
				numberView.setText("");
			} else {
				numberView.setBackgroundResource(R.drawable.null_bg);
				numberView.setText(String.valueOf(phbEntity.getNoId()));
			}
			// The badge image is hidden in every case, so only the avatar frame differs between
			// super, topic and ordinary users.
			if (phbEntity.isSuperUser()) {
				superView.setVisibility(View.GONE);
				avatarLayout.setBackgroundResource(R.drawable.super_small);
			} else if (phbEntity.isTopicUser()) {
				superView.setVisibility(View.GONE);
				avatarLayout.setBackgroundResource(R.drawable.offical_circle);
			} else {
				superView.setVisibility(View.GONE);
				avatarLayout.setBackgroundResource(R.color.transparent);
			}
			// Rank 1 gets the first text and ranks 2 through 20 the second; every other value,
			// such as 21 or 0, gets the third.
			if (phbEntity.getNoId() == 1) {
				rankDesView.setText(activity.getString(R.string.str_rank_des1));
			} else if (phbEntity.getNoId() >= 2
					&& phbEntity.getNoId() <= 20) {
				rankDesView.setText(activity.getString(R.string.str_rank_des2));
			} else {
				rankDesView.setText(activity.getString(R.string.str_rank_des3));
			}
			nameView.setText(phbEntity.getuName());
			// Only one of the two description blocks is visible, matching the mode's unit of steps
			// or days.
			if (stepMode) {
				stepCountView.setText(String.format(
						activity.getString(R.string.str_bu_tip),
						phbEntity.getStepCount()));
				gjDesLayout.setVisibility(View.GONE);
				jbDesLayout.setVisibility(View.VISIBLE);
			} else {
				finishDaysView.setText(String.format
						(activity.getString(R.string.str_tian_tip),
								phbEntity.getFinishDays()));
				jbDesLayout.setVisibility(View.GONE);
				gjDesLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void stopRefreshing() {
		PullRefreshUtil.stopListRefreshing(listView);
	}

	@Override
	public void refresh() {
		if (!SystemUtils.isAppNetworkAvailable()) {
			HandlerUtil.sendMessage(refreshHandler,
					1003,
					activity.getString(R.string.str_connectivity_failed));
			return;
		}
		// Sets pageIndex to 0, so the task is asked for the first page with the more-flag false.
		resetPaging();
		if(stepMode){
			new JbPhbTask(refreshHandler,pageIndex,false).fetchJbPhb();
		}else{
			new JkgjRankTask(refreshHandler,pageIndex,false).fetchRank();
		}
	}

	// 1002: first page loaded, 1003: load failed, 1004: next page loaded, 1005: next page failed
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1002:
			stopRefreshing();
			Phb phb = (Phb)message.obj;
			showPhbData(phb);
			break;
		case 1003:
			stopRefreshing();
			// The message object is read as a String; a null or empty one falls back to the
			// generic load-failed text.
			ToastUtil.showToast(TextUtils.isEmpty((String)message.obj)?activity.getString(R.string.str_load_failed):(String)message.obj);
			break;
		case 1004:
			Phb phbMore = (Phb)message.obj;
			appendPhbData(phbMore);
			// Cleared after appending so the next last-item callback can load the following page.
			loading = false;
			break;
		case 1005:
			// Rolls back the increment from getMore, keeping pageIndex at 0 or above.
			if(pageIndex > 0){
				pageIndex --;
			}
			loading = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by showPhbData, which replaces its contents, and appendPhbData, which extends it; the
	 * adapter is handed this same list each time.
	 */
	List<PhbEntity> entities = new ArrayList<PhbEntity>();
	/**
	 * Receives the results of both fetch tasks and of the offline checks, and is passed to them in
	 * place of a direct callback.
	 */
	private final MessageHandler refreshHandler = new MessageHandler(PhbContentView.this,
			this);

	@Override
	public void onLastItemVisible() {
		// A next page is fetched only when the last page was full and no request is already
		// running.
		if(hasMore && !loading){
			getMore();
		}
	}

}

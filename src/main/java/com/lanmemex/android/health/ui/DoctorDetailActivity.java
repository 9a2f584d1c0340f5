/*
 * Shows one doctor passed in the launching intent, with a pull-to-refresh list whose header holds
 * the doctor's details and whose rows are paged comments. Loading starts two async tasks, one for
 * details and one for the first comment page, and their results come back through handleMessage as
 * numbered messages. The pull-to-refresh spinner stops only after both requests have reported,
 * success or failure. Scrolling to the last item fetches the next page, and the follow and consult
 * buttons update the doctor object, redraw the status views and open the login, chat or new-topic
 * screens.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.TIMConversationType;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.CommentAdapter;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.DoctorDetail;
import com.lanmemex.android.health.entity.PingJia;
import com.lanmemex.android.health.task.AttentionTask;
import com.lanmemex.android.health.task.CommentListTask;
import com.lanmemex.android.health.task.DoctorDetailTask;
import com.lanmemex.android.health.ui.view.DoctorDetailHeaderView;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生详情Activity
 */
public class DoctorDetailActivity extends BaseActivity implements View.OnClickListener {

	// 列表
	private PullToRefreshListView refreshListView;

	// 关注
	private TextView stateText;
	// 关注图片
	private ImageView stateImage;
	// 咨询状态图片
	private ImageView signImage;

	// 链表头部
	private DoctorDetailHeaderView headerView;

	/**
	 * Footer that shows either nothing, a loading state or an all-loaded state for the comment
	 * list.
	 */
	private LoadAllFooterView footerView;
	// 评价列表适配器
	private CommentAdapter adapter;

	private TextView consultText;

	/**
	 * Read from the "entity_key" extra and then updated in place by the detail and follow
	 * responses, so the status views always render from this object.
	 */
	private Doctor doctor;

	private List<PingJia> comments;

	/**
	 * Zero-based index of the last requested comment page; it is increased before a next-page
	 * request and stepped back when that request fails or returns nothing.
	 */
	private int pageIndex;
	/**
	 * True only when the last page returned at least 10 items, meaning another page may exist.
	 */
	private boolean hasMore;
	/**
	 * Blocks a second next-page request until the reply to the first one, success or failure, has
	 * arrived.
	 */
	private boolean loadingMore;

	// 医生详情加载完成
	private boolean detailLoaded;
	// 评价加载完成
	private boolean listLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_detail);
		initViews();
		loadData();
	}

	private void initViews() {
		initTitle();
		refreshListView = (PullToRefreshListView) findViewById(R.id.listView);
		stateText = (TextView) findViewById(R.id.tvState);
		stateImage = (ImageView) findViewById(R.id.ivState);

		consultText = (TextView) findViewById(R.id.tv_iscon);

		signImage = (ImageView) findViewById(R.id.iv_sign);

		RelativeLayout zxzxLayout = (RelativeLayout) findViewById(R.id.rlZxzx);
		zxzxLayout.setOnClickListener(this);

		RelativeLayout gzwLayout = (RelativeLayout) findViewById(R.id.rlGzw);
		gzwLayout.setOnClickListener(this);

	}

	private void initTitle() {
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
		backLayout.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(getString(R.string.str_yszy));
	}

	private void loadData() {
		Intent intent = getIntent();
		// A missing entity closes the screen at once, so every later method can rely on doctor
		// being non-null.
		doctor = (Doctor) intent.getSerializableExtra("entity_key");
		if (null == doctor) {
			ToastUtil.showToast(getString(R.string.str_data_error));
			doFinish();
			return;
		}
		// 列表刷新设置
		PullRefreshUtil.setupListRefresh(this, refreshListView, this, this);

		// 头部
		headerView = new DoctorDetailHeaderView(this, new Doctor());
		((ListView) refreshListView.getRefreshableView())
				.addHeaderView(headerView);

		// The footer must exist before resetPaging runs, because resetPaging calls hideAll on it.
		footerView = new LoadAllFooterView(this);
		((ListView) refreshListView.getRefreshableView())
				.addFooterView(footerView);
		resetPaging();

		comments = new ArrayList<PingJia>();
		adapter = new CommentAdapter(this, comments);
		refreshListView.setAdapter(adapter);

		PullRefreshUtil.setScrollListener(refreshListView);

		// 加载医生详情
		new DoctorDetailTask(handler, doctor.getUid()).loadDoctorDetail();

		// 加载评价
		new CommentListTask(handler, pageIndex, false, doctor.getUid())
				.requestComments();
	}

	private void resetPaging() {
		pageIndex = 0;
		hasMore = false;
		loadingMore = false;
		footerView.hideAll();
	}

	// 更新状态
	private void updateStatusViews() {
		// Both branches set image, colour and text together so the consult state never shows a mix
		// of the two looks.
		if (doctor.isConsulting()) {
			signImage.setImageResource(R.drawable.to_zx);
			consultText.setTextColor(getResources().getColor(
					R.color.common_font_color));
			consultText.setText("\u54a8\u8be2\u4e2d");
		} else {
			signImage.setImageResource(R.drawable.icon_zxzx_s);
			consultText.setTextColor(getResources().getColor(
					R.color.common_main));
			consultText.setText("\u53ef\u54a8\u8be2");
		}
		if (doctor.isPayAttention()) {
			stateImage.setImageResource(R.drawable.icon_gz_y);
			stateText.setText(getString(R.string.str_ygz));
		} else {
			stateImage.setImageResource(R.drawable.icon_gz_n);
			stateText.setText(getString(R.string.str_gzw));
		}
	}

	// 加载评价
	private void loadNextPage() {
		// Checking the network before the increment leaves pageIndex unchanged when nothing is
		// sent.
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			return;
		}
		loadingMore = true;
		footerView.showLoading();
		pageIndex++;
		new CommentListTask(handler, pageIndex, true, doctor.getUid())
				.requestComments();
	}

	// 加载第一页评价
	private void showFirstPage(List<PingJia> items) {
		// A first-page reply always resets paging to page 0, including after a pull-to-refresh.
		pageIndex = 0;
		// An empty or null first page only shows the header's empty state and stops paging; the
		// existing list contents are not cleared here.
		if (null == items || items.size() == 0) {
			hasMore = false;
			headerView.showEmptyEvaluate();
			return;
		}

		if (null == comments)
			comments = new ArrayList<PingJia>();
		comments.clear();
		comments.addAll(items);
		// The received list is emptied after its items are copied into comments.
		items.clear();
		headerView.hideEmptyEvaluate();
		adapter.setItems(comments);
		// Ten items is treated as a full page, so 10 items keeps paging open while 7 marks the
		// list as fully loaded.
		if (comments.size() >= 10)
			showFooterLoading();
		else
			finishLoadMore();
	}

	// 加载其他页评价
	private void appendPage(List<PingJia> items) {
		if (null == items || items.size() == 0) {
			// An empty page undoes the increment made in loadNextPage, e.g. a request for page 2
			// returning nothing leaves pageIndex at 1.
			if (pageIndex > 0)
				pageIndex--;
			finishLoadMore();
			return;
		}
		int num = items.size();
		if (null == comments)
			comments = new ArrayList<PingJia>();
		comments.addAll(items);
		items.clear();
		adapter.setItems(comments);
		// Only the size of the new page counts here, not the running total.
		if (num >= 10)
			showFooterLoading();
		else
			finishLoadMore();
	}

	private void finishLoadMore() {
		hasMore = false;
		footerView.showAllLoad();
	}

	private void showFooterLoading() {
		hasMore = true;
		footerView.hideAll();
	}

	// 判断刷新状态
	private void tryStopRefresh() {
		// Either flag alone is not enough; the spinner keeps running until the detail and the
		// comment requests have both reported.
		if (detailLoaded && listLoaded) {
			PullRefreshUtil.stopListRefreshing(refreshListView);
		}
	}

	// 打开咨询
	private void openConsult() {
		Intent intent = new Intent();
		// A logged-out user is sent to login; otherwise an ongoing consultation opens the chat for
		// the stored topic and any other state opens the new-topic screen with the doctor.
		if (ImageLoaderUtil.isLoggedIn()) {
			// 咨询中，跳转到聊天，否则跳转到新建咨询
			if (doctor.isConsulting()) {
				intent.setClass(this, ChatActivity.class);
				intent.putExtra("topicid", doctor.getTopicId());
				intent.putExtra("chattype", "select");
				intent.putExtra("type", TIMConversationType.C2C);
				startActivity(intent);
			} else {
				intent.setClass(this, AddTopicActivity.class);
				intent.putExtra("entity_key", doctor);
				startActivity(intent);
				overridePendingTransition(R.anim.right_in, R.anim.no_move);
			}
		} else {
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
		}
	}

	private void toggleAttention() {
		if (!ImageLoaderUtil.isLoggedIn()) {
			toLogin();
			return;
		}
		// The request type is the opposite of the current state: 0 when the doctor is already
		// followed, 1 when not.
		int attentionType = 0;
		// 关注状态
		if (doctor.isPayAttention())
			attentionType = 0;
		else
			attentionType = 1;
		if (!SystemUtils.isAppNetworkAvailable()) {
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			return;
		}
		new AttentionTask(this, true, handler, doctor.getUid(), attentionType)
				.send();
	}

	// 设置关注状态
	private void setAttention(int state) {
		// Any state other than 1 is stored as not followed.
		if (state == 1)
			doctor.setIsPayAttention(1);
		else
			doctor.setIsPayAttention(0);
		updateStatusViews();
		Intent intent = new Intent();
		// Broadcasts the change so receivers registered for this action elsewhere in the app can
		// react.
		intent.setAction("action.attention_changed");
		sendBroadcast(intent);
	}

	@Override
	public void onLastItemVisible() {
		// Scroll callbacks can fire repeatedly near the end; loadingMore keeps them to one request
		// at a time.
		if (hasMore && !loadingMore) {
			loadNextPage();
		}
	}

	@Override
	public void doFinish() {
		finish();
		overridePendingTransition(R.anim.no_move, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlBack:
			doFinish();
			break;
		case R.id.rlZxzx:
			openConsult();
			break;
		case R.id.rlGzw:
			toggleAttention();
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Routes the back key through doFinish so it closes with the same exit animation as the
		// back button.
		doFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void refresh() {
		// Both flags are cleared so the spinner waits for the two new replies.
		detailLoaded = listLoaded = false;
		if (!SystemUtils.isAppNetworkAvailable()) {
			// With no network both flags are set and the detail failure message is posted, so
			// tryStopRefresh stops the spinner without any request.
			detailLoaded = listLoaded = true;
			ToastUtil.showToast(getString(R.string.str_connectivity_failed));
			HandlerUtil.sendEmptyMessage(handler, 10040);
			return;
		}
		// 加载医生详情
		new DoctorDetailTask(handler, doctor.getUid()).loadDoctorDetail();

		// 加载评价
		new CommentListTask(handler, pageIndex, false, doctor.getUid())
				.requestComments();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// 医生详情

		// 获取医生详情成功
		case 10039:
			detailLoaded = true;
			tryStopRefresh();
			DoctorDetail detail = (DoctorDetail) msg.obj;
			if (null != detail) {
				// The detail reply overwrites the follow, department, consulting and topic fields
				// on the passed-in doctor before the status views are redrawn.
				doctor.setIsPayAttention(detail.isPayAttention() ? 1 : 0);
				doctor.setDoctorDept(detail.getDptID());
				doctor.setConsulting(detail.isConsulting());
				doctor.setTopicId(detail.getTopicId());
				updateStatusViews();
			}
			// The header receives the detail even when it is null.
			headerView.bindDetail(detail);
			break;
		// 获取医生详情失败
		case 10040:
			detailLoaded = true;
			tryStopRefresh();
			break;

		// 评价

		// 获取评价成功
		case 10041:
			listLoaded = true;
			tryStopRefresh();
			showFirstPage((List<PingJia>) msg.obj);
			break;
		// 获取评价失败
		case 10042:
			listLoaded = true;
			tryStopRefresh();
			break;
		// 加载评价成功
		case 10043:
			// loadingMore is cleared only after the page has been appended, so a scroll callback
			// cannot start a request against half-updated paging state.
			appendPage((List<PingJia>) msg.obj);
			loadingMore = false;
			break;
		// 加载评价失败
		case 10044:
			// The failed page index is stepped back and hasMore is left as it was, so reaching the
			// last item again retries the same page.
			if (pageIndex > 0)
				pageIndex--;
			loadingMore = false;
			footerView.hideAll();
			break;
		// 关注
		case 10035:
			// Follow replies arrive here as messages; 10035 stores the doctor as followed and
			// 10037 as not followed.
			setAttention(1);
			break;
		case 10037:
			setAttention(0);
			break;
		default:
			break;
		}
	}
}

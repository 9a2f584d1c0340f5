/*
 * Shows a paged feed of DongTai items filtered by one tag passed in the Intent, with a title-bar
 * popup for choosing among tags. onCreate wires up the views, starts a tag-list request and sets
 * up the pull-to-refresh list. Each onResume then calls refresh, which resets paging and requests
 * page 0. Task results come back as Messages to handleMessage, which dispatches on msg.what to
 * setFirstPage, appendPage or adapter updates. The shared fields pageIndex, hasMore and
 * loadingMore decide when scrolling to the end starts another TagDtListTask.
 */
package com.lanmemex.android.health.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.DongTaiAdapter;
import com.lanmemex.android.health.adapter.TagListAdapter;
import com.lanmemex.android.health.callback.MessageCallback;
import com.lanmemex.android.health.callback.Refreshable;
import com.lanmemex.android.health.entity.CommentEntity;
import com.lanmemex.android.health.entity.DataSynEvent;
import com.lanmemex.android.health.entity.DongTai;
import com.lanmemex.android.health.entity.TagBean;
import com.lanmemex.android.health.task.DynamicTagsTask;
import com.lanmemex.android.health.task.TagDtListTask;
import com.lanmemex.android.health.ui.view.LoadAllFooterView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.MessageHandler;
import com.lanmemex.android.health.util.PopupHelper;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, last-item listener, refresh target for PullRefreshUtil
 * and MessageCallback for messageHandler, so all these events come back into this class.
 */
public class DtTagListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, MessageCallback, Refreshable {

    public PullToRefreshListView listView;
    /**
     * hasMore and loadingMore together gate onLastItemVisible. pageIndex is the last requested
     * page: it is incremented before a load-more request and rolled back when that page is empty
     * or fails.
     */
    public boolean hasMore;
    public boolean loadingMore;
    public int pageIndex;
    public DongTaiAdapter dongTaiAdapter;
    public LoadAllFooterView footerView;
    public ArrayList<DongTai> dongTais;
    private RelativeLayout titleLayout;
    private LinearLayout titleBarArea;
    TextView titleText;
    ImageView arrowIcon;
    PopupHelper tagPopup;
    /**
     * The tasks started here are given this handler, and their results arrive in handleMessage.
     */
    protected final MessageHandler messageHandler = new MessageHandler(this, this);
    public String tag;
    String tagName;
    /**
     * Changed only in onClick, where it selects whether a title click opens or dismisses the
     * popup.
     */
    boolean popupShown = false;
    /**
     * Filled by the tag-list result with addAll, so a second result would be appended rather than
     * replace the first. Opening the popup before any result arrives shows an empty list.
     */
    private List<TagBean> tagBeans = new ArrayList<TagBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongtai);

        // initViews must run first because it assigns listView, which initData configures.
        // initData creates footerView, which resetPaging in the later onResume refresh needs.
        initViews();
        initData();
    }

    public void initViews() {
        loadTagList();

        listView = (PullToRefreshListView) findViewById(R.id.listView);

        titleBarArea = (LinearLayout) findViewById(R.id.ll_title);
        arrowIcon = (ImageView) findViewById(R.id.iv_down);
        arrowIcon.setVisibility(View.VISIBLE);
        titleBarArea.setOnClickListener(this);
    }

    public void loadTagList() {
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        // The tag list comes back later as message 10158 and is stored in tagBeans.
        new DynamicTagsTask(messageHandler, 1).load();
    }

    public void initData() {
        // tag is sent with every TagDtListTask as the filter, and tagName is used only as the
        // title text. Either is null if the extra is absent.
        tag = getIntent().getStringExtra("tag");
        tagName = getIntent().getStringExtra("name");

        titleText = (TextView) findViewById(R.id.tvTitle);
        titleText.setText(tagName);

        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = new LoadAllFooterView(this);
        // The footer goes on the inner ListView from getRefreshableView, and it is added before
        // the adapter is set.
        listView.getRefreshableView().addFooterView(footerView);

        dongTaiAdapter = new DongTaiAdapter(this, messageHandler);
        listView.setAdapter(dongTaiAdapter);
        // Disables tag clicks inside feed items on this screen.
        dongTaiAdapter.setTagClickEnabled(false);
        PullRefreshUtil.scrollListToTop(listView);
        PullRefreshUtil.setScrollListener(listView);
    }

    public void resetPaging() {
        pageIndex = 0;
        hasMore = false;
        loadingMore = false;
        footerView.reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reloads page 0 and replaces the
        // whole list.
        refresh();
    }

    /**
     * With no network nothing changes and a toast is shown, so the next time the last item becomes
     * visible the request is tried again. With a network, for example pageIndex 2, the request is
     * for page 3.
     */
    public void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            loadingMore = true;
            footerView.setLoading(true);

            pageIndex++;
            TagDtListTask task = new TagDtListTask(messageHandler, pageIndex, true, tag);
            task.execute();
        }
    }

    /**
     * Replaces the list with page 0. A page of 10 or more items turns on load-more, while 7 items
     * shows the all-loaded footer.
     */
    public void setFirstPage(List<DongTai> result) {
        pageIndex = 0;
        if (result == null || result.size() == 0) {
            if (dongTais == null) {
                dongTais = new ArrayList<DongTai>();
            }
            dongTais.clear();
            dongTaiAdapter.setData(dongTais);
            hasMore = false;

            footerView.reset();
            // dongTais is empty here, so the list view is hidden.
            hideListIfEmpty();
        } else {
            showListView();
            if (dongTais == null) {
                dongTais = new ArrayList<DongTai>();
            }
            dongTais.clear();
            dongTais.addAll(result);
            // The caller's list is emptied after copying, and dongTais keeps its own entries.
            result.clear();

            dongTaiAdapter.setData(dongTais);

            if (dongTais.size() >= 10) {
                showLoadMoreFooter();
            } else {
                showNoMoreFooter();
            }
        }
    }

    /**
     * The 10-item check uses the size of the new page, not the total. For example, 20 shown plus a
     * page of 5 gives 25 items and the all-loaded footer.
     */
    public void appendPage(List<DongTai> result) {
        if (result == null || result.size() == 0) {
            // An empty page undoes the increment from loadMore. showNoMoreFooter then clears
            // hasMore, so no further page is requested until refresh.
            if (pageIndex > 0) {
                pageIndex--;
            }
            showNoMoreFooter();
        } else {
            int size = result.size();
            if (dongTais == null) {
                dongTais = new ArrayList<DongTai>();
            }

            dongTais.addAll(result);
            result.clear();

            dongTaiAdapter.setData(dongTais);

            if (size >= 10) {
                showLoadMoreFooter();
            } else {
                showNoMoreFooter();
            }
        }
    }

    public void showNoMoreFooter() {
        hasMore = false;
        footerView.setAllLoaded(true);
    }

    public void showLoadMoreFooter() {
        hasMore = true;
        footerView.reset();
    }

    public void showListView() {
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the list only when nothing is loaded, so a failed refresh keeps any existing items
     * visible.
     */
    public void hideListIfEmpty() {
        if (dongTais == null || dongTais.size() <= 0) {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null list. The PopupHelper is created only on the first call, but the
     * content view is inflated and filled on every call.
     */
    private void showTagPopup(List<TagBean> tagList) {
        if (tagList != null) {
            View view = View.inflate(this, R.layout.popup_tag, null);
            if (tagPopup == null) {
                tagPopup = new PopupHelper(this, view,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            ListView listView = (ListView) view.findViewById(R.id.listView);
            TagListAdapter adapter = new TagListAdapter(this, tagList, tag);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new DtTagItemClickListener(this, adapter));

            tagPopup.setFocusable(false).setBackground(new ColorDrawable()).setOutsideTouchable(false);
            // Position is computed from the title bar and the inflated content view.
            int[] px = tagPopup.calculatePopupPosition(titleLayout, view);

            tagPopup.showAtLocation(view, Gravity.TOP | Gravity.START, px[0], px[1]);
            tagPopup.showAsDropDown(titleLayout, 0, 0);
        }
    }

    @Override
    public void onLastItemVisible() {
        // Blocks a second page request while one is still in flight or after the last page.
        if (hasMore && !loadingMore)
            loadMore();
    }

    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Sends message 1003 so handleMessage stops the pull-to-refresh spinner even though no
            // request was made.
            HandlerUtil.sendMessage(messageHandler, 1003);
        } else {
            resetPaging();

            // pageIndex is 0 here after resetPaging. The boolean is false here and true in
            // loadMore.
            TagDtListTask task = new TagDtListTask(messageHandler, pageIndex, false, tag);
            task.execute();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            // Only stops refreshing and resets the footer, and it hides the list if nothing was
            // loaded before.
            case 10104:
                PullRefreshUtil.stopListRefreshing(listView);
                hideListIfEmpty();

                footerView.reset();
                break;
            case 10103:
                PullRefreshUtil.stopListRefreshing(listView);

                setFirstPage((List<DongTai>) msg.obj);
                break;

            case 1004:
                appendPage((List<DongTai>) msg.obj);
                // Cleared after appendPage so the next last-item event can load again.
                loadingMore = false;
                break;
            case 1005:
                // Rolls back pageIndex so a retry asks for the same page. hasMore is left as it
                // was, so scrolling to the end retries.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                loadingMore = false;

                footerView.reset();
                break;
            case 10166:
                dongTaiAdapter.markFollowed((Integer) msg.obj);
                // After marking the item, a DataSynEvent is posted on the default EventBus for any
                // subscribers elsewhere.
                EventBus.getDefault().post(new DataSynEvent("refresh"));
                break;
            case 10167:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10074:
                // hashCode of a boxed Integer is its int value, so this passes the number carried
                // in msg.obj.
                dongTaiAdapter.toggleSupport(msg.obj.hashCode());
                break;
            case 10075:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10076:
                dongTaiAdapter.addReply((CommentEntity) msg.obj);
                break;
            case 10077:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10110:
                dongTaiAdapter.removeItem(msg.obj.hashCode());
                break;
            case 10111:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10158:
                // Casts msg.obj to a list of TagBean and appends it to tagBeans.
                tagBeans.addAll((List<TagBean>) msg.obj);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.ll_title:
                // Swaps the arrow icon to match the popup state before toggling it.
                if (popupShown) {
                    arrowIcon.setImageResource(R.drawable.icon_down_jk);
                    tagPopup.dismiss();
                    popupShown = false;
                } else {
                    arrowIcon.setImageResource(R.drawable.icon_up_jk);
                    showTagPopup(tagBeans);
                    popupShown = true;
                }
                break;
        }
    }

    @Override
    public void doFinish() {
        finish();
        // Called after finish to replace the default exit animation.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

}

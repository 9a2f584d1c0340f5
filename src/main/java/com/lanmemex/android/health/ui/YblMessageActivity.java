/*
 * Shows a paged list of messages with pull-to-refresh, a load-more footer and a clear button. A
 * pull calls refresh, which starts a MessageListTask for the current page. Results come back
 * through handleMessage as codes: 1002 replaces the list, 1004 appends a page, 1005 rolls back a
 * failed page, 1003 only stops the refresh spinner, and 10120 starts a refresh. The footer calls
 * loadMore, which moves pageIndex forward before requesting. The clear button opens a confirmation
 * dialog whose confirm action is handled by a separate listener.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.MessageListAdapter2;
import com.lanmemex.android.health.entity.NewMessage;
import com.lanmemex.android.health.task.MessageListTask;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class YblMessageActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView listView;
    private MessageListAdapter2 adapter;
    View footerView;
    private ArrayList<NewMessage> messages;
    private int pageIndex;
    private boolean hasMore;
    private boolean isLoading;
    /**
     * Comes from the "yblcount" intent extra, defaulting to 0, and only decides whether the
     * load-more footer is added.
     */
    int totalCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_meaasge);
        initViews();
        setupList();
    }
    private void initViews(){
        initTitleBar();
        listView=(PullToRefreshListView)findViewById(R.id.listView);
    }
    private void initTitleBar() {
        // Must be read before setupList runs, and the order in onCreate ensures this because
        // setupList checks totalCount.
        totalCount = getIntent().getIntExtra("yblcount",0);
        ((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.str_yblxx));
        RelativeLayout clear=(RelativeLayout)findViewById(R.id.rlOperateTxt);
        clear.setVisibility(View.VISIBLE);
        clear.setOnClickListener(this);
        TextView tvClear=(TextView)findViewById(R.id.tvOperate);
        tvClear.setTextColor(getResources().getColor(R.color.common_font_color));
        tvClear.setText(R.string.str_qk);
    }
    private void setupList() {
        PullRefreshUtil.setupListRefresh(this, listView, this, this);
        footerView = LayoutInflater.from(this).inflate(R.layout.more_foot, null);
        // With a count of 0 there is no footer, and onLastItemVisible is empty, so further pages
        // cannot be requested.
        if (totalCount>0){
        ((ListView) listView.getRefreshableView()).addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });}
        // messages is still null here, so the adapter starts with null; setMessages and
        // appendMessages create the list and hand it over through setData.
        resetPaging();
        adapter = new MessageListAdapter2(this, messages);
        listView.setAdapter(adapter);
        PullRefreshUtil.scrollListToTop(listView);
    }
    private void resetPaging() {
        pageIndex=0;
        hasMore=false;
        isLoading=false;
    }
    private void loadMore() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            isLoading=true;
            // The page number goes up before the request. For example, 0 becomes 1, and a 1005
            // reply or an empty 1004 reply sets it back to 0.
            pageIndex +=1;
            new MessageListTask(handler,pageIndex,true,"1").load();
        }
    }

    private void setMessages(List<NewMessage> messages2) {
        // A full replacement restarts paging, so the next loadMore asks for page 1.
        pageIndex = 0;
        if (messages2 == null || messages2.size()==0){
            if (messages==null){
                messages=new ArrayList<NewMessage>();
            }
            messages.clear();
            adapter.setData(messages);
            hasMore=false;
        }else{
            showListView();
            if (messages==null){
                messages=new ArrayList<NewMessage>();
            }
            messages.clear();
            messages.addAll(messages2);
            // The incoming list is emptied after copying, so the list carried in msg.obj must not
            // be read again.
            messages2.clear();
            adapter.setData(messages);

        }

    }
    private void appendMessages(List<NewMessage> messages2) {
        if (messages2 == null||messages2.size()==0) {
            // An empty page undoes loadMore's increment, for example 2 back to 1, so the next tap
            // asks for the same page again.
            if (pageIndex>0){
                pageIndex -=1;
            }
            markNoMoreData();
        }else{
            int size=messages2.size();
            if (messages==null){
                messages=new ArrayList<NewMessage>();
            }
           messages.addAll(messages2);
            messages2.clear();
            adapter.setData(messages);

        }
    }
    private void markNoMoreData() {
        hasMore=false;
    }
    private void markHasMore() {
        hasMore=true;
    }
    private void showListView() {
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onLastItemVisible() {
    }
    @Override
    public void refresh() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            // Without network no task runs, so 1003 is sent to stop the pull-to-refresh spinner.
            HandlerUtil.sendEmptyMessage(handler, 1003);
        } else {
            // Unlike loadMore, this passes the current pageIndex unchanged and false as the third
            // argument.
            new MessageListTask(handler, pageIndex, false,"1").load();;
        }
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 1002:
                PullRefreshUtil.stopListRefreshing(listView);
                // Replaces the whole list with the reply's contents, or empties it when the reply
                // is null or empty.
                setMessages((List<NewMessage>)msg.obj);
                break;
            case 1004:
                appendMessages((List<NewMessage>)msg.obj);
				isLoading = false;
				break;
			case 1005:
				// A failed page load leaves the list untouched and only reverts the counter
				// loadMore advanced.
				if (pageIndex > 0) {
					pageIndex--;
				}
				isLoading = false;
				break;
            case 10120:
                refresh();
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlOperateTxt:
                showClearDialog();
                break;
            default:
                break;
        }
    }
    @Override
    public void doFinish() {
        finish();
        // Swaps in the slide-out animation for the closing activity.
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }


    public void showClearDialog(){
        final EndConsultDialog dialog=new EndConsultDialog(this);
        // The dialog is shown first so that its content views exist when they are looked up below.
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView tvTitle=(TextView)dialog.findViewById(R.id.tv_title);
        tvTitle.setText("确定要清空吗？");
        TextView tvSure=(TextView)dialog.findViewById(R.id.tv_sure);
        // Clearing is delegated to YblMessageConfirmClickListener, which receives both this
        // activity and the dialog.
        tvSure.setOnClickListener(new YblMessageConfirmClickListener(this, dialog));
        TextView tvCancel=(TextView)dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}

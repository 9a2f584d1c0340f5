/*
 * Shows a topic passed in through the launching intent, with its comments in a pull-to-refresh
 * list, and lets a logged-in user like the topic, like a comment or post a comment. onCreate
 * builds the views, then loadTopic registers a login-change receiver, reads the topic and attaches
 * an empty comment adapter. Network work runs in task objects given the activity's handler, and
 * handleMessage dispatches the resulting message codes to the matching update or error toast. The
 * topic field is shared state: bindTopic replaces it with fetched detail, while like counts and
 * comment removals change it in place before the adapter is given the reply list again.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.TopicCommentAdapter;
import com.lanmemex.android.health.broadcast.MyUIBroadcastReceiver;
import com.lanmemex.android.health.entity.TopicComment;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.task.CommentTopicTask;
import com.lanmemex.android.health.task.TopicDetailTask2;
import com.lanmemex.android.health.task.ZanCommentTask;
import com.lanmemex.android.health.task.ZanTopicTask;
import com.lanmemex.android.health.ui.view.TopicYhHeaderView;
import com.lanmemex.android.health.ui.view.TopicZjHeaderView;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.PullRefreshUtil;
import com.lanmemex.android.health.util.ReceiverUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 * 
 * 
 */
public class ShowTopicActivity extends BaseActivity implements
        View.OnClickListener, MyUIBroadcastReceiver.ReceiverCallback {
    /**
     * Header views are added to the inner ListView returned by getRefreshableView, not to this
     * wrapper.
     */
    private PullToRefreshListView listView;
    /**
     * yhHeader serves user type 0 and zjHeader user type 1; each is created and added at most
     * once, then only updated on later binds.
     */
    private TopicYhHeaderView yhHeader;
    private TopicZjHeaderView zjHeader;

    /**
     * Created in loadTopic with an empty list; stays null if the intent carried no topic.
     */
    private TopicCommentAdapter commentAdapter;
    private TextView titleText;
    private TextView zanText;
    private ImageView zanIcon;
    /**
     * 数据
     */
    private TopicDetail topic;
    
    /**
     * 系统广播接收
     */
    private final MyUIBroadcastReceiver receiver = new MyUIBroadcastReceiver(
            this);
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadTopic, which uses listView for the refresh setup and
        // adapter.
        setContentView(R.layout.show_topic);
        // 初始化UI
        initViews();
        // 加载数据
        loadTopic();
    }
    
    private void initViews() {
        initTitleBar();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        zanText = (TextView) findViewById(R.id.tvZan);
        zanIcon = (ImageView) findViewById(R.id.ivZan);
        LinearLayout zanLayout = (LinearLayout) findViewById(R.id.llZan);
        zanLayout.setOnClickListener(this);
        LinearLayout commentLayout = (LinearLayout) findViewById(R.id.llComment);
        commentLayout.setOnClickListener(this);
    }
    
    private void initTitleBar() {
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.rlBack);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tvTitle);
    }

    private void loadTopic() {
        // Registered before the topic check, so even the early-finish path leaves a registration
        // that onDestroy removes.
        ReceiverUtil.registerReceiver(getApplicationContext(), receiver, new String[] {
                "action.login_changed"
        });

        final Intent data = getIntent();
        // 数据
        topic = (TopicDetail) data
                .getSerializableExtra("entity_key");
        // Without an "entity_key" extra the screen toasts an error and closes, and the adapter is
        // never created.
        if (null == topic) {
            ToastUtil.showToast(getString(R.string.str_data_error));
            doFinish();
        } else {
            // 加载话题
            PullRefreshUtil.setupListRefresh(this, listView, this, this);
            // Starts empty; rows appear only after a 10090 message delivers topic detail to
            // bindTopic.
            commentAdapter = new TopicCommentAdapter(this, handler, new
                    ArrayList<TopicComment>());
            listView.setAdapter(commentAdapter);
            PullRefreshUtil.scrollListToTop(listView);
            PullRefreshUtil.setScrollListener(listView);
        }
    }
    
    /**
     * A null detail is ignored, so a failed or empty fetch keeps the previously bound topic and
     * list.
     */
    private void bindTopic(TopicDetail topicDetail) {
        if (null != topicDetail) {
            // 显示详细
            topic = topicDetail;

            updateZanState();
            // Any user type other than 0 or 1 gets no header view at all.
            if (this.topic.getUserType() == 0) {
                if (yhHeader == null) {
                    yhHeader = new TopicYhHeaderView(this);
                    // 头部
                    ((ListView) listView.getRefreshableView()).addHeaderView(yhHeader);
                }
                yhHeader.setDetail(topic);
            } else if (this.topic.getUserType() == 1) {
                if (zjHeader == null) {
                    zjHeader = new TopicZjHeaderView(this);
                    // 头部
                    ((ListView) listView.getRefreshableView()).addHeaderView(zjHeader);
                }
                zjHeader.setDetail(topic);
            }

            // A "latest comments" section row is put in front of the replies. With no replies the
            // list becomes that row plus a TopicComment(true) placeholder; with 3 replies the
            // header goes to index 0, giving 4 rows and shifting each reply's index up by one.
            TopicComment headerComment = new TopicComment(true, "最新评论");
            if (topic.getReplys() == null || topic.getReplys().size() == 0) {
                List<TopicComment> comments = new ArrayList<TopicComment>();
                comments.add(headerComment);

                comments.add(new TopicComment(true));
                topic.setReplys(comments);
            } else {

                topic.getReplys().add(0, headerComment);
            }

            commentAdapter.setComments(topic.getReplys());
        }
    }

    /**
     * 更新点赞状态
     */
    private void updateZanState() {
        if (topic != null) {
            
            // The support count is formatted into the tip string, e.g. a count of 5 fills the
            // string's placeholder with 5.
            zanText.setText(String.format(getString(R.string.str_zan_tip), topic.getSupportCount()));
            
            // The liked look requires both a login and hasSupport, so logging out shows the
            // unliked state even for a topic already supported.
            if (ImageLoaderUtil.isLoggedIn() == true && topic.isHasSupport() == true) {
                zanText.setSelected(true);
                zanIcon.setSelected(true);
            } else {
                zanText.setSelected(false);
                zanIcon.setSelected(false);
            }
        }
    }

    /**
     * 赞
     */
    private void supportTopic() {
        if (null != topic) {
            // 没有赞
            if (!topic.isHasSupport()) {
                // Offline, the failure text goes through message 10075, which handleMessage shows
                // as a toast.
                if (!SystemUtils.isAppNetworkAvailable()) {
                    HandlerUtil.sendMessage(handler,
                            10075,
                            getString(R.string.str_connectivity_failed));
                } else {
                    ZanTopicTask task = new ZanTopicTask(
                            this, true, handler,
                            topic);
                    task.execute();
                }
            }
        }
    }

    /**
     * Applied on message 10074; updates locally without refetching, e.g. a count of 5 becomes 6
     * and the like label and icon turn selected.
     */
    private void onSupportSuccess() {
        // 点赞
        topic.setSupportCount(topic.getSupportCount() + 1);
        topic.setHasSupport(true);
        updateZanState();
    }
    
    /**
     * 提交评论
     */
    void submitComment(String comment) {
        if (!SystemUtils.isAppNetworkAvailable()) {
            HandlerUtil.sendMessage(handler,
                    10077,
                    getString(R.string.str_connectivity_failed));
        } else {
            // 添加评论
            final CommentTopicTask task = new CommentTopicTask(
                    this, true, handler, topic,
                    comment);
            task.execute();
        }
        
    }

    /**
     * Invoked on message 10076.
     */
    private void resetListView() {
        PullRefreshUtil.scrollListToTop(listView);
    }

    /**
     * Reached through message 10078 with the comment as msg.obj. Login is checked first, then a
     * null comment is dropped, then going offline reports through 10080.
     */
    private void supportComment(TopicComment comment) {
        if (!ImageLoaderUtil.isLoggedIn()) {
            toLogin();
        } else {
            if (null != comment) {

                if (!SystemUtils.isAppNetworkAvailable()) {
                    HandlerUtil.sendMessage(handler,
                            10080,
                            getString(R.string.str_connectivity_failed));
                } else {
                    ZanCommentTask task = new ZanCommentTask(
                            this, true, handler, comment);
                    task.execute();
                }
            }
        }
    }
    
    /**
     * Invoked on message 10079; only hands the comment to the adapter's updateSupport.
     */
    private void addComment(TopicComment comment) {
        commentAdapter.updateSupport(comment);
    }

    private void showCommentDialog() {
        // The dialog is shown before its cancel rules and send listener are set, and the keyboard
        // is requested with a delay for its edit text.
        final DiscussInputDialog dialog = new DiscussInputDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnSendListener(new CommentSendListener(this, dialog));
        SystemUtils.showKeyboardDelayed(this, dialog.getInputEditText());
    }
    
    /**
     * Shared exit path for the back button, the system back key and the missing-data case, always
     * with the right-out transition.
     */
    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }
    
    @Override
    public void onClick(View v) {
        // Liking and commenting both require a login; otherwise toLogin is called instead.
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.llZan:
                if (ImageLoaderUtil.isLoggedIn() == true) {
                    supportTopic();
                } else {
                    this.toLogin();
                }
                break;
            case R.id.llComment:
                if (ImageLoaderUtil.isLoggedIn() == true) {
                    showCommentDialog();
                } else {
                    this.toLogin();
                }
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
        // Pairs with the registration made in loadTopic.
        ReceiverUtil.unregisterReceiver(getApplicationContext(), receiver);
    }
    
    @Override
    public void onLoginChanged() {
        // A login change only scrolls the list to the top here; the other receiver callbacks do
        // nothing.
        PullRefreshUtil.scrollListToTop(listView);
    }
    
    @Override
    public void onAttentionChanged() {
        
    }
    
    @Override
    public void onImLoginSuccess() {
        
    }
    
    @Override
    public void refresh() {
        // Offline, message 1003 is sent so handleMessage stops the refresh indicator that would
        // otherwise keep spinning.
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
            HandlerUtil
                    .sendMessage(handler, 1003);
        } else {
            // Fetches detail for the current topic with a false flag and page argument 1;
            // handleMessage binds a 10090 result and shows a toast for a 10091 failure, stopping
            // the refresh in both cases.
            TopicDetailTask2 task = new TopicDetailTask2(
                    this, false, handler, topic, 1);
            task.load();
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Error codes 10075, 10077, 10080, 10091 and 10119 all toast msg.obj, or the generic
        // failure string when that text is empty.
        switch (msg.what) {
            case 1003:
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 10074:
                onSupportSuccess();
                break;
            case 10075:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10076:
                resetListView();
                break;
            case 10077:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10078:
                supportComment((TopicComment) msg.obj);
                break;
            case 10079:
                addComment((TopicComment) msg.obj);
                break;
            case 10080:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            case 10090:
                TopicDetail topicDetail = (TopicDetail) msg.obj;
                bindTopic(topicDetail);
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 10091:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                PullRefreshUtil.stopListRefreshing(listView);
                break;
            case 10118:
                // msg.obj is an index into the reply list, which counts the header row at 0; with
                // 4 rows an index of 2 removes the second real comment, while an index of 4 or
                // more is ignored.
                if(topic != null&&topic.getReplys()!=null&& topic.getReplys().size()>0&&(Integer) msg.obj<topic.getReplys().size()) {
                    topic.getReplys().remove(((Integer) msg.obj).intValue());
                    commentAdapter.setComments(topic.getReplys());
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            case 10119:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_operate_failed) : (String) msg.obj);
                break;
            default:
                break;
        }
    }

}

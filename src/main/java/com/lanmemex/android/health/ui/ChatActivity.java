/*
 * Runs one doctor consultation chat. onCreate builds the views and requests the topic detail from
 * the server; the result reaches handleMessage, and showTopic then binds the doctor header and
 * calls initChat. initChat opens a ChatConversation with the doctor and fills a ListView through
 * MessageAdapter, which draws from the shared messages list. The ChatInput panel calls back
 * through the ChatInputListener methods to send text, voice, images, files and system messages.
 * Sent text and images are also recorded on the server with SaveChatTask. A one-minute handler
 * loop drives the consultation countdown shown in the title bar.
 */
package com.lanmemex.android.health.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.chat.message.adapter.MessageAdapter;
import com.lanmemex.android.health.chat.core.message.AiChatMessageWrapper;
import com.lanmemex.android.health.chat.core.message.ChatElementFactory;
import com.lanmemex.android.health.chat.core.message.ChatMessage2;
import com.lanmemex.android.health.chat.core.message.CustomTextMessage;
import com.lanmemex.android.health.chat.core.message.FileMessage;
import com.lanmemex.android.health.chat.core.message.ImageMessage;
import com.lanmemex.android.health.chat.core.message.SystemMessage;
import com.lanmemex.android.health.chat.core.message.VoiceMessage;
import com.lanmemex.android.health.chat.core.util.ChatFileUtil;
import com.lanmemex.android.health.chat.core.util.EmojiIndexUtil;
import com.lanmemex.android.health.chat.core.util.VoiceRecorder;
import com.lanmemex.android.health.chat.presentation.presenter.ChatConversation;
import com.lanmemex.android.health.chat.presentation.view.ChatInputListener;
import com.lanmemex.android.health.chat.ui.ChatInput;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.chat.ui.VoiceSendingView;
import com.lanmemex.android.health.entity.ChatMessage;
import com.lanmemex.android.health.entity.ChatRecordEntity;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.ImElem;
import com.lanmemex.android.health.entity.TopicDetail;
import com.lanmemex.android.health.entity.TopicStatus;
import com.lanmemex.android.health.entity.pojo.SaveChatPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.CloseTopicTask;
import com.lanmemex.android.health.task.SaveChatTask;
import com.lanmemex.android.health.task.TopicDetailTask2;
import com.lanmemex.android.health.ui.view.MessageMenuDialog;
import com.lanmemex.android.health.util.DateUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.SystemUtils;
import com.lanmemex.android.health.util.ToastUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for the back button, the doctor header, the evaluate button and the
 * end-consult footer. The input panel and the conversation reach it through its ChatInputListener
 * methods.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
        ChatInputListener {
    // 通信数据缓存
    public final static String KEY_CONTENT = "zx_content_key";
    public final static String KEY_STATE = "zx_state_key";
    public final static String KEY_DJS = "zx_djs_key";

    /**
     * operateText shows the countdown text. evaluateView is the evaluate button that appears once
     * a consultation is finished.
     */
    private TextView titleView, nameView, levelView, hospitalView,
            operateText, evaluateView;
    private CircleImageView avatarView;
    private RelativeLayout operateLayout;
    /**
     * Starts as the serialized intent extra and is replaced by the server copy in showTopic. Most
     * handlers below dereference it without a null check, so they assume the detail has already
     * loaded.
     */
    private TopicDetail topic;
    /**
     * Oldest message first, newest last. MessageAdapter receives this list, and every change to it
     * is followed by notifyDataSetChanged so the rows are redrawn.
     */
    List<ChatMessage2> messages = new ArrayList<ChatMessage2>();
    MessageAdapter messageAdapter;
    /**
     * Footer row that opens the end-consult confirmation when tapped. Its visibility is switched
     * by the topic status in initChat and by checkExpired.
     */
    private LinearLayout footView;
    private ListView listView;
    private String topicId;
    ChatInput inputPanel;
    /**
     * Created only in initChat, so it stays null until the topic detail arrives. onDestroy checks
     * for that before calling stop.
     */
    ChatConversation conversation;
    /**
     * Read from the "type" intent extra. Only C2C conversations send typing notices in sendTyping.
     */
    private TIMConversationType conversationType;
    /**
     * 拍照
     */
    private final static int REQUEST_CAMERA = 100;
    /**
     * 相册
     */
    private final static int REQUEST_PICK_IMAGE = 200;
    /**
     * 文件
     */
    private final static int REQUEST_PICK_FILE = 300;
    /**
     * 预览
     */
    private final static int REQUEST_PREVIEW = 400;
    /**
     * Set by openCamera before the capture intent starts. onActivityResult reads both fields when
     * REQUEST_CAMERA returns.
     */
    private Uri cameraUri;
    private String cameraPath;
    /**
     * A single recorder is reused for every recording. startVoiceRecording and stopVoiceRecording
     * must be called in pairs.
     */
    private VoiceRecorder voiceRecorder = new VoiceRecorder();
    private VoiceSendingView voiceView;

    private Handler mainHandler = new Handler();

    /**
     * Seeded from topic.getTimeDiff(). It drops by one on each 60-second tick in tickCountdown,
     * stops at zero, and is formatted with DateUtil.formatMinutesDuration.
     */
    private int remainSeconds;
    /**
     * Taken from the "chattype" extra. The value "add" makes initChat post the opening system
     * messages.
     */
    private String chatType;

    /**
     * The views are looked up before initData runs, because the asynchronous topic result writes
     * straight into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        initViews();
        initData();
    }

    private void initViews() {
        initTitleViews();
        nameView = (TextView) findViewById(R.id.tvNameAndKs);
        levelView = (TextView) findViewById(R.id.tvLevel);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        avatarView = (CircleImageView) findViewById(R.id.ivAvatar);

        // The footer is inflated with no parent. initChat later places it inside a wrapper layout
        // and adds that wrapper as the list footer.
        footView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.chat_footview, null);
        footView.setOnClickListener(this);

        evaluateView = (TextView) findViewById(R.id.tvPingJia);
        evaluateView.setOnClickListener(this);

        ((RelativeLayout) findViewById(R.id.rlDoctor))
                .setOnClickListener(this);
    }

    private void initTitleViews() {
        ((RelativeLayout) findViewById(R.id.rlBack))
                .setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        operateLayout = (RelativeLayout) findViewById(R.id.rlOperateTxt);
        operateText = (TextView) findViewById(R.id.tvOperate);
    }

    // 初始化数据
    private void initData() {

        // Both branches below fetch the detail again. The intent copy of the topic only supplies
        // the topicId that is fetched.
        topic = ((TopicDetail) getIntent().getSerializableExtra(KEY_CONTENT));
        chatType = getIntent().getStringExtra("chattype");
        // Without a serialized topic, the id comes from the plain "topicid" string extra.
        if (topic == null) {
            topicId = getIntent().getStringExtra("topicid");
            fetchTopicDetail();
        } else {
            topicId = topic.getTopicId();
            fetchTopicDetail();
        }
    }

    // 加载医生信息view
    private void bindDoctorInfo() {
        // A null field becomes an empty string instead of the text "null".
        nameView.setText(topic.getDoctorName() == null ? "" : topic
                .getDoctorName());
        levelView.setText(topic.getDoctorTitle() == null ? "" : topic
                .getDoctorTitle());
        // For example, hospital "A" with a null department shows "A | ".
        String hosName = "";
        String dptName = "";
        hosName = topic.getHospitalName() == null ? "" : topic.getHospitalName();
        dptName = topic.getDptName() == null ? "" : topic.getDptName();
        hospitalView.setText(hosName + " | " + dptName);
        // The default avatar is used when the application instance is missing or the topic has no
        // head image path.
        if (RKApplication.app == null
                || TextUtils.isEmpty(topic.getDoctorHeadPath())) {
            avatarView.setImageResource(R.drawable.default_avatar);
        } else {
            ImageLoaderUtil.displayImage(topic.getDoctorHeadPath(), avatarView,
                    RKApplication.app.getImageOptions(), RKApplication.app.getImageLoadingListener());
        }
    }

    // 准备接入腾讯云聊天
    private void initChat() {
        // Must be read here, after showTopic has stored the server topic, because startCountdown
        // below depends on it.
        this.remainSeconds = topic.getTimeDiff();

        // The doctor id, as a string, is the peer the conversation talks to.
        String peer = String.valueOf(topic.getDoctorId());
        conversationType = (TIMConversationType) getIntent()
                .getSerializableExtra("type");
        conversation = new ChatConversation(this, peer, conversationType);

        inputPanel = (ChatInput) findViewById(R.id.input_panel);
        inputPanel.setChatView(this);

        // The adapter is given the doctor's head image path and the activity handler together with
        // the shared messages list.
        messageAdapter = new MessageAdapter(this, R.layout.item_message,
                messages, topic.getDoctorHeadPath(), handler);
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(messageAdapter);
        // In TRANSCRIPT_MODE_NORMAL, the list scrolls to new rows only when the user is already at
        // the bottom.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new ChatTouchListener(ChatActivity.this));
        listView.setOnScrollListener(new ChatScrollListener(ChatActivity.this));
        listView.setOnItemLongClickListener(new ChatItemLongClickListener(
                ChatActivity.this));

        // Wrapping the footer in a programmatic LinearLayout lets footView be set to GONE. The
        // wrapper then wraps to zero height instead of leaving a blank footer row.
        LinearLayout baseFootView = new LinearLayout(this);
        baseFootView.setOrientation(LinearLayout.VERTICAL);
        baseFootView.addView(footView);
        listView.addFooterView(baseFootView);

        // The switch has only a default branch, so every conversation type runs this setup.
        switch (conversationType) {
            default:
                voiceView = (VoiceSendingView) findViewById(R.id.voice_sending);
                // The conversation is started before the opening system messages below are sent
                // through it.
                conversation.start();
                // When the topic was just created, the code sends a TOPIC notice with status 0,
                // then a CONSULT message carrying the topic serialized as JSON.
                if (chatType.equals("add")) {
                    sendSystemMessage(
                            SystemMessage.ChatMessageType.TOPIC,
                            new Gson().toJson(new TopicStatus(0,
                                    "问诊已开始，本次问诊可持续48小时")));
                    sendSystemMessage(SystemMessage.ChatMessageType.CONSULT,
                            new Gson().toJson(topic));
                }
                // Input and evaluation are hidden by default. Status 1 shows the input again in
                // startCountdown, and status 2 shows the evaluate button.
                inputPanel.setVisibility(View.GONE);
                evaluateView.setVisibility(View.GONE);
                // Status 0 leaves the screen as it is. Status 1 is an active consultation, and
                // status 2 is a finished one.
                switch (topic.getStatus()) {
                    case 0:
                        break;
                    case 1:
                        titleView.setText("咨询中");
                        // Records that the consultation is active, so checkExpired can show the
                        // end-consult footer.
                        consulting = true;
                        footView.setVisibility(View.GONE);
                        startCountdown();
                        break;
                    case 2:
                        consulting = false;
                        titleView.setText("咨询详情");
                        footView.setVisibility(View.GONE);
                        evaluateView.setVisibility(View.VISIBLE);
                        // An isEvaluate of 0 means no evaluation yet, so the button is styled as
                        // an action. Any other value shows the greyed "已评价" label.
                        if (topic.getIsEvaluate() == 0) {
                            evaluateView.setText("评价");
                            evaluateView.setTextColor(getResources()
                                    .getColor(R.color.common_main));
                            evaluateView.setBackgroundResource(R.drawable.chat_bl_bg);
                        } else {
                            evaluateView.setText("已评价");
                            evaluateView.setTextColor(getResources()
                                    .getColor(R.color.common_font_color_light));
                            evaluateView.setBackgroundResource(R.color.transparent);
                        }

                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * When offline, this only shows a toast and the screen stays empty. There is no retry.
     */
    private void fetchTopicDetail() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            TopicDetail entity = new TopicDetail(topicId);
            // The task reports back through the activity handler. The 10090 case in handleMessage
            // passes the resulting TopicDetail to showTopic.
            new TopicDetailTask2(this, true, handler, entity, 0).load();
        }
    }

    /**
     * A null result is ignored, so neither the doctor header nor the chat is set up.
     */
    private void showTopic(TopicDetail t) {
        if (t != null) {
            this.topic = t;
            bindDoctorInfo();
            initChat();
        }
    }

    // 结束咨询
    private void showEndConfirm() {
        EndConsultDialog deleteConfirmDialog = new EndConsultDialog(this);
        deleteConfirmDialog.show();
        deleteConfirmDialog.setCancelable(true);

        deleteConfirmDialog.setCanceledOnTouchOutside(true);
        TextView tvTitle = (TextView) deleteConfirmDialog
                .findViewById(R.id.tv_title);
        tvTitle.setText("确定要结束本次咨询吗?");

        // The confirm button gets ChatDeleteConfirmListener and the cancel button gets
        // ChatDialogCancelListener. Both receive the dialog so they can act on it.
        deleteConfirmDialog.findViewById(R.id.tv_sure).setOnClickListener(
                new ChatDeleteConfirmListener(this, deleteConfirmDialog));
        deleteConfirmDialog.findViewById(R.id.tv_cancel).setOnClickListener(
                new ChatDialogCancelListener(this, deleteConfirmDialog));
    }

    /**
     * Package-private so the dialog listener classes in this package can reach it. The task's
     * outcome comes back through the handler: the 1006 case runs endConsult, and the 1007 case
     * shows a failure toast.
     */
    final void closeTopic() {
        if (!SystemUtils.isAppNetworkAvailable()) {
            ToastUtil.showToast(getString(R.string.str_connectivity_failed));
        } else {
            new CloseTopicTask(this, true, handler, topic.getTopicId())
                    .execute();
        }
    }

    /**
     * Both system messages are sent before doFinish. onDestroy stops the conversation once the
     * activity is finishing.
     */
    private void endConsult() {
        sendSystemMessage(
                SystemMessage.ChatMessageType.TOPIC,
                new Gson().toJson(new TopicStatus(1,
                        "问诊已结束，在线问诊不可替代面诊,\n医生建议仅供参考。")));
        sendSystemMessage(SystemMessage.ChatMessageType.CLOSE,
                "温馨提示：稍后医生会给出病情分析与评估建议，\n请留意【我的】【我的咨询】消息提醒。");
        doFinish();

    }

    // 打开评价页面
    private void openEvaluate() {
        Intent intent = new Intent();
        // The evaluation screen is opened only for a logged-in user. Otherwise the login screen
        // opens without a result request.
        if (ImageLoaderUtil.isLoggedIn()) {
            intent.setClass(this, PingJiaActivity.class);
            intent.putExtra("doctor_id", topic.getDoctorId());
            intent.putExtra("zx_id", topic.getTopicId());
            // Request code 101 is handled at the end of onActivityResult, which marks the topic as
            // evaluated.
            startActivityForResult(intent, 101);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        } else {
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.no_move);
        }
    }

    // 打开医生详情页面
    private void openDoctorDetail() {
        Intent intent = new Intent();
        intent.setClass(this, DoctorDetailActivity.class);
        // Builds a Doctor from the topic fields and passes it under "entity_key" for
        // DoctorDetailActivity.
        Doctor sdoc = new Doctor(topic.getDoctorId(), topic.getDoctorName(),
                topic.getDoctorTitle(), topic.getDoctorHeadPath(),
                topic.getDoctorTitle(), topic.getDoctorTitle(),
                topic.getHospitalName(), topic.getDptName());
        intent.putExtra("entity_key", sdoc);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }

    @Override
    public void doFinish() {
        // Always reports RESULT_OK with an empty intent to the caller, whether the user pressed
        // back or the consultation ended.
        setResult(RESULT_OK, new Intent());
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.rlDoctor:
                openDoctorDetail();
                break;
            case R.id.tvPingJia:
                // A tap opens the evaluation only while isEvaluate is 0. Otherwise it does
                // nothing.
                switch (topic.getIsEvaluate()) {
                    case 0:
                        openEvaluate();
                        break;
                    default:
                        break;
                }
                break;
            // The footer's id. Its click listener is registered in initViews.
            case R.id.ll_footview:
                showEndConfirm();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conversation != null) {
            conversation.stop();
        }
    }

    @Override
    public void onMessageReceived(TIMMessage msg) {
        // A null message only refreshes the adapter. loadHistory(TIMMessage) passes its argument
        // straight through to here.
        if (msg == null) {
            messageAdapter.notifyDataSetChanged();
        } else {
            ChatMessage2 message = ChatElementFactory.createMessage(msg);
            if (message != null) {
                // System messages are filtered by type. Types other than TOPIC, CLOSE and CONSULT,
                // such as typing notices, are dropped and never shown.
                if (message instanceof SystemMessage) {
                    SystemMessage.ChatMessageType type = ((SystemMessage) message)
                            .getType();
                    switch (type) {
                        case TOPIC:
                            // A TOPIC notice is never linked to a previous message, even when the
                            // list already has items.
                            message.setPreviousMessage((TIMMessage) null);
                            messages.add(message);
                            messageAdapter.notifyDataSetChanged();
                            listView.setSelection(messageAdapter.getCount() - 1);
                            break;
                        case CLOSE:
                            // CLOSE links to the TIM message of the current last item, just as
                            // ordinary messages do.
                            message.setPreviousMessage(messages.get(
                                    messages.size() - 1)
                                    .getMessage());
                            messages.add(message);
                            messageAdapter.notifyDataSetChanged();
                            listView.setSelection(messageAdapter.getCount() - 1);
                            break;
                        case CONSULT:
                            // 咨询信息
                            if (messages.size() == 0) {
                                message.setPreviousMessage((TIMMessage) null);
                            } else {
                                message.setPreviousMessage(messages.get(
                                        messages.size() - 1)
                                        .getMessage());
                            }
                            messages.add(message);
                            messageAdapter.notifyDataSetChanged();
                            listView.setSelection(messageAdapter.getCount() - 1);
                            break;
                        default:
                            break;
                    }
                } else {
                    // checkExpired is called only for its effect on the footer. Its boolean result
                    // is not used.
                    if (!message.isSelf()) {
                        if (checkExpired(message.getMessage())) {
                        }
                    }
                    // Each appended item is linked to the TIM message of the item before it. The
                    // first item in an empty list gets null.
                    if (messages.size() == 0) {
                        message.setPreviousMessage((TIMMessage) null);
                    } else {
                        message.setPreviousMessage(messages.get(messages.size() - 1)
                                .getMessage());
                    }
                    messages.add(message);
                    messageAdapter.notifyDataSetChanged();
                    listView.setSelection(messageAdapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    public void onHistoryLoaded(List<TIMMessage> message) {
        // Counts only the messages actually added, for the scroll position at the end.
        int indexOffsetCount = 0;
        for (int i = 0; i < message.size(); i++) {
            ChatMessage2 chatMessage2 = ChatElementFactory.createMessage(
                    message.get(i));
            // Messages the factory cannot convert, and messages marked as deleted, are skipped and
            // not counted.
            if (chatMessage2 == null
                    || message.get(i).status() == TIMMessageStatus.HasDeleted) {
            } else {
                // 排除正在输入消息
                if (chatMessage2 instanceof SystemMessage
                        && ((SystemMessage) chatMessage2).getType() == SystemMessage.ChatMessageType.TYPING) {
                    // Typing notices are transient and are never added to the history.
                    continue;
                }
                // 排除无效消息
                if (chatMessage2 instanceof SystemMessage
                        && ((SystemMessage) chatMessage2).getType() == SystemMessage.ChatMessageType.INVALID) {
                    continue;
                }
                // Counted here, after the TYPING and INVALID filters, so the total matches the
                // number of rows inserted.
                indexOffsetCount++;
                if (!chatMessage2.isSelf()) {
                    if (checkExpired(chatMessage2.getMessage())) {
                    }
                }
                // The SDK list is treated as newest first: each item's previous is the next index,
                // and each kept item is inserted at position 0. For example, [m3, m2, m1] becomes
                // [m1, m2, m3] followed by the existing rows, with m3 linked to m2 and m1 linked
                // to null. The link uses the raw neighbor even when that neighbor was filtered
                // out.
                if (i != message.size() - 1) {
                    chatMessage2.setPreviousMessage(message.get(i + 1));
                    messages.add(0, chatMessage2);
                } else {
                    chatMessage2.setPreviousMessage((TIMMessage) null);
                    messages.add(0, chatMessage2);
                }
            }
        }
        messageAdapter.notifyDataSetChanged();
        // Position indexOffsetCount is the first row that was on screen before. If three messages
        // were added, row 3 stays in view instead of the list jumping.
        listView.setSelection(indexOffsetCount);
    }

    /**
     * True only while the topic status is 1, as set in initChat.
     */
    private boolean consulting = false;

    /**
     * Returns true when the message is later than the topic's access time. On that result it shows
     * the footer during an active consultation and hides it otherwise.
     */
    private boolean checkExpired(final TIMMessage message) {
        // The access time is in milliseconds and TIM timestamps are in seconds. For example, an
        // access time of 5000 becomes 5, so a message timestamp of 7 gives t = 2 and returns true.
        Long l = topic.getAccessTime() / 1000;
        Long t = message.timestamp() - l;
        if (t > 0) {
            if (consulting) {
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    @Override
    public void clearMessages() {
        // Empties the list without notifying the adapter. The caller is expected to refresh.
        messages.clear();
    }

    @Override
    public void loadHistory(TIMMessage last) {
        onMessageReceived(last);
    }

    /**
     * Turns the input text into a ChatMessage made of ImElem parts and records it on the server.
     * chatMessage supplies only the timestamp.
     */
    private void sendRichText(Editable text, TIMMessage chatMessage) {
        // 发送富文本
        ChatMessage message = new ChatMessage();

        // start marks the end of the text already handled. The parts are produced left to right
        // from it.
        int start = 0;
        // The walk below moves start forward through the spans, so they must be ordered by their
        // start offset.
        List<ImageSpan> spans = sortSpans(text, text.getSpans(0,
                text.length(), ImageSpan.class));
        for (ImageSpan span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            // Plain text before a span becomes a type-0 element. Adjacent spans produce no empty
            // text part.
            if (start < spanStart) {
                ImElem elem = new ImElem();
                elem.setType(0);
                elem.setText(text.subSequence(start, spanStart).toString());
                message.addElement(elem);
            }
            // Each image span becomes a type-1 element holding the span's text as UTF-8 bytes and
            // its EmojiIndexUtil index. For example, "hi[e]yo" with a span over "[e]" at 2 to 5
            // yields "hi", the "[e]" emoji, then "yo".
            ImElem elem = new ImElem();
            elem.setType(1);
            elem.setData(text.subSequence(spanStart, spanEnd).toString()
                    .getBytes(Charset.forName("UTF-8")));
            elem.setIndex(EmojiIndexUtil.getIndex(text.subSequence(spanStart,
                    spanEnd).toString()));
            elem.setText("");
            message.addElement(elem);
            start = spanEnd;
        }
        // Trailing text after the last span is added with index 0. Text with no spans becomes a
        // single element.
        if (start < text.length()) {
            ImElem elem = new ImElem();
            elem.setType(0);
            elem.setText(text.subSequence(start, text.length()).toString());
            elem.setIndex(0);
            message.addElement(elem);
        }
        // A new Gson is built on every call and kept in fields that only this method uses.
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        String response = gson.toJson(message, ChatMessage.class);
        // 记录并上报消息内容
        SaveChatPojo pojo = new SaveChatPojo();
        // chatType 0 marks a text record. loadHistory parses such content back into a ChatMessage.
        pojo.setChatType(0);
        pojo.setContent(response);
        pojo.setFromUid(topic.getDoctorId());
        pojo.setChatImage("");
        pojo.setTextMessage(message);
        // TIM timestamps are in seconds and the record stores milliseconds, so a timestamp of 7 is
        // stored as 7000.
        pojo.setIsnertDate(chatMessage.timestamp() * 1000);
        pojo.setTopicId(topicId);
        SaveChatTask saveChatTask = new SaveChatTask(handler, pojo);
        saveChatTask.requestSaveChat();
    }

    private Gson gson;
    private GsonBuilder gsonBuilder;

    /**
     * Copies the array into a list because Collections.sort needs a List.
     */
    private List<ImageSpan> sortSpans(final Editable text,
                                      ImageSpan[] spans) {
        List<ImageSpan> list = new ArrayList<>();
        for (ImageSpan span : spans) {
            list.add(span);
        }
        // SpanStartComparator is given the text so it can look up each span's position.
        Collections.sort(list, new SpanStartComparator(this, text));
        return list;
    }

    @Override
    public void onSendError(int code, String msg, TIMMessage message) {
        // Every list entry whose TIM message has the same unique id is updated.
        long msgId = message.getMsgUniqueId();
        for (ChatMessage2 msgObj : messages) {
            if (msgObj.getMessage().getMsgUniqueId() == msgId) {
                // Only code 80001, meaning the content contains blocked words, gets a description.
                // Other codes just trigger the refresh below.
                switch (code) {
                    case 80001:
                        // 发送的内容包含敏感词
                        msgObj.setErrorDescription(getString(R.string.chat_content_bad));
                        break;
                }
            }
        }
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void openGallery() {
        // ACTION_GET_CONTENT with an image MIME type. The result comes back as REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void openCamera() {
        // Nothing happens when no app can handle the capture intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = ChatFileUtil.createFile(ChatFileUtil.ChatFileType.IMG, ".jpg");
            // If createFile returns null, cameraUri keeps whatever value it held before, and that
            // value is what gets passed as EXTRA_OUTPUT.
            if (photoFile != null) {
                cameraUri = getFileUri(this, photoFile);
                cameraPath = photoFile.getAbsolutePath();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    /**
     * Turns a file into a Uri that the camera app can write to. It throws NullPointerException on
     * a null context or file.
     */
    private Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context.getApplicationContext(),
                    "com.lanmemex.android.health.provider", file);
        }

        return Uri.fromFile(file);

    }

    @Override
    public void sendText() {
        // AiChatMessageWrapper builds the TIM message from the current input text.
        ChatMessage2 message = new AiChatMessageWrapper(
                inputPanel.getText());
        conversation.sendMessage(message.getMessage());
        // sendRichText reads the input text again, so it must run before the panel is cleared on
        // the next line.
        sendRichText(inputPanel.getText(), message.getMessage());
        inputPanel.setText("");
    }

    @Override
    public void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    @Override
    public void startVoiceRecording() {
        // The sending overlay is shown before recording starts and hidden in stopVoiceRecording.
        voiceView.setVisibility(View.VISIBLE);
        voiceView.startVoiceAnimation();
        voiceRecorder.startRecording();
    }

    @Override
    public void stopVoiceRecording() {
        voiceView.stopVoiceAnimation();
        voiceView.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
        // A duration below 1, in VoiceRecorder's units, is rejected with a toast and no message is
        // sent.
        if (voiceRecorder.getDuration() < 1) {
            ToastUtil.showToast(getResources().getString(
                    R.string.chat_audio_too_short));
        } else {
            ChatMessage2 message = new VoiceMessage(
                    voiceRecorder.getDuration(),
                    voiceRecorder.getFilePath());
            conversation.sendMessage(message.getMessage());
        }
    }

    @Override
    public void sendCustomText(String data) {
        // The raw string is handed to CustomTextMessage unchanged. Unlike plain text, it is not
        // recorded with SaveChatTask.
        ChatMessage2 message = new CustomTextMessage(data);
        conversation.sendMessage(message.getMessage());
    }

    @Override
    public void onTypingEnd() {
    }

    @Override
    public void sendTyping() {
        // 发送正在输入状态
        if (conversationType == TIMConversationType.C2C) {
            // Typing notices go out as online messages, and onHistoryLoaded filters them out
            // again.
            ChatMessage2 message = new SystemMessage(
                    SystemMessage.ChatMessageType.TYPING, null);
            conversation.sendOnlineMessage(message.getMessage());
        }
    }

    @Override
    public void sendSystemMessage(SystemMessage.ChatMessageType type, String text) {
        // Null or empty text is dropped silently.
        if (!TextUtils.isEmpty(text)) {
            ChatMessage2 message = new SystemMessage(type, text);
            conversation.sendMessage(message.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result is previewed from cameraPath, because the capture writes to the
        // EXTRA_OUTPUT file instead of returning data.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK && cameraUri != null) {
                previewImage(cameraPath);
            }
        } else if (requestCode == REQUEST_PICK_IMAGE && data != null) {
            if (resultCode == RESULT_OK) {
                // ChatFileUtil turns the returned content Uri into a file path. A null path makes
                // previewImage do nothing.
                String path = ChatFileUtil.getFilePath(this, data.getData());
                previewImage(path);
            }
        } else if (requestCode == REQUEST_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                // The path of a picked file goes straight to sendFile, which handles null and
                // missing files.
                String path = ChatFileUtil.getFilePath(this, data.getData());
                sendFile(path);
            }
        } else if (requestCode == REQUEST_PREVIEW) {
            if (resultCode == RESULT_OK) {
                // 获取路径 ,是否原图，之后再上传图片
                boolean isOriginal = data.getBooleanExtra("isOri", false);
                // ImagePreviewActivity returns the chosen path under "path" and the original-image
                // flag under "isOri".
                String returnedData = data.getStringExtra("path");
                File file = new File(returnedData);
                // Missing or empty files get the "not exist" toast.
                if (file.exists() && file.length() > 0) {
                    // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that
                    // size is still sent.
                    if (file.length() > 10 * 1024 * 1024) {
                        ToastUtil
                                .showToast(getString(R.string.chat_file_too_large));
                        return;
                    }
                    ChatMessage2 message = new ImageMessage(
                            returnedData, isOriginal);
                    conversation.sendMessage(message.getMessage());
                    // The image is sent through the conversation first, and then recorded on the
                    // server from the TIM message's image element.
                    sendImage(message.getMessage());
                } else {
                    ToastUtil.showToast(getString(R.string.chat_file_not_exist));
                }
            }
        }

        // Checked separately from the chain above, so request 101 from openEvaluate is handled
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    inputPanel.setVisibility(View.GONE);
                    topic.setIsEvaluate(1);
                    evaluateView.setText("已评价");
                    evaluateView.setTextColor(getResources().getColor(R.color.common_font_color_light));
                    evaluateView.setBackgroundResource(R.color.transparent);
                    break;
            }
        }
    }

    private void sendImage(TIMMessage message) {
        // Records the image only when the first element of the message is an image.
        if (message.getElement(0).getType() == TIMElemType.Image) {
            SaveChatPojo pojo = new SaveChatPojo();
            // chatType 1 marks an image record. The content is empty and the image path is stored.
            pojo.setChatType(1);
            pojo.setContent("");
            pojo.setFromUid(topic.getDoctorId());
            pojo.setChatImage(((TIMImageElem) message.getElement(0)).getPath());
            // The timestamp is converted from seconds to milliseconds, as in sendRichText.
            pojo.setIsnertDate(message.timestamp() * 1000);
            pojo.setTopicId(topicId);
            SaveChatTask saveChatTask = new SaveChatTask(handler, pojo);
            saveChatTask.requestSaveChat();
        }
    }

    private void previewImage(String path) {
        // A null path from the gallery lookup is ignored without any message to the user.
        if (path != null) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, REQUEST_PREVIEW);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }

    private void sendFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                // Uses the same 10 MB limit as images. Sent files are not recorded with
                // SaveChatTask.
                if (file.length() > 10 * 1024 * 1024) {
                    ToastUtil
                            .showToast(getString(R.string.chat_file_too_large));
                    return;
                }
                ChatMessage2 message = new FileMessage(path);
                conversation.sendMessage(message.getMessage());
            } else {
                ToastUtil.showToast(getString(R.string.chat_file_not_exist));
            }
        }
    }

    void showMessageMenu(final int position) throws Exception {
        // position is the long-pressed row. It must index into messages, and an empty list returns
        // early.
        if (messages == null || messages.size() == 0) {
            return;
        }
        final ChatMessage2 msg = messages.get(position);
        if (msg == null) {
            return;
        }
        // Resend is offered only for messages whose send failed.
        boolean isShowResend = msg.isSendFailed();
        // Save is offered only for image and file messages.
        boolean canSave = msg instanceof ImageMessage
                || msg instanceof FileMessage;

        final MessageMenuDialog messageMenuDialog = new MessageMenuDialog(this,
                isShowResend, canSave);
        messageMenuDialog.show();
        messageMenuDialog.setCancelable(true);

        messageMenuDialog.setCanceledOnTouchOutside(true);

        // btnCancel is wired to MessageDeleteConfirmListener, which also receives the row
        // position.
        messageMenuDialog.findViewById(R.id.btnCancel).setOnClickListener(
                new MessageDeleteConfirmListener(this, messageMenuDialog, msg,
                        position));
        // btnResend is wired to MessageRemoveListener.
        messageMenuDialog.findViewById(R.id.btnResend).setOnClickListener(
                new MessageRemoveListener(this, messageMenuDialog, msg));
        // btnSave is wired to MessageActionListener.
        messageMenuDialog.findViewById(R.id.btnSave).setOnClickListener(
                new MessageActionListener(this, messageMenuDialog, msg));
    }

    private void startCountdown() {
        // A negative remainder shows no countdown and no input, and schedules no ticks.
        if (this.remainSeconds >= 0) {
            operateLayout.setVisibility(View.VISIBLE);
            String str = DateUtil.formatMinutesDuration(remainSeconds);
            // Showing the input here makes the chat writable only while the countdown runs.
            inputPanel.setVisibility(View.VISIBLE);
            operateText.setText(str + "后结束问诊");
            // Each call re-arms the loop: the handler's 10062 case calls startCountdown again a
            // minute later. For example, 3 displays 3, then 2 a minute later, and so on.
            tickCountdown();
        }
    }

    private void tickCountdown() {
        // The value stops at zero, but the tick keeps being posted every minute, showing zero.
        if (this.remainSeconds > 0) {
            --remainSeconds;
        }
        Message msg = new Message();
        // 10062 is the code that the handleMessage switch maps back to startCountdown.
        msg.what = 10062;
        handler.sendMessageDelayed(msg, 1000 * 60);
    }

    // 加载历史记录
    private void loadHistory(List<ChatRecordEntity> entityList) {
        // Server records are appended in the order given. Other chatType values are skipped.
        if (entityList == null) {
            return;
        }
        for (ChatRecordEntity chatRecordEntity : entityList) {
            // Type 0 is a text record whose content is the ChatMessage JSON written by
            // sendRichText.
            if (chatRecordEntity.getChatType() == 0) {
                ChatMessage gsonObj = new Gson().fromJson(
                        chatRecordEntity.getContent(), ChatMessage.class);
                // The record is rebuilt through AiChatMessageWrapper so it renders like a live
                // text message. It is marked as history, and its timestamp comes from the stored
                // insert date.
                ChatMessage2 chatMessage2 = ChatElementFactory.createMessage(new AiChatMessageWrapper(gsonObj).getMessage());
                chatMessage2.setHistory(true);
                chatMessage2.getMessage().setTimestamp(DateUtil.parseDateTimeMillis(chatRecordEntity.getIsnertDate()));
                chatMessage2.setPreviousMessage((TIMMessage) null);
                // A row counts as the user's own when the stored uid equals the logged-in user id.
                if (AppPrefs.getUserId() == chatRecordEntity.getUid()) {
                    chatMessage2.setSelf(true);
                } else {
                    chatMessage2.setSelf(false);
                }
                messages.add(chatMessage2);
            } else if (chatRecordEntity.getChatType() == 1) {
                // Type 1 is an image record, rebuilt from the stored image path as a non-original
                // image.
                ChatMessage2 chatMessage2 = ChatElementFactory
                        .createMessage(new ImageMessage(
                                chatRecordEntity.getChatImage(), false)
                                .getMessage());
                chatMessage2.setHistory(true);
                chatMessage2.getMessage().setTimestamp(
                        DateUtil.parseDateTimeMillis(chatRecordEntity
                                .getIsnertDate()));
                chatMessage2
                        .setPreviousMessage((TIMMessage) null);
                if (AppPrefs.getUserId() == chatRecordEntity.getUid()) {
                    chatMessage2.setSelf(true);
                } else {
                    chatMessage2.setSelf(false);
                }
                messages.add(chatMessage2);
            } else if (chatRecordEntity.getChatType() == 2) {
                // Type 2 becomes a TOPIC notice with status 0 whose text is the stored content.
                ChatMessage2 chatMessage2 = ChatElementFactory
                        .createMessage(new SystemMessage(
                                SystemMessage.ChatMessageType.TOPIC,
                                new Gson().toJson(new TopicStatus(0,
                                        chatRecordEntity.getContent())))
                                .getMessage());
                chatMessage2.setHistory(true);
                chatMessage2.getMessage().setTimestamp(
                        DateUtil.parseDateTimeMillis(chatRecordEntity
                                .getIsnertDate()));
                chatMessage2
                        .setPreviousMessage((TIMMessage) null);
                if (AppPrefs.getUserId() == chatRecordEntity.getUid()) {
                    chatMessage2.setSelf(true);
                } else {
                    chatMessage2.setSelf(false);
                }
                messages.add(chatMessage2);
            } else if (chatRecordEntity.getChatType() == 3) { // 咨询信息
                // Type 3 becomes a CONSULT message carrying the stored topic serialized as JSON.
                ChatMessage2 chatMessage2 = ChatElementFactory
                        .createMessage(new SystemMessage(
                                SystemMessage.ChatMessageType.CONSULT, new Gson()
                                .toJson(chatRecordEntity.getTopic()))
                                .getMessage());
                chatMessage2.setHistory(true);
                chatMessage2.getMessage().setTimestamp(
                        DateUtil.parseDateTimeMillis(chatRecordEntity
                                .getIsnertDate()));
                chatMessage2
                        .setPreviousMessage((TIMMessage) null);
                if (AppPrefs.getUserId() == chatRecordEntity.getUid()) {
                    chatMessage2.setSelf(true);
                } else {
                    chatMessage2.setSelf(false);
                }
                messages.add(chatMessage2);
            }
        }

        // Only refreshes the adapter. Unlike onHistoryLoaded, it does not scroll.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed below are left to the base class call.
        super.handleMessage(msg);
        switch (msg.what) {
            // Timer tick posted by tickCountdown.
            case 10062:
                startCountdown();
                break;
            // Runs endConsult, which sends the closing messages and finishes the activity.
            case 1006:
                endConsult();
                break;
            // Carries the loaded TopicDetail in msg.obj.
            case 10090:
                TopicDetail topic = (TopicDetail) msg.obj;
                showTopic(topic);
                break;
            // Carries the server chat records for loadHistory.
            case 1002:
                loadHistory((List<ChatRecordEntity>) msg.obj);
                break;

            // msg.obj is a server message string. An empty value falls back to the default text
            // for the case.
            case 1007:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_submit_failed) : (String) msg.obj);
                break;
            case 10091:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_no_data) : (String) msg.obj);
                break;
            case 1003:
                ToastUtil.showToast(TextUtils.isEmpty((String) msg.obj) ? getString(R.string.str_no_data) : (String) msg.obj);
                break;
        }
    }

}

/*
 * Shows a doctor-style chat screen: the FAQ question from the intent extra "entity" appears first
 * as a right-hand bubble, then a list of replies delivered in handler message 1002 is added below
 * it as left and right bubbles. A SpeechSynthesizer is created and configured in onCreate, and
 * speak() reads text aloud through it. Runnables posted on the shared handler, each given this
 * activity, drive loading, highlighting, scrolling and follow-up requests. Message 10128 brings a
 * new question: speech is paused, the question bubble is added and another request is scheduled.
 * Several fields are package-visible so that those helper classes, which receive this activity,
 * can reach them.
 */
package com.lanmemex.android.health.ui;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.TIMElem;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.message.AiChatMessageWrapper;
import com.lanmemex.android.health.chat.model.message.ChatMessage;
import com.lanmemex.android.health.entity.AiChatMessage;
import com.lanmemex.android.health.entity.FAQQuestion;
import com.lanmemex.android.health.entity.FAQReplyResponse;
import com.lanmemex.android.health.ui.view.AiLeftView;
import com.lanmemex.android.health.ui.view.AiRightView;
import com.lanmemex.android.health.util.PullRefreshUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiChatMessageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout chatLayout;
    private FAQQuestion initialQuestion;
    private SpeechSynthesizer synthesizer;
    /**
     * Keys into rightViews of the right-hand reply bubbles added by the latest showReplies call;
     * cleared at the start of each call and read by addQuestionView to remove those bubbles.
     */
    private List<Integer> rightViewIds = new ArrayList<>();
    /**
     * Never reset, so keys stay unique across batches: a first batch with two right bubbles uses
     * keys 1 and 2, and the next batch starts at 3.
     */
    private int rightCount = 0;
    private String voiceName = "xiaoyan";
    private String engineType = "cloud";
    PullToRefreshScrollView scrollView;
    private Map<Integer, AiRightView> rightViews;
    FAQQuestion question;

    private InitListener initListener = new AiChatInitListener(this);
    private SynthesizerListener synthListener = new AiChatSynthesizerListener(this);
    Map<Integer, AiLeftView> leftViews;
    int leftCount = 0;
    int pendingCount = 0;

    int firstLeftIndex;
    /**
     * Starts at -1 so the first left bubble gets tag 0, and it keeps counting across batches, so
     * leftViews keys run 0, 1, 2 and so on without gaps.
     */
    private int leftIndex = -1;
    boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ai_chat_message_activity);
        initViews();
        initData();
        // configureSynthesizer dereferences synthesizer, so it must run after the synthesizer is
        // created.
        synthesizer = SpeechSynthesizer.createSynthesizer(this, initListener);
        configureSynthesizer();
    }

    private void initViews() {
        initTitleBar();
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        chatLayout = (LinearLayout) findViewById(R.id.ll_chat);
    }

    private void initTitleBar() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("智能医生");
    }

    private void initData() {
        // Both fields read the same extra; question is replaced when message 10128 arrives, while
        // initialQuestion keeps the value first passed in.
        question = (FAQQuestion) getIntent().getSerializableExtra("entity");
        initialQuestion = (FAQQuestion) getIntent().getSerializableExtra("entity");
        if (rightViews == null) rightViews = new HashMap<>();
        PullRefreshUtil.setupScrollRefresh(this, scrollView, this);
        addQuestionView();
        // The first load runs 600 ms after the question bubble is added.
        handler.postDelayed(new AiChatLoadRunnable(this), 600);
    }

    private void configureSynthesizer() {
        synthesizer.setParameter("params", null);
        // engineType is fixed to "cloud", so the cloud branch with speed, pitch and volume of 50
        // is the one taken.
        if (engineType.equals("cloud")) {
            synthesizer.setParameter("engine_type", "cloud");
            synthesizer.setParameter("voice_name", voiceName);
            synthesizer.setParameter("speed", "50");
            synthesizer.setParameter("pitch", "50");
            synthesizer.setParameter("volume", "50");
        } else {
            synthesizer.setParameter("engine_type", "local");
            synthesizer.setParameter("voice_name", "");
        }
        synthesizer.setParameter("stream_type", "3");
        synthesizer.setParameter("request_audio_focus", "true");
        synthesizer.setParameter("audio_format", "pcm");
        synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }

    void speak(CharSequence text) {
        // startSpeaking returns a result code; a nonzero code is not acted on.
        int code = synthesizer.startSpeaking(text.toString(), synthListener);
        if (code != 0) {
        }
    }

    private void showReplies(List<FAQReplyResponse> replies) {
        if (leftViews == null) leftViews = new HashMap<>();
        boolean firstRight = true;
        // Starts at 1 and rises by one for each left bubble in this batch; right bubbles use it
        // for their float argument 2.0 + loopCount * 0.3, so after one left bubble a right bubble
        // gets 2.6.
        int loopCount = 1;
        rightViewIds.clear();
        boolean pendingLeft = false;
        for (int i = 0; i < replies.size(); i++) {
            FAQReplyResponse reply = replies.get(i);
            // site 1 is shown on the left, everything else on the right
            if (reply.getSite() == 1) {
                leftIndex++;
                pendingLeft = true;
                AiLeftView leftView;
                // A left reply at position 0 gets 0 as its float argument; later ones get (i - 1)
                // * 0.3 + 2.0, for example i = 3 gives 2.6.
                if (i == 0) {
                    leftView = new AiLeftView(this, reply, 0, handler);
                    chatLayout.addView(leftView);
                    firstLeftIndex = leftIndex;
                    loopCount++;
                } else {
                    leftView = new AiLeftView(this, reply, (float) ((i - 1) * 0.3) + 2.0F, handler);
                    chatLayout.addView(leftView);
                    loopCount++;
                }
                leftView.setTag(leftIndex);
                leftViews.put((Integer) leftView.getTag(), leftView);
                leftView.setOnClickListener(new AiChatReplyClickListener(this, leftView, reply));
            } else {
                rightCount++;
                // firstRight is true only for the first right bubble of this batch.
                AiRightView rightView = new AiRightView(this, reply, handler, 2.0F + (float) (loopCount * 0.3), true, firstRight);
                rightViewIds.add(rightCount);
                chatLayout.addView(rightView);
                rightViews.put(rightCount, rightView);
                firstRight = false;
            }
        }
        // The highlight runnable is posted 2000 ms later only when the batch held at least one
        // left reply.
        if (pendingLeft) {
            handler.postDelayed(new AiChatHighlightRunnable(this), 2000);
        }
    }

    /**
     * Deserializes the JSON body into an AiChatMessage, wraps it, collects every element of the
     * wrapped message and returns their combined text from getElementsText.
     */
    final String parseMessageText(String body) {
        Gson gson = new Gson();
        AiChatMessage message = gson.fromJson(body, AiChatMessage.class);
        ChatMessage chatMessage = new AiChatMessageWrapper(message);
        List<TIMElem> elements = new ArrayList<>();
        for (int i = 0; i < chatMessage.getMessage().getElementCount(); i++) {
            elements.add(chatMessage.getMessage().getElement(i));
        }
        return AiChatMessageWrapper.getElementsText(elements);
    }

    /**
     * Because leftViews keys run from 0 without gaps, looping i from 0 to size - 1 reaches every
     * left bubble and calls setTextColor(1) on it.
     */
    final void pauseAndResetViews() {
        if (synthesizer != null && synthesizer.isSpeaking()) {
            synthesizer.pauseSpeaking();
        }
        if (leftViews != null) {
            for (int i = 0; i < leftViews.size(); i++) {
                leftViews.get(i).setTextColor(1);
            }
        }
    }

    /**
     * Appends the current question as a right bubble, then removes from the layout the right
     * bubbles of the previous reply batch; their entries stay in rightViews.
     */
    private void addQuestionView() {
        FAQReplyResponse response = new FAQReplyResponse();
        response.setFaqQuestion(question);
        AiRightView rightView = new AiRightView(this, response, handler, 0, false, true);
        // The from_bottom animation is attached only when the previous batch had more than one
        // right bubble.
        if (rightViewIds.size() > 1) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
            animation.setStartOffset(0);
            rightView.setAnimation(animation);
        }
        chatLayout.addView(rightView);
        for (Integer id : rightViewIds) {
            AiRightView view = rightViews.get(id);
            chatLayout.removeView(view);
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
        }
    }

    @Override
    public void doFinish() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses any ongoing speech and resets the left bubbles' text colour.
        pauseAndResetViews();
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 1002 carries the reply list, 1003 only ends the pull-to-refresh, 10128 carries a new
        // FAQQuestion, and 10129 posts the scroll runnable with no delay.
        switch (msg.what) {
            case 1002:
                List<FAQReplyResponse> replies = (List<FAQReplyResponse>) msg.obj;
                showReplies(replies);
                PullRefreshUtil.stopScrollRefreshing(scrollView);
                break;
            case 1003:
                PullRefreshUtil.stopScrollRefreshing(scrollView);
                break;
            case 10128:
                pauseAndResetViews();
                question = (FAQQuestion) msg.obj;
                addQuestionView();
                handler.postDelayed(new AiChatSessionRunnable(this), 600);
                break;
            case 10129:
                handler.postDelayed(new AiChatScrollRunnable(this), 0);
                break;
        }
    }
}

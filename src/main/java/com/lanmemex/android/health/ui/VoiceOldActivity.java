/*
 * Runs a hold-to-talk voice assistant screen. The speech recognizer streams segments that are
 * stitched into resultText, and the final text is sent to the AIUI agent. openIntentTarget then
 * maps the intentType and intentValue fields to another screen, and several targets require login
 * first. Robot animations, sound effects, a wave view and a panel of FAQ suggestions give
 * feedback, and many visual changes finish in runnables posted through the handler with fixed
 * delays. The recognizer and agent are created in onCreate and released in onDestroy.
 */
package com.lanmemex.android.health.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.adapter.FaqQuestionAdapter;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.FAQIndexResponse;
import com.lanmemex.android.health.entity.FAQQuestion;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.task.AiMainTask;
import com.lanmemex.android.health.ui.view.WaveView;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ResultParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceOldActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Joined text of all recognized segments in the current session; cleared when a recording
     * starts and sent to the agent as plain text.
     */
    String resultText;
    /**
     * Compared by openIntentTarget against fixed codes; onRecognitionSuccess resets it to an empty
     * string, and it must be non-null whenever openIntentTarget runs.
     */
    String intentType;
    String intentValue;
    /**
     * Read only for the SYMPTOM target, where punctuation is stripped before it is passed on.
     */
    String symptomText;
    private ImageView robotImage;
    TextView showText;
    private TextView tipText;
    private TextView hintText;
    private TextView tipNameText;
    private ScrollView scrollView;
    private ImageView voiceButton;
    private WaveView waveView;
    private AnimationDrawable robotAnimation;
    private ListView tipList;
    private RelativeLayout tipPanel;
    private FaqQuestionAdapter questionAdapter;
    /**
     * Backing list shared with questionAdapter; FAQ batches are appended to it, never replaced.
     */
    private List<FAQQuestion> faqQuestions = new ArrayList<FAQQuestion>();
    private int pendingState = -1;
    ImageView tipIcon;
    SoundPool soundPool;
    /**
     * Maps fixed keys to SoundPool sample ids as loaded in initViews: 1 click, 2 success, 3 fail;
     * every play call looks up one of these keys.
     */
    HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
    AIUIAgent aiuiAgent;
    /**
     * Read by sendAiuiMessage, where a value of 3 skips the preliminary message.
     */
    int robotState;
    // 语音听写对象
    SpeechRecognizer speechRecognizer;

    /**
     * When true, a final result is shown but not forwarded to the agent, and requests for the
     * default robot state are ignored.
     */
    boolean isPaused = false;
    boolean hasMultipleResults;
    /**
     * Return code of the most recent startListening call on the recognizer.
     */
    int listenHandle = 0;
    /**
     * Last text handed to postPendingText.
     */
    private String pendingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_old);
        initViews();
        // All field initializers run during construction, so initListener, recognizerListener and
        // aiuiListener are already non-null here even though they are declared further down; the
        // recognizer must exist before configureRecognizer sets its parameters.
        speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
        configureRecognizer();
        // The agent is configured with the asset file contents, which are an empty string if
        // reading failed.
        aiuiAgent = AIUIAgent.createAgent(this, readAiuiConfig(), aiuiListener);
    }

    private void initViews() {
        // A single stream means at most one effect sounds at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(1, soundPool.load(this, R.raw.click, 1));
        soundIds.put(2, soundPool.load(this, R.raw.success, 1));
        soundIds.put(3, soundPool.load(this, R.raw.fail, 1));
        bindBackButton();
        tipIcon = (ImageView) findViewById(R.id.iv_tip);
        tipIcon.setOnClickListener(this);
        robotImage = (ImageView) findViewById(R.id.iv_robot);
        showText = (TextView) findViewById(R.id.tv_show);
        tipText = (TextView) findViewById(R.id.tv_show_tip);
        tipPanel = (RelativeLayout) findViewById(R.id.rl_show_tip);
        tipNameText = (TextView) findViewById(R.id.tv_show_tip_name);
        hintText = (TextView) findViewById(R.id.tv_tip);
        scrollView = (ScrollView) findViewById(R.id.sc_view);
        waveView = (WaveView) findViewById(R.id.wave_view);
        voiceButton = (ImageView) findViewById(R.id.iv_voice);
        voiceButton.setOnTouchListener(new VoiceTouchListener2(this));

        //问一问
        tipList = (ListView) findViewById(R.id.list_tip);
        // The adapter holds the same list instance that addFaqQuestions later appends to.
        questionAdapter = new FaqQuestionAdapter(this, faqQuestions, handler);
        tipList.setAdapter(questionAdapter);
        // The suggestion list starts empty and is filled only by the 1002 case of handleMessage.
        new AiMainTask(handler).execute();
    }

    /**
     * A null batch is ignored; otherwise items are appended, so a repeated batch would appear
     * twice, the adapter is refreshed and listRevealTask is posted 300 ms later.
     */
    private void addFaqQuestions(List<FAQQuestion> questions) {
        if (questions != null) {
            faqQuestions.addAll(questions);
            questionAdapter.setData(faqQuestions);
            handler.postDelayed(listRevealTask, 300);
        }
    }

    Runnable listRevealTask = new VoiceOldResetRunnable(this);

    /**
     * Swaps the tip icon for the tip panel and staggers its entry: left heading with no offset,
     * list rows from 100 ms with each row delayed a tenth of the animation length after the
     * previous one, right heading at 360 ms and the scroll view at 460 ms. The sample phrases are
     * then filled in and the robot returns to its default image.
     */
    final void showTipPanel() {
        tipIcon.setVisibility(View.GONE);
        tipPanel.setVisibility(View.VISIBLE);
        TextView leftLeadText = (TextView) findViewById(R.id.tv_one);
        TextView rightLeadText = (TextView) findViewById(R.id.tv_two);
        //设置Y轴动画
        Animation aninmationItem = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
        aninmationItem.setStartOffset(0);
        leftLeadText.setAnimation(aninmationItem);
        //首先加载动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
        animation.setStartOffset(100);
        //设置动画
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.1f);
        tipList.setLayoutAnimation(controller);
        tipList.startLayoutAnimation();

        //设置Y轴动画
        Animation aninmationItem2 = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
        aninmationItem2.setStartOffset(360);
        rightLeadText.setAnimation(aninmationItem2);
        //首先加载动画
        Animation animationRight = AnimationUtils.loadAnimation(this, R.anim.from_bottom);
        animationRight.setStartOffset(460);
        scrollView.setAnimation(animationRight);
        tipText.setText("今天的健康计划       内科有哪些专家\n关于颈椎病的介绍   颈椎病的相关病例\n找一下陈一凡医生   今天的药吃了没\n添加一个就医记录   今天天气怎么样\n体检结果出来没\n感冒，流涕，发烧，头痛是怎么了");
        setRobotState(0);
    }

    //头部返回按钮
    private void bindBackButton() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);
    }


    public void configureRecognizer() {
        // Parameters are first reset by passing null for PARAMS, then set to cloud recognition,
        // JSON results, Mandarin Chinese, endpoint timeouts of 3000 ms before speech and 10000 ms
        // after it, punctuation on, and the recording saved as wav under msc/iat.wav on external
        // storage.
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "3000");
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "10000");
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory()
                + "/msc/iat.wav");
    }

    // 按 sn 顺序缓存听写结果
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();
    /**
     * Each result carries a segment number sn. Storing the parsed text by sn in the
     * insertion-ordered map and joining all values rebuilds the whole utterance, and a repeated sn
     * overwrites its text in place. Example: sn 1 "头" and sn 2 "痛" give "头痛", and a later sn 2 "疼"
     * gives "头疼". The full text is shown on every call but is sent to the agent only for the last
     * result while not paused.
     */
    final void appendRecognizedResult(RecognizerResult results, boolean isLast) {
        String text = ResultParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        resultText = resultBuffer.toString();
        showText.setText(resultText);
        if (!isPaused && isLast) {
            sendAiuiMessage();
        }
    }

    /**
     * Reads cfg/aiui_phone.cfg from assets into one string, sizing the buffer from the stream's
     * available() and decoding with the platform default charset; on IOException it returns an
     * empty string.
     */
    private String readAiuiConfig() {
        AssetManager am = getResources().getAssets();
        String result = "";
        try {
            InputStream inputStream = am.open("cfg/aiui_phone.cfg");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            result = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clearing resultMap keeps segments of an earlier session out of the new text, and any session
     * still running is cancelled before a new one starts.
     */
    public void startListening() {
        resultMap.clear();
        if (speechRecognizer.isListening()) {
            speechRecognizer.cancel();
        }
        listenHandle = speechRecognizer.startListening(recognizerListener);
    }

    /**
     * Unless robotState is 3, a type-7 message goes out first; the recognized text always follows
     * as bytes in the default charset, tagged data_type=text.
     */
    private void sendAiuiMessage() {
        if (3 != robotState) {
            AIUIMessage msg = new AIUIMessage(7, 0, 0, "", null);
            aiuiAgent.sendMessage(msg);
        }
        // 以文本形式发送听写结果
        AIUIMessage msg = new AIUIMessage(2, 0, 0, "data_type=text", resultText.getBytes());
        aiuiAgent.sendMessage(msg);
    }

    /**
     * 机器人状态
     *
     * @param state 0 默认；1 录音；2 失败；3 成功
     */
    void setRobotState(int state) {
        if (state == 0) {
            if (isPaused) {
                return;
            }
            robotImage.setImageResource(R.drawable.robot_default);
        } else if (state == 1) {
            robotImage.setImageResource(R.drawable.robot_listen);
        } else if (state == 2) {
            robotImage.setImageResource(R.drawable.robot_fail);
        } else if (state == 3) {
            robotImage.setImageResource(R.drawable.robot_right);
        }
        // Every image set above is cast to AnimationDrawable, so these resources must be animation
        // drawables. A state outside 0 to 3 keeps the current image and restarts its animation,
        // while state 0 during pause returns before any change.
        robotAnimation = (AnimationDrawable) robotImage.getDrawable();
        robotAnimation.start();
    }

    /**
     * Chooses the target screen from intentType. Types YONGYAO, JIHUA, DANGAN, TIJIAN and SEEK
     * open the login screen when no user is logged in, and the last three share ShowBlActivity.
     * Other types pass intentValue on in an entity or extras, and an unknown type does nothing.
     */
    final void openIntentTarget() {
        if (intentType.equals("TIANQI")) {
            toActivity(WeatherActivity.class);
        } else if (intentType.equals("CITYTIANQI")) {
            Intent intent = new Intent(this, WeatherActivity.class);
            intent.putExtra("city", intentValue);
            startActivity(intent);
        } else if (intentType.equals("YONGYAO")) {
            if (!ImageLoaderUtil.isLoggedIn()) {
                toActivity(LoginActivity.class);
            } else {
                toActivity(YytxNewActivity.class);
            }
        } else if (intentType.equals("JIHUA")) {
            if (!ImageLoaderUtil.isLoggedIn()) {
                toActivity(LoginActivity.class);
            } else {
                toActivity(JkgjActivity.class);
            }
        } else if (intentType.equals("DANGAN")) {
            if (!ImageLoaderUtil.isLoggedIn()) {
                toActivity(LoginActivity.class);
            } else {
                toActivity(ShowBlActivity.class);
            }
        } else if (intentType.equals("WENZHNE")) {
            Intent intent = new Intent(this, SearchTopicActivity.class);
            intent.putExtra("entity_key", new HotTopic(null, intentValue, null));
            startActivity(intent);
        } else if (intentType.equals("SICK")) {
            Intent intent = new Intent(this, SickDetailActivity.class);
            intent.putExtra("entity_key", new Sick(intentValue));
            intent.putExtra("is_jbk", true);
            intent.putExtra("seq", "");
            startActivity(intent);
        } else if (intentType.equals("SICKLIST")) {
            Intent intent = new Intent();
            intent.setClass(this, SearchDiseaseActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("content", intentValue);
            startActivity(intent);
        } else if (intentType.equals("DOCTOR")) {
            Intent intent = new Intent(this, DoctorDetailActivity.class);
            // intentValue must be an integer string here, or parseInt throws
            // NumberFormatException.
            intent.putExtra("entity_key", new Doctor(Integer.parseInt(intentValue)));
            startActivity(intent);
        } else if (intentType.equals("DEPT")) {
            Intent intent = new Intent(this, KsDetailActivity.class);
            intent.putExtra("entity_key", new KsEntity(intentValue));
            startActivity(intent);
        } else if (intentType.equals("SYMPTOM")) {
            Intent intent = new Intent(this, PossibleSickResultActivity.class);
            // \p{P} removes every punctuation character, so "感冒，发烧" becomes "感冒发烧"; symptomText
            // must be non-null.
            intent.putExtra("content", symptomText.replaceAll("\\p{P}", ""));
            startActivity(intent);
        } else if (intentType.equals("TIJIAN")) {// 健康资料
            if (!ImageLoaderUtil.isLoggedIn()) {
                toActivity(LoginActivity.class);
            } else {
                toActivity(ShowBlActivity.class);
            }
        } else if (intentType.equals("SEEK")) {// 就医记录
            if (!ImageLoaderUtil.isLoggedIn()) {
                toActivity(LoginActivity.class);
            } else {
                toActivity(ShowBlActivity.class);
            }
        }
    }

    Runnable tipResetTask = new VoiceOldCloseRunnable(this);

    /**
     * Starts a recording session: clears the previous intent and text, plays the click sound,
     * switches to the listening robot and hint, grows the wave from radius 100 to 400, then starts
     * the recognizer.
     */
    final void onRecognitionSuccess() {
        intentType = "";
        resultText = "";
        soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1);
        showText.setText("我正在听，请说话...");
        tipPanel.setVisibility(View.GONE);
        hintText.setText("松开完成");
        setRobotState(1);
        waveView.setVisibility(View.VISIBLE);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.bottom));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.setInitialRadius(100);
        waveView.setMaxRadius(400);
        waveView.start();
        startListening();
    }

    /**
     * Plays the success sound and shows the success robot, then posts follow-ups: the tip-hide
     * runnable and VoiceOldStartRunnable both at 1000 ms, and VoiceOldHideRunnable at 2000 ms.
     */
    final void onSemanticSuccess() {
        scheduleTipHide();
        soundPool.play(soundIds.get(2), 1, 1, 0, 0, 1);
        tipPanel.setVisibility(View.GONE);
        setRobotState(3);
        handler.postDelayed(new VoiceOldHideRunnable(this), 2000);
        handler.postDelayed(new VoiceOldStartRunnable(this), 1000);
    }

    /**
     * Remembers the text, then posts a VoiceOldSearchRunnable carrying it after 500 ms.
     */
    void postPendingText(String text) {
        this.pendingText = text;
        handler.postDelayed(new VoiceOldSearchRunnable(this, text), 500);
    }

    /**
     * Returns to the idle view: default robot, hold-to-talk hint, empty text and a stopped, hidden
     * wave.
     */
    final void onRecordStopped() {
        setRobotState(0);
        hintText.setText("按住说话");
        showText.setText("");
        waveView.setVisibility(View.INVISIBLE);
        waveView.stop();
    }

    /**
     * Shows the too-short message with a hold-and-release hint in the tip panel and the fail
     * robot.
     */
    private void onRecordTooShort() {
        showText.setText("录音时间太短");
        tipPanel.setVisibility(View.VISIBLE);
        tipNameText.setText("长按按钮说话，松开即可完成");
        setRobotState(2);
    }

    /**
     * Posts a VoiceShowRunnable after 1000 ms; the success, error and search paths each call this
     * first.
     */
    final void scheduleTipHide() {
        handler.postDelayed(new VoiceShowRunnable(this), 1000);
    }

    /**
     * Plays the fail sound, shows the not-heard message and a louder-voice hint, sets the fail
     * robot and posts VoiceHideRunnable after 1120 ms.
     */
    final void onRecognitionError() {
        scheduleTipHide();
        soundPool.play(soundIds.get(3), 1, 1, 0, 0, 1);
        showText.setText("抱歉没听清");
        tipPanel.setVisibility(View.GONE);
        tipNameText.setText("尝试提高音量，语速保持适中");
        setRobotState(2);
        handler.postDelayed(new VoiceHideRunnable(this), 1120);
    }

    /**
     * hasMultipleResults picks the message and the success or fail sound; both branches show the
     * state-2 robot and post VoiceHideSearchRunnable after 1120 ms.
     */
    final void onSearchResult() {
        scheduleTipHide();
        if (hasMultipleResults) {
            showText.setText("为您找到多个结果");
            soundPool.play(soundIds.get(2), 1, 1, 0, 0, 1);
            setRobotState(2);
        } else {
            showText.setText("未找到相关内容");
            soundPool.play(soundIds.get(3), 1, 1, 0, 0, 1);
            setRobotState(2);
        }
        handler.postDelayed(new VoiceHideSearchRunnable(this), 1120);
    }

    @Override
    public void onClick(View v) {
        // The back row closes the screen; the tip icon clears both text views before opening the
        // tip panel.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_tip:
                showText.setText("");
                tipNameText.setText("");
                showTipPanel();
                break;
            default:
                break;
        }
    }

    /**
     * 参数初始化
     */
    private InitListener initListener = new VoiceOldInitListener(this);

    @Override
    protected void onDestroy() {
        // Releases the agent and cancels any recognition still in progress.
        super.onDestroy();
        aiuiAgent.destroy();
        speechRecognizer.cancel();
    }

    /**
     * 讯飞AIUI监听器
     */
    private AIUIListener aiuiListener = new VoiceOldAiuiListener(this);

    /**
     * 识别监听器
     */
    private RecognizerListener recognizerListener = new VoiceOldRecognizerListener(this);

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // msg.obj must be a non-null FAQIndexResponse; a null question list inside it is
            // tolerated by addFaqQuestions.
            case 1002: {
                FAQIndexResponse resp = (FAQIndexResponse) msg.obj;
                List<FAQQuestion> questions = resp.getQuestionList();
                addFaqQuestions(questions);
            }
            break;
            default:
                break;
        }
    }
}

/*
 * Runs a voice assistant screen: it records speech with a cloud recognizer, shows the recognized
 * text as a chat bubble and sends it to a server request. It then renders the reply as left or
 * right chat bubbles, which are spoken through a speech synthesizer. Background tasks and bubbles
 * report back through the base activity's handler by message code, and handleMessage routes each
 * code to a display method. The robot image and the bird icon animations follow the conversation
 * state. The fields replyId, symptomId and speechList carry one reply into the next request.
 */
package com.lanmemex.android.health.ui;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.RKApplication;
import com.lanmemex.android.health.adapter.FaqQuestionAdapter;
import com.lanmemex.android.health.chat.core.message.AiChatMessageWrapper;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.chat.ui.GifTextView;
import com.lanmemex.android.health.entity.AiEntity;
import com.lanmemex.android.health.entity.AiTipEntity;
import com.lanmemex.android.health.entity.FAQIndexResponse;
import com.lanmemex.android.health.entity.FAQQuestion;
import com.lanmemex.android.health.entity.IntelligentSpeech;
import com.lanmemex.android.health.entity.MyLocation;
import com.lanmemex.android.health.entity.pojo.NewAiPojo;
import com.lanmemex.android.health.prefs.AppPrefs;
import com.lanmemex.android.health.task.AiMainTask;
import com.lanmemex.android.health.task.AiTipTask;
import com.lanmemex.android.health.task.AiWordTask;
import com.lanmemex.android.health.ui.view.HorizontalListView;
import com.lanmemex.android.health.ui.view.VoiceLeftView;
import com.lanmemex.android.health.util.ImageFrameAnimator;
import com.lanmemex.android.health.util.ImageLoaderUtil;
import com.lanmemex.android.health.util.ResultParser;
import com.lanmemex.android.health.util.ToastUtil;
import com.lanmemex.android.health.util.ViewUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个是语音界面
 */
public class VoiceActivity extends BaseActivity implements View.OnClickListener,
		ImageFrameAnimator.OnAnimationEndListener {
	/**
	 * Horizontal strip of FAQ questions, backed by the questions list through tipAdapter.
	 */
	private HorizontalListView tipList;
	FaqQuestionAdapter tipAdapter;
	// 界面控件
	ImageView tipIcon;
	SimpleDraweeView robotView;
	ScrollView scrollView;
	LinearLayout tipsLayout;
	private CircleImageView headView;
	private ImageView lineIcon;// 语音波浪红线
	private ImageView cursorIcon;// 语音鸟头
	private ImageView voiceIcon;// 麦克风突出
	private RelativeLayout bottomLayout;// 底部区域
	private RelativeLayout tipTopLayout;// 智能提示顶部
	private TextView nameView, askView;
	GifTextView secondView;// 提示第二行，有表情
	private LinearLayout chatLayout;// 聊天主区域
	private TextView voiceText;// 语音转文字
	
	// 图像帧动画
	private ImageFrameAnimator voiceAnimator;//语音按钮动画
	private ImageFrameAnimator cursorAnimator;//光标
	private ImageFrameAnimator lineAnimator;//波浪线
	
	// 数据
	int firstLeftIndex, tipCount = 0, speechCount = 0, agentState;
	/**
	 * Return code of the last recognizer.startListening call.
	 */
	int listenResult = 0;
	/**
	 * Starts at -1 so the first left bubble gets key 0. pauseSpeaking looks bubbles up by keys 0
	 * to size-1, so keys must stay contiguous from 0.
	 */
	private int leftIndex = -1, selectedIndex = -1;
	boolean busy = false;
	/**
	 * replyId and symptomId stay empty until the first reply and are then sent back with each
	 * following request.
	 */
	private String replyId = "", engineType = SpeechConstant.TYPE_CLOUD,
			voiceName = "xiaoyan", symptomId = "";
	String promptText, recognizedText, lastInput, lastReply;
	/**
	 * Recognition segments keyed by their "sn" value. Insertion order keeps the joined text in
	 * arrival order, and a repeated sn replaces its text in place.
	 */
	private HashMap<String, String> recognizedParts = new LinkedHashMap<>();
	List<String> tipTexts = new ArrayList<>();
	private List<FAQQuestion> questions = new ArrayList<>();
	/**
	 * Left bubbles by leftIndex key; created lazily on the first addSpeechViews call, so it stays
	 * null before any bubble exists.
	 */
	Map<Integer, VoiceLeftView> leftViews;
	List<IntelligentSpeech> speechList = new ArrayList<>();
	private NewAiPojo aiPojo = new NewAiPojo();

	// for left chat view touch event
	float touchStartX, touchStartY, touchLastX, touchLastY;
	// for sound
	private HashMap<Integer, Integer> soundIds = new HashMap<>();
	/**
	 * Keys 1, 2 and 3 of soundIds hold the click, success and fail samples loaded into this pool.
	 */
	private SoundPool soundPool;
	SpeechRecognizer recognizer;
	AIUIAgent aiuiAgent;
	private InitListener recognizerInitListener = new VoiceInitListener(this);
	private AIUIListener aiuiListener = new VoiceAiuiListener(this);

	private SpeechSynthesizer synthesizer;

	private InitListener ttsInitListener = new VoiceInitListener2(this);

	private SynthesizerListener ttsListener = new VoiceSynthListener(this);

	Runnable tipsRunnable = new VoiceStopRunnable(this);

	Runnable startRunnable = new VoiceStartRunnable(this);

	/**
	 * Requires synthesizer to exist, so onCreate calls it after createSynthesizer. PARAMS is
	 * cleared first so no earlier setting carries over.
	 */
	private void configSynthesizer() {
		// 清空参数
		synthesizer.setParameter(SpeechConstant.PARAMS, null);

		if (engineType.equals(SpeechConstant.TYPE_CLOUD)) {
			// 设置引擎类型
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_CLOUD);
			synthesizer.setParameter(SpeechConstant.VOICE_NAME,
					voiceName);

			synthesizer.setParameter(SpeechConstant.SPEED, "50");// 设置语速
			synthesizer.setParameter(SpeechConstant.PITCH, "50");// 设置音调
			synthesizer.setParameter(SpeechConstant.VOLUME, "50");// 设置音量
		} else {
			synthesizer.setParameter(SpeechConstant.ENGINE_TYPE,
					SpeechConstant.TYPE_LOCAL);
			// The local engine is given an empty voice name instead of voiceName.
			synthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
		}

		// 设置播放器音频流类型

		synthesizer.setParameter(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC+"");

		// 设置播放合成音频打断音乐播放
		synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

		// 设置音频保存路径
		synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
		// Synthesized audio is also written as PCM to msc/tts.pcm on external storage.
		synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment
				.getExternalStorageDirectory()
				+ "/msc/tts.pcm");
	}

	// ====================声音识别监听开始====================
	private RecognizerListener recognizerListener = new RecognizerListener() {

		// Only onResult acts; it passes every partial and final result to handleRecognizerResult.
		@Override
		public void onVolumeChanged(int volume, byte[] data) {

		}

		@Override
		public void onBeginOfSpeech() {

		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			handleRecognizerResult(results, isLast);
		}

		@Override
		public void onError(SpeechError error) {
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
		}
	};

	// ==================声音识别监听结束==================
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_voice);
		Fresco.initialize(this);
		// 初始化识别对象
		recognizer = SpeechRecognizer.createRecognizer(this,
				recognizerInitListener);
		synthesizer = SpeechSynthesizer.createSynthesizer(this,
				ttsInitListener);
		// Both config calls use the recognizer and synthesizer created just above, so they must
		// run after them.
		configRecognizer();
		configSynthesizer();
		// The agent is built from the text of an asset config file read by readAiuiConfig.
		aiuiAgent = AIUIAgent.createAgent(this, readAiuiConfig(), aiuiListener);
		initViews();
		loadTipsAndSounds();
	}

	private void initViews() {
		initBackButton();
		tipIcon = (ImageView) findViewById(R.id.iv_tip);
		tipIcon.setOnClickListener(this);
		robotView = (SimpleDraweeView) findViewById(R.id.iv_robot);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		tipsLayout = (LinearLayout) findViewById(R.id.ll_tips);
		headView = (CircleImageView) findViewById(R.id.iv_head);
		lineIcon = (ImageView) findViewById(R.id.iv_line);
		cursorIcon = (ImageView) findViewById(R.id.iv_cursor);
		voiceIcon = (ImageView) findViewById(R.id.iv_voice);
		voiceIcon.setOnClickListener(new VoiceMicClickListener(this));
		tipList = (HorizontalListView) findViewById(R.id.list_tip);
		tipAdapter = new FaqQuestionAdapter(this, questions, handler);
		tipList.setAdapter(tipAdapter);
		tipList.setOnItemClickListener(new VoiceFaqItemClickListener(this));
		tipTopLayout = (RelativeLayout) findViewById(R.id.rl_tip_top);
		chatLayout = (LinearLayout) findViewById(R.id.ll_chat);
		nameView = (TextView) findViewById(R.id.tv_name);
		askView = (TextView) findViewById(R.id.tv_ask);
		secondView = (GifTextView) findViewById(R.id.tv_second);
		voiceText = (TextView) findViewById(R.id.tv_voice);
		headView = (CircleImageView) findViewById(R.id.iv_head);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		bottomLayout.setOnClickListener(this);

		// The saved avatar URL is used only when the application instance exists and the URL is
		// non-empty; otherwise the default avatar is shown.
		if (RKApplication.app != null
				&& !TextUtils.isEmpty(AppPrefs.getAvatarUrl())) {
			ImageLoaderUtil.displayImage(AppPrefs.getAvatarUrl(),
					headView, RKApplication.app.getDisplayOptions());
		} else {
			headView.setImageResource(R.drawable.default_avatar);
		}
		tipsLayout.setOnTouchListener(new VoiceTouchListener(this));
		// setRobotState uses voiceAnimator and lineAnimator, so all three animators must exist
		// before the call below.
		lineAnimator = new ImageFrameAnimator(lineIcon, ViewUtil.getLineFrames(), 40, this);
		cursorAnimator = new ImageFrameAnimator(cursorIcon, ViewUtil.getCursorFrames(), 40, this);
		voiceAnimator = new ImageFrameAnimator(voiceIcon,
				ViewUtil.getVoiceFrames(), 40, this);
		cursorAnimator.scheduleLoop(0);
		setRobotState(0);
		// Both tasks report their results back through handler messages.
		new AiMainTask(handler).execute();
		new AiTipTask(handler).execute();
	}


	private void loadTipsAndSounds() {
		tipTexts.add("我有点感冒，流涕，发烧，头痛是怎么了");
		tipTexts.add("我最近的饮食怎么样");
		tipTexts.add("我的健康排名");
		tipTexts.add("我的运动呢");
		tipTexts.add("我的健康评估");
		tipTexts.add("我的生活方式如何改进");
		tipTexts.add("找一下王志远医生");
		tipTexts.add("想了解一下颈椎病");
		tipTexts.add("我的生活方式如何改进");
		tipTexts.add("内科有哪些专家");
		tipTexts.add("今天天气怎么样");
		tipTexts.add("我需要注意些什么");
		// With a maximum of one stream, a newly played sound can cut off the one still playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIds.put(1, soundPool.load(this, R.raw.click, 1));
		soundIds.put(2, soundPool.load(this, R.raw.success, 1));
		soundIds.put(3, soundPool.load(this, R.raw.fail, 1));
	}

	/**
	 * Starts reading the text aloud; a non-zero return code gets no handling.
	 */
	void speak(final String words) {
		int code = synthesizer.startSpeaking(words, ttsListener);
		if (code != 0) {

		}
	}

	/**
	 * Appends to questions instead of replacing them, so repeated deliveries add up. A null list
	 * is ignored.
	 */
	private void showQuestions(List<FAQQuestion> question) {
		if (question != null) {
			questions.addAll(question);
			tipAdapter.setQuestions(questions);
			handler.postDelayed(tipsRunnable, 0);
		}
	}


	private void showTipEntity(AiTipEntity tipEntity) {
		if (tipEntity != null) {
			// The salutation is split on the full-width comma, for example "早上好，小明" becomes ask
			// "早上好" and name "小明". If nothing follows the comma, strings[1] throws, the catch
			// swallows it, and nameView keeps its old text.
			if (tipEntity.getSalutation().contains("，")) {
				try {
					String[] strings = tipEntity.getSalutation().split("，");
					askView.setText(strings[0]);
					nameView.setText(strings[1]);
				} catch (Exception e) {

				}
			} else {
				askView.setText(tipEntity.getSalutation());
				nameView.setText("");
			}
			// When a face code is present, its span is appended after the marks text and passed to
			// the GIF-aware text view.
			if (!TextUtils.isEmpty(tipEntity.getFace())) {
				SpannableStringBuilder stringBuilder = AiChatMessageWrapper.buildFaceSpan(tipEntity.getFace());
				SpannableStringBuilder marks = new SpannableStringBuilder(tipEntity.getMarks());
				marks.append(stringBuilder);
				secondView.setGifText(handler, marks.toString(), true);
			} else {
				secondView.setText(tipEntity.getMarks());
			}
			// The whole salutation, comma included, is spoken, followed by the marks.
			speak(tipEntity.getSalutation()+tipEntity.getMarks());
		}
	}

	/**
	 * Switches from the chat view back to the tip panel and resets the robot to its idle image.
	 */
	final void showTipPanel() {
		chatLayout.setVisibility(View.GONE);
		tipIcon.setVisibility(View.GONE);
		tipTopLayout.setVisibility(View.VISIBLE);
		refreshTips();
		setRobotState(0);
	}

	final void refreshTips() {
		// Rebuilds only when the layout is empty or holds at least six tips. With 1 to 5 children
		// (for example, while delayed adds are still pending) it does nothing, so repeated taps
		// don't stack extra tips.
		if (!(tipsLayout.getChildCount() < 6 && tipsLayout.getChildCount() > 0)) {
			tipsLayout.removeAllViews();
			Collections.shuffle(tipTexts);
			for (int i = 0; i < 6; i++) {
				addTipView(i);
			}
		}
	}

	private void addTipView(int position) {
		// Staggers the tips by 150 ms each, so positions 0 to 5 appear at 0, 150, and so on up to
		// 750 ms.
		handler.postDelayed(new VoiceTipRunnable(this, position), position*150);
	}

	private void initBackButton() {
		((RelativeLayout) findViewById(R.id.rlBack)).setOnClickListener(this);
	}

	// 参数设置
	public void configRecognizer() {
		// 清空参数
		recognizer.setParameter(SpeechConstant.PARAMS, null);
		// 设置识别引擎
		recognizer.setParameter(SpeechConstant.ENGINE_TYPE,
				SpeechConstant.TYPE_CLOUD);
		// JSON results are required: handleRecognizerResult parses the "sn" field from this JSON.
		recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
		// 设置语言
		recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

		// 设置语音前端点:静音超时时间，单位ms
		recognizer.setParameter(SpeechConstant.VAD_BOS, "1800");

		// 设置语音后端点:后端点静音检测时间，单位ms
		recognizer.setParameter(SpeechConstant.VAD_EOS, "1800");

		// 设置标点符号，设置为"0"返回结果无标点，设置为"1"返回结果有标点
		recognizer.setParameter(SpeechConstant.ASR_PTT, "1");

		// 设置音频保存路径
		recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
		// Recorded audio is saved as WAV to msc/iat.wav on external storage.
		recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment
				.getExternalStorageDirectory() + "/msc/iat.wav");
	}

	/**
	 * Each call rebuilds the full text from all segments, for example sn 1 "我的" plus sn 2 "运动呢"
	 * gives "我的运动呢". If the JSON fails to parse, sn stays null, which the HashMap accepts as a
	 * key.
	 */
	void handleRecognizerResult(RecognizerResult results, boolean isLast) {
		String text = ResultParser.parseIatResult(results.getResultString());
		String sn = null;
		try {
			sn = new JSONObject(results.getResultString()).optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		recognizedParts.put(sn, text);
		StringBuffer buffer = new StringBuffer();
		for (String key : recognizedParts.keySet()) {
			buffer.append(recognizedParts.get(key));
		}
		recognizedText = buffer.toString();
		voiceText.setText(recognizedText);
		// The first result stops the microphone animation and restores its still icon.
		voiceAnimator.release();
		voiceIcon.setImageResource(R.drawable.bird_voice_1);
		// On the final segment the text becomes a site-2 (right) bubble without autoplay, and
		// requestAnswer sends it to the server.
		if (isLast) {
			IntelligentSpeech intelligentSpeech = new IntelligentSpeech();
			intelligentSpeech.setSite(2);
			intelligentSpeech.setText(recognizedText);
			List<IntelligentSpeech> speeches = new ArrayList<>();
			speeches.add(intelligentSpeech);
			addSpeechViews(speeches,false);
			requestAnswer();
		}
	}

	/**
	 * Sends three agent messages in order: a wakeup (type 7) unless agentState is 3, user
	 * parameters with uid and replyId (type 10), and then the recognized text as bytes (type 2).
	 * getBytes uses the platform default charset.
	 */
	private void sendToAiui() {
		// 3: agent is already working, no wakeup needed
		if (3 != agentState) {
			AIUIMessage wakeupMsg = new AIUIMessage(7, 0, 0, "", null);
			aiuiAgent.sendMessage(wakeupMsg);
		}

		String params  ="{\"userparams\":{\"uid\":\""+AppPrefs.getUserId()+"\",\"replayId\":\""+replyId+"\"}}";
		AIUIMessage setParamsMsg = new AIUIMessage(
				10, 0, 0, params, null);
		aiuiAgent.sendMessage(setParamsMsg);

		AIUIMessage writeMsg = new AIUIMessage(2,
				0, 0, "data_type=text", recognizedText.getBytes());
		aiuiAgent.sendMessage(writeMsg);

	}

	/**
	 * State 0 is idle, 1 listening, 2 and 3 are result images. Each call first stops both
	 * animators and resets their icons so states never overlap. Only state 1 starts animations;
	 * states 2 and 3 post a runnable after 1000 ms.
	 */
	private void setRobotState(int state) {
		voiceAnimator.release();
		lineAnimator.release();
		lineIcon.setImageResource(R.drawable.bird_line_1);
		voiceIcon.setImageResource(R.drawable.bird_voice_1);
		if (state == 0) {
			ImageLoaderUtil.displayResource(robotView, R.drawable.robot_normal_web);
		} else if (state == 1) {
			ImageLoaderUtil.displayResource(robotView, R.drawable.robot_listen_web);
			lineAnimator.scheduleFrame(0);
			voiceAnimator.scheduleLoop(0);
		} else if (state == 2) {
			ImageLoaderUtil.displayResource(robotView, R.drawable.robot_fail_web);
			
			handler.postDelayed(new VoiceRobotIconRunnable(this), 1000);
		} else if (state == 3) {
			ImageLoaderUtil.displayResource(robotView, R.drawable.robot_success_web);
			handler.postDelayed(new VoiceRobotIconAltRunnable(this), 1000);
		}
	}

	/**
	 * Reads the asset in one read into a buffer sized by available(), decodes it with the default
	 * charset, and returns "" if an IOException occurs.
	 */
	private String readAiuiConfig() {
		String config = "";
		AssetManager assetManager = getResources().getAssets();
		try {
			InputStream inputStream = assetManager.open("cfg/aiui_phone.cfg");
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			inputStream.close();
			// byte[] 转换为字符串
			config = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * Clears the previous utterance's segments so they are not joined to the new text, and cancels
	 * any running session before starting a new one.
	 */
	public void startListening() {
		recognizedParts.clear();
		if (recognizer.isListening()) {
			recognizer.cancel();
		}
		listenResult = recognizer.startListening(recognizerListener);

	}

	/**
	 * Plays the click sound, pauses any speech playback and shows the chat area with a listening
	 * prompt.
	 */
	final void onListenStart() {
		soundPool.play(soundIds.get(1), 1f, 1f, 0, 0, 1f);
		pauseSpeaking();
		promptText = "";
		voiceText.setText("我正在听，请说话");
		recognizedText = "";
		tipTopLayout.setVisibility(View.GONE);
		chatLayout.setVisibility(View.VISIBLE);
		// The listening state is set only when no session is running; this is checked before
		// startListening cancels that session.
		if (recognizer != null && !recognizer.isListening()) {
			setRobotState(1);
		}
		startListening();
	}

	/**
	 * Plays the success sound, shows state 3, schedules the view reset, and appends the reply
	 * bubbles with autoplay.
	 */
	final void onRecognizeSuccess() {
		soundPool.play(soundIds.get(2), 1f, 1f, 0, 0, 1f);
		setRobotState(3);
		scheduleReset();
		addSpeechViews(speechList,true);
	}

	final void scheduleReset() {
		handler.postDelayed(new VoiceShowViewRunnable(this), 1000);
	}

	/**
	 * Shows the apology as a left (site 1) bubble, with autoplay, after the fail sound.
	 */
	final void onRecognizeFail() {
		scheduleReset();
		setRobotState(2);
		voiceText.setText("抱歉没听清");
		soundPool.play(soundIds.get(3), 1f, 1f, 0, 0, 1f);
		IntelligentSpeech intelligentSpeech = new IntelligentSpeech();
		intelligentSpeech.setSite(1);
		intelligentSpeech.setText("抱歉没听清");
		List<IntelligentSpeech> speeches = new ArrayList<>();
		speeches.add(intelligentSpeech);
		addSpeechViews(speeches, true);
	}

	/**
	 * Same as onRecognizeSuccess, except that the robot is shown in state 2.
	 */
	final void onReplyReady() {
		scheduleReset();
		soundPool.play(soundIds.get(2), 1f, 1f, 0, 0, 1f);
		setRobotState(2);
		addSpeechViews(speechList, true);
	}

	/**
	 * Pauses the synthesizer, then resets the text color of every left bubble whose speech type is
	 * not "BUTTON".
	 */
	final void pauseSpeaking() {
		if (synthesizer != null && synthesizer.isSpeaking()) {
			synthesizer.pauseSpeaking();
		}
		if (leftViews != null) {
			for (int i  = 0; i < leftViews.size();i++) {
				if (!"BUTTON".equals(leftViews.get(i).getIntelligentSpeech().getType())) {
					leftViews.get(i).setTextColor(1);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The back button closes the screen, a tap on the bottom area pauses playback, and the tip
		// icon reopens the tip panel.
		switch (v.getId()) {
		case R.id.rlBack:
			this.finish();
			break;
		case R.id.rl_bottom:
			pauseSpeaking();
			break;
		case R.id.iv_tip:
			showTipPanel();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the agent and synthesizer and cancels any recognition session.
		super.onDestroy();
		aiuiAgent.destroy();
		synthesizer.destroy();
		recognizer.cancel();
	}

	@Override
	public void onAnimationEnd(View view, ImageFrameAnimator animator) {
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseSpeaking();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10425: {
			AiTipEntity tipEntity = (AiTipEntity) msg.obj;
			showTipEntity(tipEntity);
		}
			break;
		case 1002: {
			FAQIndexResponse tipList = (FAQIndexResponse) msg.obj;
			showQuestions(tipList.getQuestionList());
		}
			break;
		case 10427: {
			AiEntity entity = (AiEntity) msg.obj;
			handleAiReply(entity);
		}
			break;
			// 网络请求失败
		case 10428: {
			String failMsg = (String) msg.obj;
			ToastUtil.showToast(failMsg);
		}
			break;
		case 10129:
			handler.postDelayed(new VoiceScrollDownRunnable(this), 0);
			break;
		default:
			break;
		}
	}

	/**
	 * The reply list, its id, and the first item's params (stored as symptomId) feed the next
	 * requestAnswer. Face state 0 takes the success path; any other value takes the reply-ready
	 * path.
	 */
	private void handleAiReply(AiEntity entity) {
		try {
			speechList = entity.getObjectList();
			replyId = entity.getId();
			symptomId = speechList.get(0).getParams();
			if (entity.getFaceState() == 0) {
				onRecognizeSuccess();
			} else {
				scheduleReset();
				onReplyReady();
			}
		} catch (Exception e) {
			// Any exception (null entity, null list, or an empty list failing at get(0)) sends a
			// type 4 message to the agent and shows the failure bubble.
			AIUIMessage resetMessage = new AIUIMessage(4,0,0,"",null);
			aiuiAgent.sendMessage(resetMessage);
			onRecognizeFail();
			e.printStackTrace();
		}
	}

	/**
	 * Builds the request from the user id, the previous replyId and symptomId, and the recognized
	 * text. With no saved location, latitude and longitude are sent as 0.0.
	 */
	private void requestAnswer() {
		aiPojo.setUid(AppPrefs.getUserId()+"");
		aiPojo.setId(replyId);
		aiPojo.setWord(recognizedText);
		aiPojo.setSymId(symptomId);
		MyLocation myLocation = AppPrefs.getLastLocation();
		// A null saved location falls back to coordinates 0.0, 0.0.
		if (myLocation == null) {
			aiPojo.setLat(0.0);
			aiPojo.setLng(0.0);
		} else {
			aiPojo.setLat(myLocation.getLatitude());
			aiPojo.setLng(myLocation.getLongitude());
		}
		AiWordTask wordTask = new AiWordTask(handler, aiPojo);
		wordTask.requestAiWord();
	}

	/**
	 * Items with site 1 become left bubbles keyed by the running leftIndex; every other site
	 * becomes a right bubble. When flag is true, autoplay is posted once after the whole batch is
	 * added.
	 */
	private void addSpeechViews(final List<IntelligentSpeech> speechList, boolean flag) {
		if (leftViews == null) {
			leftViews = new HashMap<Integer, VoiceLeftView>();
		}
		for (int i = 0; i < speechList.size(); i++) {
			final IntelligentSpeech speech = speechList.get(i);
			if (speech.getSite() == 1) {
				leftIndex++;
				VoiceLeftView leftView;
				if (i == 0) {
					leftView = new VoiceLeftView(this, speech, 0f, handler);
					firstLeftIndex = leftIndex;
				}else {
					float offset = 2.0f + (float) ((i - 1) * 0.3);
					leftView = new VoiceLeftView(this, speech, 0f, handler);
				}
				leftView.setTag(Integer.valueOf(leftIndex));
				chatLayout.addView(leftView);
				// The key is the tag set just above, which equals leftIndex, so the map stays in
				// step with the bubble count.
				leftViews.put((Integer)leftView.getTag(), leftView);
				leftView.setOnClickListener(new VoiceLeftViewClickListener(this, leftView, speech));
			} else {
				VoiceRightView rightView = new VoiceRightView(this, speech,handler);
				chatLayout.addView(rightView);
			}
		}
		if (flag) {
			handler.postDelayed(new VoiceAutoPlayRunnable(this), 0);
		}
	}
}

/*
 * Shows one reply bubble of an assistant conversation built from an IntelligentSpeech. Speech of
 * type "BUTTON" is styled as a white tappable chip whose click listener receives this view; other
 * speech is bold white text on a transparent background. After the text is set, the supplied
 * Handler is sent an empty message. handleAction turns an action name and value into an Intent for
 * one of the app's screens. Several of those actions go through the login screen when the user is
 * not logged in.
 */
package com.lanmemex.android.health.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.ui.CircleImageView;
import com.lanmemex.android.health.chat.ui.GifTextView;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.HotTopic;
import com.lanmemex.android.health.entity.IntelligentSpeech;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.entity.Sick;
import com.lanmemex.android.health.ui.DoctorDetailActivity;
import com.lanmemex.android.health.ui.JkgjActivity;
import com.lanmemex.android.health.ui.KsDetailActivity;
import com.lanmemex.android.health.ui.LoginActivity;
import com.lanmemex.android.health.ui.PossibleSickResultActivity;
import com.lanmemex.android.health.ui.SearchActivity;
import com.lanmemex.android.health.ui.SearchDiseaseActivity;
import com.lanmemex.android.health.ui.SearchTopicActivity;
import com.lanmemex.android.health.ui.ShowBlActivity;
import com.lanmemex.android.health.ui.SickDetailActivity;
import com.lanmemex.android.health.ui.WeatherActivity;
import com.lanmemex.android.health.ui.YytxNewActivity;
import com.lanmemex.android.health.util.HandlerUtil;
import com.lanmemex.android.health.util.ImageLoaderUtil;

public class VoiceLeftView extends LinearLayout {
    GifTextView textView;
    SimpleDraweeView loadingImage;
    RelativeLayout bgLayout;
    IntelligentSpeech speech;
    Handler handler;

    private CircleImageView doctorAvatar;
    float durationSeconds;
    private Context context;
    private String text;

    public VoiceLeftView(Context context) {
        super(context);
    }

    /**
     * Chains to the one-argument constructor and stores the arguments before inflating and
     * binding. They must be set first, because initViews reads context and bindSpeech reads speech
     * and handler.
     */
    public VoiceLeftView(Context context, IntelligentSpeech speech, float durationSeconds, Handler handler) {
        this(context);
        this.durationSeconds = durationSeconds;
        this.context = context;
        this.speech = speech;
        this.handler = handler;

        Fresco.initialize(context);//注意：首次使用fresco时要初始化一下，一般放到application中。

        initViews();
        bindSpeech();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.voice_left_view, this, true);
        textView = view.findViewById(R.id.tv_left);
        loadingImage = findViewById(R.id.iv_aiload);
        doctorAvatar = findViewById(R.id.ivDoctorAvatar);
        // The avatar gets an image but is hidden at once, so the bubble shows without it.
        doctorAvatar.setImageResource(R.drawable.ai_bird);
        bgLayout = findViewById(R.id.rl_bg);
        doctorAvatar.setVisibility(View.GONE);
        Log.e("time============", "" + (long) (durationSeconds * 1000));
    }

    /**
     * 绑定说话数据
     */
    private void bindSpeech() {
        // With a null speech nothing is styled, text stays null and no message is sent to the
        // handler.
        if (speech != null) {
            textView.setVisibility(View.VISIBLE);
            if ("BUTTON".equals(speech.getType())) {
                textView.setBackgroundResource(R.drawable.bg_new_white);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(this.getResources().getColor(R.color.ai_blue));
                textView.setOnClickListener(new VoiceLeftButtonClickListener(this));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setBackgroundResource(R.color.transparent);
                textView.setTextColor(this.getResources().getColor(R.color.white));
            }
            // The text is kept apart from the TextView, so getText and setText work on this copy
            // and setText does not change what is displayed.
            this.text = speech.getText();

            textView.setText(speech.getText());
            // The message is sent only after the text is in place; 10129 is the message code the
            // handler receives.
            HandlerUtil.sendEmptyMessage(handler, 10129);
        }
    }


    Runnable startTask = () -> {
    };

    Runnable stopTask = () -> {
    };

    /**
     * Never returns null: an unset text reads as the empty string.
     */
    public String getText() {
        if (text == null) {
            return "";
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The argument acts as a flag, not a colour: 0 selects the light font colour, and any other
     * value, including a real colour int, selects white.
     */
    public void setTextColor(int color) {
        if (color == 0) {
            textView.setTextColor(getResources().getColor(R.color.common_font_color_light));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }

    }

    public IntelligentSpeech getIntelligentSpeech() {
        return speech;
    }

    /**
     * Only replaces the stored reference; the displayed text and styling come from the speech
     * passed to the constructor and are not rebuilt.
     */
    public void setIntelligentSpeech(IntelligentSpeech speech) {
        this.speech = speech;
    }

    /**
     * 处理动作
     */
    final void handleAction(String name, String value) {
        // Matches name against fixed action strings with equals, and an unknown name opens
        // nothing. A null name, or a failure such as a non-numeric DOCTOR value, throws inside the
        // try. Any Exception thrown in these branches is discarded by the empty catch.
        try {
            if (name.equals("TIANQI")) {
                openActivity(WeatherActivity.class);
            } else if (name.equals("CITYTIANQI")) {
                // The city value is passed as the "city" extra, while TIANQI opens the weather
                // screen with no extras.
                Intent intent = new Intent(context, WeatherActivity.class);
                intent.putExtra("city", value);
                context.startActivity(intent);
            } else if (name.equals("YONGYAO")) {
                // The gated branches are YONGYAO, JIHUA, DANGAN, TIJIAN, SEEK, KITCHEN and SEARCH.
                // Each opens LoginActivity instead of its target when ImageLoaderUtil.isLoggedIn()
                // is false.
                if (!ImageLoaderUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(YytxNewActivity.class);
                }
            } else if (name.equals("JIHUA")) {
                if (!ImageLoaderUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(JkgjActivity.class);
                }
            } else if (name.equals("DANGAN")) {
                if (!ImageLoaderUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    // DANGAN, TIJIAN and SEEK all lead to ShowBlActivity, while JIHUA and KITCHEN
                    // both lead to JkgjActivity.
                    openActivity(ShowBlActivity.class);
                }

            } else if (name.equals("WENZHEN")) {
                Intent intent = new Intent(context, SearchTopicActivity.class);
                // The value becomes a HotTopic passed under "entity_key"; the other two
                // constructor arguments are null.
                intent.putExtra("entity_key", new HotTopic(null, value, null));
                context.startActivity(intent);
            } else if (name.equals("SICK")) {

                Intent intent = new Intent(context, SickDetailActivity.class);
                intent.putExtra("entity_key", new Sick(value));
                // Besides the Sick built from value, the detail screen receives is_jbk set to true
                // and an empty seq.
                intent.putExtra("is_jbk", true);
                intent.putExtra("seq", "");
                context.startActivity(intent);

            } else if (name.equals("SICKLIST")) {
                Intent intent = new Intent();
                intent.setClass(context, SearchDiseaseActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("content", value);
                context.startActivity(intent);
            } else if (name.equals("DOCTOR")) {

                Intent intent = new Intent(context, DoctorDetailActivity.class);
                // Integer.parseInt throws NumberFormatException for a value such as "abc" or for a
                // null value, and that exception ends up in the catch below.
                intent.putExtra("entity_key", new Doctor(Integer.parseInt(value)));
                context.startActivity(intent);

            } else if (name.equals("DEPT")) {

                Intent intent = new Intent(context, KsDetailActivity.class);
                intent.putExtra("entity_key", new KsEntity(value));
                context.startActivity(intent);

            } else if (name.equals("SYMPTOM")) {
                //症状自查
                Intent intent = new Intent(context, PossibleSickResultActivity.class);
                // Every Unicode punctuation character is removed first, so "headache, fever."
                // becomes "headache fever".
                intent.putExtra("content", value.replaceAll("\\p{P}", ""));
                context.startActivity(intent);
            } else if (name.equals("TIJIAN")) {
                if (!ImageLoaderUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(ShowBlActivity.class);
                }
            } else if (name.equals("SEEK")) {
                if (!ImageLoaderUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(ShowBlActivity.class);
                }
            } else if (name.equals("KITCHEN")) {
                if (!ImageLoaderUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(JkgjActivity.class);
                }
            } else if (name.equals("SEARCH")) {
                if (!ImageLoaderUtil.isLoggedIn()) {
                    openActivity(LoginActivity.class);
                } else {
                    // Unlike the other gated actions, search carries the value as the "content"
                    // extra.
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("content", value);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null class is ignored; otherwise an explicit Intent with no extras is started from the
     * stored context.
     */
    private void openActivity(Class<?> target) {
        if (target != null) {
            Intent intent = new Intent();
            intent.setClass(context, target);
            context.startActivity(intent);
        }
    }

}

/*
 * Runs a guided breathing screen: on creation it starts looping audio, a ten-second grow, hold and
 * shrink animation on a ring drawable, and a once-a-second timer posted on the handler. Each timer
 * message refreshes an mm:ss clock and an inhale, hold or exhale label taken from the elapsed
 * seconds, then reposts the timer, so the label follows the same ten-second cycle as the
 * animation. The stop and begin buttons pause and resume all three together, and back navigation
 * tears them down in doFinish.
 */
package com.lanmemex.android.health.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.ui.view.CircleProgressDrawable;

import java.util.HashMap;

public class RestActivity extends BaseActivity implements View.OnClickListener {

    private ImageView drawableView;
    private ImageView beginView;
    private ImageView stopView;
    private TextView showTimeView;

    private RelativeLayout backLayout;

    private AnimatorSet animatorSet;
    CircleProgressDrawable circleDrawable;
    Animator animator;
    private MediaPlayer mediaPlayer;
    private HashMap<Integer, Integer> cache = new HashMap<Integer, Integer>();
    /**
     * Seconds shown on the clock; the breathing label uses this value modulo 10.
     */
    int elapsedSeconds = 0;
    Runnable timerTask = new RestActivityTickRunnable(this);
    private TextView nameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarResource(R.color.transparent);
        setContentView(R.layout.activity_rest);
        initStatusBarView();
        initView();
    }

    private void initView() {
        drawableView = (ImageView) findViewById(R.id.iv_drawable);
        beginView = (ImageView) findViewById(R.id.iv_begin);
        beginView.setOnClickListener(this);
        stopView = (ImageView) findViewById(R.id.iv_stop);
        stopView.setOnClickListener(this);
        showTimeView = (TextView) findViewById(R.id.tv_showtime);

        nameView = (TextView) findViewById(R.id.tv_name);

        backLayout = (RelativeLayout) findViewById(R.id.rlBack);
        backLayout.setOnClickListener(this);

        // 大圈和小圈渐变
        circleDrawable = new CircleProgressDrawable.Builder()
                .ringSize(getResources().getDimensionPixelSize(R.dimen.drawable_ring_size))
                .ringColor(getResources().getColor(android.R.color.darker_gray))
                .circleColor(getResources().getColor(android.R.color.holo_green_light))
                .progressColor(getResources().getColor(android.R.color.holo_blue_dark))
                .build();
        drawableView.setImageDrawable(circleDrawable);
        startBreathing();
    }

    private void startBreathing() {
        mediaPlayer = MediaPlayer.create(this, R.raw.huxi);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();

        animator = createAnimator();
        // The first tick is delayed one second; later ticks are reposted from handleMessage.
        handler.postDelayed(timerTask, 1 * 1000);
    }

    /**
     * The KITKAT requirement comes from AnimatorSet.pause and resume used below.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                doFinish();
                break;
            case R.id.iv_begin:
                stopView.setVisibility(View.VISIBLE);
                beginView.setVisibility(View.GONE);

                elapsedSeconds = elapsedSeconds;
                // Restarts the one-second timer chain that stop cleared.
                handler.postDelayed(timerTask, 1 * 1000);
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                animatorSet.resume();
                break;
            case R.id.iv_stop:
                beginView.setVisibility(View.VISIBLE);
                stopView.setVisibility(View.GONE);

                // Passing null removes every pending callback and message on the handler, so the
                // timer chain stays stopped until begin posts it again.
                handler.removeCallbacksAndMessages(null);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                animatorSet.pause();
                break;

            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                showTimeView.setText(formatElapsed(elapsedSeconds));
                nameView.setText(getBreathLabel(elapsedSeconds));
                // Reposting here keeps the clock running, one tick per handled message.
                handler.postDelayed(timerTask, 1 * 1000);
                break;
            default:
                break;
        }
    }

    final Animator createAnimator() {
        // 大圈变大再变小
        animatorSet = new AnimatorSet();
        // Timeline: the circle grows from 0.7 to 1 over 0 to 4 s while the ring sweep runs from 0
        // to 10 s; the shrink starts when the grow ends plus its 2 s delay, so it runs from 6 to
        // 10 s, matching the ranges in getBreathLabel.
        Animator appearScale = ObjectAnimator.ofFloat(circleDrawable, "circleScale", .7f, 1f).setDuration(4 * 1000); // 吸气
        Animator disappearScale = ObjectAnimator.ofFloat(circleDrawable, "circleScale", 1f, .7f).setDuration(4 * 1000); // 呼气
        disappearScale.setStartDelay(2 * 1000);
        Animator angleChange = ObjectAnimator.ofFloat(circleDrawable, "progress", 0f, 360f).setDuration(10 * 1000);
        animatorSet.play(appearScale).with(angleChange).before(disappearScale);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();

        animatorSet.addListener(new RestActivityAnimatorListener(this));

        return animatorSet;
    }

    // 根据计时到呼吸
    private String getBreathLabel(int elapsed) {
        // Uses the position in a ten-second cycle: 0 to 3 inhale, 4 and 5 hold, 6 to 9 exhale; for
        // example 27 gives 7, so exhale.
        if (elapsed % 10 < 4) {
            return "吸气";
        }
        else if (4 <= elapsed % 10 && elapsed % 10 < 6) {
            return "保持";
        }
        else {
            return "呼气";
        }
    }

    // 计时格式变换
    private String formatElapsed(int elapsed) {
        // For example 125 gives minute 2 and second 5, so "02:05"; 100 minutes or more print with
        // three digits.
        int second = elapsed % 60;
        int minute = elapsed / 60;
        String secondString = "" + second;
        String minuteString = "" + minute;
        if (second < 10) {
            secondString = "0" + secondString;
        }
        if (minute < 10) {
            minuteString = "0" + minuteString;
        }
        return minuteString + ":" + secondString;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doFinish();
        }

        // Returning false lets the key event go on to default handling after doFinish has run.
        return false;
    }

    @Override
    public void doFinish() {
        super.doFinish();
        // Clearing the handler first stops ticks from updating the views after teardown.
        handler.removeCallbacksAndMessages(null);
        // Listeners are removed before cancel, since cancel notifies listeners of cancel and end.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        // Release frees the player, so it must not be used after this point.
        mediaPlayer.release();
        finish();
    }
}

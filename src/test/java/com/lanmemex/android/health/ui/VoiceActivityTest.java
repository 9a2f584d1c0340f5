/*
 * Tests the voice assistant and its FAQ follow-up screen against a LocalServer. SpeechRecognizer's
 * spoken text is set so that recognition yields a fixed phrase. Chat bubbles are found by walking
 * the view tree for TextViews with a given id and text: left bubbles for the assistant's replies,
 * right bubbles for the user's side. One test speaks a request and follows the reply's button. The
 * other taps the first FAQ item with real touch events, then follows the doctor's answer and the
 * next question it offers.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cloud.SpeechRecognizer;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * AI 助手：说一句话，助手经服务端作答并给出去处按钮，点按钮打开对应功能
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        // The spoken text is static, so it is cleared to keep it from carrying into the next test.
        SpeechRecognizer.setSpokenText(null);
        server.stop();
    }

    /** 对话区中 id 为 id 的文字，按先后 */
    private static List<TextView> texts(View v, int id, List<TextView> out) {
        // Depth-first, with each parent before its children, so matches are collected in view-tree
        // order.
        if (v.getId() == id && v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
        return out;
    }

    /**
     * The default search looks only at the assistant's left-hand bubbles.
     */
    private static TextView find(View chat, String text) {
        return find(chat, R.id.tv_left, text);
    }

    /**
     * Returns the first TextView with this id whose text equals the given string exactly, or null
     * if none does.
     */
    private static TextView find(View chat, int id, String text) {
        for (TextView t : texts(chat, id, new ArrayList<>())) {
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void aSpokenQuestionIsAnsweredAndItsButtonOpensThePlan() throws Exception {
        server.login("13800000031", "123456");
        VoiceActivity activity = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        View chat = activity.findViewById(R.id.ll_chat);

        SpeechRecognizer.setSpokenText("看看我今天的健康计划");
        activity.findViewById(R.id.iv_voice).performClick();
        // The appearance of the button label marks the server's answer as rendered.
        LocalServer.await(() -> find(chat, "健康计划") != null);
        assertEquals("看看我今天的健康计划", ((TextView) activity.findViewById(R.id.tv_voice)).getText().toString());
        assertNotNull(find(chat, "为您打开健康计划"));
        // The answer came through the server's HandleWord call.
        assertTrue(server.server.calls.contains("HandleWord"));

        find(chat, "健康计划").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JkgjActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFaqQuestionOpensTheSmartDoctorWhoAnswersAndOffersTheNextQuestion() throws Exception {
        server.login("13800000032", "123456");
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        // The tip adapter holds 2 questions once the FAQ list has loaded.
        LocalServer.await(() -> voice.tipAdapter.getCount() == 2);
        // 用手指点横向列表中的第一个问题
        ViewGroup faq = (ViewGroup) voice.findViewById(R.id.list_tip);
        // Items can be in the adapter before the horizontal list has child views, so both waits
        // are needed.
        LocalServer.await(() -> faq.getChildCount() > 0);
        View first = faq.getChildAt(0);
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        // The tap goes through the activity's touch dispatch, so the list's own touch handling
        // decides which item was hit. It is aimed at the centre of the first child, in screen
        // coordinates.
        float x = at[0] + first.getWidth() / 2f, y = at[1] + first.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point, 50 ms apart, form a single tap.
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // One second of looper time lets the tap's handling run before the started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(voice).getNextStartedActivity();
        assertEquals(AiChatMessageActivity.class.getName(), next.getComponent().getClassName());

        AiChatMessageActivity chat = Robolectric.buildActivity(AiChatMessageActivity.class, next).setup().get();
        View bubbles = chat.findViewById(R.id.ll_chat);
        // The chosen question appears at once as the user's right-hand bubble.
        assertNotNull(find(bubbles, R.id.tv_right, "血压多少算高？"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalServer.await(() -> find(bubbles, "在未服药的情况下，收缩压不低于140或舒张压不低于90即为高血压。") != null);
        // The offered next question is shown on the right with a "您可能想问：" prefix; after the click,
        // only the bare question appears as the new question, as checked below.
        TextView offered = find(bubbles, R.id.tv_right, "您可能想问：高血压要注意什么？");
        assertNotNull(offered);

        // 点接着可问的问题：它成为新的提问，医生接着作答
        offered.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalServer.await(() -> find(bubbles, "少盐、戒烟限酒、规律服药、定期测量。") != null);
        assertNotNull(find(bubbles, R.id.tv_right, "高血压要注意什么？"));
        assertNotNull(find(bubbles, "少盐、戒烟限酒、规律服药、定期测量。"));
    }
}

/*
 * Runs three consultation chat flows against a local server, using a logged-in user and a topic
 * seeded in setUp. The first reads a past chat record built from stored chat rows. The second ends
 * the consultation from the chat page after the doctor replies over instant messaging. The third
 * picks an image, previews it, marks it as original, and checks that it reaches the conversation
 * and the server upload. im switches which account the messaging SDK is logged in as, so a test
 * can send as the doctor and then view as the user, and chat seeds rows for the same topic id the
 * screens are opened with.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.login.ImLoginHelper;
import com.lanmemex.android.health.server.Store;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 问诊：查看一次问诊的聊天记录；在聊天页结束问诊；在聊天中预览并发送一张图片
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * The doctor's uid, used both as the topic's doctorId and as the peer id of the messaging
     * conversation.
     */
    private static final int DOCTOR = 80341;

    private LocalServer local;
    private Store.User me;
    private Map<String, Object> topic;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        me = local.login("13800000341", "pass1234");
        // The end-of-consultation test reads status back from this same map object, expecting it
        // to change from 1 to 2.
        topic = new HashMap<>();
        topic.put("_uid", me.uid);
        topic.put("uid", me.uid);
        topic.put("topicId", "7341");
        topic.put("doctorId", DOCTOR);
        topic.put("status", 1);
        topic.put("sickTime", "1");
        topic.put("content", "头晕三天");
        topic.put("accessTime", System.currentTimeMillis() - 3600_000L);
        topic.put("_likes", new ArrayList<>());
        topic.put("_replies", new ArrayList<>());
        local.server.store().add("topics", topic);
    }

    @After
    public void tearDown() throws Exception {
        // Logs the messaging SDK out so the next test starts with no account logged in.
        im(null);
        local.stop();
    }

    /** 以 id 登录（null 为退出）即时通讯 */
    private static void im(String id) {
        // Both callbacks ignore the outcome; success is judged later from the screen and the
        // store.
        TIMCallBack none = new TIMCallBack() {
            @Override public void onError(int code, String desc) { }
            @Override public void onSuccess() { }
        };
        // Logs out first so every call starts from no login. With null, nothing follows the
        // logout.
        ImLoginHelper.logoutIm(none);
        if (id != null) {
            // The signature is built from the id alone, so id 80341 gives "sig-80341".
            ImLoginHelper.login(id, "sig-" + id, none);
        }
        // Runs the SDK's posted callbacks so the login state is settled before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * chatType 1 marks an image row, whose content is also stored as chatImage. Every other type
     * stores an empty chatImage.
     */
    private Map<String, Object> chat(int uid, int userType, String nick, int chatType, String content) {
        Map<String, Object> row = new HashMap<>();
        row.put("_topic", "7341");
        row.put("uid", uid);
        row.put("fromUid", uid);
        row.put("userType", userType);
        row.put("nickName", nick);
        row.put("chatType", chatType);
        row.put("content", content);
        row.put("chatImage", chatType == 1 ? content : "");
        // The timestamp's day digit is the chats table's current size plus one, so the first row
        // gets 01 and the second 02, and the rows sort in insertion order. The digit stays single
        // only for up to nine rows.
        row.put("isnertDate", "2024-05-0" + (local.server.store().table("chats").size() + 1) + " 10:00:00");
        return local.server.store().add("chats", row);
    }

    @Test
    public void pastChatRecordShowsTheCaseAndTheMessages() throws Exception {
        // A patient row (userType 0, chatType 3) carrying the case text, then a doctor row
        // (userType 1) whose content is an image URL.
        chat(me.uid, 0, "小林", 3, "头晕三天");
        chat(DOCTOR, 1, "王", 1, "http://127.0.0.1/pic/ct.jpg");

        // 问诊详情头部"查看聊天记录"
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class).putExtra("topicid", "7341");
        ChatMessageActivity record = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.listView)).getRefreshableView();
        // Waits for more than three rows: the refresh header, the two records and the footer make
        // four.
        LocalServer.await(() -> list.getAdapter().getCount() > 3);
        assertEquals("问诊详情", Seen.text(record, R.id.tvTitle));
        // 刷新头 + 两条记录 + 底部
        assertEquals(4, list.getAdapter().getCount());
        View first = Seen.row(list, 1);
        // The patient's name label is a generic user label plus the stored time, not the nickname.
        // Its content shows the topic's sick-time text above the case text.
        assertEquals("用户  2024-05-01 10:00:00", Seen.text(first, R.id.tv_name));
        assertEquals("患病一周至三个月\n头晕三天", Seen.text(first, R.id.tv_content));
        View second = Seen.row(list, 2);
        assertEquals("王医生  2024-05-02 10:00:00", Seen.text(second, R.id.tv_name));
        // An image row shows the picture view and hides the text view.
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_pic).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_content).getVisibility());
    }

    @Test
    public void endingTheConsultationFromTheChatClosesItOnTheServer() throws Exception {
        // 医生回复了一条消息
        im(String.valueOf(DOCTOR));
        // The message is sent as the doctor to the user's uid, so the user's conversation already
        // holds a doctor reply when the chat page opens. The login is then switched to the user.
        TIMMessage reply = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("按时服药，多休息");
        reply.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(me.uid)).sendMessage(reply,
                new TIMValueCallBack<TIMMessage>() {
                    @Override public void onError(int code, String desc) { }
                    @Override public void onSuccess(TIMMessage message) { }
                });
        ShadowLooper.idleMainLooper();
        im(String.valueOf(me.uid));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("topicid", "7341")
                .putExtra("chattype", "chat").putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, start).setup().get();
        LocalServer.await(() -> "咨询中".equals(Seen.text(chat, R.id.tvTitle)));
        ShadowLooper.idleMainLooper();
        assertEquals("咨询中", Seen.text(chat, R.id.tvTitle));

        // 医生回复后出现"结束问诊"，确认后服务端的问诊结束，聊天页关闭
        ListView messages = chat.findViewById(R.id.list);
        // Builds the last adapter item's view directly through getView and looks up the footer
        // that holds the end button. The test expects that button to be visible after the doctor's
        // reply.
        View end = ((ViewGroup) messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages))
                .findViewById(R.id.ll_footview);
        assertEquals(View.VISIBLE, end.getVisibility());
        end.performClick();
        // Confirms in the dialog that the end button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        LocalServer.await(chat::isFinishing);
        assertTrue(chat.isFinishing());
        // 2 is the status the test expects the server to store once the consultation is ended.
        assertEquals(2, ((Number) topic.get("status")).intValue());
    }

    /** 视图中显示某文字的控件 */
    private static View withText(View view, String text) {
        // Depth-first search that returns the first view, in child order, whose text equals the
        // string, or null if there is none. contentEquals compares against any CharSequence, so
        // styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPickedImageIsPreviewedAndSentAsOriginal() throws Exception {
        im(String.valueOf(me.uid));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("topicid", "7341")
                .putExtra("chattype", "chat").putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, start).setup().get();
        LocalServer.await(() -> "咨询中".equals(Seen.text(chat, R.id.tvTitle)));

        // 输入框"更多"里的"图片"：从相册选一张
        withText(chat.findViewById(R.id.input_panel), "图片").performClick();
        // The 图片 entry in the input panel was clicked by its text, so the chat must now have
        // started a gallery pick for a result.
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Writes a real 60×40 PNG into the app's files directory so the preview can report its
        // size and the upload can be compared byte for byte.
        File photo = new File(chat.getFilesDir(), "tongue.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Files.write(photo.toPath(), png.toByteArray());
        // Returning the file URI as the gallery result makes the chat start the preview screen for
        // a result.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // 预览：显示原图大小，勾选原图后发送
        ShadowActivity.IntentForResult preview = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        ImagePreviewActivity shown = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        // The original-size label shows the file's byte length, so a 200-byte file gives 原图(200B).
        assertEquals("原图(" + photo.length() + "B)", Seen.text(shown, R.id.tvOri));
        ((CheckBox) shown.findViewById(R.id.isOri)).setChecked(true);
        shown.findViewById(R.id.rlOperateTxt).performClick();
        assertTrue(shown.isFinishing());
        // Hands the preview's result code and intent back to the chat as if the preview had
        // returned normally.
        shadowOf(chat).receiveResult(preview.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());

        // 图片进入会话，服务端留下一条图片记录（图片已上传）
        List<TIMMessage> last = new ArrayList<>();
        // Fetches the single newest message of the conversation with the doctor. A null last
        // message means start from the newest.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(DOCTOR)).getMessage(1, null,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override public void onError(int code, String desc) { }
                    @Override public void onSuccess(List<TIMMessage> messages) {
                        last.addAll(messages);
                    }
                });
        ShadowLooper.idleMainLooper();
        assertEquals(TIMElemType.Image, last.get(0).getElement(0).getType());
        assertEquals(photo.getPath(), ((TIMImageElem) last.get(0).getElement(0)).getPath());
        LocalServer.await(() -> !local.server.store().table("chats").isEmpty());
        Map<String, Object> row = local.server.store().table("chats").get(0);
        assertEquals(1L, ((Number) row.get("chatType")).longValue());
        // The stored chatImage is a URL, and its path is the key under which the store kept the
        // uploaded bytes.
        byte[] uploaded = local.server.store().files.get(URI.create((String) row.get("chatImage")).getPath());
        assertTrue(Arrays.equals(png.toByteArray(), uploaded));
    }
}

package com.lanmemex.android.health.chat.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.chat.core.login.ImLoginHelper;
import com.lanmemex.android.health.chat.core.message.AiChatMessageWrapper;
import com.lanmemex.android.health.chat.core.message.ChatElementFactory;
import com.lanmemex.android.health.chat.core.message.ChatMessage2;
import com.lanmemex.android.health.chat.core.message.ImageMessage;
import com.lanmemex.android.health.chat.core.message.SystemMessage;
import com.lanmemex.android.health.chat.core.util.EmojiIndexUtil;
import com.lanmemex.android.health.chat.presentation.view.ChatInputListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFaceElem;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatConversationTest {

    /** 聊天界面：记下显示的消息 */
    static class ChatView implements ChatInputListener {
        final List<TIMMessage> shown = new ArrayList<>();
        List<TIMMessage> history;
        /**
         * The code from the last onSendError, 0 until one arrives.
         */
        int sendErrorCode;

        @Override public void onMessageReceived(TIMMessage message) {
            // Null messages are skipped, so shown holds only real messages.
            if (message != null) {
                shown.add(message);
            }
        }
        @Override public void onHistoryLoaded(List<TIMMessage> messages) {
            history = messages;
        }
        @Override public void onSendError(int code, String desc, TIMMessage message) {
            sendErrorCode = code;
        }
        @Override public void loadHistory(TIMMessage last) { }
        @Override public void clearMessages() { }
        @Override public void sendText() { }
        @Override public void sendCustomText(String data) { }
        @Override public void sendSystemMessage(SystemMessage.ChatMessageType type, String text) { }
        @Override public void sendTyping() { }
        @Override public void onTypingEnd() { }
        @Override public void openGallery() { }
        @Override public void openCamera() { }
        @Override public void openFilePicker() { }
        @Override public void startVoiceRecording() { }
        @Override public void stopVoiceRecording() { }
    }

    /**
     * Every opened conversation is stopped in tearDown, then IM is logged out, so neither leaks
     * into the next test.
     */
    private final List<ChatConversation> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ChatConversation chat : opened) {
            chat.stop();
        }
        logout();
    }

    private static void login(String userId) {
        final boolean[] ok = new boolean[1];
        // Login uses "sig-" plus the user id, and must succeed for the test to go on.
        ImLoginHelper.login(userId, "sig-" + userId, new TIMCallBack() {
            @Override public void onError(int code, String desc) { }
            @Override public void onSuccess() {
                ok[0] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(ok[0]);
    }

    private static void logout() {
        ImLoginHelper.logoutIm(new TIMCallBack() {
            @Override public void onError(int code, String desc) { }
            @Override public void onSuccess() { }
        });
        ShadowLooper.idleMainLooper();
    }

    /** 像ChatActivity那样打开与peer的单聊 */
    private ChatConversation open(ChatView view, String peer) {
        ChatConversation chat = new ChatConversation(view, peer, TIMConversationType.C2C);
        opened.add(chat);
        // Idled after start so onHistoryLoaded has already run when open returns.
        chat.start();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    /** 输入框里的内容：文字，表情为ImageSpan */
    private static Editable input(String before, String face, String after) {
        // The face text stays in the string and the ImageSpan covers exactly it: "头疼" + "[微笑]"
        // gives a span from 2 to 6.
        SpannableStringBuilder text = new SpannableStringBuilder(before + face + after);
        text.setSpan(new ImageSpan(RuntimeEnvironment.getApplication(), R.drawable.newemotion_15),
                before.length(), before.length() + face.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private static List<TIMElemType> types(TIMMessage message) {
        List<TIMElemType> types = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            types.add(message.getElement(i).getType());
        }
        return types;
    }

    @Test
    public void sentTextAndImageAreInTheConversationWithTheirTypes() {
        login("90101");
        ChatView view = new ChatView();
        ChatConversation chat = open(view, "80101");
        // A new peer has an empty history, which is also non-null.
        assertTrue(view.history.isEmpty());

        // Text, face and text become three elements of one message.
        chat.sendMessage(new AiChatMessageWrapper(input("头疼", "[微笑]", "三天了")).getMessage());
        chat.sendMessage(new ImageMessage("/sdcard/ttce/tongue.jpg", false).getMessage());
        ShadowLooper.idleMainLooper();

        // 发出的消息马上显示在聊天里，发送成功
        assertEquals(2, view.shown.size());
        for (TIMMessage message : view.shown) {
            assertEquals(TIMMessageStatus.SendSucc, message.status());
        }

        // 再次打开聊天：两条消息都在会话里(新的在前)，类型正确
        ChatView again = new ChatView();
        open(again, "80101");
        // History is newest first, so index 0 is the image sent second.
        assertEquals(2, again.history.size());

        ChatMessage2 image = ChatElementFactory.createMessage(again.history.get(0));
        assertTrue(image instanceof ImageMessage);
        assertTrue(image.isSelf());
        assertEquals("/sdcard/ttce/tongue.jpg", ((TIMImageElem) image.getMessage().getElement(0)).getPath());

        ChatMessage2 text = ChatElementFactory.createMessage(again.history.get(1));
        assertTrue(text instanceof AiChatMessageWrapper);
        assertTrue(text.isSelf());
        assertEquals(Arrays.asList(TIMElemType.Text, TIMElemType.Face, TIMElemType.Text), types(text.getMessage()));
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < text.getMessage().getElementCount(); i++) {
            elems.add(text.getMessage().getElement(i));
        }
        // getElementsText leaves out the face element, while buildSpannable below writes its
        // "[微笑]" text back.
        assertEquals("头疼三天了", AiChatMessageWrapper.getElementsText(elems));
        TIMFaceElem face = (TIMFaceElem) elems.get(1);
        assertEquals(EmojiIndexUtil.getIndex("[微笑]"), face.getIndex());
        assertTrue(face.getIndex() >= 0);
        assertEquals("头疼[微笑]三天了",
                AiChatMessageWrapper.buildSpannable(elems, RuntimeEnvironment.getApplication()).toString());
    }

    @Test
    public void unreadCountsAddUpAndClearWhenTheChatIsOpened() {
        login("90102");
        ChatConversation chat = open(new ChatView(), "80102");
        chat.sendMessage(new AiChatMessageWrapper(input("医生您好", "[微笑]", "")).getMessage());
        chat.sendMessage(new ImageMessage("/sdcard/ttce/report.jpg", true).getMessage());
        ShadowLooper.idleMainLooper();
        // 自己发的消息不算未读
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "80102")
                .getUnreadMessageNum());
        // Logs out before switching to the peer, so the next login is the other side.
        logout();

        // 对方登录：像MainActivity那样读未读数
        login("80102");
        // The peer sees the conversation under the sender's id, with both messages unread.
        assertEquals(2, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "90102")
                .getUnreadMessageNum());

        // 打开聊天看到这两条消息，未读清零
        ChatView view = new ChatView();
        open(view, "90102");
        assertEquals(2, view.history.size());
        // For the peer, the newest message came from the other side.
        assertFalse(view.history.get(0).isSelf());
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "90102")
                .getUnreadMessageNum());
    }

    @Test
    public void sendingWhileNotLoggedInShowsTheMessageAsFailed() {
        // Logs out first, so no user is logged in when sending.
        logout();
        ChatView view = new ChatView();
        ChatConversation chat = open(view, "80103");
        ChatMessage2 image = new ImageMessage("/sdcard/ttce/a.jpg", false);
        chat.sendMessage(image.getMessage());
        ShadowLooper.idleMainLooper();

        // The error code reaches the view through onSendError.
        assertEquals(6014, view.sendErrorCode);
        // The state is read from the same message object that was handed to sendMessage.
        assertTrue(image.isSendFailed());
    }
}

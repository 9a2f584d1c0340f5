/*
 * Drives the circle feed tasks against an in-process LocalServer with a logged-in user: publish a
 * post, like and comment on it, then read it back through the feed task. Every task reports to one
 * Handler on the main looper, which copies each Message into replies. The reply helper waits for
 * that list to fill, takes the oldest entry and checks its what code. Replies are consumed in
 * order, so each task call must be followed by exactly one reply call, or a later check would read
 * an earlier task's message.
 */
package com.lanmemex.android.health.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.entity.CommentEntity;
import com.lanmemex.android.health.entity.DongTai;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子：发动态、点赞、评论、在动态列表中看到；参数与消息码同 AddDongTaiActivity、DongTaiAdapter 和 DongTaiFragment
 */
@RunWith(RobolectricTestRunner.class)
public class DongTaiPublishTaskTest {

    private LocalServer local;
    private Activity activity;
    /**
     * Filled on the main looper by the handler callback and drained from the front by reply, so it
     * acts as a first-in, first-out queue of task results.
     */
    private final List<Message> replies = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13800000068", "secret68");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Message.obtain(msg) keeps a copy because Android recycles the dispatched Message once
        // the callback returns. add returns true, so each message counts as handled.
        handler = new Handler(Looper.getMainLooper(), msg -> replies.add(Message.obtain(msg)));
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    /**
     * Blocks through LocalServer.await until one reply exists. It then removes it and fails if its
     * what code differs, using the reply's obj as the failure text so a refusal shows the server's
     * own message.
     */
    private Message reply(int expectedWhat) throws Exception {
        LocalServer.await(() -> !replies.isEmpty());
        assertFalse("no reply", replies.isEmpty());
        Message msg = replies.remove(0);
        assertEquals(String.valueOf(msg.obj), expectedWhat, msg.what);
        return msg;
    }

    /** 发一条不带图片的动态（发布页 type "0"） */
    private DongTai publish(String content) throws Exception {
        // Type "0", the empty strings and an empty media list make a post without pictures.
        // Success comes back as code 1006 carrying the created DongTai.
        new DongTaiPublishTask(activity, true, handler, content, "0", "", new ArrayList<LocalMedia>(), "").publish();
        return (DongTai) reply(1006).obj;
    }

    @SuppressWarnings("unchecked")
    private List<DongTai> feed(int pageIndex, boolean more, String lastDateTime, int expectedWhat) throws Exception {
        // The first page answers 1002. A following page, asked for with more set to true and the
        // time of the last shown post, answers 1004, as the paging test expects.
        new DtListTask(handler, pageIndex, more, lastDateTime).loadDtList();
        return (List<DongTai>) reply(expectedWhat).obj;
    }

    @Test
    public void postedLikedAndCommentedDynamicShowsInTheFeed() throws Exception {
        DongTai posted = publish("今天走了一万步");
        assertEquals("今天走了一万步", posted.getContent());

        // 列表第 0 行：点赞回答行号，评论回答新评论
        new ZanDongTaiTask(activity, true, handler, posted.getId(), 0, false).execute();
        // For a like, obj is the row index handed to the task, here 0.
        assertEquals(0, reply(10074).obj);
        new CommentDynamicTask(activity, true, handler, posted.getId(), "加油！", 0).execute();
        CommentEntity comment = (CommentEntity) reply(10076).obj;
        assertEquals("加油！", comment.getContent());
        assertEquals(0, comment.getPosition());

        // Only this user's single post exists, so the feed has one entry with the like and comment
        // applied.
        List<DongTai> feed = feed(0, false, "", 1002);
        assertEquals(1, feed.size());
        DongTai shown = feed.get(0);
        assertEquals(posted.getId(), shown.getId());
        assertEquals("13800000068", shown.getNickName());
        assertEquals(1, shown.getSupporters().getSupportersCount());
        assertTrue(shown.getSupporters().isSupportFlag());
        assertEquals(comment.getId(), shown.getReplies().getReplyList().get(0).getId());
        assertEquals("加油！", shown.getReplies().getReplyList().get(0).getContent());

        // 再点一次是取消赞
        new ZanDongTaiTask(activity, true, handler, posted.getId(), 0, true).execute();
        reply(10074);
        shown = feed(0, false, "", 1002).get(0);
        assertEquals(0, shown.getSupporters().getSupportersCount());
        assertFalse(shown.getSupporters().isSupportFlag());
    }

    @Test
    public void olderDynamicsComeOnTheNextPageOfTheFeed() throws Exception {
        DongTai first = publish("第一条");
        for (int i = 2; i <= 11; i++) {
            publish("第" + i + "条");
        }
        List<DongTai> page = feed(0, false, "", 1002);
        // Eleven posts against a page of ten, newest first. Index 0 is the eleventh post and index
        // 9 is the second.
        assertEquals(10, page.size());
        assertEquals("第11条", page.get(0).getContent());

        // 滑到底：页号加 1，并带上已显示的最后一条的时间
        List<DongTai> next = feed(1, true, page.get(9).getDateTime(), 1004);
        assertEquals(1, next.size());
        assertEquals(first.getId(), next.get(0).getId());
    }
}

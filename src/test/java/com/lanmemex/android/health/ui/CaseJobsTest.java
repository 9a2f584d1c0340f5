/*
 * Drives the public case list against a local server. The list loads cases ordered by read count,
 * a row opens the case detail, and liking and commenting there change both the screen and the
 * server store. A second test searches from a hot word and checks the matching result, the saved
 * history, the empty result for an unmatched word and clearing the history. Each test gets a fresh
 * LocalServer, which tearDown stops.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.YblSearchHistoryDBUtil;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * 云病历：浏览公开的问诊病例、读一例、点赞与评论；按热词搜索病例
 */
@RunWith(RobolectricTestRunner.class)
public class CaseJobsTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void readAPublicCaseThenLikeAndCommentOnIt() throws Exception {
        // Logs in so the like and the comment are made as this uid, which is later looked up in
        // the store.
        Store.User me = local.login("13800000011", "pass1234");
        YunBingLiActivity cases = Robolectric.buildActivity(YunBingLiActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) cases.findViewById(R.id.listView)).getRefreshableView();
        // 头部（热词）+ 两个病例 + 尾部；阅读多的在前
        LocalServer.await(() -> list.getAdapter().getCount() == 5);
        // Besides the hot-word header, the two cases and the footer, the adapter counts one more
        // row, so a count of 5 means both cases are loaded. Row 2 is then the first case, the one
        // with the most reads.
        View first = Seen.row(list, 2);
        assertEquals("36", Seen.text(first, R.id.tvReadCount));

        first.performClick();
        Intent next = shadowOf(cases).getNextStartedActivity();
        assertEquals(ShowTopicActivity.class.getName(), next.getComponent().getClassName());
        ShowTopicActivity show = Robolectric.buildActivity(ShowTopicActivity.class, next).setup().get();
        TextView zan = show.findViewById(R.id.tvZan);
        ListView comments = ((PullToRefreshListView) show.findViewById(R.id.listView)).getRefreshableView();
        // 医生的一条回复："最新评论" 标题之后
        LocalServer.await(() -> comments.getAdapter().getCount() >= 3);
        // At least three rows means the doctor's reply has loaded after the latest-comments
        // heading. No like exists yet.
        assertEquals("赞(0)", zan.getText().toString());

        // 点赞
        show.findViewById(R.id.llZan).performClick();
        LocalServer.await(() -> "赞(1)".equals(zan.getText().toString()));
        assertEquals("赞(1)", zan.getText().toString());
        // The topic is kept in the store as a map. Its likes hold longs, so the uid is cast to
        // long: List.contains uses equals, and an Integer never equals a Long.
        Map<String, Object> t1 = local.server.store().catFind("topics", "topicId", "t1");
        assertTrue(((List<?>) t1.get("_likes")).contains((long) me.uid));

        // 评论：输入框发送，列表刷新后出现这条评论
        show.findViewById(R.id.llComment).performClick();
        DiscussInputDialog input = (DiscussInputDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("我也是这样，谢谢医生");
        input.findViewById(R.id.btn_send).performClick();
        // At least five rows means the list was refreshed with the new comment. The topic then
        // holds two replies, the doctor's and this one.
        LocalServer.await(() -> comments.getAdapter().getCount() >= 5);
        assertEquals(2, ((List<?>) t1.get("_replies")).size());
        boolean shown = false;
        // Every row is scanned because the new comment's position is not fixed. Rows that come
        // back null or have no tvContent are skipped.
        for (int i = 0; i < comments.getAdapter().getCount(); i++) {
            View row = Seen.row(comments, i);
            TextView content = row == null ? null : row.findViewById(R.id.tvContent);
            shown |= content != null && "我也是这样，谢谢医生".equals(content.getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void searchingAHotWordListsTheMatchingCasesAndKeepsTheHistory() throws Exception {
        // Clears the search history first so the checks on its first and only entry do not see
        // earlier runs.
        new YblSearchHistoryDBUtil(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).clear();
        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.flow_tag);
        LocalServer.await(() -> hot.getChildCount() == 3);
        assertEquals("糖尿病", Seen.text(hot.getChildAt(1), R.id.tv_tag));

        // 点热词"高血压"：搜索框填入，结果列出该病例，记入搜索历史
        hot.getChildAt(0).performClick();
        // Clicking the first hot tag fills the search box and runs the search without any typing.
        ListView results = search.findViewById(R.id.listView);
        LocalServer.await(() -> results.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("高血压", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
        assertTrue(Seen.text(Seen.row(results, 0), R.id.tv_content).contains("150/95"));
        YblSearchHistoryDBUtil history = new YblSearchHistoryDBUtil(search.getContentResolver());
        assertEquals("高血压", history.getList().get(0).getName());
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.flow_history)).getChildCount());

        // 没有匹配的词：显示空结果
        ((EditText) search.findViewById(R.id.etSearch)).setText("骨折");
        // Calls the editor-action handler directly with the search action id, passing null for
        // both the view and the event.
        search.onEditorAction(null, android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH, null);
        LocalServer.await(() -> search.findViewById(R.id.tvSearchEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvSearchEmpty).getVisibility());

        // 清除历史
        search.findViewById(R.id.tvClearHistory).performClick();
        // Checked without waiting, so clearing the history takes effect synchronously.
        assertTrue(history.getList().isEmpty());
    }
}

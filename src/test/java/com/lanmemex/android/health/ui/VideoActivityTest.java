/*
 * Follows a mind task from the daily plan into the video screen against a LocalServer. The plan's
 * list is searched for the task named "放松心情", and its row is clicked to get the VideoActivity
 * intent, which is then built directly. Opening the video writes a progress row on the server.
 * Media info registered for 3 seconds, together with an advanced main looper, drives the music
 * countdown to its end view.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.TaskResponse;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 心理任务：从当日计划打开冥想视频，任务即记为完成；播放音乐倒计时结束显示结束页；心形按钮打开呼吸练习
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theMindTaskIsFinishedOnOpeningAndTheMusicCountsDownToTheEnd() throws Exception {
        Store.User user = server.login("13800000063", "123456");
        JkgjActivity plan = Robolectric.buildActivity(JkgjActivity.class).setup().get();
        // The content label starting with "今日任务" marks the plan as loaded.
        LocalServer.await(() -> ((TextView) plan.findViewById(R.id.tv_content)).getText().toString().startsWith("今日任务"));
        ListView list = (ListView) plan.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only TaskResponse items are matched, because of the instanceof check. Each row with
            // the wanted name is created through the adapter and its ll_item is clicked.
            if (item instanceof TaskResponse && "放松心情".equals(((TaskResponse) item).getName())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.ll_item).performClick();
            }
        }
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());

        // 设备上的音乐文件：时长 3 秒
        Uri music = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.yuyuemp3);
        // Robolectric's MediaPlayer needs registered media info for a data source. This registers
        // the raw resource with a duration of 3000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), music),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        // Progress is written when the screen opens, so the test waits for this user's first row
        // in the progress table.
        LocalServer.await(() -> !server.server.store().rows("progress", user.uid).isEmpty());
        Map<String, Object> done = server.server.store().rows("progress", user.uid).get(0);
        // In that row, _task is the string "4" while _done is the Boolean true.
        assertEquals("4", done.get("_task"));
        assertEquals(true, done.get("_done"));
        assertEquals(View.GONE, video.findViewById(R.id.rl_end).getVisibility());

        video.findViewById(R.id.iv_switch).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_music).getVisibility());
        // Advancing 4 s of looper time runs past the 3 s track, so the countdown has finished and
        // the end view has replaced it.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_end).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.countDownView).getVisibility());

        video.findViewById(R.id.iv_heart).performClick();
        assertEquals(RestActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}

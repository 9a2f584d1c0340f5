/*
 * Runs the department-to-doctor flow and the consultation flow through real activities under
 * Robolectric, with a fresh LocalServer as the backend for each test. Each test logs a user in and
 * builds the first activity from a hand-made Intent. It then waits for server-loaded content,
 * clicks views and pops the next started Intent from the activity's shadow. The following screen
 * is built from that Intent, so screens are chained by the Intents they produce rather than by
 * real navigation. Assertions check both what the UI shows and what the server's Store recorded:
 * the user's doctors, the wzr and topics rows, and the uploaded files.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Doctor;
import com.lanmemex.android.health.entity.KsEntity;
import com.lanmemex.android.health.entity.Wzr;
import com.lanmemex.android.health.server.Store;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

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

/**
 * 科室与医生：看科室的医生、打开医生、关注，"我的医生"里列出
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorJobsTest {

    /**
     * A new server is created in setUp and stopped in tearDown, so no Store rows or logins carry
     * over between tests.
     */
    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
    }

    @After
    public void tearDown() throws Exception {
        // Because this runs in @After, the server is stopped even when an assertion fails.
        local.stop();
    }

    /**
     * The follow made on the doctor detail screen must show up in two places: in me.doctors on the
     * server, and in a MyDoctorActivity built separately afterwards.
     */
    @Test
    public void departmentListsItsDoctorsAndFollowingOneShowsInMyDoctors() throws Exception {
        // The returned Store.User is kept so the test can later read its doctors collection
        // directly.
        Store.User me = local.login("13800000001", "pass1234");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), KsDetailActivity.class);
        // The department is passed under "entity_key", the extra that every screen in these tests
        // reads its entity from.
        start.putExtra("entity_key", new KsEntity("1"));
        KsDetailActivity ks = Robolectric.buildActivity(KsDetailActivity.class, start).setup().get();
        TextView title = ks.findViewById(R.id.tvTitle);
        PullToRefreshListView list = ks.findViewById(R.id.listView);
        // The wait needs both the title and the count, because the adapter count includes
        // non-doctor rows; a count of 3 leaves room for exactly one doctor, at position 2.
        LocalServer.await(() -> "心血管内科".equals(title.getText().toString()) && list.getRefreshableView().getAdapter().getCount() == 3);
        assertEquals("心血管内科", title.getText().toString());
        // 下拉头 + 头部 + 王明
        android.view.View doctorRow = Seen.row(list.getRefreshableView(), 2);
        assertEquals("可咨询", ((TextView) doctorRow.findViewById(R.id.tv_iscon)).getText().toString());

        // 点医生：打开医生详情，资料与"关注"状态来自服务端
        doctorRow.performClick();
        // Under Robolectric a click only records the start request; getNextStartedActivity pops
        // it, so the detail screen can be built with the exact extras the list row attached.
        Intent next = shadowOf(ks).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, next).setup().get();
        TextView state = detail.findViewById(R.id.tvState);
        TextView name = detail.findViewById(R.id.tvRealName);
        LocalServer.await(() -> "王明".equals(name.getText().toString()));
        assertEquals("王明", name.getText().toString());
        // For this fresh user the state starts as str_gzw, before anything is clicked.
        assertEquals(detail.getString(R.string.str_gzw), state.getText().toString());

        // 关注：按钮变为已关注，服务端记下
        detail.findViewById(R.id.rlGzw).performClick();
        // Following completes asynchronously, so the label switching to str_ygz is what the test
        // waits for before checking the server.
        LocalServer.await(() -> detail.getString(R.string.str_ygz).equals(state.getText().toString()));
        assertEquals(detail.getString(R.string.str_ygz), state.getText().toString());
        // 90001 is expected to be the uid of the doctor opened above, now stored against the
        // logged-in user.
        assertTrue(me.doctors.contains(90001));
        assertEquals(detail.getString(R.string.str_add_attention_s), Seen.toast());

        // 我的医生：列出刚关注的医生
        MyDoctorActivity mine = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        PullToRefreshListView myList = mine.findViewById(R.id.listView);
        LocalServer.await(() -> myList.getRefreshableView().getAdapter().getCount() == 3);
        TextView myName = Seen.row(myList.getRefreshableView(), 1).findViewById(R.id.tvNameAndKs);
        // The text is matched with contains because tvNameAndKs holds more than the name; the
        // first argument prints the actual text if the check fails.
        assertTrue(myName.getText().toString(), myName.getText().toString().contains("王明"));
        // Runs any tasks still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /**
     * A doctor detail screen leads to AddTopicActivity. There the test picks a wzr, passes the
     * form checks, attaches one photo and submits. The test then checks the stored topic,
     * including the uploaded photo bytes.
     */
    @Test
    public void consultingADoctorSendsTheCaseWithItsPhotoAndOpensTheChat() throws Exception {
        Store.User me = local.login("13800000002", "pass1234");
        // Only the uid and the name are set, so the rest of the detail screen depends on the
        // server.
        Doctor doctor = new Doctor();
        // 医生列表项带来的医生
        doctor.setUid(90002);
        doctor.setReaName("李静");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class);
        start.putExtra("entity_key", doctor);
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, start).setup().get();
        TextView name = detail.findViewById(R.id.tvRealName);
        LocalServer.await(() -> "李静".equals(name.getText().toString()));

        // 在线咨询：未在问诊中，打开新建咨询，带着这位医生
        detail.findViewById(R.id.rlZxzx).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddTopicActivity.class.getName(), next.getComponent().getClassName());
        AddTopicActivity add = Robolectric.buildActivity(AddTopicActivity.class, next).setup().get();
        assertEquals("李静", ((TextView) add.findViewById(R.id.tvNameAndKs)).getText().toString());
        // The wzr pick below reads row 0 of this user's wzr rows, so the test waits until that row
        // exists.
        LocalServer.await(() -> !local.server.store().rows("wzr", me.uid).isEmpty());

        // 选问诊人（问诊人列表页返回本人）
        add.findViewById(R.id.tvWzr).performClick();
        // The for-result request is captured so that receiveResult can answer that same request.
        ShadowActivity.IntentForResult pickWzr = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MyWzrActivity.class.getName(), pickWzr.intent.getComponent().getClassName());
        Map<String, Object> self = local.server.store().rows("wzr", me.uid).get(0);
        // Only the id and the name come from the stored row; the other constructor arguments are
        // fixed values.
        Wzr wzr = new Wzr((String) self.get("id"), (String) self.get("name"), "1", "", 0, "1");
        shadowOf(add).receiveResult(pickWzr.intent, Activity.RESULT_OK, new Intent().putExtra("entity_key", wzr));

        // 患病时长、病情描述，不填时先提示
        ((EditText) add.findViewById(R.id.etBqms)).setText("最近常口渴，夜里起夜三四次");
        // The description is filled but the duration is not, so submit must stop at the duration
        // check with a toast.
        add.findViewById(R.id.rlOperateTxt).performClick();
        assertEquals("请选择患病时长", Seen.toast());
        add.findViewById(R.id.rl_hbsc).performClick();
        // tv_one is the first option in the dialog, which the label then shows as 一周内.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        assertEquals("一周内", ((TextView) add.findViewById(R.id.tv_Hbsc)).getText().toString());

        // 加一张图片：系统图库返回一张
        RecyclerView grid = add.findViewById(R.id.recyclerView);
        // The RecyclerView is measured and laid out by hand so that it has child views;
        // getChildAt(0) below needs its first cell, whose fiv view opens the picker.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 400);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The bytes are written to a real file in the app files dir, so the file Uri handed back
        // can actually be read for the upload.
        File photo = new File(add.getFilesDir(), "tongue.jpg");
        Files.write(photo.toPath(), "PHOTO-OF-TONGUE".getBytes(StandardCharsets.ISO_8859_1));
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // One picked image gives an item count of 2, so the adapter holds one cell beyond the
        // images.
        assertEquals(2, grid.getAdapter().getItemCount());

        // 提交：图片上传，问诊建立，打开聊天页
        add.findViewById(R.id.rlOperateTxt).performClick();
        // Submitting uploads the photo and creates the topic asynchronously; the activity
        // finishing marks the end of that work.
        LocalServer.await(() -> add.isFinishing());
        assertTrue(add.isFinishing());
        Intent chat = shadowOf(add).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("add", chat.getStringExtra("chattype"));
        List<Map<String, Object>> topics = local.server.store().rows("topics", me.uid);
        assertEquals(1, topics.size());
        // The value is read through Number so the check works whether the Store holds an Integer
        // or a Long.
        assertEquals(90002L, ((Number) topics.get(0).get("doctorId")).longValue());
        assertEquals("最近常口渴，夜里起夜三四次", topics.get(0).get("content"));
        // topicPics is a list of maps; the topicPic of the first map is a URI whose path is the
        // key into store().files.
        String pic = (String) ((Map<?, ?>) ((List<?>) topics.get(0).get("topicPics")).get(0)).get("topicPic");
        // The bytes are decoded with the same ISO_8859_1 charset used to write them, so equality
        // shows the stored file is the picked file.
        assertEquals("PHOTO-OF-TONGUE", new String(local.server.store().files.get(java.net.URI.create(pic).getPath()), StandardCharsets.ISO_8859_1));
    }
}

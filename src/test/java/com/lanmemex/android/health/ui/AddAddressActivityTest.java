/*
 * Adds a delivery address through AddAddressActivity against LocalServer with a logged-in user.
 * The area database is synced first and awaited, because the area picker reads provinces from it.
 * The test fills the form, confirms the picker and saves, then waits for the activity to finish
 * and reads the stored row from the server's Store.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.db.AreaDBUtil;
import com.lanmemex.android.health.task.AreaSyncTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * 新增收货地址：从地区库选省市区，填好后保存，服务端存下这个地址
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        local.login("13900000004", "abc123");
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void savesANewAddress() throws Exception {
        // 主页启动时同步地区库
        new AreaSyncTask(RuntimeEnvironment.getApplication()).send();
        // The same AreaDBUtil instance the activity uses later, so provinces seen here are the
        // ones the picker shows.
        AreaDBUtil areas = AreaDBUtil.getInstance(RuntimeEnvironment.getApplication());
        // The sync runs asynchronously, and the picker needs a non-empty province list.
        LocalServer.await(() -> !areas.getProvinceList().isEmpty());
        // 地址列表页“新增”打开它
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class);
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class, start).setup().get();
        assertEquals("新增收货地址", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        TextView area = (TextView) activity.findViewById(R.id.tv_area);
        area.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming right away keeps the picker's starting selection, shown as one joined
        // province, city and district string.
        picker.findViewById(R.id.tv_content).performClick();
        // 三列各停在中间一项
        assertEquals("广东省深圳市南山区", area.getText().toString());
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) activity.findViewById(R.id.et_street)).setText("和平里大街1号");

        // The title bar action saves the form. Finishing the activity is the sign that the server
        // accepted it.
        activity.findViewById(R.id.rlOperateTxt).performClick();
        LocalServer.await(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
        List<Map<String, Object>> saved = local.server.store().rows("addresses", local.server.store().user("13900000004").uid);
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).get("name"));
        // The stored areaName holds only the district part of the chosen area.
        assertEquals("南山区", saved.get(0).get("areaName"));
        assertEquals("和平里大街1号", saved.get(0).get("street"));
    }
}

package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * 健康档案中的资料：其他信息（J13）
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMoreJobsTest {

    private LocalServer server;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        user = server.server.store().addUser("13900000031", "123456");
        user.height = 170;
        user.weight = 65;
        server.login("13900000031", "123456");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void anOtherInfoItemIsChosenSavedAndShownInTheArchive() throws Exception {
        ShowBlActivity archive = open(ShowBlActivity.class);
        LinearLayout items = archive.findViewById(R.id.llOtherInfo);
        LocalServer.await(() -> items.getChildCount() == 3);
        assertEquals("过敏史", Seen.text(items.getChildAt(0), R.id.tvOtherName));
        assertEquals("", Seen.text(items.getChildAt(0), R.id.tvOtherContent));

        items.getChildAt(0).performClick();
        Intent next = shadowOf(archive).getNextStartedActivity();
        assertEquals(SelectOtherInfoActivity.class.getName(), next.getComponent().getClassName());
        SelectOtherInfoActivity select = Robolectric.buildActivity(SelectOtherInfoActivity.class, next).setup().get();
        ListView values = select.findViewById(R.id.listView);
        assertEquals(3, values.getCount());
        Seen.row(values, 1).performClick();
        select.findViewById(R.id.tvSave).performClick();
        LocalServer.await(select::isFinishing);
        assertEquals(select.getString(R.string.str_save_success), Seen.toast());
        assertEquals("12", user.otherInfo.get("1")[0]);

        ShadowLooper.idleMainLooper();
        assertEquals("海鲜", Seen.text(items.getChildAt(0), R.id.tvOtherContent));
    }
}

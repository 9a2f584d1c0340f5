/*
 * Checks that a browsable view link in the app's scheme resolves to MainActivity. Launching
 * MainActivity with that link must select the circle tab and show NewQuanZiActivity as the current
 * embedded activity. Extra shadow classes from Host are registered for the run, and setUp binds a
 * step service before any activity is built.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RadioButton;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * 分享出去的链接：在手机上点开，应用打开在圈子页
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Tabs.class, Host.Spec.class, Host.Activities.class})
public class DeepLinkTest {

    private LocalServer local;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        Host.bindStepService();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    @Test
    public void aSharedLinkOpensTheCircleTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("lanmemexhealth://dongtai?id=5"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the package manager's intent filters, so this fails if the link
        // no longer maps to the main screen.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);

        // Sets an explicit component so buildActivity receives the same intent, with its data and
        // category intact.
        link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity main = controller.get();
        // Lets posted work run so the tab choice made from the link has taken effect.
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) main.findViewById(R.id.tabQz)).isChecked());
        assertEquals(NewQuanZiActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
        // Takes the activity through pause, stop and destroy, so its lifecycle ends inside the
        // test, before tearDown stops the server.
        controller.pause().stop().destroy();
    }
}

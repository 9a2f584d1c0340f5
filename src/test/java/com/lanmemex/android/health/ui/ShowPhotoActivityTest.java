/*
 * Shows pictures full screen through ShowPhotoActivity and pages several pictures through
 * ShowPhotosActivity. Each test uses a plain caller Activity as the screen that
 * PictureSelectHelper starts viewers from. opened() takes the caller's next started intent and
 * builds the viewer from it. The PNG bytes come from png(), and they are served from the
 * LocalServer's file map or written into the app's files directory. The last part checks that a
 * Photos entity with no pictures shows an error toast and closes the viewer.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.entity.Photos;
import com.lanmemex.android.health.util.PictureSelectHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 大图查看：网上的图片（病历、医生头像）与本机的图片全屏显示，点一下返回；多张图片翻页查看
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPhotoActivityTest {

    private LocalServer local;
    /** 打开大图的页面 */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        // A bare Activity is enough here, because it only serves as the context whose started
        // intents Robolectric records.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    private static byte[] png(int width, int height) throws Exception {
        // Encodes a blank RGB image of the given size as PNG bytes; for example, png(40, 30) gives
        // a 40×30 picture.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private ShowPhotoActivity opened() {
        // Each call takes the next recorded intent, so each call must follow exactly one show call
        // on the caller.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShowPhotoActivity.class, next).setup().get();
    }

    @Test
    public void remoteAndLocalImagesAreShownFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The store key has a leading slash while the URL appends "pic/report.png" to url(), so
        // the test relies on url() ending in a slash.
        local.server.store().files.put("/pic/report.png", png(40, 30));
        PictureSelectHelper.showRemotePhoto(caller, local.server.url() + "pic/report.png");
        ShowPhotoActivity remote = opened();
        ImageView image = remote.findViewById(R.id.locationImage);
        // The image is loaded off the test thread, so the drawable is polled for before it is
        // asserted.
        LocalServer.await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        // Tapping the back layout finishes the viewer.
        remote.findViewById(R.id.llBackLayout).performClick();
        assertTrue(remote.isFinishing());

        // A local picture is written into the app's files directory and shown by its file path
        // instead of a URL.
        File photo = new File(app.getFilesDir(), "tongue.png");
        Files.write(photo.toPath(), png(20, 10));
        PictureSelectHelper.showLocalPhoto(caller, photo.getPath());
        ShowPhotoActivity shown = opened();
        ImageView localImage = shown.findViewById(R.id.locationImage);
        LocalServer.await(() -> localImage.getDrawable() != null);
        assertNotNull(localImage.getDrawable());
    }

    @Test
    public void severalPhotosPageWithTheirPositionAndNoPhotosIsAnError() throws Exception {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // For i from 1 to 3 this serves p1.png to p3.png at widths of 10, 20 and 30.
            local.server.store().files.put("/pic/p" + i + ".png", png(10 * i, 10));
            urls.add(local.server.url() + "pic/p" + i + ".png");
        }
        // 图集实体由服务端的 JSON 得来，没有写入方法
        Photos photos = new Photos();
        ReflectionHelpers.setField(photos, "photos", urls);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShowPhotosActivity.class).putExtra("entity_key", photos);
        ShowPhotosActivity shown = Robolectric.buildActivity(ShowPhotosActivity.class, start).setup().get();
        // The position counter is one-based: page 0 shows "1", and after moving to page 2 it shows
        // "3".
        assertEquals("1", Seen.text(shown, R.id.tvCurrentPosition));
        assertEquals("3", Seen.text(shown, R.id.tvTotal));
        ViewPager pager = shown.findViewById(R.id.pager);
        for (int i = 0; i < 3; i++) {
            // Each page's image is tagged "image#" plus its zero-based index, so all three can be
            // found inside the pager.
            ImageView image = pager.findViewWithTag("image#" + i);
            LocalServer.await(() -> image.getDrawable() != null);
            assertNotNull(image.getDrawable());
        }
        pager.setCurrentItem(2);
        assertEquals("3", Seen.text(shown, R.id.tvCurrentPosition));

        // A Photos with nothing set has no picture list, and the viewer then shows 数据错误 and
        // finishes at once.
        ShowPhotosActivity empty = Robolectric.buildActivity(ShowPhotosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowPhotosActivity.class).putExtra("entity_key", new Photos()))
                .setup().get();
        assertEquals("数据错误", Seen.toast());
        assertTrue(empty.isFinishing());
    }
}

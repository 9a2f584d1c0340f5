package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.lanmemex.android.health.LocalServer;
import com.lanmemex.android.health.R;
import com.lanmemex.android.health.util.PictureSelectHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * 大图查看：网上的图片（病历、医生头像）与本机的图片全屏显示，点一下返回
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPhotoActivityTest {

    private LocalServer local;
    /** 打开大图的页面 */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        local = new LocalServer();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        local.stop();
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private ShowPhotoActivity opened() {
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ShowPhotoActivity.class, next).setup().get();
    }

    @Test
    public void remoteAndLocalImagesAreShownFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        local.server.store().files.put("/pic/report.png", png(40, 30));
        PictureSelectHelper.showRemotePhoto(caller, local.server.url() + "pic/report.png");
        ShowPhotoActivity remote = opened();
        ImageView image = remote.findViewById(R.id.locationImage);
        LocalServer.await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        remote.findViewById(R.id.llBackLayout).performClick();
        assertTrue(remote.isFinishing());

        File photo = new File(app.getFilesDir(), "tongue.png");
        Files.write(photo.toPath(), png(20, 10));
        PictureSelectHelper.showLocalPhoto(caller, photo.getPath());
        ShowPhotoActivity shown = opened();
        ImageView localImage = shown.findViewById(R.id.locationImage);
        LocalServer.await(() -> localImage.getDrawable() != null);
        assertNotNull(localImage.getDrawable());
    }
}

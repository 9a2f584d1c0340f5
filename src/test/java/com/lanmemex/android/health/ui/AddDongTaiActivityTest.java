/*
 * Checks picture selection in AddDongTaiActivity through to publishing. A local HttpServer answers
 * the tag list with an empty array, stores the raw upload body, and answers with two picture
 * paths. It also stores the post body. The test fakes a gallery result holding one content Uri and
 * one file Uri. It checks that the grid grows by two, that both files' bytes are uploaded, and
 * that the saved post carries the returned paths. The activity must finish afterwards.
 */
package com.lanmemex.android.health.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lanmemex.android.health.R;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * 发布动态时选图：打开系统图库，选回的图片（content 与 file 两种 Uri）显示在网格中，发布时上传的正是这些图片
 */
@RunWith(RobolectricTestRunner.class)
public class AddDongTaiActivityTest {

    private HttpServer server;
    /**
     * Both start empty and are volatile, because the server thread writes them while waitFor reads
     * them on the test thread.
     */
    private volatile String uploaded = "";
    private volatile String saved = "";

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getDynamicTags", exchange -> reply(exchange, "{\"code\":0,\"message\":\"\",\"data\":[]}"));
        server.createContext("/uploadFiles", exchange -> {
            // ISO-8859-1 maps each byte to one char, so the ASCII markers inside the multipart
            // body can be found with contains.
            uploaded = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            // The two paths come back in this order, and the saved post must list them unchanged.
            reply(exchange, "{\"code\":0,\"message\":\"\",\"data\":[\"/pic/1.jpg\",\"/pic/2.jpg\"]}");
        });
        server.createContext("/saveDongTai", exchange -> {
            saved = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply(exchange, "{\"code\":0,\"message\":\"\",\"data\":{\"id\":\"9\",\"content\":\"今天走了一万步\"}}");
        });
        server.start();
        System.setProperty("health.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        resetRequestUtil();
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        System.clearProperty("health.server");
        resetRequestUtil();
    }

    private static void resetRequestUtil() throws Exception {
        Field field = RequestUtil.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Sends a 200 with the UTF-8 bytes and its exact length, then closes the body to finish the
     * exchange.
     */
    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Up to 200 tries of 50 ms, about 10 seconds, idling the main looper between tries so posted
     * work runs. The final assertTrue fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void picturesChosenInTheGalleryAreShownAndPublished() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddDongTaiActivity.class);
        start.putExtra("id", "");
        start.putExtra("type", "0");
        AddDongTaiActivity activity = Robolectric.buildActivity(AddDongTaiActivity.class, start).setup().get();
        // Lets work the activity posted during setup, such as the tag request result, run before
        // the grid is read.
        ShadowLooper.idleMainLooper();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Before any picture is chosen, the grid holds one cell: the add button.
        assertEquals(1, grid.getAdapter().getItemCount());

        // 点击添加按钮：打开系统图库，可多选
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        // The gallery is opened for a result, so the shadow records its intent instead of starting
        // anything.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // 图库返回两张图：一张 content Uri，一张 file Uri
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserts a real MediaStore entry so the content Uri resolves through the content
        // resolver, then writes marker bytes to it.
        Uri contentUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = activity.getContentResolver().openOutputStream(contentUri)) {
            out.write("PICTURE-FROM-GALLERY".getBytes(StandardCharsets.ISO_8859_1));
        }
        File photo = new File(activity.getFilesDir(), "camera.jpg");
        Files.write(photo.toPath(), "PICTURE-FROM-CAMERA".getBytes(StandardCharsets.ISO_8859_1));
        Intent result = new Intent();
        // Multiple picks come back as ClipData, the first item a content Uri and the second a file
        // Uri from the app's files directory.
        ClipData clip = ClipData.newRawUri("", contentUri);
        clip.addItem(new ClipData.Item(Uri.fromFile(photo)));
        result.setClipData(clip);
        // Delivers the result to the activity as if the gallery had returned it, using the same
        // request intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        // Two pictures plus the add button: 2 + 1 = 3 cells.
        assertEquals(3, grid.getAdapter().getItemCount());

        // 发布：上传的是选中的两张图，动态带上上传后的图片地址
        ((EditText) activity.findViewById(R.id.et_content)).setText("今天走了一万步");
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> !saved.isEmpty());
        assertTrue(uploaded.contains("PICTURE-FROM-GALLERY"));
        assertTrue(uploaded.contains("PICTURE-FROM-CAMERA"));
        // The upload answer's paths are copied into the post's pics array.
        assertTrue(saved.contains("\"pics\":[\"/pic/1.jpg\",\"/pic/2.jpg\"]"));
        // Returns once the activity has either started another screen or is finishing. Only
        // finishing counts as success.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(activity.isFinishing());
    }
}

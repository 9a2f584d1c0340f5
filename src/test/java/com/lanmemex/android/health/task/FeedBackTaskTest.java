/*
 * Checks FeedBackTask against a bare JDK HttpServer on a free local port, with no LocalServer
 * involved. The health.server system property holds the server's address. RequestUtil's static
 * instance field is cleared by reflection before and after each test, so no instance is left over
 * from another test. The context handler records the request path and body and answers with
 * whatever JSON the test put in answer. submit then checks the loading dialog, the HTTP exchange
 * and the single handler message the task produces.
 */
package com.lanmemex.android.health.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmemex.android.health.task.http.RequestUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTaskTest {

    private HttpServer server;
    /**
     * These three fields are volatile because the HttpServer writes or reads them on its own
     * dispatcher thread while the test thread reads or sets them.
     */
    private volatile String answer;
    private volatile String path;
    private volatile String body;
    private final List<Object[]> messages = new ArrayList<>();
    private Handler handler;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the property below. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("health.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        resetRequestUtil();
        // Only what and obj are kept, in an Object array, so nothing depends on the Message after
        // dispatch.
        handler = new Handler(Looper.getMainLooper(), msg -> messages.add(new Object[]{msg.what, msg.obj}));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("health.server");
        resetRequestUtil();
    }

    /**
     * Nulls the private static singleton so no cached instance carries over between tests.
     */
    private static void resetRequestUtil() throws Exception {
        Field field = RequestUtil.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs one submission and returns its single {what, obj} pair. The loop sleeps 20 ms and idles
     * the main looper so posted results get delivered, giving up after 10 seconds. After that, the
     * dialog must be closed and exactly one message must have arrived.
     */
    private Object[] submit(String content, String contact) {
        messages.clear();
        new FeedBackTask(activity, true, handler, content, contact).execute();
        // The task shows its dialog during execute, before any answer, so the latest dialog is the
        // loading one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        long end = System.currentTimeMillis() + 10000;
        while (messages.isEmpty() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertFalse(loading.isShowing());
        assertEquals(1, messages.size());
        return messages.get(0);
    }

    @Test
    public void feedbackGoesToTheConfiguredServerAndReportsSuccess() {
        answer = "{\"code\":0,\"message\":\"ok\"}";
        Object[] msg = submit("页面打不开", "13800000000");

        // Code 0 maps to 10122. The request goes to /addFeedBack as a JSON body with content and
        // contact fields.
        assertEquals(10122, msg[0]);
        assertEquals("/addFeedBack", path);
        JsonObject sent = JsonParser.parseString(body).getAsJsonObject();
        assertEquals("页面打不开", sent.get("content").getAsString());
        assertEquals("13800000000", sent.get("contact").getAsString());
    }

    @Test
    public void refusalsReportFailureWithTheServersMessage() {
        answer = "{\"code\":1,\"message\":\"内容太短\"}";
        Object[] refused = submit("短", "");
        // A refusal with code 1 maps to 10123 and passes on the server's message text.
        assertEquals(10123, refused[0]);
        assertEquals("内容太短", refused[1]);

        answer = "{\"code\":2,\"message\":\"未登录\"}";
        Object[] codeTwo = submit("页面打不开", "");
        assertEquals(10123, codeTwo[0]);
        // Code 2 also maps to 10123, but the handler receives a null obj instead of the message.
        assertNull(codeTwo[1]);
    }
}

/*
 * Checks that RetrofitUtil.sendRequest delivers its callback on the main looper thread for three
 * outcomes: a normal answer, an HTTP error status, and a connection to a stopped server. A local
 * HttpServer answers /advList with a small JSON body and every other path with status 500. send
 * builds the request through the RequestUtil singleton, reset as in the other HTTP tests. It then
 * idles the main looper until the Recorder has seen a result.
 */
package com.lanmemex.android.health.task.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RetrofitUtilTest {

    /**
     * Bound to a free local port, and its address is set as health.server before RequestUtil is
     * reset.
     */
    private HttpServer server;

    /** 回调收到的结果与所在线程 */
    private static class Recorder implements ResponseCallBack {
        /**
         * kind stays null until a callback runs, which is what the polling loop in send waits for.
         */
        String kind;
        String value;
        Thread thread;

        @Override
        public void success(String object) {
            record("success", object);
        }

        @Override
        public void failed(String object) {
            record("failed", object);
        }

        private void record(String kind, String value) {
            this.kind = kind;
            this.value = value;
            this.thread = Thread.currentThread();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /advList succeeds. newsList hits the same handler and gets 500 with the body
            // "oops".
            boolean ok = exchange.getRequestURI().getPath().equals("/advList");
            byte[] body = (ok ? "{\"code\":0,\"data\":[]}" : "oops").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("health.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        resetRequestUtil();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("health.server");
        resetRequestUtil();
    }

    /**
     * Package-private and static so it can be called without a test instance.
     */
    static void resetRequestUtil() throws Exception {
        Field field = RequestUtil.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    private static Recorder send(String endpoint) {
        RetrofitUtil util = new RetrofitUtil(null, false);
        RequestService service = RequestUtil.getInstance().requestService();
        Recorder recorder = new Recorder();
        // Both service calls take a JSON body built from an empty object. Only the endpoint chosen
        // decides the server's answer.
        util.sendRequest(endpoint.equals("advList") ? service.advList(util.requestBody(new Object()))
                : service.newsList(util.requestBody(new Object())), recorder);
        // Polls every 20 ms for up to 10 seconds, idling the main looper so a callback posted to
        // it can run.
        long end = System.currentTimeMillis() + 10000;
        while (recorder.kind == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        return recorder;
    }

    @Test
    public void answersArriveOnTheMainThread() {
        Thread main = Looper.getMainLooper().getThread();

        Recorder ok = send("advList");
        assertEquals("success", ok.kind);
        assertEquals("{\"code\":0,\"data\":[]}", ok.value);
        assertSame(main, ok.thread);

        Recorder httpError = send("newsList");
        assertEquals("failed", httpError.kind);
        // A 500 answer reaches failed with a null value, not the "oops" body.
        assertNull(httpError.value);
        assertSame(main, httpError.thread);

        // Stopping the server makes the next request fail to connect. That failure must also come
        // back as failed on the main thread.
        server.stop(0);
        Recorder refused = send("advList");
        assertEquals("failed", refused.kind);
        assertNull(refused.value);
        assertSame(main, refused.thread);
    }
}

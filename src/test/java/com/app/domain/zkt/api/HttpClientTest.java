/*
 * Checks HttpClient's post and get against a real HTTP server on the loopback address, which is
 * started before each test and stopped after it. A test registers a status and body per path with
 * answer(). Then post() or postError() fires the asynchronous call and blocks in waitFor until a
 * callback fills a one-slot array. The callbacks also assert that they run on the main looper's
 * thread. The handler keeps the decoded request body in lastForm, so a test can see what the
 * client sent.
 */
package com.app.domain.zkt.api;

import android.app.Activity;
import android.os.Looper;

import com.app.domain.zkt.AppTestCase;
import com.app.domain.zkt.R;
import com.app.domain.zkt.activity.LoginPswActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** How HttpClient turns an answer into an ApiResult, and what reaches the callback when there is none. */
public class HttpClientTest extends AppTestCase {

    /** A server that answers each path with a fixed status and body, and keeps the last form it was sent. */
    private HttpServer http;
    private String base;
    /**
     * Keyed by request path, each value is {Integer status, String body}. A path must be
     * registered before it is requested, because the handler reads both slots of the entry
     * directly.
     */
    private final Map<String, Object[]> answers = new HashMap<>();
    /**
     * It is written on the server's handler thread and read on the test thread, which is why it is
     * volatile.
     */
    private volatile String lastForm;

    private Activity activity;

    @Before
    public void startAnswers() throws IOException {
        // Port 0 lets the system pick a free port. A backlog of 0 takes the system default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The whole body is URL-decoded in one pass. The & and = separators stay in place, and
            // escaped values, such as a Chinese city name, come back readable.
            lastForm = URLDecoder.decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), "UTF-8");
            Object[] answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, and the two differ for
            // the Chinese messages.
            exchange.sendResponseHeaders((Integer) answer[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopAnswers() {
        http.stop(0);
    }

    @Test
    public void envelopeTakesCodeAsNumberOrStringAndKeepsDataRaw() {
        answer("/object", 200, "{\"code\":1,\"msg\":\"登录成功\",\"data\":{\"token\":\"t1\",\"money\":\"128.50\",\"ids\":[3,4]}}");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", "13800138000");
        params.put("city", "北京市");
        // The LinkedHashMap fixes the order of the form fields. The null value goes out as the
        // text null, as the assertion below shows.
        params.put("token", null);
        ApiResult result = post("/object", params);
        assertEquals("mobile=13800138000&city=北京市&token=null", lastForm);
        assertEquals("1", result.getCode());
        assertEquals("登录成功", result.getMsg());
        // The data stays as raw JSON text, so the test parses it itself. The quoted money keeps
        // its trailing zero.
        JsonObject data = new JsonParser().parse(result.getData()).getAsJsonObject();
        assertEquals("t1", data.get("token").getAsString());
        assertEquals("128.50", data.get("money").getAsString());
        assertEquals(2, data.getAsJsonArray("ids").size());

        answer("/refused", 200, "{\"code\":\"0\",\"msg\":\"密码错误\",\"data\":null}");
        result = post("/refused", new HashMap<String, Object>());
        assertEquals("0", result.getCode());
        assertEquals("密码错误", result.getMsg());
        // A JSON null in data yields a null, not the text null.
        assertNull(result.getData());

        answer("/scalar", 200, "{\"code\":1,\"data\":\"128.50\"}");
        result = post("/scalar", new HashMap<String, Object>());
        // A string in data comes back without its quotes, and a missing msg yields null.
        assertEquals("128.50", result.getData());
        assertNull(result.getMsg());
    }

    @Test
    public void nonJsonAnswerAndNetworkFailureReachOnErrorOnTheMainThread() throws IOException {
        answer("/gateway", 502, "<html>Bad Gateway</html>");
        // A 502 with an HTML body cannot be parsed, so onError receives the fixed message with the
        // status appended.
        assertEquals("服务器数据异常：502", postError(base + "/gateway"));

        int closedPort;
        // Binding port 0 and then closing the socket leaves a port that nothing listens on, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("网络请求失败，请检查网络", postError("http://127.0.0.1:" + closedPort + "/api"));
    }

    @Test
    public void aLoginThatLosesItsConnectionLeavesNoLoadingDialog() {
        LoginPswActivity login = launch(LoginPswActivity.class);
        server.dropRequests("/api/user/login", true);
        type(login, R.id.edit_phone, "13800138000");
        type(login, R.id.edit_psw, "123456");
        click(login, R.id.btn_login);
        waitForToast("网络请求失败，请检查网络");
        // Past the 500 ms after which a call still running shows the loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void getHandsOnTheWholeAnswerWithTheStatusAsCode() {
        // With get, a 200 becomes code "1" whatever status the body itself carries, and any other
        // status becomes its own number. The whole body is the data.
        answer("/place", 200, "{\"status\":\"0\",\"results\":[]}");
        answer("/missing", 404, "not found");
        Map<String, Object> query = new HashMap<>();
        query.put("query", "餐饮");
        ApiResult[] got = new ApiResult[2];
        HttpClient.get(activity, base + "/place", query, false, callback(got, 0));
        HttpClient.get(activity, base + "/missing", query, false, callback(got, 1));
        // Both calls run at once. Each callback writes its own slot, so the order in which they
        // finish does not matter.
        waitFor("both answers", () -> got[0] != null && got[1] != null);
        assertEquals("1", got[0].getCode());
        assertEquals("{\"status\":\"0\",\"results\":[]}", got[0].getData());
        assertEquals("404", got[1].getCode());
        assertEquals("not found", got[1].getData());
    }

    private void answer(String path, int status, String body) {
        answers.put(path, new Object[]{status, body});
    }

    private ApiResult post(String path, Map<String, Object> params) {
        ApiResult[] got = new ApiResult[1];
        HttpClient.post(activity, base + path, params, false, callback(got, 0));
        // Waits for onSuccess. If onError fires instead, it throws from the callback and fails the
        // test.
        waitFor("the answer to " + path, () -> got[0] != null);
        return got[0];
    }

    private String postError(String url) {
        String[] error = new String[1];
        Thread[] thread = new Thread[1];
        HttpClient.post(activity, url, new HashMap<String, Object>(), false, new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                // An unexpected success still ends the wait, and its code then shows up in the
                // failed comparison.
                error[0] = "success " + result.getCode();
            }

            @Override
            public void onError(String msg) {
                thread[0] = Thread.currentThread();
                error[0] = msg;
            }
        });
        waitFor("the error of " + url, () -> error[0] != null);
        // The error must be delivered on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        return error[0];
    }

    /** Stores the result in got[index], after checking it arrived on the main thread. */
    private static HttpClient.Callback callback(ApiResult[] got, int index) {
        return new HttpClient.Callback() {
            @Override
            public void onSuccess(ApiResult result) {
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                got[index] = result;
            }

            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }
        };
    }

    private static byte[] readAll(java.io.InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the body in 4096-byte chunks until read stops returning bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

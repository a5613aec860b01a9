/*
 * Turns a URL and a parameter map into an OkHttp call, runs it off the main thread and posts the
 * outcome back through mainHandler. post expects the app server's {code, msg, data} JSON and
 * splits it into an ApiResult; get passes the raw body through with the HTTP status folded into
 * code. Both build their call in newCall, so each request gets its own interceptor on a client
 * derived from the shared one. Network failures and unparseable post bodies end in onError;
 * everything else ends in onSuccess.
 */
package com.app.domain.zkt.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests and hands each answer to a Callback on the main thread. Every call gets
 * its own LoggingInterceptor, whose loading dialog flag never resets.
 */
public class HttpClient {

    /**
     * Both methods run on the main thread.
     */
    public interface Callback {
        /**
         * Called for every parsed answer whatever its code; checking the code is the caller's job.
         */
        void onSuccess(ApiResult result);

        /**
         * msg is one of the fixed texts built in this class, never the server's own msg.
         */
        void onError(String msg);
    }

    /**
     * Base for every per-call client; newBuilder keeps its connection pool and dispatcher, so all
     * calls still share them.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so both deliver methods move the callback from OkHttp's worker
     * thread to the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * POSTs params as a form to url. The answer's {code, msg, data} becomes an ApiResult; data
     * stays JSON text (or the plain text of a scalar).
     */
    public static void post(Activity activity, String url, Map<String, ?> params, boolean loading, final Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // params must not be null, since its entries are walked directly.
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // A null value is sent as "null"; FormBody refuses null.
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // enqueue returns at once; the two methods below run on an OkHttp thread.
        newCall(activity, loading, request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, "网络请求失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, and the body cannot be read a second time.
                String body = response.body().string();
                try {
                    // An HTML error page or an empty body throws here and ends in onError with the
                    // HTTP status, e.g. "服务器数据异常：502".
                    JSONObject obj = new JSONObject(body);
                    ApiResult result = new ApiResult();
                    // Code stays text: a JSON 1 becomes "1", and a missing code becomes null.
                    result.setCode(text(obj, "code"));
                    result.setMsg(text(obj, "msg"));
                    result.setData(text(obj, "data"));
                    deliverResult(callback, result);
                } catch (JSONException e) {
                    deliverError(callback, "服务器数据异常：" + response.code());
                }
            }
        });
    }

    /**
     * GETs url with params as its query and hands the whole answer on as data, with code "1" when
     * the server answered 200.
     */
    public static void get(Activity activity, String url, Map<String, ?> params, boolean loading, final Callback callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        newCall(activity, loading, request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, "网络请求失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ApiResult result = new ApiResult();
                // Folds HTTP 200 into "1" so search callers test the same code as app calls; a 404
                // becomes "404".
                result.setCode(response.code() == 200 ? "1" : String.valueOf(response.code()));
                result.setMsg(response.message());
                result.setData(response.body().string());
                deliverResult(callback, result);
            }
        });
    }

    /**
     * A fresh client per call lets each request carry its own loading flag; no LoggingInterceptor
     * instance is reused.
     */
    private static Call newCall(Activity activity, boolean loading, Request request) {
        OkHttpClient callClient = client.newBuilder()
                .addInterceptor(new LoggingInterceptor(activity, loading))
                .build();
        return callClient.newCall(request);
    }

    /**
     * The value under key as text: JSON objects and arrays as their JSON, strings as they are,
     * numbers as written (1 reads "1"), a missing key or JSON null as null.
     */
    private static String text(JSONObject obj, String key) {
        Object value = obj.opt(key);
        // opt gives null for a missing key and JSONObject.NULL for an explicit null; both become
        // null. For {"code":1,"data":[{"id":2}]}, code reads "1" and data reads [{"id":2}].
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    private static void deliverResult(final Callback callback, final ApiResult result) {
        // The callback runs even if the activity has closed meanwhile; nothing here checks it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private static void deliverError(final Callback callback, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(msg);
            }
        });
    }
}

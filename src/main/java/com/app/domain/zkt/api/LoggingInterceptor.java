/*
 * Schedules a waiting dialog 500 ms after each request starts. hideLoading sets the shared
 * dismissed flag that the delayed task checks, so a call that ends sooner shows no dialog. Because
 * the response body is read in full for logging, it must be rebuilt before it is returned. POST
 * form parameters are logged with the token value replaced by asterisks.
 */
package com.app.domain.zkt.api;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.app.domain.zkt.util.LogUtil;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description：自定义Interceptor，显示加载框
 * <p>
 * Wraps every call made through this client: it schedules the loading dialog, times the call,
 * logs the request and response, and returns a rebuilt response.
 */
class LoggingInterceptor implements Interceptor {

    private static final String TAG = "c";
    private final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * When false, the delayed task never shows the dialog, but hideLoading still calls dismiss.
     */
    private final boolean loadingEnabled;
    /**
     * Used for runOnUiThread, and cast to AppCompatActivity when the dialog is shown, so it must
     * be one whenever loading is enabled.
     */
    private final Activity activity;
    /**
     * Written by hideLoading on the calling thread and read by the delayed task on the main
     * thread. It starts false and is never reset in this class.
     */
    private boolean dismissed;

    public LoggingInterceptor(Activity activity, boolean loadingEnabled) {
        this.activity = activity;
        this.loadingEnabled = loadingEnabled;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Returns at once. The dialog can appear no sooner than 500 ms later, and only if the call
        // has not finished by then.
        showLoading();

        long t1 = System.currentTimeMillis();
        // The measured time t2 - t1 covers the network call plus the hideLoading call, which also
        // runs when the call throws.
        Response response;
        try {
            response = chain.proceed(chain.request());
        } finally {
            hideLoading();
        }
        long t2 = System.currentTimeMillis();

        ResponseBody responseBody = response.body();
        MediaType contentType = responseBody.contentType();

        // string() reads the whole body and closes it, so it cannot be read a second time. This is
        // why the response is rebuilt at the end.
        String bodyString = responseBody.string();

        LogUtil.errorWithTag(TAG, "\n");
        LogUtil.errorWithTag(TAG, "----------Start----------------");
        LogUtil.errorWithTag(TAG, "| " + request.toString());

        String method = request.method();
        if ("POST".equals(method)) {
            StringBuilder sb = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody requestBody = (FormBody) request.body();
                for (int i = 0; i < requestBody.size(); i++) {
                    // token 不写入日志
                    String value = "token".equals(requestBody.name(i)) ? "***" : requestBody.value(i);
                    sb.append(requestBody.name(i) + "=" + value + ",");
                }
                // Removes the trailing comma. For example, fields id=3 and token=abc build
                // "id=3,token=***," and become "id=3,token=***". An empty form is left as it is.
                if (requestBody.size() != 0)
                    sb.delete(sb.length() - 1, sb.length());
                LogUtil.errorWithTag(TAG, "| RequestParams:{" + sb.toString() + "}");
            }
        }
        LogUtil.errorWithTag(TAG, "| Response:" + bodyString);
        LogUtil.errorWithTag(TAG, "----------End:" + (t2 - t1) + "毫秒----------");

        // The new body is made from the saved string with the original content type, so the caller
        // can read the reply as if it had not been touched.
        return response.newBuilder().body(ResponseBody.create(contentType, bodyString)).build();
    }

    public void hideLoading() {
        // 标记请求已结束，阻止延迟任务再显示加载框
        dismissed = true;
        WaitDialog.dismiss();
    }

    public void showLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 防抖
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both conditions are checked when the delay ends: a request already
                        // finished or loading turned off means no dialog.
                        if (!dismissed && loadingEnabled) {
                            WaitDialog.show((AppCompatActivity) activity, "加载中")
                                    .setOnBackClickListener(new OnBackClickListener() {
                                        @Override
                                        public boolean onBackClick() {
                                            // A back press closes only the waiting dialog.
                                            WaitDialog.dismiss();
                                            return true;
                                        }
                                    });
                        }
                    }
                }, 500);

            }
        });
    }


}

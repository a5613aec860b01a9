/*
 * Sends a multipart form POST with OkHttp. Every params entry becomes a text field, and the file
 * at localPath is added last with the PNG media type under partName. The request is enqueued on a
 * lazily created shared client, so the callback runs on an OkHttp worker thread rather than the
 * caller's.
 */
package com.app.domain.zkt.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUploader {
    private static OkHttpClient client;
    private Map<String, String> params = new HashMap<>();
    private List<String> names = new ArrayList<>();
    private static final MediaType pngType = MediaType.parse("image/png");
    private static final MediaType jsonType = MediaType.parse("application/json;charset=utf-8");

    private HttpUploader() {
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpUploader.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }

    public static void uploadFile(String urlStr, String partName, String localPath, Map<String, String> params, Callback callback) {
        // localPath must contain '/', or lastIndexOf gives -1 and substring throws. The directory
        // and the last segment are rejoined into a File: "/sdcard/a/b.png" gives "/sdcard/a" and
        // "b.png".
        String filePath = localPath.substring(0, localPath.lastIndexOf("/"));
        String[] paths = localPath.split("/");
        File file = null;
        for (int i = 0; i < paths.length; i++) {
            if (i == paths.length - 1) {
                String fileName = paths[i];
                file = new File(filePath, fileName);
            }
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is read only when the body is written, so a missing file fails during the call
        // and is reported to the callback.
        RequestBody body = RequestBody.create(pngType, file);
        Set<String> names = params.keySet();
        // Text fields are added in the map's iteration order, ahead of the file part.
        for (String name : names) {
            String value = params.get(name);
            builder.addFormDataPart(name, value);
        }

        builder.addFormDataPart(partName, file.getName(), body);
        MultipartBody requestBody = builder.build();
        getClient().newBuilder().retryOnConnectionFailure(true);
        Request request = new Request.Builder().url(urlStr).post(requestBody).build();
        getClient().newCall(request).enqueue(callback);
    }
}

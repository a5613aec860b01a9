// Stand-in for the AMap search SDK's com.amap.api.services.help.Inputtips: asks the AMap input-tips
// web service (GET http://restapi.amap.com/v3/assistant/inputtips) on a background thread and hands
// the tips to the listener on the main thread, rCode 1000 on success, 1806 when the request fails,
// 1900 when the answer is not a good one.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private static final String URL_INPUTTIPS = "http://restapi.amap.com/v3/assistant/inputtips";

    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    /**
     * This stub ignores the context, and the request carries no app key; the AMap SDK reads the
     * key from the app's manifest through the context.
     */
    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Tip> tips = new ArrayList<>();
                int code;
                try {
                    tips.addAll(parse(get()));
                    code = 1000;
                } catch (IOException e) {
                    code = 1806;
                } catch (JSONException e) {
                    code = 1900;
                }
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetInputtips(tips, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private String get() throws IOException {
        String url = URL_INPUTTIPS + "?keywords=" + URLEncoder.encode(text(query.keyword), "UTF-8")
                + "&city=" + URLEncoder.encode(text(query.city), "UTF-8") + "&citylimit=false";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Fields the service leaves empty come as [] and read as ""; a location is "lng,lat".
     */
    private static List<Tip> parse(String body) throws JSONException {
        JSONObject root = new JSONObject(body);
        if (!"1".equals(root.optString("status"))) {
            throw new JSONException(root.optString("info"));
        }
        List<Tip> tips = new ArrayList<>();
        JSONArray array = root.optJSONArray("tips");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Tip tip = new Tip();
            tip.name = text(item.opt("name"));
            tip.district = text(item.opt("district"));
            tip.address = text(item.opt("address"));
            String[] location = text(item.opt("location")).split(",");
            if (location.length == 2) {
                tip.point = new LatLonPoint(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
            }
            tips.add(tip);
        }
        return tips;
    }

    private static String text(Object value) {
        return value instanceof String ? (String) value : "";
    }
}

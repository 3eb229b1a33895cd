package com.bralavo.common.request;

import android.os.Handler;
import android.os.Looper;

import com.bralavo.common.ad.AppConfig;
import com.bralavo.common.ad.RequestParams;
import com.bralavo.common.model.AdResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends one ad request to the ad server and reports the answer to a {@link RequestListener}.
 */
public class RequestTask {

    private final Map<String, Object> params;

    /**
     * 1: GET with the params as the query; 2: POST with the params as a form body.
     */
    private int requestMode = 1;

    public RequestTask(Map<String, Object> params) {
        this.params = params;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    /**
     * @param threadMode 1 runs on the calling thread; 2 runs on a background thread and calls the
     *                   listener on the main thread.
     */
    public void start(final int type, final RequestListener listener, int threadMode) {
        listener.onLoadStart(type);
        if (threadMode == 2) {
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.post(request(type, listener));
                }
            }).start();
        } else {
            request(type, listener).run();
        }
    }

    /**
     * Sends the request and returns the listener call that reports its answer.
     */
    private Runnable request(final int type, final RequestListener listener) {
        String error;
        try {
            JSONObject json = new JSONObject(send());
            if (json.optInt(RequestParams.PARAM_STATUS) == 1) {
                JSONArray data = json.optJSONArray(RequestParams.PARAM_DATA);
                final AdResult result = data == null ? null : new AdResult(data);
                return new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadFinish(type, result);
                    }
                };
            }
            error = "status " + json.opt(RequestParams.PARAM_STATUS);
        } catch (Exception e) {
            error = e.toString();
        }
        final String msg = error;
        return new Runnable() {
            @Override
            public void run() {
                listener.onLoadError(type, msg);
            }
        };
    }

    private String send() throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        String url = AppConfig.getInstance().getServerUrl();
        HttpURLConnection conn = (HttpURLConnection) new URL(requestMode == 2 ? url : url + "?" + query).openConnection();
        if (requestMode == 2) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.toString().getBytes("UTF-8"));
            }
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception("HTTP " + conn.getResponseCode());
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }
}

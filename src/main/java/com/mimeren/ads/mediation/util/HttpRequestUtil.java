package com.mimeren.ads.mediation.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequestUtil {

    /**
     * When set (for example http://127.0.0.1:8080), every request goes to this scheme, host and
     * port, keeping its own path and query. Unset by default.
     */
    private static String sHost;

    public static void setHost(String host) {
        sHost = host;
    }

    /**
     * GET with the params as the query; returns the body.
     */
    public static String executeGetHttp(String url, Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.length() == 0 ? "?" : "&")
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return execute(url + query, null);
    }

    /**
     * POST of a JSON body; returns the body of the answer.
     */
    public static String executeHttpsPost(String url, String json) throws IOException {
        return execute(url, json);
    }

    private static String execute(String url, String json) throws IOException {
        if (sHost != null) {
            url = sHost + new URL(url).getFile();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }
}

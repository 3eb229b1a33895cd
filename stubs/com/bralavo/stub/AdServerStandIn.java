package com.bralavo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad servers (ad services are not rebuilt here): an HTTP server on 127.0.0.1, on a
 * free port, serving the one list of campaigns in stubs/campaigns.json in the three shapes the
 * code reads.
 * <ul>
 * <li>the SDK's API, on any other path, GET query or POST form: {"status":1,"data":[...]} with up to
 * r_num campaigns whose id is not in ins_ads, {"status":0} when none is left;</li>
 * <li>{@link #AD_LIST_PATH} (DolphinAdsRequest, GET): {"data":[...]} with up to ads_number ads;</li>
 * <li>{@link #ONLINE_PATH} (YouappiAdRequest, POST JSON): one unit of up to ad_unit_num ads for each
 * asked unit.</li>
 * </ul>
 */
public class AdServerStandIn {

    public static final String AD_LIST_PATH = "/ads-service/ads/service/getAdlist.do";

    public static final String ONLINE_PATH = "/online";

    private final JSONArray campaigns;

    private final HttpServer server;

    /**
     * The params of the last request to the SDK's API.
     */
    public volatile Map<String, String> lastParams;

    public volatile String lastMethod;

    public AdServerStandIn() throws IOException, JSONException {
        campaigns = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/campaigns.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * http://127.0.0.1:PORT followed by the path.
     */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] answer;
        try {
            if (AD_LIST_PATH.equals(path)) {
                answer = adList(params(query)).toString().getBytes(StandardCharsets.UTF_8);
            } else if (ONLINE_PATH.equals(path)) {
                answer = online(new JSONObject(body)).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                lastMethod = exchange.getRequestMethod();
                lastParams = params("POST".equals(lastMethod) ? body : query);
                answer = sdk(lastParams).toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, answer.length);
        } catch (JSONException | RuntimeException e) {
            answer = e.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, answer.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private JSONObject sdk(Map<String, String> params) throws JSONException {
        String installed = params.get("ins_ads");
        JSONArray installedIds = new JSONArray(installed == null ? "[]" : installed);
        int wanted = Integer.parseInt(params.getOrDefault("r_num", "0"));
        JSONArray data = new JSONArray();
        for (int i = 0; i < campaigns.length() && data.length() < wanted; i++) {
            JSONObject campaign = campaigns.getJSONObject(i);
            boolean isInstalled = false;
            for (int j = 0; j < installedIds.length(); j++) {
                isInstalled |= installedIds.getLong(j) == campaign.getLong("id");
            }
            if (!isInstalled) {
                data.put(campaign);
            }
        }
        return data.length() == 0 ? new JSONObject().put("status", 0)
                : new JSONObject().put("status", 1).put("data", data);
    }

    private JSONObject adList(Map<String, String> params) throws JSONException {
        JSONArray data = new JSONArray();
        int wanted = Math.min(campaigns.length(), Integer.parseInt(params.getOrDefault("ads_number", "0")));
        for (int i = 0; i < wanted; i++) {
            JSONObject campaign = campaigns.getJSONObject(i);
            data.put(new JSONObject()
                    .put("app_name", campaign.getString("title"))
                    .put("app_detail_desc", campaign.getString("body"))
                    .put("banner_url", campaign.getString("image_url"))
                    .put("icon_url", campaign.getString("icon_url"))
                    .put("impression_url", campaign.getString("impression_url"))
                    .put("download_url", campaign.getString("click_url"))
                    .put("packagename", campaign.getString("package_name")));
        }
        return new JSONObject().put("data", data);
    }

    private JSONObject online(JSONObject request) throws JSONException {
        JSONArray units = new JSONArray();
        JSONArray askedUnits = request.getJSONArray("ad_units");
        for (int u = 0; u < askedUnits.length(); u++) {
            JSONArray ads = new JSONArray();
            int wanted = Math.min(campaigns.length(), askedUnits.getJSONObject(u).getInt("ad_unit_num"));
            for (int i = 0; i < wanted; i++) {
                JSONObject campaign = campaigns.getJSONObject(i);
                ads.put(new JSONObject()
                        .put("app_info", new JSONObject()
                                .put("app_name", campaign.getString("title"))
                                .put("app_description", campaign.getString("body"))
                                .put("app_icon", campaign.getString("icon_url")))
                        .put("tracking_urls", new JSONObject()
                                .put("impression_url", campaign.getString("impression_url"))
                                .put("click_url", campaign.getString("click_url")))
                        .put("creatives", new JSONObject().put("image_url", campaign.getString("image_url"))));
            }
            units.put(new JSONObject().put("ads", ads));
        }
        return new JSONObject().put("ad_units", units);
    }
}

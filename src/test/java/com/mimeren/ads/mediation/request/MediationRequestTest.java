package com.mimeren.ads.mediation.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralavo.MainLooper;
import com.bralavo.common.ad.AppConfig;
import com.bralavo.stub.AdServerStandIn;
import com.mimeren.ads.mediation.ad.AdBeanInfo;
import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.ad.MediationAdsManager;
import com.mimeren.ads.mediation.util.HttpRequestUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationRequestTest {

    private AdServerStandIn server;

    private final List<List<MediationAdItem>> successes = Collections.synchronizedList(new ArrayList<>());

    private final List<String> failures = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = new AdServerStandIn();
        HttpRequestUtil.setHost(server.url(""));
        MediationAdsManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication(), "app1", "key1");
        AppConfig.getInstance().setServerUrl(server.url("/api/ads"));
    }

    @After
    public void tearDown() {
        HttpRequestUtil.setHost(null);
        server.stop();
    }

    private void load(AdRequestWrapper request, AdBeanInfo info) throws InterruptedException {
        request.load(RuntimeEnvironment.getApplication(), info, new IAdRequestListener() {
            @Override
            public void onSuccess(List<MediationAdItem> items) {
                successes.add(items);
            }

            @Override
            public void onFailed(String msg) {
                failures.add(msg);
            }
        });
        MainLooper.idleUntil(() -> successes.size() + failures.size() > 0);
    }

    private static AdBeanInfo info(int adsNumber, String powerSdkId) {
        AdBeanInfo info = new AdBeanInfo();
        info.mAdsNumber = adsNumber;
        info.mAdId = "unit1";
        info.mYouAppiId = "token1";
        info.powerSdkId = powerSdkId;
        return info;
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (MediationAdItem item : successes.get(0)) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void adListSourceDeliversTheAskedNumberOfItems() throws Exception {
        load(new DolphinAdsRequest(), info(2, null));
        assertEquals(Arrays.asList("Puzzle Garden", "Night Runner"), titles());
    }

    @Test
    public void onlineSourceDeliversTheAskedNumberOfItems() throws Exception {
        load(new YouappiAdRequest(), info(2, null));
        assertEquals(Arrays.asList("Puzzle Garden", "Night Runner"), titles());
    }

    @Test
    public void sdkSourceDeliversTheSdksAdsAsItems() throws Exception {
        load(new PowerAdRequest(), info(2, "p1"));
        assertEquals(Arrays.asList("Puzzle Garden", "Night Runner"), titles());
    }

    @Test
    public void sdkSourceWithoutAnIdOrWithNoAdsFails() throws Exception {
        load(new PowerAdRequest(), info(2, ""));
        assertEquals(Arrays.asList("power id is null"), failures);

        failures.clear();
        HttpServer noAds = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noAds.createContext("/", exchange -> {
            byte[] answer = "{\"status\":1,\"data\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        noAds.start();
        AppConfig.getInstance().setServerUrl("http://127.0.0.1:" + noAds.getAddress().getPort() + "/api/ads");
        try {
            load(new PowerAdRequest(), info(2, "p1"));
        } finally {
            noAds.stop(0);
        }
        assertEquals(Arrays.asList("something missed"), failures);
    }

    @Test
    public void offerSourceFailsWithoutItsProviderAndItsListenerKeepsOnlyTheFirstAnswer() throws Exception {
        NgpAdsRequest request = new NgpAdsRequest();
        load(request, info(2, null));
        assertEquals(1, failures.size());

        // as if the provider had been reached and answers twice
        request.reCalledBack = false;
        MediationAdItem offer = new MediationAdItem();
        request.listener.onResult(Arrays.asList(offer));
        request.listener.onResult(null);
        assertEquals(Arrays.asList(Arrays.asList(offer)), successes);
        assertEquals(1, failures.size());

        request.reCalledBack = false;
        request.listener.onResult(new ArrayList<>());
        assertEquals("no ads", failures.get(1));
    }

    private static String adListItem(String title, String banner) {
        return "{\"app_name\":\"" + title + "\",\"app_detail_desc\":\"d\",\"banner_url\":\"" + banner
                + "\",\"icon_url\":\"i\"}";
    }

    @Test
    public void adListParseSkipsInvalidItemsAndDropsAllOnAMissingMandatoryField() {
        DolphinAdsRequest request = new DolphinAdsRequest();
        List<MediationAdItem> items = request.parseAdItem("{\"data\":[" + adListItem("a", "b") + "," + adListItem("c", "") + "]}");
        assertEquals(1, items.size());
        assertEquals("a", items.get(0).getTitle());

        assertNull(request.parseAdItem("{\"data\":[" + adListItem("a", "b") + ",{\"app_name\":\"c\"}]}"));
        assertNull(request.parseAdItem("{\"data\":[" + adListItem("", "b") + "]}"));
        assertNull(request.parseAdItem("{\"other\":[]}"));
    }

    private static String onlineAd(String title) {
        return "{\"app_info\":{\"app_name\":\"" + title + "\",\"app_description\":\"d\",\"app_icon\":\"i\"},"
                + "\"tracking_urls\":{\"impression_url\":\"m\",\"click_url\":\"c\"},\"creatives\":{\"image_url\":\"b\"}}";
    }

    @Test
    public void onlineParseMergesTheUnitsAndDropsAllOnAMissingField() {
        YouappiAdRequest request = new YouappiAdRequest();
        List<MediationAdItem> items = request.parseAdItem("{\"ad_units\":[{\"ads\":[" + onlineAd("a") + "]},{},{\"ads\":["
                + onlineAd("b") + "," + onlineAd("c") + "]}]}");
        assertEquals(3, items.size());
        assertEquals("c", items.get(2).getTitle());

        assertNull(request.parseAdItem("{\"ad_units\":[{\"ads\":[" + onlineAd("a") + ",{\"app_info\":{}}]}]}"));
        assertNull(request.parseAdItem("{\"ad_units\":[{}]}"));
    }

    @Test
    public void onlinePostBodyCarriesTheTokenAndTheUnit() throws Exception {
        YouappiAdRequest request = new YouappiAdRequest();
        request.mContext = RuntimeEnvironment.getApplication();
        request.mAdBeanInfo = info(4, null);
        JSONObject body = new JSONObject(request.buildPostJson());
        assertEquals("token1", body.getString("access_token"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), body.getJSONObject("publisher_info").getString("app_id"));
        JSONObject unit = body.getJSONArray("ad_units").getJSONObject(0);
        assertEquals("unit1", unit.getString("ad_unit_id"));
        assertEquals(4, unit.getInt("ad_unit_num"));
    }
}

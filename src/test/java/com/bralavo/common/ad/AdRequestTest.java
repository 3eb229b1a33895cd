package com.bralavo.common.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralavo.MainLooper;
import com.bralavo.common.model.AdResult;
import com.bralavo.common.model.InstalledCampaign;
import com.bralavo.common.util.CryptoUtil;
import com.bralavo.stub.AdServerStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    private AdServerStandIn server;

    private final List<AdResult> successes = new ArrayList<>();

    private final List<String> failures = new ArrayList<>();

    private final Callback callback = new Callback() {
        @Override
        public void onSuccess(AdResult result) {
            successes.add(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            failures.add(errorMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServerStandIn();
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication(), "app1", "key1");
        AppConfig.getInstance().setServerUrl(server.url("/api/ads"));
    }

    @After
    public void tearDown() {
        InstalledAppCache.getInstance(AppConfig.getInstance().getContext()).saveInstalled(null);
        server.stop();
    }

    private AdRequest load(AdRequest request) throws InterruptedException {
        request.setCallback(callback);
        request.load(false);
        MainLooper.idleUntil(() -> successes.size() + failures.size() > 0);
        return request;
    }

    @Test
    public void loadDeliversTheAdsAndSendsTheParams() throws Exception {
        AdRequest request = new AdRequest(RuntimeEnvironment.getApplication(), "p1", false);
        request.setRequestNum(2);
        load(request);

        assertEquals(1, successes.size());
        assertEquals(2, successes.get(0).getAds().size());
        assertEquals("Puzzle Garden", successes.get(0).getAds().get(0).getTitle());
        assertEquals("app1", server.lastParams.get("appid"));
        assertEquals("p1", server.lastParams.get("placement_id"));
        assertEquals("2", server.lastParams.get("r_num"));
        // MD5 of app id and key
        assertEquals("c0b90c9afd57878808953889f169807b", server.lastParams.get("code"));
        assertNull(server.lastParams.get("ins_ads"));
    }

    private static InstalledCampaign installed(String campaignId) {
        InstalledCampaign campaign = new InstalledCampaign();
        campaign.setCampaignId(campaignId);
        campaign.setPackageName("com.example." + campaignId);
        campaign.setUpdateTime(1000L);
        return campaign;
    }

    @Test
    public void installedCampaignsAreSentAsInsAdsAndLeftOut() throws Exception {
        InstalledAppCache cache = InstalledAppCache.getInstance(AppConfig.getInstance().getContext());
        cache.saveInstalled(Arrays.asList(installed("101"), installed("103")));
        assertEquals(new HashSet<>(Arrays.asList("101", "103")), cache.loadInstalledMap("app1").keySet());

        AdRequest request = new AdRequest(RuntimeEnvironment.getApplication(), "p1", false);
        request.setRequestNum(5);
        load(request);

        assertEquals("[101,103]", server.lastParams.get("ins_ads"));
        assertEquals(3, successes.get(0).getAds().size());
        assertEquals("Night Runner", successes.get(0).getAds().get(0).getTitle());
    }

    @Test
    public void aStatusOtherThanOneOrNoServerEndsInFailure() throws Exception {
        List<InstalledCampaign> all = new ArrayList<>();
        for (int id = 101; id <= 105; id++) {
            all.add(installed(String.valueOf(id)));
        }
        InstalledAppCache.getInstance(AppConfig.getInstance().getContext()).saveInstalled(all);
        AdRequest request = new AdRequest(RuntimeEnvironment.getApplication(), "p1", false);
        request.setRequestNum(2);
        load(request);
        assertEquals(Arrays.asList("status 0"), failures);

        failures.clear();
        server.stop();
        load(new AdRequest(RuntimeEnvironment.getApplication(), "p1", false));
        assertEquals(1, failures.size());
        assertTrue(successes.isEmpty());
    }

    @Test
    public void loadWhileLoadingSendsNothingMore() throws Exception {
        AdRequest request = new AdRequest(RuntimeEnvironment.getApplication(), "p1", false);
        request.setRequestNum(1);
        request.setCallback(callback);
        request.load(false);
        request.load(false);
        MainLooper.idleUntil(() -> !request.loading);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, successes.size());
    }

    @Test
    public void testModeSendsTheTestAppAndFormat280PostsAForm() throws Exception {
        AdRequest request = new AdRequest(RuntimeEnvironment.getApplication(), "p1", true);
        request.setRequestNum(1);
        request.setFormat("280");
        load(request);

        assertEquals(1, successes.get(0).getAds().size());
        assertEquals("POST", server.lastMethod);
        assertEquals(RequestParams.TEST_APP_ID, server.lastParams.get("appid"));
        assertEquals(CryptoUtil.hash(RequestParams.TEST_APP_ID + RequestParams.TEST_APP_KEY), server.lastParams.get("code"));
    }
}

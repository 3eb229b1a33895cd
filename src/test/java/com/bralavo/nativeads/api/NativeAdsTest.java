package com.bralavo.nativeads.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bralavo.MainLooper;
import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;
import com.bralavo.common.ad.AppConfig;
import com.bralavo.stub.AdServerStandIn;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    private List<Ad> loaded;

    private AdError error;

    @Before
    public void setUp() {
        AppConfig.getInstance().init(RuntimeEnvironment.getApplication(), "app1", "key1");
    }

    private void load() throws InterruptedException {
        NativeAds nativeAds = new NativeAds(RuntimeEnvironment.getApplication(), "p1", 3);
        nativeAds.setListener(new AdListener() {
            @Override
            public void onAdLoaded(List<Ad> ads) {
                loaded = ads;
            }

            @Override
            public void onAdfilled() {
            }

            @Override
            public void onAdClickStart(Ad ad) {
            }

            @Override
            public void onAdClickEnd(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoadError(AdError adError) {
                error = adError;
            }
        });
        nativeAds.loadAd();
        MainLooper.idleUntil(() -> loaded != null || error != null);
    }

    @Test
    public void loadAdHandsTheServersAdsToOnAdLoaded() throws Exception {
        AdServerStandIn server = new AdServerStandIn();
        AppConfig.getInstance().setServerUrl(server.url("/api/ads"));
        try {
            load();
        } finally {
            server.stop();
        }
        assertNull(error);
        assertEquals(3, loaded.size());
        Ad ad = loaded.get(2);
        assertEquals("Pocket Chef", ad.getTitle());
        assertEquals("Recipes from what is in your fridge.", ad.getBody());
        assertEquals("http://127.0.0.1/img/103.png", ad.getImageUrl());
        assertEquals("http://127.0.0.1/icon/103.png", ad.getIconUrl());
        assertEquals("Cook", ad.getCta());
    }

    @Test
    public void loadAdWithNoServerGivesOnLoadErrorWithAMessage() throws Exception {
        AdServerStandIn server = new AdServerStandIn();
        AppConfig.getInstance().setServerUrl(server.url("/api/ads"));
        server.stop();
        load();
        assertNull(loaded);
        assertNotNull(error.getMessage());
    }
}

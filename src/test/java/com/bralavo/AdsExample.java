package com.bralavo;

import android.content.Context;

import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;
import com.bralavo.common.ad.AppConfig;
import com.bralavo.nativeads.api.NativeAds;
import com.bralavo.stub.AdServerStandIn;
import com.mimeren.ads.mediation.ad.AdBeanInfo;
import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.ad.MediationAdsManager;
import com.mimeren.ads.mediation.request.DolphinAdsRequest;
import com.mimeren.ads.mediation.request.IAdRequestListener;
import com.mimeren.ads.mediation.util.HttpRequestUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's example, run by: mvn -B test -Dtest=AdsExample
 * It does an app's part against the ad-server stand-in: starts the SDK, loads three native ads,
 * then two ads through one mediation source, and prints them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    @Test
    public void loadAds() throws Exception {
        AdServerStandIn server = new AdServerStandIn();
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().init(context, "app1", "key1");
        AppConfig.getInstance().setServerUrl(server.url("/api/ads"));
        MediationAdsManager.getInstance().init(context);
        HttpRequestUtil.setHost(server.url(""));

        AtomicBoolean done = new AtomicBoolean();
        NativeAds nativeAds = new NativeAds(context, "placement1", 3);
        nativeAds.setListener(new AdListener() {
            @Override
            public void onAdLoaded(List<Ad> ads) {
                for (Ad ad : ads) {
                    System.out.println("native ad: " + ad.getTitle() + " | " + ad.getBody() + " | " + ad.getCta()
                            + " | " + ad.getImageUrl() + " | " + ad.getIconUrl());
                }
                done.set(true);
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
                System.out.println("native ads failed: " + adError.getMessage());
                done.set(true);
            }
        });
        nativeAds.loadAd();
        MainLooper.idleUntil(done::get);

        done.set(false);
        AdBeanInfo info = new AdBeanInfo();
        info.mAdsNumber = 2;
        new DolphinAdsRequest().load(context, info, new IAdRequestListener() {
            @Override
            public void onSuccess(List<MediationAdItem> items) {
                for (MediationAdItem item : items) {
                    System.out.println("mediation ad: " + item);
                }
                done.set(true);
            }

            @Override
            public void onFailed(String msg) {
                System.out.println("mediation failed: " + msg);
                done.set(true);
            }
        });
        MainLooper.idleUntil(done::get);
        server.stop();
    }
}

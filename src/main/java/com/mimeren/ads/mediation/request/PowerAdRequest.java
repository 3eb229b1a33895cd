/*
 * Loads native ads through an SDK object and maps each returned ad into a MediationAdItem. loadAd
 * posts requestAd to sHandler; requestAd creates the NativeAds object once, attaches a listener
 * and starts loading. The listener reports through onSuccess or onFailed, checking and setting the
 * shared reCalledBack flag so only the first outcome is reported.
 */
package com.mimeren.ads.mediation.request;

import android.text.TextUtils;
import android.util.Log;

import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.bralavo.api.Ad;
import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;
import com.bralavo.nativeads.api.NativeAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads through the BralaVo SDK and maps them into mediation items.
 */
public class PowerAdRequest extends AdRequestWrapper {

    final static String TAG = PowerAdRequest.class.getSimpleName();

    /**
     * Created on the first requestAd and kept; while it is non-null a later requestAd does not
     * load again.
     */
    NativeAds mNativeAds;

    /**
     * 请求广告逻辑的具体实现
     */
    final void requestAd() {
        // Without a configured SDK id no load is attempted and failure is reported at once.
        if (mAdBeanInfo == null || TextUtils.isEmpty(mAdBeanInfo.powerSdkId)) {
            reCalledBack = true;
            onFailed("power id is null");
            return;
        }
        if (mNativeAds == null) {
            mNativeAds = new NativeAds(mContext, mAdBeanInfo.powerSdkId, mAdBeanInfo.mAdsNumber);
            mNativeAds.setListener(new AdListener() {
                @Override
                public void onAdLoaded(List<Ad> list) {
                    // A null list is ignored; an empty one is reported as failure below.
                    if (list != null) {
                        if (reCalledBack) {
                            return;
                        }
                        reCalledBack = true;
                        List<MediationAdItem> mediationAds = new ArrayList<>();
                        for (Ad ad : list) {
                            MediationAdItem mediationAdItem = new MediationAdItem();
                            mediationAdItem.setTitle(ad.getTitle());
                            mediationAdItem.setAdSource("mobopower");
                            mediationAdItem.setBannerUrl(ad.getImageUrl());
                            mediationAdItem.setIconUrl(ad.getIconUrl());
                            mediationAdItem.setDescription(ad.getBody());
                            // Each item keeps references to the SDK ad and to the shared NativeAds
                            // object, not just copied fields.
                            mediationAdItem.setMobPowerAd(ad);
                            mediationAdItem.setCta(ad.getCta());
                            mediationAdItem.setNativeAds(mNativeAds);
                            Log.d(TAG, "onAdLoaded: ----->>>" + mediationAdItem);
                            // Invalid items are logged and left out; four ads with one invalid
                            // give a list of three.
                            if (mediationAdItem.isMediationItemValid()) {
                                mediationAds.add(mediationAdItem);
                            } else {
                                Log.d(TAG, "request data empty " + mediationAdItem);
                            }
                        }
                        // No ads, or all items failing validation, is reported as failure.
                        if (mediationAds.size() != 0) {
                            onSuccess(mediationAds);
                        } else {
                            onFailed("something missed");
                        }
                    }
                }

                // The fill and click callbacks take no action in this class.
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
                    // A load error is reported only if no outcome has been reported yet.
                    if (!reCalledBack) {
                        reCalledBack = true;
                        onFailed(adError.getMessage());
                    }
                }
            });
            mNativeAds.loadAd();
        }
    }

    @Override
    protected void loadAd() {
        // requestAd runs later from sHandler's queue, not on the caller's stack.
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                requestAd();
            }
        });
    }
}

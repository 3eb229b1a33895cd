package com.bralavo.nativeads.api;

import android.content.Context;

import com.bralavo.api.AdError;
import com.bralavo.api.AdListener;
import com.bralavo.common.ad.AdRequest;
import com.bralavo.common.ad.Callback;
import com.bralavo.common.model.AdResult;

/**
 * Loads native ads for one placement and hands them to an {@link AdListener}.
 */
public class NativeAds {

    private final AdRequest adRequest;

    private AdListener listener;

    public NativeAds(Context context, String placementId, int count) {
        adRequest = new AdRequest(context, placementId, false);
        adRequest.setRequestNum(count);
        adRequest.setCallback(new Callback() {
            @Override
            public void onSuccess(AdResult result) {
                if (listener != null) {
                    listener.onAdLoaded(result.getAds());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.onLoadError(new AdError(errorMsg));
                }
            }
        });
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        adRequest.load(false);
    }
}

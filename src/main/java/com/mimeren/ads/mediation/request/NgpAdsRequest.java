/*
 * Requests offers by calling, through reflection, a static requestOffers(int, String,
 * IOfferChangedListener) method on a class found by name, passing the ad count and ad id; offers
 * come back through the listener field.
 */
package com.mimeren.ads.mediation.request;

import com.mimeren.ads.mediation.ad.MediationAdItem;

import java.lang.reflect.Method;
import java.util.List;

public class NgpAdsRequest extends AdRequestWrapper {

    private static final String methodName = "requestOffers";

    public static final String className = "com.mobogenie.ads.subscribe.offerdownload.OfferDownloadUtil";

    IOfferChangedListener listener = new IOfferChangedListener() {

        @Override
        public void onResult(List<MediationAdItem> offers) {
            // A null or empty offer list counts as failure; only the first callback is reported.
            if (reCalledBack) {
                return;
            }
            reCalledBack = true;
            if (offers == null || offers.size() == 0) {
                onFailed("no ads");
            } else {
                onSuccess(offers);
            }
        }
    };

    /**
     * 请求广告逻辑的具体实现
     */
    private void requestAd() {
        try {
            Class<?> clazz = Class.forName(className);
            Method method = clazz.getDeclaredMethod(methodName, int.class, String.class, IOfferChangedListener.class);
            method.invoke(null, mAdBeanInfo.mAdsNumber, mAdBeanInfo.mAdId, listener);
        } catch (Exception e) {
            // A missing class or method, or an exception from the call, becomes an immediate
            // failure.
            reCalledBack = true;
            onFailed(e.getMessage());
        }
    }

    @Override
    protected void loadAd() {
        requestAd();
    }
}

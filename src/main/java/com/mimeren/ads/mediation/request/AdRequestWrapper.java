package com.mimeren.ads.mediation.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mimeren.ads.mediation.ad.AdBeanInfo;
import com.mimeren.ads.mediation.ad.MediationAdItem;

import java.util.List;

/**
 * One ad source of the mediation layer: {@link #load} starts it, and it hands its outcome to the
 * listener through {@link #onSuccess} or {@link #onFailed}.
 */
public abstract class AdRequestWrapper {

    protected static final Handler sHandler = new Handler(Looper.getMainLooper());

    protected Context mContext;

    protected AdBeanInfo mAdBeanInfo;

    /**
     * Set once the outcome has been reported, so that later answers are dropped.
     */
    protected volatile boolean reCalledBack;

    private IAdRequestListener mListener;

    public void load(Context context, AdBeanInfo adBeanInfo, IAdRequestListener listener) {
        mContext = context;
        mAdBeanInfo = adBeanInfo;
        mListener = listener;
        loadAd();
    }

    protected abstract void loadAd();

    protected void onSuccess(List<MediationAdItem> items) {
        if (mListener != null) {
            mListener.onSuccess(items);
        }
    }

    protected void onFailed(String msg) {
        if (mListener != null) {
            mListener.onFailed(msg);
        }
    }
}

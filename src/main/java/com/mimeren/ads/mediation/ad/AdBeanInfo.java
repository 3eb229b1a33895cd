package com.mimeren.ads.mediation.ad;

/**
 * What one ad source is asked for.
 */
public class AdBeanInfo {

    public int mAdsNumber;

    public String mAdId;

    public String mYouAppiId;

    public String powerSdkId;
}

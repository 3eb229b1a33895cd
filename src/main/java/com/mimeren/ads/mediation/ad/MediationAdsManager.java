package com.mimeren.ads.mediation.ad;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The mediation layer's start: the app calls {@link #init(Context)} once before loading ads.
 */
public class MediationAdsManager {

    private static final MediationAdsManager instance = new MediationAdsManager();

    private Context mContext;

    private PhoneStatusInfo mPhoneStatusInfo;

    public static MediationAdsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mPhoneStatusInfo = new PhoneStatusInfo(mContext);
    }

    /**
     * The app's version code, or 0 where the package manager does not know the app.
     */
    public int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public PhoneStatusInfo getPhoneStatusInfo() {
        return mPhoneStatusInfo;
    }
}

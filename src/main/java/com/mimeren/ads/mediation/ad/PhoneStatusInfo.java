package com.mimeren.ads.mediation.ad;

import android.content.Context;

/**
 * What the ad sources tell about the device.
 */
public class PhoneStatusInfo {

    private static final String ADVERTISING_ID_CLIENT = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

    private final Context mContext;

    PhoneStatusInfo(Context context) {
        mContext = context;
    }

    /**
     * The advertising id from Google Play services, reached by reflection so that this compiles
     * without that library; "" where it is absent or fails.
     */
    public String getGAID() {
        try {
            Object info = Class.forName(ADVERTISING_ID_CLIENT)
                    .getMethod("getAdvertisingIdInfo", Context.class).invoke(null, mContext);
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Exception e) {
            return "";
        }
    }
}

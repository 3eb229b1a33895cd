package com.bralavo.common.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings: the app's id and key, its context and the ad server's address.
 * The app calls {@link #init(Context, String, String)} once before loading ads.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    private Context context;

    private String appId;

    private String appKey;

    private String serverUrl = Keys.ENCRYPTED_A;

    private final List<Long> installedIds = new ArrayList<>();

    public static AppConfig getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public List<Long> getInstalledIds() {
        return installedIds;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}

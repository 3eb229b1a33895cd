package com.bralavo.common.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bralavo.common.model.InstalledCampaign;
import com.bralavo.common.util.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstalledAppCache {

    private static InstalledAppCache instance = null;
    private Context context;
    private SharedPreferences prefs;
    private static final String PREF_FILE_NAME = "installed";


    public static final String PREFS_NAME = "installed";

    private InstalledAppCache(Context context) {
        this.context = context;
    }

    public static InstalledAppCache getInstance(Context context) {
        if (instance == null) {
            synchronized (InstalledAppCache.class) {
                if (instance == null) {
                    instance = new InstalledAppCache(context);
                }
            }
        }
        return instance;
    }

    public String getInstalledJson(String appId) {
        String result = "";
        if (context == null) {
            result = "";
        } else {
            prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
            result = prefs.getString(appId + "_installed", "");
        }
        return result;
    }

    public void saveInstalled(Collection<InstalledCampaign> installedApps) {
        Logger.debug("saveAppInfo---------------2------------------>", " " + (installedApps == null ? 0 : installedApps.size()));
        if (context != null) {
            if (installedApps != null && installedApps.size() > 0) {
                try {
                    String str = InstalledCampaign.toJson(installedApps);
                    prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    Logger.debug("saveAppInfo---------------3------------------>", " " + str);
                    editor.putString(AppConfig.getInstance().getAppId() + "_installed", str);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } catch (Error e2) {
                    return;
                }
            } else {
                try {
                    prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove(AppConfig.getInstance().getAppId() + "_installed");
                    editor.apply();
                } catch (Exception e3) {
                    e3.printStackTrace();
                } catch (Error e4) {
                }
            }
        }
    }


    public CopyOnWriteArraySet<InstalledCampaign> parseInstalled(String json) {
        CopyOnWriteArraySet<InstalledCampaign> installedInfoSet = new CopyOnWriteArraySet<>();
        if (!TextUtils.isEmpty(json))
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    InstalledCampaign info = new InstalledCampaign();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    info.setCampaignId(jsonObject.optString("campaignId"));
                    info.setPackageName(jsonObject.optString("packageName"));
                    info.setUpdateTime(jsonObject.optLong("updateTime"));
                    installedInfoSet.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {

            } catch (Error e2) {

            }
        return installedInfoSet;
    }

    public HashMap<String, InstalledCampaign> loadInstalledMap(String appId) {
        if (context == null) {
            return null;
        }
        HashMap<String, InstalledCampaign> installedInfoSet = new HashMap<>();
        try {
            prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
            String json = prefs.getString(appId + "_installed", "");
            if (!TextUtils.isEmpty(json)) {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    InstalledCampaign info = new InstalledCampaign();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    info.setCampaignId(jsonObject.optString("campaignId"));
                    info.setPackageName(jsonObject.optString("packageName"));
                    info.setUpdateTime(jsonObject.optLong("updateTime"));
                    installedInfoSet.put(info.getCampaignId(), info);
                }
            }
        } catch (JSONException e) {

        } catch (Exception e) {

        } catch (Error e) {

        }
        return installedInfoSet;
    }


}

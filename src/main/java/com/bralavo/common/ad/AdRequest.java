package com.bralavo.common.ad;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bralavo.common.model.AdResult;
import com.bralavo.common.model.InstalledCampaign;
import com.bralavo.common.request.RequestListener;
import com.bralavo.common.request.RequestTask;
import com.bralavo.common.util.CryptoUtil;
import com.bralavo.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

public class AdRequest {
    public static final String TAG = AdRequest.class.getSimpleName();
    public Context context;
    public Callback callback;

    public boolean loading;
    public boolean testMode;

    private String scenario;

    private int adCategory;

    private String pageSize;

    private String removeAds;

    private String videoBid;

    private int offset;

    private int onlyImage;

    private String power;

    private String adsId;

    private String format;

    private String installedAds;

    protected String appId;

    protected String appKey;

    public String placementId;

    private int requestNum;

    private int noticeType;

    private int nativeCount;

    public RequestListener loadListener;

    public AdRequest(Context context, String placementId, boolean testMode) {
        this.context = context;
        this.placementId = placementId;
        loading = false;
        this.testMode = testMode;
        if (testMode) {
            appId = RequestParams.TEST_APP_ID;
            appKey = RequestParams.TEST_APP_KEY;
        } else {
            appId = AppConfig.getInstance().getAppId();
            appKey = AppConfig.getInstance().getAppKey();
        }

        noticeType = RequestParams.DEFAULT_NOTICE_TYPE;

    }

    private List<Long> collectCampaignIds(CopyOnWriteArraySet<InstalledCampaign> sets) {
        try {
            if (null != sets && sets.size() > 0) {
                Iterator<InstalledCampaign> it = sets.iterator();
                List<Long> ids = new ArrayList<>();
                while (it.hasNext()) {
                    InstalledCampaign info = it.next();
                    String campaignId = info.getCampaignId();
                    try {
                        Long id = Long.parseLong(campaignId);
                        if (!ids.contains(id)) {
                            ids.add(id);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return ids;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private Map<String, Object> buildParams(boolean isPreload) {
        Map<String, Object> map = new HashMap<>();
        map.put(RequestParams.PARAM_APP_ID, appId);
        map.put(RequestParams.PARAM_PLACEMENT_ID, placementId);

        String codeStr = appId + appKey;
        map.put(RequestParams.PARAM_CODE, CryptoUtil.hash(codeStr));
        if (adCategory > 0) {
            map.put(RequestParams.PARAM_AD_CATEGORY, String.valueOf(adCategory));
        }

        map.put(RequestParams.PARAM_REQUEST_NUM, requestNum);
        map.put(RequestParams.PARAM_NATIVE_NUM, nativeCount);

        if (noticeType > 0) {
            map.put(RequestParams.PARAM_NOTICE_TYPE, String.valueOf(noticeType));
        }
        if (!TextUtils.isEmpty(pageSize)) {
            map.put(RequestParams.PARAM_PAGE_SIZE, pageSize);
        }

        if (!TextUtils.isEmpty(removeAds)) {
            map.put(RequestParams.PARAM_REMOVE_ADS, removeAds);
        }

        if (!TextUtils.isEmpty(videoBid)) {
            map.put(RequestParams.PARAM_VIDEO_BID, videoBid);
        }

        map.put(RequestParams.PARAM_OFFSET, offset);
        if (onlyImage > 0) {
            map.put(RequestParams.PARAM_ONLY_IMAGE, onlyImage);
        }

        if (!TextUtils.isEmpty(adsId)) {
            map.put(RequestParams.PARAM_ADS_ID, adsId);
        }

        map.put(RequestParams.PARAM_FORMAT, format);

        if (!TextUtils.isEmpty(power)) {
            map.put(RequestParams.PARAM_POWER, power);
        }
        if (!TextUtils.isEmpty(scenario)) {
            map.put(RequestParams.PARAM_SCENARIO, scenario);
        }

        if (!TextUtils.isEmpty(installedAds)) {
            map.put(RequestParams.PARAM_INSTALLED_ADS, installedAds);
        } else {
            JSONArray jaryInstalled = new JSONArray();
            List<Long> installedIds = AppConfig.getInstance().getInstalledIds();
            if (installedIds != null && installedIds.size() > 0) {
                for (Long id : installedIds) {
                    jaryInstalled.put(id.longValue());
                }
            }
            if (jaryInstalled.length() > 0) {
                map.put(RequestParams.PARAM_INSTALLED_ADS, jaryInstalled.toString());
            } else {
                // fall back to the installed campaigns cached for this app id
                String str = InstalledAppCache.getInstance(AppConfig.getInstance().getContext()).getInstalledJson(AppConfig.getInstance().getAppId());
                if (!TextUtils.isEmpty(str)) {
                    jaryInstalled = new JSONArray();
                    CopyOnWriteArraySet<InstalledCampaign> appSet = InstalledAppCache.getInstance(AppConfig.getInstance().getContext()).parseInstalled(str);
                    List<Long> ids = collectCampaignIds(appSet);
                    if (ids != null && ids.size() > 0) {
                        for (Long id : ids) {
                            jaryInstalled.put(id.longValue());
                        }
                    }
                    if (jaryInstalled.length() > 0) {
                        map.put(RequestParams.PARAM_INSTALLED_ADS, jaryInstalled.toString());
                    }
                }
            }
        }

        map.put(RequestParams.PARAM_REQUEST_TYPE, isPreload ? 1 : 2);


        return map;
    }

    private void ensureListener() {

        if (loadListener == null) {
            loadListener = new RequestListener() {
                @Override
                public void onLoadStart(int type) {

                }

                @Override
                public void onLoadFinish(int type, Object obj) {
                    Logger.debug(TAG, "onLoadFinish");
                    loading = false;
                    AdResult result = (AdResult) obj;
                    if (result != null) {
                        Logger.debug(TAG, "result != null");
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure("result is null");
                        }
                    }
                }

                @Override
                public void onLoadError(int type, String msg) {
                    loading = false;
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }

                @Override
                public void onLoadCancel(int type) {
                    loading = false;
                    if (callback != null) {
                        callback.onFailure("request is cancel");
                    }
                }
            };
        }

    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public String getPower() {
        return power;
    }

    public void setAdCategory(int adCategory) {
        this.adCategory = adCategory;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected void setLoadListener(RequestListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setRemoveAds(String removeAds) {
        this.removeAds = removeAds;
    }

    public void load(boolean isPreload) {
        if (loading) {
            Logger.debug(TAG, "isLoading = true return");
        } else {
            loading = true;
            try {
                RequestTask requestTask = new RequestTask(buildParams(isPreload));

                ensureListener();

                if (!TextUtils.isEmpty(format) && (format.equalsIgnoreCase("" + RequestParams.CODE_280) ||
                        format.equalsIgnoreCase("" + RequestParams.CODE_282))) {

                    requestTask.setRequestMode(2);
                }
                requestTask.start(0, loadListener, isMainThread() ? 2 : 1);
            } catch (Exception e) {
                loading = false;
                return;
            } catch (OutOfMemoryError e2) {
                System.gc();
                loading = false;
                return;
            } catch (Error e3) {
                loading = false;
                return;
            }
        }

    }

    public String getScenario() {
        return scenario;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public void setVideoBid(String videoBid) {
        this.videoBid = videoBid;
    }

    public void setNativeCount(int nativeCount) {
        this.nativeCount = nativeCount;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnlyImage(int onlyImage) {
        this.onlyImage = onlyImage;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }
}

/*
 * Requests ads from a remote service by sending a JSON body over HTTPS POST on a background pool
 * thread, and maps the JSON reply into mediation items. loadAd starts requestAd, which builds the
 * body with buildPostJson, posts it, and hands the reply to parseAdItem. A null result is reported
 * through onFailed and a list through onSuccess. An exception from the post is logged and reported
 * as failure with its text, while parse errors surface as a null result.
 */
package com.mimeren.ads.mediation.request;

import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.ad.MediationAdsManager;
import com.mimeren.ads.mediation.util.CommonUtils;
import com.mimeren.ads.mediation.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouappiAdRequest extends AdRequestWrapper {

    static final String TAG = YouappiAdRequest.class.getSimpleName();

    /**
     * youappi host地址
     */
    private static final String YOUAPPI_HOST = "https://onlineapi.youappi.com/online";

    /**
     * 构建POST json
     */
    final String buildPostJson() {
        // Stays null if a put throws JSONException, and null is then returned.
        String postJsonData = null;
        JSONObject json = new JSONObject();
        JSONObject publisherJson = new JSONObject();
        JSONObject userInfoJson = new JSONObject();
        JSONObject adUnitJson = new JSONObject();
        JSONObject userIdJson = new JSONObject();
        try {
            // publisher_info carries the app's package name as app_id.
            publisherJson.put("app_id", mContext.getPackageName());
            publisherJson.put("publisher_token", "aaa");

            // user_info nests the GAID value under user_id, beside the local IP address from
            // CommonUtils.
            userIdJson.put("gaid", MediationAdsManager.getInstance().getPhoneStatusInfo().getGAID());
            userInfoJson.put("ip", CommonUtils.getLocalIpAddress());
            userInfoJson.put("user_id", userIdJson);

            // One ad unit asks for mAdsNumber image ads under mAdId, with a 1200x627 image size in
            // ad_properties.
            adUnitJson.put("ad_unit_id", mAdBeanInfo.mAdId);
            adUnitJson.put("ad_unit_type", "image");
            adUnitJson.put("ad_unit_num", mAdBeanInfo.mAdsNumber);

            JSONObject propertyJson = new JSONObject();
            propertyJson.put("image_dimensions", "1200x627");
            adUnitJson.put("ad_properties", propertyJson);

            // The top level holds mYouAppiId as access_token, a fixed request_origin, the two info
            // objects, and ad_units as a one-element array.
            JSONArray adUnits = new JSONArray();
            json.put("access_token", mAdBeanInfo.mYouAppiId);
            json.put("request_origin", "client");
            json.put("publisher_info", publisherJson);
            json.put("user_info", userInfoJson);
            adUnits.put(adUnitJson);
            json.put("ad_units", adUnits);
            postJsonData = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postJsonData;
    }

    /**
     * 广告请求参数
     */
    private Map<String, String> buildRequestParams() {
        // Builds query parameters from the ad count, the host app's version code and package name,
        // and the default locale's language and country.
        Map<String, String> params = new HashMap<>();
        params.put("ads_number", String.valueOf(mAdBeanInfo.mAdsNumber));
        params.put("version_code", String.valueOf(
                MediationAdsManager.getInstance().getVersionCode()));
        params.put("pkgname", MediationAdsManager.getInstance().
                getPackageName());
        params.put("language", Locale.getDefault().getLanguage());
        params.put("country", Locale.getDefault().getCountry());
        return params;
    }

    /**
     * 解析广告
     */
    final List<MediationAdItem> parseAdItem(String responseJson) {
        // Returns null for an empty body, a body without an "ad_units" key, any parse exception,
        // or when no unit holds ads; otherwise all ads of all units in order.
        if (TextUtils.isEmpty(responseJson)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                if ("ad_units".equals(key)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    List<MediationAdItem> mediationAdItems = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject unitJson = jsonArray.getJSONObject(i);

                        // Units without an "ads" array add nothing; one unit with two ads and one
                        // unit lacking "ads" give a list of two items.
                        if (unitJson.has("ads")) {
                            JSONArray adsJson = unitJson.getJSONArray("ads");
                            for (int j = 0; j < adsJson.length(); j++) {
                                JSONObject adJson = adsJson.getJSONObject(j);
                                MediationAdItem mediationAdItem = new MediationAdItem();

                                // Every field below is required: a missing app_info, tracking_urls
                                // or creatives object, or a missing string in one of them, throws,
                                // and the whole parse returns null after logging.
                                String adTitle = adJson.
                                        getJSONObject("app_info").
                                        getString("app_name");
                                String adDesc = adJson.
                                        getJSONObject("app_info").
                                        getString("app_description");
                                String impressUrl = adJson.
                                        getJSONObject("tracking_urls").
                                        getString("impression_url");
                                String adIcon = adJson.
                                        getJSONObject("app_info").
                                        getString("app_icon");
                                String adBanner = adJson.
                                        getJSONObject("creatives").
                                        getString("image_url");
                                // The download link is the click tracking URL from tracking_urls.
                                String adDownload = adJson.
                                        getJSONObject("tracking_urls").
                                        getString("click_url");

                                mediationAdItem.setTitle(adTitle);
                                mediationAdItem.setDescription(adDesc);
                                mediationAdItem.setImpressionUrl(impressUrl);
                                mediationAdItem.setIconUrl(adIcon);
                                mediationAdItem.setBannerUrl(adBanner);
                                mediationAdItem.setDownloadUrl(adDownload);
                                mediationAdItem.setCta("Open");
                                mediationAdItem.setAdSource("youappi");

                                // Items are added without an isMediationItemValid check.
                                mediationAdItems.add(mediationAdItem);
                            }
                        }
                    }
                    return mediationAdItems.size() == 0 ? null : mediationAdItems;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 请求广告逻辑的具体实现
     */
    private void requestAd() {
        // The POST runs on the shared AsyncTask pool, so loadAd returns at once and the callbacks
        // run on a pool thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare throws on a thread that already has a Looper, and pool threads
                // are reused, hence the check.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                try {
                    String responseJson = HttpRequestUtil.executeHttpsPost(
                            YOUAPPI_HOST,
                            buildPostJson());
                    List<MediationAdItem> mediationAdItems = parseAdItem(responseJson);
                    if (mediationAdItems == null) {
                        onFailed("response incorrect.");
                    } else {
                        onSuccess(mediationAdItems);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    onFailed(e.toString());
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        requestAd();
    }
}

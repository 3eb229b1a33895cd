/*
 * Fetches ads from a remote JSON endpoint with an HTTP GET on a background pool thread and turns
 * the reply into mediation items. loadAd starts requestAd, which sends the query from
 * buildRequestParams, hands the body to parseAdItem, and reports through onSuccess or onFailed.
 * Before reporting, the shared reCalledBack flag is checked and then set, so once an outcome is
 * reported a later one from this path is dropped.
 */
package com.mimeren.ads.mediation.request;

import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;

import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.ad.MediationAdsManager;
import com.mimeren.ads.mediation.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DolphinAdsRequest extends AdRequestWrapper {

    private static final String TAG = DolphinAdsRequest.class.getSimpleName();

    private static final String DOLPHIN_ADS_API = "https://ads.service.example/ads-service/ads/service/getAdlist.do";

    /**
     * Builds the query for one request: ads_number is the count asked for in mAdBeanInfo, and
     * language and country come from the device's default locale, for example "en" and "US".
     */
    final Map<String, String> buildRequestParams() {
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
     * Returns null for an empty body, a body with no "data" key, any parse error, or when no entry
     * passes validation; otherwise a non-empty list in the order of the "data" array.
     */
    final List<MediationAdItem> parseAdItem(String responseJson) {
        if (TextUtils.isEmpty(responseJson)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                if ("data".equals(key)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    List<MediationAdItem> mediationAdItems = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        MediationAdItem mediationAdItem = new MediationAdItem();
                        JSONObject adJson = jsonArray.getJSONObject(i);
                        // app_name, app_detail_desc, banner_url and icon_url are required:
                        // getString throws if one is missing, the outer catch takes it, and the
                        // whole reply yields null even if earlier entries were fine.
                        String adTitle = adJson.getString("app_name");
                        String adImpressUrl = "";
                        try {
                            adImpressUrl = adJson.getString("impression_url");
                        } catch (Exception e) {
                            // 字段可选，缺失时保持空字符串
                        }
                        String adDesc = adJson.getString("app_detail_desc");
                        String adBanner = adJson.getString("banner_url");
                        String adIcon = adJson.getString("icon_url");
                        String adDownloadUrl = "";
                        try {
                            adDownloadUrl = adJson.getString("download_url");
                        } catch (Exception e) {
                            // 字段可选，缺失时保持空字符串
                        }
                        String adPkgName = "";
                        try {
                            adPkgName = adJson.getString("packagename");
                        } catch (Exception e) {
                            // 字段可选，缺失时保持空字符串
                        }

                        mediationAdItem.setTitle(adTitle);
                        mediationAdItem.setImpressionUrl(adImpressUrl);
                        mediationAdItem.setDescription(adDesc);
                        mediationAdItem.setBannerUrl(adBanner);
                        mediationAdItem.setIconUrl(adIcon);
                        mediationAdItem.setDownloadUrl(adDownloadUrl);
                        mediationAdItem.setPkgName(adPkgName);
                        // The call-to-action text and source tag are fixed for every item from
                        // this endpoint.
                        mediationAdItem.setCta("Open");
                        mediationAdItem.setAdSource("dolphin");
                        // Invalid entries are skipped rather than failing the parse; three entries
                        // with one invalid give a list of two.
                        if (mediationAdItem.isMediationItemValid()) {
                            mediationAdItems.add(mediationAdItem);
                        }
                    }
                    // An empty array, or one where every entry was invalid, gives null, so
                    // requestAd reports failure.
                    return mediationAdItems.size() == 0 ? null : mediationAdItems;
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 请求广告逻辑的具体实现
     */
    private void requestAd() {

        // The network call runs on the shared AsyncTask pool, so loadAd returns at once and the
        // callbacks run on a pool thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare throws if the thread already has a Looper, and pool threads are
                // reused, hence the check.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                try {
                    String responseJson = HttpRequestUtil.executeGetHttp(
                            DOLPHIN_ADS_API,
                            buildRequestParams());
                    // If an outcome was already reported while the GET was running, this reply is
                    // dropped.
                    if (reCalledBack) {
                        return;
                    }
                    reCalledBack = true;
                    List<MediationAdItem> mediationAdItems = parseAdItem(responseJson);
                    if (mediationAdItems == null) {
                        onFailed("response incorrect.");
                    } else {
                        onSuccess(mediationAdItems);
                    }
                } catch (Exception e) {
                    // A network exception is reported as failure with its text, under the same
                    // once-only check.
                    if (reCalledBack) {
                        return;
                    }
                    reCalledBack = true;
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

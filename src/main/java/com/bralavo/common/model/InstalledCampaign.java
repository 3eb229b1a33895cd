package com.bralavo.common.model;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A campaign whose app is installed; such campaigns are not served again.
 */
public class InstalledCampaign {

    private String campaignId;

    private String packageName;

    private long updateTime;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Writes the campaigns under the keys that InstalledAppCache reads back.
     */
    public static String toJson(Collection<InstalledCampaign> campaigns) throws JSONException {
        JSONArray array = new JSONArray();
        for (InstalledCampaign campaign : campaigns) {
            JSONObject json = new JSONObject();
            json.put("campaignId", campaign.campaignId);
            json.put("packageName", campaign.packageName);
            json.put("updateTime", campaign.updateTime);
            array.put(json);
        }
        return array.toString();
    }
}

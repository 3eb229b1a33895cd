package com.mimeren.ads.mediation.ad;

import android.text.TextUtils;

import com.bralavo.api.Ad;
import com.bralavo.nativeads.api.NativeAds;

/**
 * One ad of any source, in the mediation layer's form.
 */
public class MediationAdItem {

    private String title;

    private String description;

    private String impressionUrl;

    private String iconUrl;

    private String bannerUrl;

    private String downloadUrl;

    private String pkgName;

    private String cta;

    private String adSource;

    private Ad mobPowerAd;

    private NativeAds nativeAds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setMobPowerAd(Ad mobPowerAd) {
        this.mobPowerAd = mobPowerAd;
    }

    public void setNativeAds(NativeAds nativeAds) {
        this.nativeAds = nativeAds;
    }

    /**
     * An item can be shown when it has a title, a description, a banner and an icon.
     */
    public boolean isMediationItemValid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)
                && !TextUtils.isEmpty(bannerUrl) && !TextUtils.isEmpty(iconUrl);
    }

    @Override
    public String toString() {
        return "MediationAdItem{title=" + title + ", description=" + description
                + ", impressionUrl=" + impressionUrl + ", iconUrl=" + iconUrl
                + ", bannerUrl=" + bannerUrl + ", downloadUrl=" + downloadUrl
                + ", pkgName=" + pkgName + ", cta=" + cta + ", adSource=" + adSource
                + ", mobPowerAd=" + mobPowerAd + ", nativeAds=" + nativeAds + "}";
    }
}

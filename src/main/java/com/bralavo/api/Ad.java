package com.bralavo.api;

import org.json.JSONObject;

/**
 * One native ad, read from one object of the ad server's data array.
 */
public class Ad {

    private final String title;

    private final String body;

    private final String imageUrl;

    private final String iconUrl;

    private final String cta;

    public Ad(JSONObject json) {
        title = json.optString("title");
        body = json.optString("body");
        imageUrl = json.optString("image_url");
        iconUrl = json.optString("icon_url");
        cta = json.optString("cta");
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCta() {
        return cta;
    }
}

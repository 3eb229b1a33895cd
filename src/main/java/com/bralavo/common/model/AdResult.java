package com.bralavo.common.model;

import com.bralavo.api.Ad;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The ads of one answer of the ad server, read from its data array.
 */
public class AdResult {

    private final List<Ad> ads = new ArrayList<>();

    public AdResult(JSONArray data) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            ads.add(new Ad(data.getJSONObject(i)));
        }
    }

    public List<Ad> getAds() {
        return ads;
    }
}

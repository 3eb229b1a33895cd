package com.bralavo.api;

import java.util.List;

public interface AdListener {

    void onAdLoaded(List<Ad> ads);

    void onAdfilled();

    void onAdClickStart(Ad ad);

    void onAdClickEnd(Ad ad);

    void onAdClicked(Ad ad);

    void onLoadError(AdError adError);
}

package com.mimeren.ads.mediation.request;

import com.mimeren.ads.mediation.ad.MediationAdItem;

import java.util.List;

/**
 * Callback for offer providers reached through reflection.
 */
public interface IOfferChangedListener {

    /**
     *
     * @param offers  null or empty {} means failed
     */
    void onResult(List<MediationAdItem> offers);
}

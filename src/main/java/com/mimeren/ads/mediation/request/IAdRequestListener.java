package com.mimeren.ads.mediation.request;

import com.mimeren.ads.mediation.ad.MediationAdItem;

import java.util.List;

public interface IAdRequestListener {

    void onSuccess(List<MediationAdItem> items);

    void onFailed(String msg);
}

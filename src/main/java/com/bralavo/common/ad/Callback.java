package com.bralavo.common.ad;

import com.bralavo.common.model.AdResult;

public interface Callback {


    /**
     * 广告请求成功
     *
     * @param result
     */
    void onSuccess(AdResult result);


    /**
     * 广告请求失败
     *
     * @param errorMsg Error Msg
     */
    void onFailure(String errorMsg);
}

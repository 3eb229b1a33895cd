package com.bralavo.common.request;

public interface RequestListener {

    void onLoadStart(int type);

    void onLoadFinish(int type, Object obj);

    void onLoadError(int type, String msg);

    void onLoadCancel(int type);
}

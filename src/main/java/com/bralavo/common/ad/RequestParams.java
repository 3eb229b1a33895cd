package com.bralavo.common.ad;

import com.bralavo.common.BuildInfo;
import com.bralavo.common.util.CryptoUtil;

public class RequestParams {

    public static final int VALUE_U = 1;

    public static final int VALUE_R = 4;

    public static final int VALUE_T = 2;

    public static final int VALUE_S = 3;

    public static final int VALUE_Q = 9;

    public static final int VALUE_P = 1;


    public static final long FIVE_DAYS_MILLIS = 432000000;
    public static final int CODE_282 = 282;
    public static final int CODE_280 = 280;

    public static final boolean FLAG_D = true;

    public static final boolean FLAG_C = false;

    public static final String APP_KEY_PARAM = "appkey";
    public static final String APP_ID_PARAM = "appid";
    public static final String STRATEGY_SUFFIX = "_strategy";
    public static final String SETTINGS_SUFFIX = "_settings";
    public static final String PLACE_STRATEGY_SUFFIX = "_place_strategy";
    public static final String STATUS_KEY = "status";
    public static final String SDK_VERSION_TAG = BuildInfo.SDK_VERSION;
    public static final int VERSION_NUMBER = 7;
    public static final String OPENAPI_DOWNLOAD = "openapi_download";
    public static final String OPENAPI_INSTALL = "openapi_install";

    public static final int VALUE_AK = 2;
    public static final int VALUE_AL = 1;
    public static final int VALUE_AI = 2;
    public static final int VALUE_AH = 1;
    public static final String VALUE_AJ = "6";
    public static final String DECRYPTED_E = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_M);
    public static final int VALUE_L = 1;
    public static final int VALUE_AG = 99;
    public static final int VALUE_AF = 279;
    public static final int VALUE_AE = 2;
    public static final int VALUE_AD = 3;
    public static final int VALUE_AC = 42;

    public static final String MACRO_ANDROID_ID_MD5 = "{android_id_md5_upper}";

    public static final String MACRO_ANDROID_ID = "{android_id}";

    public static final String MACRO_GAID = "{gaid}";

    public static int COUNTER_M = 0;

    public static String TEST_APP_ID = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_I);
    public static String TEST_APP_KEY = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_J);

    public static int DEFAULT_NOTICE_TYPE = 1;
    public static int DEFAULT_VALUE_Q = 0;


    public static String PARAM_APP_ID = APP_ID_PARAM;
    public static String PARAM_LFQ = "lfq";
    public static String PARAM_PLACEMENT_ID = "placement_id";
    public static String PARAM_CODE = "code";
    public static String PARAM_AD_CATEGORY = "ad_cat";
    public static String PARAM_REQUEST_NUM = "r_num";
    public static String PARAM_NATIVE_NUM = "n_num";
    public static String PARAM_NOTICE_TYPE = "noticetype";
    public static String PARAM_PAGE_SIZE = "p_size";
    public static String PARAM_REMOVE_ADS = "removeads";
    public static String PARAM_INSTALLED_ADS = "ins_ads";
    public static String PARAM_VIDEO_BID = "vbid";
    public static String PARAM_OFFSET = "offset";

    public static String PARAM_ONLY_IMAGE = "only_im";
    public static String PARAM_ADS_ID = "ads_id";
    public static String PARAM_FORMAT = "fomat";
    public static String PARAM_POWER = "power";

    public static String PARAM_REQUEST_TYPE = "req_type";
    public static String PARAM_SCENARIO = "scenario";
    public static String PARAM_STATUS = STATUS_KEY;
    public static String PARAM_DATA = "data";

    public static String ENCRYPTED_V = "FILz1CqBsTeN+iY73dw3c/irAudedDrFLZIS0GlcqQhDnJY/849ebKKH7oxd 1t8Q";
    public static String ENCRYPTED_W = "FILz1CqBsTeN+iY73dw3cwvYOTDdAEHwRj45Zcjvrkk=";



}

package com.bralavo.common.ad;

import com.bralavo.common.BuildInfo;
import com.bralavo.common.util.CryptoUtil;

public class Keys {
    public static final String ENCRYPTED_A = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_N);
    public static final String ENCRYPTED_B = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_P);
    public static final String ENCRYPTED_C = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_Q);
    public static final String ENCRYPTED_D = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_R);
    public static final String ENCRYPTED_E = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_O);
    public static final String ENCRYPTED_F = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_S);
    public static final String ENCRYPTED_G = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_T);
}

package com.bralavo.common.ad;

import com.bralavo.common.BuildInfo;
import com.bralavo.common.util.CryptoUtil;
import com.bralavo.common.util.StringCodec;

public class Commands {
    public static final String ENCRYPTED_B = StringCodec.decode("");
    public static final String ENCRYPTED_C = StringCodec.decode("");
    public static final String ENCRYPTED_D = StringCodec.decode("");
    public static final String ENCRYPTED_E = StringCodec.decode("");
    public static final String ENCRYPTED_F = StringCodec.decode("");
    public static final String ENCRYPTED_M = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_H);
    public static final String ENCRYPTED_N = CryptoUtil.decrypt(BuildInfo.ENCRYPTED_G);

    public static final String ENCRYPTED_I = StringCodec.decode("");

    public static final String ENCRYPTED_J = StringCodec.decode("");

    public static final String ENCRYPTED_K = StringCodec.decode("");

    public static final String ENCRYPTED_L = StringCodec.decode("");

    public static final String COMMAND_KEY = "CMD";

    public static final int TYPE_H = 2;

    public static final int TYPE_G = 1;
}

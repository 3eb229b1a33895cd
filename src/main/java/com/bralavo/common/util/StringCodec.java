package com.bralavo.common.util;

public class StringCodec {

    /**
     * Hidden strings stay hidden: the value is returned as it is, not decoded.
     */
    public static String decode(String value) {
        return value;
    }
}

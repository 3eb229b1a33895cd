package com.bralavo.common;

public final class BuildInfo {

    public static final String APPLICATION_ID = "com.bralavo.common";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String SDK_VERSION = "MP_2.5.6";
    public static final boolean DEBUG = false;
    public static final String ENCRYPTED_G = "wFYo2TwTLhUgbx+u5z1JlczHuLSDOvIgcs2lb3nzmyU=";
    public static final String ENCRYPTED_H = "wFYo2TwTLhUgbx+u5z1JlVJbOwHOqUJu+RlL0OGikz4=";
    public static final String ENCRYPTED_I = "OJfkj0TpPQ5gurzG4SIBSw==";
    public static final String ENCRYPTED_J = "w1kQo4Y2epL+oQz8eybUP+VXe/Grj0WFgpdFIvX5KdT6PQaQzGOiH2snqRI2 Rytg";
    public static final String ENCRYPTED_K = "tB1Sxam45VSlzhGc";
    public static final String ENCRYPTED_M = "xaTAlw6WYN/42SOkQNGcKg==";
    public static final String ENCRYPTED_N = "8oGpxCKF2+zftAMuecJtzZ4kdPHVWboRlHZcfh2/X+/4Dyg9j2ImBRdmZyok y3kl";
    public static final String ENCRYPTED_O = "gOe6awjty7qAKwxSW5uD53zVrpbCaSosyIHRV6mAATU=";
    public static final String ENCRYPTED_P = "8oGpxCKF2+zftAMuecJtzZ4kdPHVWboRlHZcfh2/X+8y5+3tP3Qshdrtf97l eaTP";
    public static final String ENCRYPTED_Q = "YW4CBKEqSFpHdNO0sD9CyAjnDceCa9/4sJduZQBOoMVtFFUZJZ32ZnxmooEU wTAU";
    public static final String ENCRYPTED_R = "7Kot49DEN3jQ0Rolfs3e48ulBsmPzqZNvJtmi6NlkYPITW69Qz/5y5AekkDI wLP/";
    public static final String ENCRYPTED_S = "EusHw8wtRMwdnUj/gUkCDzO3IQnABKdwMWX6oeRISNk=";
    public static final String ENCRYPTED_T = "7Kot49DEN3jQ0Rolfs3e48/ap0jA4QUOWVV+L37NcSqeqeTeV+qSZpNO8e8F WKHh";
    public static final String ENCRYPTED_U = "FILz1CqBsTeN+iY73dw3cwvYOTDdAEHwRj45Zcjvrkk=";
    public static final String ENCRYPTED_V = "FILz1CqBsTeN+iY73dw3c/irAudedDrFLZIS0GlcqQhDnJY/849ebKKH7oxd 1t8Q";
}

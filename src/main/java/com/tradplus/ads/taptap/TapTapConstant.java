/*
 * Holds the local-params key under which a TapTap client id is passed.
 */
package com.tradplus.ads.taptap;

public class TapTapConstant {
    public static final String  TAP_ClIENTID = "tap_clientId";
}

// Stand-in for the TapTap ad SDK's entry point: keeps the config that loads then read.
package com.tapsdk.tapad;

import android.content.Context;
import android.util.Log;

public class TapAdSdk {
    private static final String TAG = "TapAdSdk";
    private static TapAdConfig config;

    public static void init(Context context, TapAdConfig adConfig) {
        config = adConfig;
        Log.i(TAG, "init mediaId=" + adConfig.mediaId + " channel=" + adConfig.gameChannel
                + " clientId=" + adConfig.tapClientId + " debug=" + adConfig.debug
                + " canUseUserData=" + canUseUserData());
    }

    static TapAdConfig config() {
        return config;
    }

    static boolean canUseUserData() {
        return config != null && (config.customController == null || config.customController.isCanUseUserData());
    }
}

// Stand-in for the mediation host's global state (the host SDK is not served by any registry).
package com.tradplus.ads.base;

import android.app.Activity;

public class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Activity activity;
    private boolean privacyUserAgree;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isPrivacyUserAgree() {
        return privacyUserAgree;
    }

    public void setPrivacyUserAgree(boolean privacyUserAgree) {
        this.privacyUserAgree = privacyUserAgree;
    }
}

package com.tradplus.ads.taptap;

import com.tapsdk.tapad.TapAdCustomController;

/**
 * Default controller for the TapTap SDK: lets it use user data only with the user's consent.
 */
public class UserDataCustomController extends TapAdCustomController {
    private final boolean privacyUserAgree;

    public UserDataCustomController(boolean privacyUserAgree) {
        this.privacyUserAgree = privacyUserAgree;
    }

    @Override
    public boolean isCanUseUserData() {
        return privacyUserAgree;
    }
}

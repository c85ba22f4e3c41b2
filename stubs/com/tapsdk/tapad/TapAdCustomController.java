// Stand-in for the TapTap ad SDK's privacy controller: the app answers whether the SDK may use user data.
package com.tapsdk.tapad;

public abstract class TapAdCustomController {
    public abstract boolean isCanUseUserData();
}

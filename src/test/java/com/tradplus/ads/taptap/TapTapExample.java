/*
 * Runs a banner, a rewarded video and a splash one after another, and prints the SDK log lines
 * next to the host events. Server and local parameters come from system properties, and so do the
 * consent, testDevice and skip switches. Each ad is shown and driven only if its load produced a
 * banner or a loaded event, and each adapter is cleaned before the next one starts.
 */
package com.tradplus.ads.taptap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.util.TestDeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;


/**
 * The start: does the host's part for a banner, a rewarded video and a splash, with the params
 * given as system properties (see the README), and prints every event.
 */
@RunWith(RobolectricTestRunner.class)
public class TapTapExample {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalTradPlus.getInstance().setActivity(activity);
        // Boolean.getBoolean is true only when the property equals "true", ignoring case, so
        // leaving -Dconsent unset means no consent.
        GlobalTradPlus.getInstance().setPrivacyUserAgree(Boolean.getBoolean("consent"));
        TestDeviceUtil.getInstance().setNeedTestDevice(Boolean.getBoolean("testDevice"));
        boolean skip = Boolean.getBoolean("skip");
        Map<String, String> server = new HashMap<>();
        // Only properties that are set are copied, so a missing key is left out of the map rather
        // than stored as null.
        for (String key : new String[]{"appId", "AppKey", "appName", "channelName", "placementId", "always_reward"}) {
            if (System.getProperty(key) != null) {
                server.put(key, System.getProperty(key));
            }
        }
        Map<String, Object> local = new HashMap<>();
        // The client id key comes from TapTapConstant; user_id and custom_data are passed on as
        // plain strings.
        for (String key : new String[]{TapTapConstant.TAP_ClIENTID, "user_id", "custom_data"}) {
            if (System.getProperty(key) != null) {
                local.put(key, System.getProperty(key));
            }
        }

        TapTapBanner banner = new TapTapBanner();
        System.out.println("network " + banner.getNetworkName() + " " + banner.getNetworkVersion());
        HostEvents bannerHost = HostEvents.load("banner", banner, activity, local, server);
        if (bannerHost.banner != null) {
            View view = bannerHost.banner.getRenderView();
            activity.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
            // Taps in the same order as the banner test, ending with Close, which takes the banner
            // off screen.
            HostEvents.tap(view, "Ad");
            HostEvents.tap(view, "Download");
            HostEvents.tap(view, "Close");
        }
        banner.clean();

        TapTapRewardVideo reward = new TapTapRewardVideo();
        HostEvents rewardHost = HostEvents.load("reward", reward, activity, local, server);
        if (rewardHost.events.contains("loaded")) {
            reward.showAd();
            // Skip ends the video early; without it, five seconds of looper time let the video run
            // out before Close is tapped.
            if (skip) {
                HostEvents.tap(activity.getWindow().getDecorView(), "Skip");
            } else {
                HostEvents.idle(5);
            }
            HostEvents.tap(activity.getWindow().getDecorView(), "Close");
        }
        reward.clean();

        TapTapSplash splash = new TapTapSplash();
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        splash.setAdContainerView(container);
        HostEvents splashHost = HostEvents.load("splash", splash, activity, local, server);
        if (splashHost.events.contains("loaded")) {
            splash.showAd();
            if (skip) {
                HostEvents.tap(container, "Skip");
            } else {
                // Three seconds matches the splash countdown, so when skip is false the splash
                // ends by timing out.
                HostEvents.idle(3);
            }
        }
        splash.clean();
    }
}

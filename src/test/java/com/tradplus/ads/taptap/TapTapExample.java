package com.tradplus.ads.taptap;

import android.app.Activity;
import android.os.Looper;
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

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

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
        GlobalTradPlus.getInstance().setPrivacyUserAgree(Boolean.getBoolean("consent"));
        TestDeviceUtil.getInstance().setNeedTestDevice(Boolean.getBoolean("testDevice"));
        boolean skip = Boolean.getBoolean("skip");
        Map<String, String> server = new HashMap<>();
        for (String key : new String[]{"appId", "AppKey", "appName", "channelName", "placementId", "always_reward"}) {
            if (System.getProperty(key) != null) {
                server.put(key, System.getProperty(key));
            }
        }
        Map<String, Object> local = new HashMap<>();
        for (String key : new String[]{TapTapConstant.TAP_ClIENTID, "user_id", "custom_data"}) {
            if (System.getProperty(key) != null) {
                local.put(key, System.getProperty(key));
            }
        }

        TapTapBanner banner = new TapTapBanner();
        HostEvents bannerHost = new HostEvents("banner");
        banner.setAdapterLoadListener(bannerHost);
        System.out.println("network " + banner.getNetworkName() + " " + banner.getNetworkVersion());
        banner.loadCustomAd(activity, local, server);
        idle(0);
        if (bannerHost.banner != null) {
            View view = bannerHost.banner.getRenderView();
            activity.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
            HostEvents.tap(view, "Ad");
            HostEvents.tap(view, "Download");
            HostEvents.tap(view, "Close");
        }
        banner.clean();

        TapTapRewardVideo reward = new TapTapRewardVideo();
        HostEvents rewardHost = new HostEvents("reward");
        reward.setAdapterLoadListener(rewardHost);
        reward.setShowListener(rewardHost);
        reward.loadCustomAd(activity, local, server);
        idle(0);
        if (rewardHost.events.contains("loaded")) {
            reward.showAd();
            if (skip) {
                HostEvents.tap(activity.getWindow().getDecorView(), "Skip");
            } else {
                idle(5);
            }
            HostEvents.tap(activity.getWindow().getDecorView(), "Close");
        }
        reward.clean();

        TapTapSplash splash = new TapTapSplash();
        HostEvents splashHost = new HostEvents("splash");
        splash.setAdapterLoadListener(splashHost);
        splash.setShowListener(splashHost);
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        splash.setAdContainerView(container);
        splash.loadCustomAd(activity, local, server);
        idle(0);
        if (splashHost.events.contains("loaded")) {
            splash.showAd();
            if (skip) {
                HostEvents.tap(container, "Skip");
            } else {
                idle(3);
            }
        }
        splash.clean();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

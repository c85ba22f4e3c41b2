/*
 * Drives TapTapBanner, TapTapRewardVideo and TapTapSplash through the TapTap SDK classes and
 * checks the event sequence each reports to the host. Every test starts with a fresh activity
 * registered in GlobalTradPlus, consent on and test-device mode off, and loads go through
 * HostEvents so answers posted to the looper arrive before the assertions. Tests use separate
 * appId and placement values because SDK setup is static and router entries are keyed by placement
 * id.
 */
package com.tradplus.ads.taptap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.util.TestDeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each job through the adapters, with the host's part done as the host does it. */
@RunWith(RobolectricTestRunner.class)
public class TapTapAdapterTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalTradPlus.getInstance().setActivity(activity);
        // Reset before every test because the init test turns consent off and test-device mode on
        // in these shared singletons.
        GlobalTradPlus.getInstance().setPrivacyUserAgree(true);
        TestDeviceUtil.getInstance().setNeedTestDevice(false);
    }

    /**
     * Builds a complete server parameter map; tests then remove or add keys to make the incomplete
     * or special cases.
     */
    private static Map<String, String> server(String appId, String placementId) {
        Map<String, String> server = new HashMap<>();
        server.put("appId", appId);
        server.put("AppKey", "key");
        server.put("appName", "demo");
        server.put("channelName", "taptap");
        server.put("placementId", placementId);
        return server;
    }

    private HostEvents load(TPBaseAdapter adapter, Map<String, Object> local, Map<String, String> server) {
        // Names the printed events after the adapter class, for example "TapTapBanner: loaded".
        return HostEvents.load(adapter.getClass().getSimpleName(), adapter, activity, local, server);
    }

    @Test
    public void incompleteParamsFailEveryAdaptersLoad() {
        Map<String, String> server = server("100", "1");
        // With channelName removed, each of the three adapters must report exactly one event, an
        // init failure with this fixed type and message.
        server.remove("channelName");
        for (TPBaseAdapter adapter : new TPBaseAdapter[]{new TapTapBanner(), new TapTapRewardVideo(), new TapTapSplash()}) {
            HostEvents host = load(adapter, new HashMap<>(), server);
            assertEquals(1, host.events.size());
            assertEquals("Third-party network SDK failed to init", host.error.getErrorType());
            assertEquals("Empty AppId @初始化sdk所需参数为null", host.error.getErrorMessage());
        }
    }

    @Test
    public void initRunsOncePerKeyAndHandsOnClientIdDebugAndConsent() {
        // Consent off and test device on must reach the SDK config as canUseUserData=false and
        // debug=true, together with the client id from the local map.
        GlobalTradPlus.getInstance().setPrivacyUserAgree(false);
        TestDeviceUtil.getInstance().setNeedTestDevice(true);
        Map<String, Object> local = new HashMap<>();
        local.put(TapTapConstant.TAP_ClIENTID, "client-1");
        HostEvents first = load(new TapTapBanner(), local, server("101", "1"));
        // A second banner load with the same appId must not log a second init. The trailing space
        // in the filter keeps mediaId=1010 and similar ids from matching.
        HostEvents second = load(new TapTapBanner(), local, server("101", "1"));

        assertEquals(List.of("loaded"), first.events);
        assertEquals(List.of("loaded"), second.events);
        List<String> inits = ShadowLog.getLogsForTag("TapAdSdk").stream()
                .map(log -> log.msg).filter(msg -> msg.contains("mediaId=101 ")).collect(Collectors.toList());
        assertEquals(List.of("init mediaId=101 channel=taptap clientId=client-1 debug=true canUseUserData=false"), inits);
    }

    @Test
    public void bannerReportsClickDownloadAndClose() {
        HostEvents host = load(new TapTapBanner(), new HashMap<>(), server("102", "2"));
        // The view is attached to the activity so that Close has a parent to remove it from, which
        // the final assertNull checks.
        View view = host.banner.getRenderView();
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -2));
        HostEvents.tap(view, "Ad");
        HostEvents.tap(view, "Download");
        HostEvents.tap(view, "Close");

        // Both the Ad label and the Download button count as clicks. shown is recorded only during
        // the Close tap, after both clicks and just before closed.
        assertEquals(Arrays.asList("loaded", "clicked", "clicked", "shown", "closed"), host.events);
        assertNull(view.getParent());
    }

    @Test
    public void badSpaceIdFailsTheLoad() {
        // Placement "0" is expected to reach the SDK loader and come back as its error code 1002,
        // with the no-ad error type.
        HostEvents host = load(new TapTapBanner(), new HashMap<>(), server("102", "0"));

        assertEquals("Third-party network failed to provide an ad.", host.error.getErrorType());
        assertEquals("1002", host.error.getErrorCode());

        for (TPBaseAdapter adapter : Arrays.asList(new TapTapBanner(), new TapTapRewardVideo(), new TapTapSplash())) {
            // A non-numeric placement id must fail in each adapter with exactly one event, of type
            // Invalid placementId.
            host = load(adapter, new HashMap<>(), server("104", "abc"));
            assertEquals(1, host.events.size());
            assertEquals("Invalid placementId", host.error.getErrorType());
        }
    }

    @Test
    public void rewardIsGivenOnlyWhenVerifiedOrAlwaysReward() {
        TapTapRewardVideo watched = new TapTapRewardVideo();
        HostEvents host = load(watched, new HashMap<>(), server("103", "31"));
        watched.showAd();
        // Five seconds lets the reward video's five-second timer fire, giving videoEnd and reward
        // before Close is tapped.
        HostEvents.idle(5);
        HostEvents.tap(activity.getWindow().getDecorView(), "Close");
        assertEquals(Arrays.asList("loaded", "shown", "videoStart", "videoEnd", "reward", "closed"), host.events);

        TapTapRewardVideo skipped = new TapTapRewardVideo();
        host = load(skipped, new HashMap<>(), server("103", "32"));
        skipped.showAd();
        // Skipping before the timer must still give videoEnd, but no reward.
        HostEvents.tap(activity.getWindow().getDecorView(), "Skip");
        HostEvents.tap(activity.getWindow().getDecorView(), "Close");
        assertEquals(Arrays.asList("loaded", "shown", "videoStart", "skipped", "videoEnd", "closed"), host.events);

        Map<String, String> always = server("103", "33");
        // always_reward set to "1" is expected to turn the same skip into a reward.
        always.put("always_reward", "1");
        TapTapRewardVideo alwaysRewarded = new TapTapRewardVideo();
        host = load(alwaysRewarded, new HashMap<>(), always);
        alwaysRewarded.showAd();
        HostEvents.tap(activity.getWindow().getDecorView(), "Skip");
        HostEvents.tap(activity.getWindow().getDecorView(), "Close");
        assertTrue(host.events.contains("reward"));
    }

    @Test
    public void rewardWithoutActivityReportsVideoError() {
        TapTapRewardVideo reward = new TapTapRewardVideo();
        HostEvents host = load(reward, new HashMap<>(), server("103", "34"));
        // Clearing the activity after the load makes showAd fail, and that failure is expected to
        // surface as the error type checked below.
        GlobalTradPlus.getInstance().setActivity(null);
        reward.showAd();

        assertEquals("Context is not Acvitiy context", host.error.getErrorType());
    }

    @Test
    public void rewardEventsStayWithTheirPlacementAndCleanDropsThem() {
        TapTapRewardVideo first = new TapTapRewardVideo();
        HostEvents firstHost = load(first, new HashMap<>(), server("103", "35"));
        TapTapRewardVideo second = new TapTapRewardVideo();
        HostEvents secondHost = load(second, new HashMap<>(), server("103", "36"));
        // Showing only the first ad must leave the second host with its single load event, because
        // events are routed by placement id.
        first.showAd();

        assertEquals(Arrays.asList("loaded", "shown", "videoStart"), firstHost.events);
        assertEquals(List.of("loaded"), secondHost.events);
        // clean is expected to drop both router entries for placement "35".
        first.clean();
        assertNull(InterstitialCallbackRouter.getInstance().getListener("35"));
        assertNull(InterstitialCallbackRouter.getInstance().getShowListener("35"));
    }

    @Test
    public void splashEndsOnceOnSkipOrTimeOver() {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        TapTapSplash skipped = new TapTapSplash();
        skipped.setAdContainerView(container);
        HostEvents host = load(skipped, new HashMap<>(), server("104", "4"));
        skipped.showAd();
        // After a skip, idling past the three-second countdown must not add a second closed event.
        HostEvents.tap(container, "Skip");
        HostEvents.idle(5);
        assertEquals(Arrays.asList("loaded", "shown", "closed"), host.events);

        TapTapSplash timed = new TapTapSplash();
        timed.setAdContainerView(container);
        // Reuses placement "4" and the same container; this time only the countdown ends the ad.
        host = load(timed, new HashMap<>(), server("104", "4"));
        timed.showAd();
        HostEvents.idle(5);
        assertEquals(Arrays.asList("loaded", "shown", "closed"), host.events);
    }

    @Test
    public void splashWithoutContainerFailsTheLoad() {
        TapTapSplash splash = new TapTapSplash();
        HostEvents host = load(splash, new HashMap<>(), server("104", "4"));
        // With no container set, showAd is expected to report a load failure after the load had
        // already succeeded, with an error that carries no code or message.
        splash.showAd();

        assertEquals(Arrays.asList("loaded", "loadFailed Unspecified error. (code null, null)"), host.events);
    }
}

/*
 * Plays the host's side against an adapter under Robolectric. load wires one HostEvents object as
 * both the load and the show listener, starts the load, then drains the main looper so answers
 * posted there arrive before it returns. Each callback appends a short event name to events and
 * prints it with the given name, and the two failure callbacks also keep their TPError in error.
 * tap finds a view by exact text and clicks it, which drives the ad's own buttons.
 */
package com.tradplus.ads.taptap;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.common.TPError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the example and the tests: takes an adapter's load and show events, prints
 * and records them.
 */
class HostEvents implements TPLoadAdapterListener, TPShowAdapterListener {
    final List<String> events = new ArrayList<>();
    TPBannerAdImpl banner;
    TPError error;
    private final String name;

    HostEvents(String name) {
        this.name = name;
    }

    /** Sets both listeners on the adapter, loads it, and lets the answer arrive. */
    static HostEvents load(String name, TPBaseAdapter adapter, Context context, Map<String, Object> local,
                           Map<String, String> server) {
        HostEvents host = new HostEvents(name);
        adapter.setAdapterLoadListener(host);
        adapter.setShowListener(host);
        adapter.loadCustomAd(context, local, server);
        // idle(0) runs only tasks already due; anything posted with a delay stays queued until a
        // later idle with enough seconds.
        idle(0);
        return host;
    }

    /** Runs the main looper's tasks due within the given seconds. */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void add(String event) {
        events.add(event);
        System.out.println(name + ": " + event);
    }

    @Override
    public void loadAdapterLoaded(TPBannerAdImpl ad) {
        banner = ad;
        if (ad != null) {
            // Registers this object as the banner's show listener too, so its events land in the
            // same list as the load.
            ad.setShowListener(this);
        }
        add("loaded");
    }

    @Override
    public void loadAdapterLoadFailed(TPError error) {
        this.error = error;
        add("loadFailed " + error);
    }

    @Override
    public void onAdShown() {
        add("shown");
    }

    @Override
    public void onAdClosed() {
        add("closed");
    }

    @Override
    public void onAdClicked() {
        add("clicked");
    }

    @Override
    public void onAdVideoStart() {
        add("videoStart");
    }

    @Override
    public void onAdVideoEnd() {
        add("videoEnd");
    }

    @Override
    public void onAdVideoError(TPError error) {
        this.error = error;
        add("videoError " + error);
    }

    @Override
    public void onReward() {
        add("reward");
    }

    @Override
    public void onAdSkiped() {
        add("skipped");
    }

    /** Clicks the view under root whose text is exactly the given word. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // findViewsWithText matches text case-insensitively by substring, so "ad" would also
            // hit "Download"; this exact comparison keeps the tap on the intended view.
            if (text.contentEquals(((TextView) view).getText())) {
                System.out.println("tap " + text);
                view.performClick();
                return;
            }
        }
        // Fails the test when no view in the tree has exactly that text.
        throw new AssertionError("no view " + text);
    }
}

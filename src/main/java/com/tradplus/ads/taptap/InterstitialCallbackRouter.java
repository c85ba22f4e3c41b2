/*
 * Holds one shared pair of tables, load listeners and show listeners, keyed by placement id, so a
 * callback can be routed to the host that registered that id. Registering an id again replaces its
 * earlier listener, and removeListeners drops both entries together. The maps are plain HashMaps
 * with no locking.
 */
package com.tradplus.ads.taptap;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the host's load and show listeners per placement id, so each placement gets only its own
 * events.
 */
public class InterstitialCallbackRouter {
    private static final InterstitialCallbackRouter sInstance = new InterstitialCallbackRouter();
    private final Map<String, TPLoadAdapterListener> mListeners = new HashMap<>();
    private final Map<String, TPShowAdapterListener> mShowListeners = new HashMap<>();

    public static InterstitialCallbackRouter getInstance() {
        return sInstance;
    }

    public void addListener(String id, TPLoadAdapterListener listener) {
        mListeners.put(id, listener);
    }

    /**
     * Returns null for an id that was never added or has already been removed.
     */
    public TPLoadAdapterListener getListener(String id) {
        return mListeners.get(id);
    }

    public void addShowListener(String id, TPShowAdapterListener listener) {
        mShowListeners.put(id, listener);
    }

    public TPShowAdapterListener getShowListener(String id) {
        return mShowListeners.get(id);
    }

    public void removeListeners(String id) {
        mListeners.remove(id);
        mShowListeners.remove(id);
    }
}

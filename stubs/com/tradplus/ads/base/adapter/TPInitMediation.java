// Stand-in for the mediation host's network-init base: tracks init state and queued callbacks per key.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TPInitMediation {

    public interface InitCallback {
        void onSuccess();

        void onFailed(String code, String msg);
    }

    private final Set<String> inited = new HashSet<>();
    private final Map<String, List<InitCallback>> waiting = new HashMap<>();

    public abstract void initSDK(Context context, Map<String, Object> localParams, Map<String, String> serverExtra, InitCallback callback);

    public abstract String getNetworkVersionCode();

    public abstract String getNetworkVersionName();

    public abstract void suportGDPR(Context context, Map<String, Object> map);

    public synchronized boolean isInited(String key) {
        return inited.contains(key);
    }

    /** Queues the callback under the key; true when an init for that key is already running. */
    public synchronized boolean hasInit(String key, InitCallback callback) {
        List<InitCallback> list = waiting.get(key);
        boolean running = list != null;
        if (!running) {
            list = new ArrayList<>();
            waiting.put(key, list);
        }
        list.add(callback);
        return running;
    }

    public void sendResult(String key, boolean success) {
        sendResult(key, success, "", "");
    }

    public void sendResult(String key, boolean success, String code, String msg) {
        List<InitCallback> list;
        synchronized (this) {
            if (success) {
                inited.add(key);
            }
            list = waiting.remove(key);
        }
        if (list == null) {
            return;
        }
        for (InitCallback callback : list) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onFailed(code, msg);
            }
        }
    }
}

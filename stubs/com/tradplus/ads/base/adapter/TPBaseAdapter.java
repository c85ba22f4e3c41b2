// Stand-in for the mediation host's common adapter base: host-set listeners and the loaded ad's age.
package com.tradplus.ads.base.adapter;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

public abstract class TPBaseAdapter {
    protected TPLoadAdapterListener mLoadAdapterListener;
    protected TPShowAdapterListener mShowListener;
    private Object networkObjectAd;
    private long loadedAt;
    private long expiryMillis = 30 * 60 * 1000L;

    public abstract void loadCustomAd(Context context, Map<String, Object> localReceive, Map<String, String> serverReceive);

    public abstract void clean();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public boolean isReady() {
        return !isAdsTimeOut();
    }

    public void setAdapterLoadListener(TPLoadAdapterListener listener) {
        mLoadAdapterListener = listener;
    }

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    public void setNetworkObjectAd(Object ad) {
        networkObjectAd = ad;
        loadedAt = SystemClock.elapsedRealtime();
    }

    public Object getNetworkObjectAd() {
        return networkObjectAd;
    }

    public void setExpiryMillis(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    public boolean isAdsTimeOut() {
        return loadedAt > 0 && SystemClock.elapsedRealtime() - loadedAt > expiryMillis;
    }
}

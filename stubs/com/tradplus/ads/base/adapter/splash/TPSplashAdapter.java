// Stand-in for the mediation host's splash adapter base; the host sets the container.
package com.tradplus.ads.base.adapter.splash;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPSplashAdapter extends TPBaseAdapter {
    protected ViewGroup mAdContainerView;

    public void setAdContainerView(ViewGroup container) {
        mAdContainerView = container;
    }

    public abstract void showAd();
}

// Stand-in for the mediation host's banner ad: gives the host the view and forwards its events.
package com.tradplus.ads.base.adapter.banner;

import android.view.View;

import com.tradplus.ads.base.adapter.TPShowAdapterListener;

public class TPBannerAdImpl {
    private final Object ad;
    private final View renderView;
    private TPShowAdapterListener listener;

    public TPBannerAdImpl(Object ad, View renderView) {
        this.ad = ad;
        this.renderView = renderView;
    }

    public Object getAd() {
        return ad;
    }

    public View getRenderView() {
        return renderView;
    }

    public void setShowListener(TPShowAdapterListener listener) {
        this.listener = listener;
    }

    public void adShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void adClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void adClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}

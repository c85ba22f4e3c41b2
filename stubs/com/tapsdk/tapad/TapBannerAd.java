// Stand-in for the TapTap ad SDK's banner: a blue strip "Ad" with "Download" and "Close".
package com.tapsdk.tapad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class TapBannerAd {
    private final Context context;
    private BannerInteractionListener listener;
    private View view;

    TapBannerAd(Context context) {
        this.context = context;
    }

    public interface BannerInteractionListener {
        void onAdClose();

        void onAdClick();

        void onDownloadClick();
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        if (view == null) {
            LinearLayout strip = AdViews.panel(context, Color.rgb(0x15, 0x65, 0xC0));
            AdViews.label(strip, "Ad", v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            AdViews.button(strip, "Download", v -> {
                if (listener != null) {
                    listener.onDownloadClick();
                }
            });
            AdViews.button(strip, "Close", v -> {
                AdViews.remove(strip);
                if (listener != null) {
                    listener.onAdClose();
                }
            });
            view = strip;
        }
        return view;
    }

    public void dispose() {
        listener = null;
        AdViews.remove(view);
        view = null;
    }
}

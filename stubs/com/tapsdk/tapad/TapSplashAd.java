// Stand-in for the TapTap ad SDK's splash: a full-size green panel "Splash ad" with "Skip" and a countdown.
package com.tapsdk.tapad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TapSplashAd {
    static final long COUNTDOWN_MILLIS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = () -> finish(false);
    private AdInteractionListener listener;
    private boolean finished;

    TapSplashAd() {
    }

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView(Activity activity) {
        LinearLayout panel = AdViews.panel(activity, Color.rgb(0x2E, 0x7D, 0x32));
        panel.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        AdViews.label(panel, "Splash ad", null);
        AdViews.button(panel, "Skip", v -> finish(true));
        // The countdown runs while the view is on screen.
        panel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.postDelayed(timeOver, COUNTDOWN_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
        return panel;
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeOver);
        if (listener != null) {
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        }
    }

    public void dispose() {
        listener = null;
        handler.removeCallbacks(timeOver);
    }
}

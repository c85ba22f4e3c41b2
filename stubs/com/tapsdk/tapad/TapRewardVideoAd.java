// Stand-in for the TapTap ad SDK's rewarded video: a full-screen purple panel with a countdown, "Skip" and "Close".
package com.tapsdk.tapad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TapRewardVideoAd {
    static final long VIDEO_MILLIS = 5000;
    final String userId;
    final String extra1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::complete;
    private RewardAdInteractionListener listener;
    private LinearLayout view;
    private boolean ended;

    TapRewardVideoAd(String userId, String extra1) {
        this.userId = userId;
        this.extra1 = extra1;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        view = AdViews.panel(activity, Color.rgb(0x6A, 0x1B, 0x9A));
        AdViews.label(view, "Rewarded ad", null);
        AdViews.button(view, "Skip", v -> skip());
        AdViews.button(view, "Close", v -> close());
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) {
            listener.onAdShow();
        }
        handler.postDelayed(complete, VIDEO_MILLIS);
    }

    private void complete() {
        ended = true;
        if (listener != null) {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "verified user " + userId + " extra " + extra1);
        }
    }

    private void skip() {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(complete);
        if (listener != null) {
            listener.onSkippedVideo();
            listener.onRewardVerify(false, 0, "reward", 1, "video skipped");
        }
    }

    private void close() {
        handler.removeCallbacks(complete);
        AdViews.remove(view);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public void dispose() {
        listener = null;
        handler.removeCallbacks(complete);
        AdViews.remove(view);
    }
}

// Stand-in for the TapTap ad SDK's ad loader: answers each load on the main thread with a placeholder ad.
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.BiConsumer;

public class TapAdNative {
    private static final String TAG = "TapAdNative";
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    TapAdNative(Context context) {
        this.context = context;
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TapBannerAd bannerAd);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TapSplashAd splashAd);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd);

        void onRewardVideoCached(TapRewardVideoAd rewardVideoAd);
    }

    public void loadBannerAd(AdRequest request, BannerAdListener listener) {
        answer(request, listener::onError, () -> listener.onBannerAdLoad(new TapBannerAd(context)));
    }

    public void loadSplashAd(AdRequest request, SplashAdListener listener) {
        answer(request, listener::onError, () -> listener.onSplashAdLoad(new TapSplashAd()));
    }

    public void loadRewardVideoAd(AdRequest request, RewardVideoAdListener listener) {
        answer(request, listener::onError, () -> {
            // Without leave to use user data, the request's user id and extra are dropped.
            boolean useUserData = TapAdSdk.canUseUserData();
            TapRewardVideoAd ad = new TapRewardVideoAd(useUserData ? request.userId : null,
                    useUserData ? request.extra1 : null);
            Log.i(TAG, "reward space " + request.spaceId + " userId=" + ad.userId + " extra1=" + ad.extra1);
            listener.onRewardVideoAdLoad(ad);
            if (!disposed) {
                listener.onRewardVideoCached(ad);
            }
        });
    }

    private void answer(AdRequest request, BiConsumer<Integer, String> onError, Runnable onLoad) {
        handler.post(() -> {
            if (disposed) {
                return;
            }
            if (TapAdSdk.config() == null) {
                onError.accept(1001, "SDK not initialised");
            } else if (request.spaceId <= 0) {
                onError.accept(1002, "Invalid space id " + request.spaceId);
            } else {
                onLoad.run();
            }
        });
    }

    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(null);
    }
}

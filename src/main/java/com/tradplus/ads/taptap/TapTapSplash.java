/*
 * Loads a TapTap splash ad and places its view into the container that the base adapter supplies.
 * loadCustomAd reads the placement id and waits on TapTapInitManager, then request asks for a
 * splash with that space id, reports loaded as soon as the SDK returns the ad, and attaches skip
 * and time-over handlers. showAd gets the splash view for the current activity and adds it to
 * mAdContainerView. clean disposes the ad and the native loader.
 */
package com.tradplus.ads.taptap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapSplashAd;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

public class TapTapSplash extends TPSplashAdapter {

    private String mPlacementId;
    private TapSplashAd mTapSplashAd;

    private static final String TAG = "TapTapSplash";
    private TapAdNative tapAdNative;
    /**
     * Stays 0 until the first skip or time-over and then becomes 1, so shown and closed go to the
     * show listener at most once even if both events fire.
     */
    private int closeReported = 0;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localReceive, Map<String, String> serverReceive) {
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverReceive != null && serverReceive.size() > 0) {
            // Stays null when the server map is null or empty, and parseSpaceId then fails the
            // load.
            mPlacementId = serverReceive.get("placementId");
        }
        TapTapInitManager.getInstance().initSDK(context, localReceive, serverReceive, new TPInitMediation.InitCallback() {
            @Override
            public void onSuccess() {
                request(context);
            }

            @Override
            public void onFailed(String code, String error) {
                if (mLoadAdapterListener != null) {
                    TPError tpError = new TPError("Third-party network SDK failed to init");
                    tpError.setErrorCode(code);
                    tpError.setErrorMessage(error);
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }
        });
    }


    private void request(Context context) {
        // Kept so clean can dispose it.
        tapAdNative = TapAdManager.get().createAdNative(context);
        // placementId must be a decimal int string; anything else fails the load.
        Integer spaceId = TapTapInitManager.parseSpaceId(mPlacementId, mLoadAdapterListener);
        if (spaceId == null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().withSpaceId(spaceId).build();
        tapAdNative.loadSplashAd(adRequest, new TapAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                tpError.setErrorCode(code + "");
                tpError.setErrorMessage(message);
                Log.i(TAG, "code :" + code + ", message :" + message);
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }

            }

            @Override
            public void onSplashAdLoad(TapSplashAd splashAd) {
                // Stored first so showAd can use it once the load is reported.
                mTapSplashAd = splashAd;
                splashAd.setSplashInteractionListener(new TapSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        Log.i(TAG, "onAdSkip: ");
                        // Skip and time-over both end the splash, and each reports shown followed
                        // by closed.
                        if(mShowListener!=null && closeReported == 0 ) {
                            closeReported = 1;
                            mShowListener.onAdShown();
                            mShowListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.i(TAG, "onAdTimeOver: ");
                        if(mShowListener!=null  && closeReported == 0) {
                            closeReported = 1;
                            mShowListener.onAdShown();
                            mShowListener.onAdClosed();
                        }
                    }
                });
                Log.i(TAG, "onSplashAdLoad: ");
                if (mLoadAdapterListener != null) {
                    // The SDK ad goes through setNetworkObjectAd, so null is passed as the loaded
                    // object.
                    setNetworkObjectAd(splashAd);
                    mLoadAdapterListener.loadAdapterLoaded(null);
                }
            }
        });
    }

    @Override
    public void showAd() {
        // The splash view needs an activity, and the one GlobalTradPlus holds is used.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            if (mShowListener != null) {
                mShowListener.onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            Log.i(TAG, "showAd, activity == null");
            return;
        }
        if (mTapSplashAd == null || mAdContainerView == null) {
            if (mLoadAdapterListener != null) {
                mLoadAdapterListener.loadAdapterLoadFailed(new TPError("Unspecified error."));
            }
            Log.i(TAG, "showAd, but mTapSplashAd == null or mAdContainerView == null");
            return;
        }
        // The view is built for the activity at show time, and the handlers set in request report
        // when it ends.
        View splashView = mTapSplashAd.getSplashView(activity);
        mAdContainerView.addView(splashView);
    }

    @Override
    public void clean() {
        if (mTapSplashAd != null) {
            // Handlers are detached and the field is nulled before the native loader is disposed,
            // so a second clean call skips this block.
            mTapSplashAd.setSplashInteractionListener(null);
            mTapSplashAd.dispose();
            mTapSplashAd = null;
        }
        if(tapAdNative!=null){
            tapAdNative.dispose();
        }
    }

    @Override
    public boolean isReady() {
        return !isAdsTimeOut();
    }

    @Override
    public String getNetworkName() {
        return "TapTap";
    }

    @Override
    public String getNetworkVersion() {
        return "3.16.3.10";
    }
}

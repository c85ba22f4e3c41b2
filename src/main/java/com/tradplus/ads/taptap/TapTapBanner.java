/*
 * Loads a TapTap banner for the mediation layer. loadCustomAd reads the placement id and waits on
 * the shared TapTapInitManager, and only after a successful init does request build a space-id ad
 * request. The SDK load callback wires click and close events to mTpBannerAd, wraps the banner
 * view in a TPBannerAdImpl and reports it as loaded. Each failure path (init, bad placement id,
 * SDK error, missing view) ends in loadAdapterLoadFailed, and clean disposes the SDK ad and the
 * native loader that request created.
 */
package com.tradplus.ads.taptap;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapBannerAd;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

public class TapTapBanner extends TPBannerAdapter {
    /**
     * Read from the server map key "placementId"; it stays null when that map is null or empty,
     * and parseSpaceId then turns that into a failed load.
     */
    private String mPlacementId;
    private static final String TAG = "TapTapBanner";
    /**
     * Set only once a non-null banner view has arrived, so the interaction callbacks check it for
     * null before forwarding.
     */
    private TPBannerAdImpl mTpBannerAd;
    private TapBannerAd mTapBannerAd;
    private TapAdNative tapAdNative;

    @Override
    public void loadCustomAd(Context context, Map<String, Object> localReceive, Map<String, String> serverReceive) {
        // Without a load listener no outcome could be reported, so nothing is loaded at all.
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverReceive != null && serverReceive.size() > 0) {
            mPlacementId = serverReceive.get("placementId");
        }
        // The ad request waits for the init callback, so the SDK is never asked for a banner
        // before TapTapInitManager has reported success for these server params.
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
        // A new native loader is made for each request and kept so clean can dispose it.
        tapAdNative = TapAdManager.get().createAdNative(context);
        // placementId must be a decimal int string. A null or non-numeric value fails the load.
        Integer spaceId = TapTapInitManager.parseSpaceId(mPlacementId, mLoadAdapterListener);
        if (spaceId == null) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().withSpaceId(spaceId).build();
        tapAdNative.loadBannerAd(adRequest, new TapAdNative.BannerAdListener() {

            @Override
            public void onError(int code, String message) {
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                tpError.setErrorCode(code + "");
                tpError.setErrorMessage(message);
                Log.i(TAG, "onError , code :" + code + ", message :" + message);
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }

            @Override
            public void onBannerAdLoad(TapBannerAd bannerAd) {
                mTapBannerAd = bannerAd;
                if (mLoadAdapterListener != null) {
                    Log.i(TAG, "onBannerAdLoad: ");
                    // The listener is attached before the view check, so it stays on mTapBannerAd
                    // even when the load is then failed; clean detaches it.
                    bannerAd.setBannerInteractionListener(new TapBannerAd.BannerInteractionListener() {
                        @Override
                        public void onAdClose() {
                            Log.i(TAG, "onAdClose: ");
                            if (mTpBannerAd!= null) {
                                mTpBannerAd.adShown();
                                mTpBannerAd.adClosed();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG, "onAdClick: ");
                            if (mTpBannerAd!= null) {
                                mTpBannerAd.adClicked();
                            }
                        }

                        // A download tap is counted as an ordinary click.
                        @Override
                        public void onDownloadClick() {
                            Log.i(TAG, "onDownloadClick: ");
                            if (mTpBannerAd!= null) {
                                mTpBannerAd.adClicked();
                            }
                        }
                    });
                    View bannerView = bannerAd.getBannerView();
                    // A load callback without a view is treated as a failed load, so the listener
                    // never receives a wrapper around a null view.
                    if (bannerView == null) {
                        if (mLoadAdapterListener != null) {
                            TPError tpError = new TPError("Third-party network failed to provide an ad.");
                            tpError.setErrorMessage("onBannerAdLoad, but bannerView == null");
                            mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                        }
                        return;
                    }
                    mTpBannerAd = new TPBannerAdImpl(null, bannerView);
                    mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);

                }
            }
        });
    }


    @Override
    public void clean() {
        // The listener is detached before dispose and the field is nulled, so a second clean call
        // skips this block.
        if (mTapBannerAd != null) {
            Log.i(TAG, "clean: ");
            mTapBannerAd.setBannerInteractionListener(null);
            mTapBannerAd.dispose();
            mTapBannerAd = null;
        }
        if(tapAdNative!=null){
            tapAdNative.dispose();
        }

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

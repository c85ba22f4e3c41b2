/*
 * Loads and shows a TapTap rewarded video for the mediation layer. loadCustomAd reads the
 * placement id, the always_reward flag and any user id and custom data, registers the load
 * listener with InterstitialCallbackRouter under the placement id, and waits on TapTapInitManager
 * before request sends the ad request. A load is reported only when the video is cached, and
 * showAd registers the show listener and plays the video on the current activity. Show callbacks
 * are looked up through the router by placement id each time, and the reward decision is made at
 * close from the verify result or the always_reward flag.
 */
package com.tradplus.ads.taptap;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.tapsdk.tapad.TapAdNative;
import com.tapsdk.tapad.TapRewardVideoAd;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.common.TPError;

import java.util.Map;

public class TapTapRewardVideo extends TPRewardAdapter {

    private static final String TAG = "TapTapRewardVideo";
    private String mPlacementId;
    private TapAdNative tapAdNative;
    private TapRewardVideoAd mTapRewardVideoAd;
    /**
     * Holds the latest onRewardVerify result and is read at close to decide on onReward.
     */
    private boolean hasGrantedReward = false;
    private InterstitialCallbackRouter mCallbackRouter;
    private String userId;
    private String customData;
    /**
     * True only when always_reward parses to the integer 1; "0" or "2" give false, and an empty
     * value leaves the default false.
     */
    private boolean alwaysRewardUser;
    @Override
    public void loadCustomAd(Context context, Map<String, Object> localReceive, Map<String, String> serverReceive) {
        if (mLoadAdapterListener == null) {
            return;
        }
        if (serverReceive != null && serverReceive.size() > 0) {
            mPlacementId = serverReceive.get("placementId");
            String reward = serverReceive.get("always_reward");
            if(!TextUtils.isEmpty(reward)){
                alwaysRewardUser = Integer.parseInt(reward) == 1;
            }
        }

        // The listener is stored in the router and read back, so from here on this adapter uses
        // the one the router holds for this placement id.
        mCallbackRouter = InterstitialCallbackRouter.getInstance();
        mCallbackRouter.addListener(mPlacementId, mLoadAdapterListener);
        mLoadAdapterListener = mCallbackRouter.getListener(mPlacementId);

        // user_id and custom_data are cast to String and are added to the request only when
        // non-empty.
        if(localReceive!= null && localReceive.size()>0){
            if(localReceive.containsKey("user_id")){
                userId = (String) localReceive.get("user_id");
            }
            if(localReceive.containsKey("custom_data")){
                customData = (String) localReceive.get("custom_data");
            }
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
        tapAdNative = TapAdManager.get().createAdNative(context);
        AdRequest.Builder builder = new AdRequest.Builder();
        Integer spaceId = TapTapInitManager.parseSpaceId(mPlacementId, mLoadAdapterListener);
        if (spaceId == null) {
            return;
        }
        builder.withSpaceId(spaceId);
        if (!TextUtils.isEmpty(userId)) {
            Log.i(TAG, "RewardData: userId : "+ userId );
            builder.withUserId(userId);
        }
        if (!TextUtils.isEmpty(customData)) {
            Log.i(TAG, "RewardData: customData : "+ customData );
            // The custom data travels in the request's extra1 field.
            builder.withExtra1(customData);
        }
        AdRequest adRequest = builder.build();
        tapAdNative.loadRewardVideoAd(adRequest, new TapAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError, code :" + code + ", message :" + message);
                TPError tpError = new TPError("Third-party network failed to provide an ad.");
                tpError.setErrorMessage(message);
                tpError.setErrorCode(code+"");
                if (mLoadAdapterListener != null) {
                    mLoadAdapterListener.loadAdapterLoadFailed(tpError);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TapRewardVideoAd rewardVideoAd) {
                // Only logged here; the load is not reported until onRewardVideoCached.
                Log.i(TAG, "onRewardVideoAdLoad: 获取广告成功");
            }

            @Override
            public void onRewardVideoCached(TapRewardVideoAd rewardVideoAd) {
                Log.i(TAG, "onRewardVideoCached: 获取广告素材成功");
                mTapRewardVideoAd = rewardVideoAd;
                if (mLoadAdapterListener != null) {
                    setNetworkObjectAd(rewardVideoAd);
                    // The SDK ad is handed over through setNetworkObjectAd, so null is passed as
                    // the loaded object.
                    mLoadAdapterListener.loadAdapterLoaded(null);
                }
            }

        });
    }

    @Override
    public void showAd() {
        if (mShowListener == null) {
            return;
        }
        // Registered before the checks so the failure paths below can reach it through the router.
        mCallbackRouter.addShowListener(mPlacementId, mShowListener);
        if (mTapRewardVideoAd == null) {
            if (mCallbackRouter.getShowListener(mPlacementId) != null) {
                mCallbackRouter.getShowListener(mPlacementId).onAdVideoError(new TPError("Didn't find valid adv.Show Failed"));
            }
            return;
        }

        // The video is shown on the activity that GlobalTradPlus holds, not on the context used
        // for loading.
        Activity activity = GlobalTradPlus.getInstance().getActivity();
        if (activity == null) {
            if (mCallbackRouter.getShowListener(mPlacementId) != null) {
                mCallbackRouter.getShowListener(mPlacementId).onAdVideoError(new TPError("Context is not Acvitiy context"));
            }
            return;
        }
        Log.i(TAG, "showAd: ");
        // The interaction listener is attached only here, right before playing.
        mTapRewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
        mTapRewardVideoAd.showRewardVideoAd(activity);
    }

    private final TapRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener = new TapRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow: ");
            if (mCallbackRouter.getShowListener(mPlacementId)  != null) {
                mCallbackRouter.getShowListener(mPlacementId).onAdShown();
                mCallbackRouter.getShowListener(mPlacementId).onAdVideoStart();
            }
        }

        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose: ");
            if (mCallbackRouter.getShowListener(mPlacementId) != null) {
                mCallbackRouter.getShowListener(mPlacementId).onAdVideoEnd();
                // Example: a false verify with always_reward "1" still rewards, and a true verify
                // with the flag off rewards too; only when both are false is onReward skipped, and
                // when it is sent it falls between video end and close.
                if(hasGrantedReward || alwaysRewardUser) {
                    mCallbackRouter.getShowListener(mPlacementId).onReward();
                }

                mCallbackRouter.getShowListener(mPlacementId).onAdClosed();
            }
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete: ");
        }

        @Override
        public void onVideoError() {
            Log.i(TAG, "onVideoError: ");
            TPError tpError = new TPError("Didn't find valid adv.Show Failed");
            if (mCallbackRouter.getShowListener(mPlacementId) != null) {
                mCallbackRouter.getShowListener(mPlacementId).onAdVideoError(tpError);
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String message) {
            Log.i(TAG, "onRewardVerify: "+rewardVerify);
            // Each call overwrites the earlier result, so the last verify before close decides the
            // reward.
            hasGrantedReward = rewardVerify;
        }

        @Override
        public void onSkippedVideo() {
            Log.i(TAG, "onSkippedVideo: ");
            if (mCallbackRouter.getShowListener(mPlacementId) != null) {
                mCallbackRouter.getShowListener(mPlacementId).onAdSkiped();
            }
        }
    };

    @Override
    public void clean() {
        if (mTapRewardVideoAd != null) {
            mTapRewardVideoAd.setRewardAdInteractionListener(null);
            mTapRewardVideoAd.dispose();
            mTapRewardVideoAd = null;
        }
        if(tapAdNative!=null){
            tapAdNative.dispose();
        }
        if (mPlacementId != null) {
            // Drops the router entries for this placement id, and is skipped when no id was read.
            mCallbackRouter.removeListeners(mPlacementId);
        }
    }

    @Override
    public boolean isReady() {
        // Readiness rests only on the base class timeout check.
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

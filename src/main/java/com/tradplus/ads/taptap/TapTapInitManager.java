/*
 * Initialises the TapTap ad SDK for every TapTap adapter through a synchronized, lazily created
 * singleton. initSDK first checks the server params, then uses the key appId+AppKey with the base
 * class's isInited, hasInit and sendResult to either answer at once, hand the callback to hasInit,
 * or run TapAdSdk.init and report success. The parsed params and an optional custom controller
 * live in the singleton's fields and are shared by all callers. parseSpaceId is the placement-id
 * parser the ad adapters call before each request.
 */
package com.tradplus.ads.taptap;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.tapad.TapAdConfig;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdSdk;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.adapter.TPInitMediation;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.common.TPError;
import com.tradplus.ads.base.util.TestDeviceUtil;

import java.util.Map;

public class TapTapInitManager extends TPInitMediation {

    private static final String TAG = "TapTapInitManager";
    /**
     * Set through setTTCustomController, and it must be set before the first successful init for a
     * key, since later calls with that key return before it is read.
     */
    private TapAdCustomController tapAdCustomController;

    private static TapTapInitManager sInstance;

    public static synchronized TapTapInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new TapTapInitManager();
        }
        return sInstance;
    }

    /**
     * These are overwritten by every availableParams call, even one that returns false, so they
     * hold the last server params seen.
     */
    private String mAppKey;
    private long mAppId;
    private String mAppName;
    private String mAppChannel;

    /**
     * appId, AppKey, appName and channelName must all be non-empty, and appId must also parse as a
     * long, e.g. "1001" gives 1001.
     */
    private boolean availableParams(Map<String, String> serverExtra) {
        String appid = serverExtra.get("appId");
        if (TextUtils.isEmpty(appid)) {
            return false;
        }
        mAppKey = serverExtra.get("AppKey");
        mAppName = serverExtra.get("appName");
        mAppChannel = serverExtra.get("channelName");

        mAppId = Long.parseLong(appid);

        if (TextUtils.isEmpty(mAppKey) || TextUtils.isEmpty(mAppName) || TextUtils.isEmpty(mAppChannel)) {
            return false;
        }
        return true;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> localParams, Map<String, String> serverExtra, InitCallback callback) {
        if (!availableParams(serverExtra)) {
            // The callback is queued under TAG so the failure reaches it; no init is started.
            hasInit(TAG, callback);
            sendResult(TAG, false, "", "Empty AppId @初始化sdk所需参数为null");
            return;
        }

        // The key is a long concatenated with a String: appId 1001 with AppKey "abc" gives
        // "1001abc".
        if (isInited(mAppId + mAppKey)) {
            callback.onSuccess();
            return;
        }
        if (hasInit(mAppId + mAppKey, callback)) {
            return;
        }

        TapAdConfig.Builder builder = new TapAdConfig.Builder();
        builder.withMediaId(mAppId);
        builder.withMediaName(mAppName);
        builder.withMediaKey(mAppKey);
        builder.withMediaVersion("1");
        builder.withGameChannel(mAppChannel);
        if (localParams.containsKey(TapTapConstant.TAP_ClIENTID)) {
            // The cast sits inside the try, so a client id that is not a String is caught and init
            // goes on without it.
            try {
                builder.withTapClientId((String) localParams.get(TapTapConstant.TAP_ClIENTID));
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        // SDK debug mode follows the TradPlus test-device setting.
        builder.enableDebug(TestDeviceUtil.getInstance().isNeedTestDevice());

        boolean privacyUserAgree = GlobalTradPlus.getInstance().isPrivacyUserAgree();
        Log.i(TAG, "tapAdCustomController == null ? " + (tapAdCustomController == null)+ "，privacyUserAgree :"+ privacyUserAgree);
        // Fall back to a controller built from the privacy consent when none was set
        builder.withCustomController(tapAdCustomController == null ? new UserDataCustomController(privacyUserAgree) : getCustomController());
        TapAdSdk.init(context, builder.build());
        Log.i(TAG, "onInitialized: ");
        // Success is sent right after TapAdSdk.init returns, under the same key passed to hasInit
        // above.
        sendResult(mAppId + mAppKey, true);
    }

    /**
     * placementId as a TapTap space id, or null after telling the load listener when it isn't a decimal int.
     */
    static Integer parseSpaceId(String placementId, TPLoadAdapterListener listener) {
        try {
            // Integer.parseInt throws NumberFormatException for null, for text like "12.5" and for
            // values beyond int range, so all of these take the failure path, while "1001" returns
            // 1001.
            return Integer.parseInt(placementId);
        } catch (NumberFormatException e) {
            if (listener != null) {
                TPError tpError = new TPError("Invalid placementId");
                tpError.setErrorMessage(e.getMessage());
                listener.loadAdapterLoadFailed(tpError);
            }
            return null;
        }
    }

    public TapAdCustomController getCustomController(){
        return tapAdCustomController;
    }

    /**
     * Read only while the config is built inside initSDK.
     */
    public void setTTCustomController(TapAdCustomController tapAdCustomController){
        this.tapAdCustomController = tapAdCustomController;
    }

    @Override
    public String getNetworkVersionCode() {
        return "3.16.3.10";
    }

    @Override
    public String getNetworkVersionName() {
        return "TapTap";
    }

    @Override
    public void suportGDPR(Context context, Map<String, Object> map) {

    }
}

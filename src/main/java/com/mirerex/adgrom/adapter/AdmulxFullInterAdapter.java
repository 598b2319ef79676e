/*
 * Exposes the full-screen ad manager as a mediation full-video loader. load attaches a listener
 * that turns manager events into load, show, click and close callbacks. It calls initFull with the
 * slot id and registers for GMBiddingUtil bid notifications. Full-type bid prices go to
 * judgeBindResult as integers. The manager's platform bind result then controls both
 * isReadyCondition and showAd, where "0" means not ready and no show. onDestroy unregisters, then
 * frees the ad.
 */
package com.mirerex.adgrom.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mirerex.ad.fullscreen.FullAdManager;
import com.mirerex.ad.outlistenter.OutFullScreenListenter;
import com.mirerex.ad.utils.AdAllConfig;

import java.util.Map;

public class AdmulxFullInterAdapter extends MediationCustomFullVideoLoader implements GMBiddingUtil.BiddingResultListener {

    private static final String TAG = "AdmulxFullInterAdapter";
    /**
     * Static, so it is shared by every full-screen adapter instance; it is only read for logging.
     */
    private static boolean isWin;
    /**
     * Set in load and used by showAd, isReadyCondition, notifyBiddingResult and onDestroy, so load
     * must run first.
     */
    private Context contextlocal;

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        // True only when the mediation bidding type is 2; isClientBidding checks for type 1.
        return getBiddingType() == 2;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Only the exact string "0" means not ready; any other result, including null, reports
        // ready.
        return TextUtils.equals(FullAdManager.getInstance(contextlocal).getPlatformBindResult(), "0")
                ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {


        contextlocal=context;

        try {
            // A null config fails at once with code 40000, before the listener is attached.
            if (mediationCustomServiceConfig == null) {
                Log.d(TAG, "inter load: serviceConfig is null");
                callLoadFail(40000, "serviceConfig 为 null");
                return;
            }


            FullAdManager.getInstance(context).setOutFullScreenListenter(new OutFullScreenListenter() {


                @Override
                public void onAdLoaded() {
                    Log.e(TAG,TAG+" "+Double.parseDouble(FullAdManager.getInstance(context).getEcpm()));
                    // The eCPM string is parsed to a double and reported as the load price.
                    callLoadSuccess(Double.parseDouble(FullAdManager.getInstance(context).getEcpm()));
                    Log.e(TAG, "onAdLoaded " );
                }

                @Override
                public void onAdFailed(int i, String s) {
                    callLoadFail(i, s);
                    System.out.println(TAG+i + s);
                    Log.e(TAG, "onAdFailed =" + s );
                }



                @Override
                public void onAdFailedToLoad(int i, int i1, String s) {
                    // The second int argument is the one reported as the failure code; the first
                    // is ignored.
                    callLoadFail(i1, s);
                    Log.e(TAG, "onAdFailedToLoad =" + s );

                }

                @Override
                public void onAdCacheLoaded() {

                    // A cache-loaded event is only logged and does not count as a load success.
                    Log.e(TAG, "onAdCacheLoaded " );

                }

                @Override
                public void onAdShown() {
                    callFullVideoAdShow();
                    Log.e(TAG, "onAdShown " );
                }

                @Override
                public void onAdClicked() {
                    callFullVideoAdClick();
                    Log.e(TAG, "onAdClicked =");
                }

                @Override
                public void onAdClosed() {
                    callFullVideoAdClosed();
                    System.out.println(TAG+"onAdClosed");
                }

                @Override
                public void onError(int i, String s) {
                    callLoadFail(i, s);
                    Log.e(TAG, "onError =" + s );
                }



            });
            // Unlike the banner and draw adapters, no container view is attached; the config
            // carries only the slot id.
            AdAllConfig config = new AdAllConfig(mediationCustomServiceConfig.getADNNetworkSlotId());
            FullAdManager.getInstance(context).initFull(context, config);
            GMBiddingUtil.addNotifyBiddingListener(this);
        } catch (Exception e) {
            callLoadFail(40000,  "Exception "+e.getMessage());
            Log.d(TAG, "inter load: error = " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void showAd(Activity activity) {
        Log.i(TAG, "inter 自定义的showAd");
        try {
            // Uses the same test as isReadyCondition, so when the result is "0" the call does
            // nothing. The ad is shown with the stored context rather than the activity argument,
            // and with a fresh config that has no slot id.
            if (!TextUtils.equals(FullAdManager.getInstance(contextlocal).getPlatformBindResult(), "0")) {
                System.out.println(TAG+"AdmulxSplashAdapter +"+"Exception showAd");
                FullAdManager.getInstance(contextlocal).ShowFull(contextlocal, new AdAllConfig());
            }
        } catch (Exception e) {
            Log.d(TAG, "splash showAd: error = " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void notifyBiddingResult(int type, String price) {
        // Notifications for other ad types are ignored.
        if (type == GMBiddingUtil.typeFull) {
            System.out.println(TAG + "  notifyBiddingResult isWin0000" + isWin + "  type =   price=" + price);
            try {
                double aDouble = Double.parseDouble(price);
                // Truncates toward zero, so "30.6" gives 30; a non-numeric price is silently
                // dropped by the catch.
                int ecpm = (int)aDouble;
                System.out.println(TAG + "  notifyBiddingResult isWin11111" + isWin + "  type =   price=" + price);
                FullAdManager.getInstance(contextlocal).judgeBindResult(ecpm);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before destroyAd means the listener is removed even if destroyAd throws.
        GMBiddingUtil.removeNotifyBiddingListener(this);
        Log.i(TAG, "inter onDestroy");
        FullAdManager.getInstance(contextlocal).destroyAd();
    }

    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        super.receiveBidResult(b, v, i, map);
        // Only the win flag is kept, and it is used for logging alone.
        isWin = b;
        System.out.println(TAG+"  receiveBidResult   b = "+b+"  v="+v);

    }



}

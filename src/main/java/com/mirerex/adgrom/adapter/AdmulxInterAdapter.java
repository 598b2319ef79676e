/*
 * Bridges a custom interstitial source into the mediation SDK's interstitial loader. load stores
 * the context and registers a listener on the HalfAdManager singleton that turns its events into
 * the SDK's load, show, click and close calls. It then starts the source with the network slot ID
 * and subscribes to GMBiddingUtil notices. A half-screen notice carries a price that is handed to
 * judgeBindResult, and the resulting bind result string drives both isReadyCondition and showAd.
 * onDestroy unsubscribes and tears the ad down.
 */
package com.mirerex.adgrom.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mirerex.ad.halfscreen.HalfAdManager;
import com.mirerex.ad.outlistenter.OutHalfScreenListenter;
import com.mirerex.ad.utils.AdAllConfig;

import java.util.Map;

/**
 * 插屏广告适配器
 */
public class AdmulxInterAdapter extends MediationCustomInterstitialLoader implements GMBiddingUtil.BiddingResultListener {

    private static final String TAG = "AdmulxInterAdapter";
    /**
     * Set only in load, and isReadyCondition, notifyBiddingResult, showAd and onDestroy all pass
     * it to HalfAdManager.getInstance, so load must run before any of them.
     */
    private Context contextlocal;

    public boolean isClientBidding() {
        return getBiddingType() == 1;//如果该适配器需要进行C2C bidding检查该方法返回值是true
    }
    public boolean isServerBidding() {
        return getBiddingType() == 2; //如果该适配器需要进行S2S bidding检查该方法返回值是true

    }
    //判断当前插屏是否有准备好的广告
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // A bind result of exactly "0" means not ready; any other value reports ready, including
        // null, because TextUtils.equals treats null as unequal to "0".
        if (TextUtils.equals(HalfAdManager.getInstance(contextlocal).getPlatformBindResult(),"0")) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }else {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }

    }
      //接收Bidding结果
    private static boolean isWin = false;
    /**
     * isWin is static, so every instance of this class writes the same flag; it is read only by
     * the log lines in notifyBiddingResult.
     */
    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        super.receiveBidResult(b, v, i, map);
        isWin=b;
        System.out.println("AdmulxInterAdapter  receiveBidResult   b = "+b+"  v="+v);
    }
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
contextlocal=context;
        try {

            // Fails with code 40000 before any listener or subscription is set up, so a null
            // config leaves no callback registered for this load.
            if (serviceConfig == null) {
                Log.d(TAG, "inter load: serviceConfig is null");
                callLoadFail(40000, "serviceConfig 为 null");
                return;
            }
            // The listener is set before initHalf so events raised by that call already reach this
            // adapter.
            HalfAdManager.getInstance(context).setOutHalfScreenListenter(new OutHalfScreenListenter() {
                @Override
                public void onAdCacheLoaded() {
                    System.out.println("AdmulxInterAdapteronAdCacheLoaded");
                }

                @Override
                public void onAdClicked() {
                    callInterstitialAdClick();
                    System.out.println("AdmulxInterAdapteronAdClicked");
                }

                @Override
                public void onAdClosed() {
                    callInterstitialClosed();
                    System.out.println("AdmulxInterAdapteronAdClosed");
                }

                @Override
                public void onAdFailed(int type, String msg) {
                    callLoadFail(type,msg);
                    System.out.println("AdmulxInterAdapter"+type+msg);
                }

                // onAdFailed, onAdFailedToLoad and onError all end in callLoadFail; this one
                // reports its code argument and drops type.
                @Override
                public void onAdFailedToLoad(int type, int code, String msg) {
                    callLoadFail(code,msg);
                    System.out.println("AdmulxInterAdapteronAdFailedToLoad"+code+msg);
                }

                @Override
                public void onAdLoaded() {
                    // Success carries the source's ecpm string parsed as a double, e.g. "35.2"
                    // gives 35.2; this runs outside the try in load, so an unparseable string
                    // throws from the callback instead of reaching callLoadFail.
                    callLoadSuccess(Double.parseDouble(HalfAdManager.getInstance(contextlocal).getEcpm()));

                }

                @Override
                public void onAdShown() {
                    callInterstitialShow();
                    System.out.println("AdmulxInterAdapteronAdShown");
                }

                @Override
                public void onError(int type, String msg) {
                    callLoadFail(type,msg);
                    System.out.println("AdmulxInterAdapter onError type"  + type  +  "msg" + msg);
                }
            });
            AdAllConfig config=new AdAllConfig(serviceConfig.getADNNetworkSlotId());
            HalfAdManager.getInstance(contextlocal).initHalf(context,config);

            // Subscribes last, so an exception from initHalf skips the subscription and goes
            // straight to the catch.
            GMBiddingUtil.addNotifyBiddingListener(this);
        } catch (Exception e) {
            callLoadFail(40000, "Exception " + e.getMessage());
            Log.d(TAG, "inter load: error = " + Log.getStackTraceString(e));
        }
    }


    @Override
    public void notifyBiddingResult(int type, String s) {
        // Only half-screen notices are acted on; notices of other types fall through with no
        // effect.
        if (type== GMBiddingUtil.typehalf   ){
            System.out.println("AdmulxInterAdapter  notifyBiddingResult isWin0000"+isWin+"  type = "+"  price="+s);

            try {
                // The price is truncated to an int, so "12.8" becomes 12; a non-numeric price
                // throws inside the try, is swallowed, and judgeBindResult is not called.
                int ecpm= (int) Double.parseDouble(s);
                System.out.println("AdmulxInterAdapter  notifyBiddingResult isWin11111"+isWin+"  type = "+"  price="+s);

                HalfAdManager.getInstance(contextlocal).judgeBindResult(ecpm);
            } catch (Exception e) {
            }
        }
    }
@Override
public void onDestroy(){
    super.onDestroy();
    // Unsubscribing before destroyAd stops further price notices from reaching judgeBindResult
    // while the ad is torn down.
    GMBiddingUtil.removeNotifyBiddingListener(this);
    Log.i(TAG, "inter onDestroy");
    HalfAdManager.getInstance(contextlocal).destroyAd();
}
    @Override
    public void showAd(Activity activity) {
        Log.i(TAG, "inter 自定义的showAd");
        try {
            // Shows only when the bind result is not "0", the same test as isReadyCondition, and
            // otherwise does nothing. The Activity argument is unused: the stored load context is
            // passed instead, with a config that has no slot ID.
            if (!TextUtils.equals( HalfAdManager.getInstance(contextlocal).getPlatformBindResult(),"0")) {
                System.out.println("AdmulxInterAdapterAdmulxSplashAdapter +Exception showAd");
                AdAllConfig config =new AdAllConfig();
                HalfAdManager.getInstance(contextlocal).ShowHalf(contextlocal,config);
            }
        } catch (Exception e) {
            Log.d(TAG, "splash showAd: error = " + Log.getStackTraceString(e));
        }
    }
}

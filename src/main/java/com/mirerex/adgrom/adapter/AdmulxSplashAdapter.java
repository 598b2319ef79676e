/*
 * Bridges a splash network driven by the SplashAdManager singleton into the mediation SDK's custom
 * splash loader. load registers with GMBiddingUtil and installs callbacks on the manager that pass
 * load results, show, click and dismiss events back to the mediation layer, then asks the manager
 * to load into a container sized from the slot. isReadyCondition and showAd both depend on the
 * manager's platform bind result, where "0" means not ready and nothing is played. Splash prices
 * that GMBiddingUtil broadcasts are passed on to judgeBindResult, and onDestroy unregisters the
 * adapter and destroys the ad.
 */
package com.mirerex.adgrom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mirerex.ad.outlistenter.OutSplashListenter;
import com.mirerex.ad.splash.SplashAdManager;
import com.mirerex.ad.utils.AdAllConfig;

import adview.SplashContainerHelper;

import java.util.Map;

public class AdmulxSplashAdapter extends MediationCustomSplashLoader implements GMBiddingUtil.BiddingResultListener {
    /**
     * Static, so one win flag is shared by every instance of this adapter and is reset by each
     * load.
     */
    private static boolean isWin;
    /**
     * Set in load and used by isReadyCondition, notifyBiddingResult, showAd and onDestroy, so
     * those calls need load to have run first.
     */
    private Context contextlocal ;
    private String TAG = "AdmulxSplashAdapter";

    /**
     * A bidding type of 1 from the base loader counts as client bidding.
     */
    public boolean isClientBidding() {
        return (getBiddingType() == 1);
    }


    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // A null bind result is not equal to "0", so the ad is then reported as ready.
        boolean temd = TextUtils.equals(SplashAdManager.getInstance(contextlocal).getPlatformBindResult() ,"0");
        if (temd){
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }else {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
    }


    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serverConfig) {
        isWin = true;
        contextlocal = context;

        System.out.println(TAG +"AdmulxSplashAdapter +load"+ serverConfig.getADNNetworkSlotId());
        try {
            // Registering before the load request lets price notifications reach this adapter
            // until onDestroy removes it.
            GMBiddingUtil.addNotifyBiddingListener(this);
            SplashAdManager.getInstance(context).setOutSplashListenter(new OutSplashListenter() {
                @Override
                public void onAdCacheLoaded() {
                    Log.e(TAG, "onAdCacheLoaded" + Double.parseDouble(SplashAdManager.getInstance(context).getEcpm()));


                }

                @Override
                public void onAdClicked(String ad) {
                    Log.e(TAG, "onAdClosed" + ad);
                    callSplashAdClicked();
                }

                @Override
                public void onAdClosed(String ad) {
                    callSplashAdDismiss();
                    Log.e(TAG, "onAdClosed" + ad);
                }

                @Override
                public void onAdFailedToLoad(String p0, int p1, String p2) {
                    Log.e(TAG, "onAdCacheLoaded" + Double.parseDouble(SplashAdManager.getInstance(context).getEcpm()));

                    callLoadFail(p1,p2);
                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "onAdLoaded" + Double.parseDouble(SplashAdManager.getInstance(context).getEcpm()));

                    // Outside client bidding this callback reports success without a price.
                    if (isClientBidding()) {
                        // 客户端竞价：直接返回实际的 ecpm
                        callLoadSuccess(Double.parseDouble(SplashAdManager.getInstance(context).getEcpm()));
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onAdShown(String p0) {
                    callSplashAdShow();
                }

                @Override
                public void onAdTick(long millisUntilFinished) {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Log.e(TAG, "errorCode" + errorCode + "onError" + errorMessage);

                    callLoadFail(errorCode,errorMessage);
                }
            });
            // The network slot id from the server config selects the placement, and the load
            // container uses the slot's accepted express width and height.
            AdAllConfig adAllConfig = new AdAllConfig(serverConfig.getADNNetworkSlotId());
            adAllConfig.setViewGroup(SplashContainerHelper.createContainer(context,adSlot.getExpressViewAcceptedWidth(),adSlot.getExpressViewAcceptedHeight()));
            SplashAdManager.getInstance(context).loadSplashAd(context,adAllConfig);

        } catch (final Exception e) {
            Log.e(TAG, "Exception" + e.getMessage());
            // Any exception during setup becomes load failure 40000 carrying the exception
            // message, so the mediation layer still gets a result.
            callLoadFail(40000, "Exception " + e.getMessage());
        }

    }

    @Override
    public void notifyBiddingResult(int ad_type, String price) {
        // Only splash notifications (type 0) are acted on, and all other ad types are ignored.
        if (ad_type==GMBiddingUtil.typeSplash){
            System.out.println(TAG + "  notifyBiddingResult isWin0000" + isWin+"  type =   price="+price);
            try {
                // The price is truncated toward zero, so "35.9" becomes 35. An empty or
                // non-numeric price throws, the exception is swallowed, and judgeBindResult is not
                // called.
                int priceInt = (int) Double.parseDouble(price);
                System.out.println(TAG + "  notifyBiddingResult isWin11111" + isWin+"  type =   price="+price);
                SplashAdManager.getInstance(contextlocal).judgeBindResult( priceInt);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		Log.i(TAG, "splash onDestroy");
        System.out.println(TAG + "onDestroy +b");
        try {
            // Unregistering comes first so no later price notification reaches a destroyed
            // adapter. Failures here are swallowed.
            GMBiddingUtil.removeNotifyBiddingListener(this);
            SplashAdManager.getInstance(contextlocal).destroyAd();
        }catch (Exception e) {
        }
    }


    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraResult) {
        super.receiveBidResult(win, winnerPrice, loseReason, extraResult);
        // The result is only stored and logged, and nothing in this class acts on it afterwards.
        this.isWin = win;
        //竞价结果通知
        System.out.println(TAG + "000000000000000 ");
        System.out.println(TAG + "  receiveBidResult   b = "+isWin+"  v="+winnerPrice);
    }

    @Override
    public void showAd(ViewGroup container) {
        //据业务需要执行展示时机
        try {
            boolean temd = TextUtils.equals(SplashAdManager.getInstance(contextlocal).getPlatformBindResult() ,"0");
            // This uses the same "0" check as isReadyCondition, so nothing is played when the ad
            // was reported not ready. The container comes from the mediation layer.
            if (!temd){
                System.out.println(TAG + "AdmulxSplashAdapter +Exception "+ "showAd");
                SplashAdManager.getInstance(contextlocal).playSplashAd(contextlocal,new AdAllConfig(container));
            }
        }catch (Exception e){
            Log.d(TAG, "splash showAd: error = " + Log.getStackTraceString(e));
        }

    }
}

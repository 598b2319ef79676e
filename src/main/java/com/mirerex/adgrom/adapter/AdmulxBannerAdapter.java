/*
 * Exposes the banner ad manager as a mediation banner loader. load registers this adapter for
 * GMBiddingUtil bid notifications and attaches a listener that turns manager events into mediation
 * callbacks. It then sizes a container view to the slot and starts the banner load. Bid
 * notifications pass an integer price to judgeBindResult. The manager's platform bind result then
 * decides readiness, where "0" means not ready. getAdView prefers the manager's view and falls
 * back to the container, and onDestroy frees the ad and unregisters.
 */
package com.mirerex.adgrom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mirerex.ad.banner.BannerAdManager;
import com.mirerex.ad.outlistenter.OutBannerListenter;
import com.mirerex.ad.utils.AdAllConfig;

import gx.ExpressViewHelper;

import java.util.Map;

public class AdmulxBannerAdapter extends MediationCustomBannerLoader implements GMBiddingUtil.BiddingResultListener
{

    /**
     * Static, so it is shared by every banner adapter instance; it is written in receiveBidResult
     * and only read for logging.
     */
    private static boolean isWin;
    /**
     * Set at the start of load; getAdView, isReadyCondition, notifyBiddingResult and onDestroy all
     * pass it to getInstance, so they expect load to have run first.
     */
    private Context contextlocal;
    private String TAG="AdmulxBannerAdapter";
    /**
     * Created in load and handed to the manager through the config; it is also the fallback view
     * for getAdView, and stays null if load never reached its creation.
     */
    ViewGroup expressAdViewGroup;
    @Override
    public View getAdView() {
        Log.e("BannerActivity","getAdView");
        System.out.println(TAG+"getAdView");
        View adView = null;
        try {
            adView = BannerAdManager.getInstance(contextlocal).getAdView();
            if(adView!=null){
                return adView;
            }else {
                System.out.println(TAG+"getAdView  adView=null");
                Log.e("BannerActivity","getAdView  adView ==null");
            }

        } catch (Exception e) {
            System.out.println(TAG+"getAdView "+e.getMessage());
            Log.e("BannerActivity","getAdView  Exception"+e.getMessage());
        }


        // Reached when the manager's view is null or its lookup threw.
        return expressAdViewGroup;
    }

    public boolean isClientBidding() {
        // True only when the mediation bidding type is 1.
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Only the exact string "0" means not ready; any other result, including null, reports
        // ready.
        return TextUtils.equals(BannerAdManager.getInstance(contextlocal).getPlatformBindResult(), "0")
                ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_READY;

    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        contextlocal=context;
        System.out.println(TAG+"    load" );
        try {
            // A null config fails at once with code 40000, before any listener or bidding
            // registration.
            if (mediationCustomServiceConfig == null) {
                System.out.println(TAG+ "banner load: serviceConfig is null");
                Log.d(TAG, "banner load: serviceConfig is null");
                callLoadFail(40000, "serviceConfig 为 null");
                return;
            }
            // Registered before the load starts and removed in onDestroy, so price notifications
            // for banners reach this adapter's notifyBiddingResult.
            GMBiddingUtil.addNotifyBiddingListener(this);

            final String adNetworkSlotId = mediationCustomServiceConfig.getADNNetworkSlotId();

            BannerAdManager.getInstance(context).setOutBannerListenter(new OutBannerListenter() {
                @Override
                public void onAdLoaded() {
                    System.out.println(TAG+"onAdLoaded"+"  "+BannerAdManager.getInstance(contextlocal).getPlatformBindResult());

                    // The manager's eCPM string is parsed to a double for the load-success price;
                    // for example, "12.5" becomes 12.5.
                    callLoadSuccess(Double.parseDouble(BannerAdManager.getInstance(contextlocal).getEcpm()));
                }

                @Override
                public void onAdFailed(String platform, int code, String msg) {
                    System.out.println(TAG+"onAdFailed"+code+msg);
                    callLoadFail(code, msg);
                }

                @Override
                public void onError(int code, String msg) {
                    System.out.println(TAG+"onError"+msg);
                    Log.e("BannerActivity","onError"+msg);
                    callLoadFail(code, msg);
                }

                @Override
                public void onAdClose() {
                    System.out.println(TAG+"onAdClose");
                    Log.e("BannerActivity","onAdClose");
                    callBannerAdClosed();
                }

                @Override
                public void onADExposed() {
                    System.out.println(TAG+"onADExposed");
                    Log.e("BannerActivity","onADExposed");

                    callBannerAdShow();
                }

                @Override
                public void onAdClick() {
                    System.out.println(TAG+"onAdClick");
                    Log.e("BannerActivity","onAdClick");
                    callBannerAdClick();
                }

                @Override
                public void onAdRenderFailed() {
                    // Render failure is only logged; no mediation callback is made.
                    System.out.println(TAG+"onAdRenderFailed");
                    Log.e("BannerActivity","onAdRenderFailed");

                }
            });
            // An exception in this block is logged and reported through callLoadFail, like
            // failures in the outer block.
            try {

                AdAllConfig config = new AdAllConfig(adNetworkSlotId);
                // The container takes the slot's accepted express width and height, so the banner
                // renders at the size the mediation layer asked for.
                expressAdViewGroup= ExpressViewHelper.createViewGroup(contextlocal, adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight());
                config.setViewGroup(expressAdViewGroup);
                // The config carries both the network slot id and the container; load results
                // arrive through the listener set above.
                BannerAdManager.getInstance(context).loadBanner(context, config);
            } catch (Exception e) {
                System.out.println(TAG+"Exception  000"+e.getMessage());
                callLoadFail(40000, "Exception "+e.getMessage());
            }
        } catch (Exception e) {
            System.out.println(TAG+"Exception  1111111"+e.getMessage());
            callLoadFail(40000, "Exception "+e.getMessage());
            Log.d(TAG, "banner load: error = " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void notifyBiddingResult(int type, String price) {
        // Notifications for other ad types are ignored.
        if (type == GMBiddingUtil.typeBanner) {
            System.out.println(TAG + "  notifyBiddingResult isWin0000" + isWin + "  type =   price=" + price);
            try {
                double aDouble = Double.parseDouble(price);
                // The cast truncates toward zero, so "15.9" gives 15; a non-numeric price throws
                // and the notification is silently dropped.
                int ecpm = (int)aDouble;
                System.out.println(TAG + "  notifyBiddingResult isWin11111" + isWin + "  type =   price=" + price);
                // The outcome is stored in the manager as its platform bind result, which
                // isReadyCondition later reads.
                BannerAdManager.getInstance(contextlocal).judgeBindResult(ecpm);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println(TAG+"onDestroy +b ");

        try{
            // destroyAd runs first inside the same try, so if it throws, the bidding listener is
            // not removed.
            BannerAdManager.getInstance(contextlocal).destroyAd();
            GMBiddingUtil.removeNotifyBiddingListener(this);
        }catch (Exception e){

        }

    }

    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        super.receiveBidResult(b, v, i, map);
        // Only the win flag is kept; the price v and the other arguments are passed to the
        // superclass and logged.
        isWin = b;
        System.out.println(TAG+"  receiveBidResult   b = "+b+"  v="+v);

    }
}

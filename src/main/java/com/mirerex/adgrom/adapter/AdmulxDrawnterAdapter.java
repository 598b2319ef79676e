/*
 * Exposes the draw-feed ad manager as a mediation draw loader. load clears the render list and
 * attaches a listener. It builds a container sized to the slot and starts initDrawFeed, then
 * registers for GMBiddingUtil bid notifications. Each load success wraps the manager's eCPM in a
 * DrawAdRender, appends it and reports the whole list. Show, click and close events go to the most
 * recent render. Draw-type bid prices are truncated to integers for judgeBindResult, and onDestroy
 * frees the ad and unregisters.
 */
package com.mirerex.adgrom.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.google.gson.Gson;
import com.mirerex.ad.drawfeed.DrawFeedAdManager;
import com.mirerex.ad.outlistenter.OutDrawFeedListenter;
import com.mirerex.ad.utils.AdAllConfig;

import gx.DrawAdRender;
import gx.ExpressViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdmulxDrawnterAdapter extends MediationCustomDrawLoader implements GMBiddingUtil.BiddingResultListener {

    /**
     * The most recently created render; show, click and close events are routed to it, and it is
     * null until the first load success.
     */
    private DrawAdRender admulxNativeAdRender;
    /**
     * Grows by one on each load success and is cleared at the start of each load.
     */
    private List<DrawAdRender> list = new ArrayList<>();
    private int ecpm;
    private String TAG = "AdmulxDrawnterAdapter";
    private Context contextlocal;
    /**
     * Static, so it is shared by every draw adapter instance; it is only read for logging.
     */
    private static boolean isWin;

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        // The config is used here outside the try, so a null config throws from load instead of
        // producing a failure callback.
        Log.e(TAG," "+mediationCustomServiceConfig.getADNNetworkSlotId());
        System.out.println(TAG+"load");
        contextlocal=context;
        // Clearing here keeps renders from an earlier load out of this load's success report.
        list.clear();
        Log.e(TAG,""+new Gson().toJson(mediationCustomServiceConfig));
        try {
            Log.e(TAG,"adSlot.getExpressViewAcceptedWidth()"+adSlot.getExpressViewAcceptedWidth()+"  adSlot.getExpressViewAcceptedHeight()=  "+adSlot.getExpressViewAcceptedHeight());
            DrawFeedAdManager.getInstance(context).setOutDrawFeedListenter(new OutDrawFeedListenter() {
                @Override
                public void onAdLoaded() {
                    System.out.println(TAG+"00000000000000000000000"+isExpressRender());
                    System.out.println(TAG+"onAdLoaded"+Double.parseDouble(DrawFeedAdManager.getInstance(context).getEcpm()));
                    // The render gets the manager's eCPM parsed to a double and the slot, so its
                    // price and size follow this request.
                    admulxNativeAdRender=new DrawAdRender(context,Double.parseDouble(DrawFeedAdManager.getInstance(context).getEcpm()),adSlot);
                    list.add(admulxNativeAdRender);
                    System.out.println(TAG+"1111111111111111111111");
                    // The whole list is reported, so more than one success during the same load
                    // reports every render created so far.
                    callLoadSuccess(list);
                }

                @Override
                public void onAdFailedToLoad(int code, String s) {
                    System.out.println(TAG+"onAdFailedToLoad"+code+s);
                    callLoadFail(code, s);
                }

                @Override
                public void onAdShown() {
                    System.out.println(TAG+"onAdShown");

                    // Guards against events that arrive before any render exists.
                    if(admulxNativeAdRender!=null){
                        admulxNativeAdRender.handleShown();
                    }
                }

                @Override
                public void onAdClicked() {
                    System.out.println(TAG+"onAdClicked");
                    if(admulxNativeAdRender!=null){
                        admulxNativeAdRender.handleClick();
                    }
                    Log.e(TAG,"onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    System.out.println(TAG+"onAdClosed");
                    if(admulxNativeAdRender!=null){
                        admulxNativeAdRender.handleClosed();
                    }
                    Log.e(TAG,"onAdClosed");
                }

                @Override
                public void onError(int code, String msg) {
                    callLoadFail(code, msg);
                    Log.e(TAG,"onError "+msg);
                }
            });
            AdAllConfig config = new AdAllConfig(mediationCustomServiceConfig.getADNNetworkSlotId());
            // The container uses the slot's accepted express width and height.
            ViewGroup expressAdViewGroup= ExpressViewHelper.createViewGroup(contextlocal,adSlot.getExpressViewAcceptedWidth(),adSlot.getExpressViewAcceptedHeight());
            config.setViewGroup(expressAdViewGroup);
            DrawFeedAdManager.getInstance(context).initDrawFeed(context, config);
            // Registered after initDrawFeed, so if that call throws, the adapter is never
            // registered and the catch reports code 40000.
            GMBiddingUtil.addNotifyBiddingListener(this);
        } catch (Exception e) {
            System.out.println(TAG+"Exception  "+e.getMessage());
            Log.e(TAG,"Exception  "+e.getMessage());
            callLoadFail(40000, "Exception "+e.getMessage());
        }

    }

    @Override
    public void notifyBiddingResult(int type, String price) {
        // This logs every notification, before the type filter below.
        Log.e(TAG+TAG,TAG+"  notifyBiddingResult  price="+price);
        if (type == GMBiddingUtil.typeDraw) {
            System.out.println(TAG + "  notifyBiddingResult isWin0000" + isWin + "  type =   price=" + price);
            try {
                double aDouble = Double.parseDouble(price);
                // Truncates toward zero, so "8.99" gives 8; a non-numeric price is silently
                // dropped by the catch.
                int ecpm = (int)aDouble;
                System.out.println(TAG + "  notifyBiddingResult isWin11111" + isWin + "  type =   price=" + price);
                DrawFeedAdManager.getInstance(contextlocal).judgeBindResult(ecpm);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Not wrapped in a try, so an exception from destroyAd propagates and the bidding listener
        // stays registered.
        DrawFeedAdManager.getInstance(contextlocal).destroyAd();
        GMBiddingUtil.removeNotifyBiddingListener(this);
    }

    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        super.receiveBidResult(b, v, i, map);
        // Only the win flag is kept, and it is used for logging alone.
        isWin = b;
        System.out.println(TAG+"  receiveBidResult   b = "+b+"  v="+v);
    }
}

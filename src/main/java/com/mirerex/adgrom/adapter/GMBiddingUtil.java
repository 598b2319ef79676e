/*
 * Keeps a static registry of bidding listeners and sends a shown-ad price to each of them.
 * Adapters add themselves in load and remove themselves on destroy. gmNotifyLoss reads the show
 * ecpm string from whichever supported ad object it receives and passes it, with an ad type code
 * from the fields below, to every registered listener. Listeners filter on that code; the splash
 * adapter, for example, acts only on 0.
 */
package com.mirerex.adgrom.adapter;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.concurrent.CopyOnWriteArrayList;

public class GMBiddingUtil {
    //开屏广告
    public  static int typeSplash = 0;
    //信息流
    public  static int typefeed = 2;
    public  static int typeBanner = 1;
    // 激励视频
    public static int typeReward = 3;
    //半屏广告
    public static int typehalf = 4;
    //全屏广告
    public static int typeFull = 5;
    public static int typeDraw = 6;
    public interface BiddingResultListener{
        /**
         * 竞价结果通知
         * @param ad_type 广告类型，取值见本类中的 type 字段
         * @param price 广告 ecpm
         */
        void notifyBiddingResult( int ad_type, String price);
    }

    /**
     * The list allows duplicates, so a listener added twice is notified twice, and remove drops
     * only one copy. Iteration works on a snapshot, so adding or removing a listener during a
     * notification does not disturb the loop in progress.
     */
    private static final CopyOnWriteArrayList<BiddingResultListener> listeners = new CopyOnWriteArrayList<>();

    public static void addNotifyBiddingListener(BiddingResultListener listener){
        if(listeners != null ) {
            listeners.add(listener);
        }
    }

    public static void clearNotifyBiddingListener() {
        if( listeners != null ) {
            listeners.clear();
        }
    }

    public static void removeNotifyBiddingListener(BiddingResultListener listener) {
        if( listeners != null ) {
            listeners.remove(listener);
        }
    }
    //竞价结果通知
    public static void gmNotifyLoss(int  ad_type,Object ad) {
        // The price stays empty for null or unrecognised ad objects, and listeners still receive
        // that empty string.
        String ecpm = "";
        if (ad instanceof CSJSplashAd){
            ecpm = ((CSJSplashAd) ad).getMediationManager().getShowEcpm().getEcpm();
        }else if (ad instanceof TTNativeExpressAd) {
            ecpm = ((TTNativeExpressAd) ad).getMediationManager().getShowEcpm().getEcpm();
        }
        else if (ad instanceof TTFullScreenVideoAd) {
            ecpm = ((TTFullScreenVideoAd) ad).getMediationManager().getShowEcpm().getEcpm();
        }
        else  if (ad instanceof TTRewardVideoAd) {
            ecpm = ((TTRewardVideoAd) ad).getMediationManager().getShowEcpm().getEcpm();
        }
        else if (ad instanceof TTDrawFeedAd) {
            ecpm = ((TTDrawFeedAd) ad).getMediationManager().getShowEcpm().getEcpm();
        }

        // Any exception from a listener ends the loop.
        // The remaining listeners are then skipped.
        try {
            for (BiddingResultListener bidding : listeners) {
                bidding.notifyBiddingResult(ad_type, ecpm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

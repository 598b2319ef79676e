/*
 * Bridges a custom feed ad source into the mediation SDK's native loader. load clears the result
 * list, registers a listener on the FeedAdManager singleton, builds an express view sized from the
 * AdSlot, starts the feed with the network slot ID and subscribes to GMBiddingUtil notices. When
 * the source loads, a NativeAdRender is created with the parsed ecpm and passed to the SDK in a
 * list, and later click, show and close events are forwarded to that render. Feed-type price
 * notices go to judgeBindResult, and onDestroy tears the ad down and unsubscribes.
 */
package com.mirerex.adgrom.adapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.mirerex.ad.feed.FeedAdManager;
import com.mirerex.ad.outlistenter.OutFeedListenter;
import com.mirerex.ad.utils.AdAllConfig;

import gx.NativeAdRender;
import gx.ExpressViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信息流广告适配器
 */
public class AdmulxNativeAdapter extends MediationCustomNativeLoader implements GMBiddingUtil.BiddingResultListener {
    private Context contextlocal;
    /**
     * Emptied at the start of each load and grown by onAdLoaded, so callLoadSuccess receives the
     * renders produced since the last load.
     */
    private List<NativeAdRender> list=new ArrayList<>();
    /**
     * The most recent render; it stays null until the first onAdLoaded, so click, close and show
     * events before then are dropped.
     */
    private NativeAdRender admulxNativeAdRender;
    private String TAG="AdmulxNativeAdapter";

    public boolean isClientBidding() {
        return getBiddingType() == 1;//如果该适配器需要进行C2C bidding检查该方法返回值是true
    }



    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        System.out.println(TAG+"load");
        contextlocal=context;
        String adm = getAdm();
        Map<String, Object> extraDataNoParse = getExtraDataNoParse();

        // Cleared before the null-config check, so even a failed load discards renders from an
        // earlier one.
        list.clear();
        try {
            if (serviceConfig == null) {
                callLoadFail(40000, "serviceConfig 为 null");
                return;
            }
            Log.e("AdmulxNativeAdap","adSlot.getExpressViewAcceptedWidth()"+adSlot.getExpressViewAcceptedWidth()+"  adSlot.getExpressViewAcceptedHeight()=  "+adSlot.getExpressViewAcceptedHeight());

            FeedAdManager.getInstance(context).setFeedOctopListenter(new OutFeedListenter() {
                @Override
                public void onAdClicked() {
                    System.out.println(TAG+"onAdClicked");
                    if (admulxNativeAdRender!=null){
                        admulxNativeAdRender.onClick();}
                    Log.e("FeeddActivity", "onAdClicked");

                }

                @Override
                public void onAdClosed() {
                    System.out.println(TAG+"onAdClosed");
                    if (admulxNativeAdRender!=null){
                    admulxNativeAdRender.onClose();}
                    Log.e("FeeddActivity","onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int i, String s) {System.out.println(TAG+"onAdFailedToLoad"+i+s);
                callLoadFail(i,s);
                }

                @Override
                public void onAdLoaded() {System.out.println(TAG+"onAdLoaded"+ Double.parseDouble( FeedAdManager.getInstance(context).getEcpm()));
               // The render gets the ecpm parsed as a double, e.g. "20.5" gives 20.5, along with
               // the AdSlot it was requested for; replacing the field points later events at this
               // newest render.
               admulxNativeAdRender=new NativeAdRender(context, Double.parseDouble( FeedAdManager.getInstance(context).getEcpm()), adSlot);
               list.add(admulxNativeAdRender);
                    System.out.println(TAG+"1111111111111111111111");
                    callLoadSuccess(list);
                }

                @Override
                public void onAdShown() {System.out.println(TAG+"onAdShown");
                if (admulxNativeAdRender!=null){
                    admulxNativeAdRender.onShow();}
                }

                @Override
                public void onError(int i, String s) {System.out.println(TAG+"onError  "+i+"  msg"+s);
                // Reports the code with the fixed message "error"; the source's own message only
                // goes to the log.
                callLoadFail(i,"error");
                    Log.e("FeeddActivity","onError"+s);
                }
            });
            AdAllConfig config=new AdAllConfig(serviceConfig.getADNNetworkSlotId());
            // The express view is built from the slot's accepted width and height and reaches the
            // feed source through the config before initFeed runs.
            config.setViewGroup(ExpressViewFactory.createExpressView(contextlocal,adSlot.getExpressViewAcceptedWidth(),adSlot.getExpressViewAcceptedHeight()));
            FeedAdManager.getInstance(context).initFeed(context,config);
            GMBiddingUtil.addNotifyBiddingListener(this);
        } catch (Exception e) {

            System.out.println(TAG+"Exception  "+e.getMessage());
            callLoadFail(40000, "Exception " + e.getMessage());
        }
    }
    /**
     * Static, so shared by every instance; it is only printed in notifyBiddingResult.
     */
    private static boolean isWin = false;
    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        super.receiveBidResult(b, v, i, map);
        isWin=b;
        System.out.println(TAG+"  receiveBidResult   b = "+b+"  v="+v);
    }

    @Override
    public void notifyBiddingResult(int type, String s) {
        if (type== GMBiddingUtil.typefeed   ){
            System.out.println(TAG+"  notifyBiddingResult isWin0000"+isWin+"  type = "+"  price="+s);
            try {
                // Truncates the price, so "7.9" becomes 7; a non-numeric price is swallowed and
                // judgeBindResult is skipped.
                int ecpm= (int) Double.parseDouble(s);
                System.out.println(TAG+"  notifyBiddingResult isWin11111"+isWin+"  type = "+"  price="+s);

                FeedAdManager.getInstance(contextlocal).judgeBindResult(ecpm);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        FeedAdManager.getInstance(contextlocal).destroyAd();
        GMBiddingUtil.removeNotifyBiddingListener(this);
    }
}

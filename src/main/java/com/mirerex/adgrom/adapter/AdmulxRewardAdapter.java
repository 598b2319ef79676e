/*
 * Bridges a custom rewarded-video source into the mediation SDK's reward loader. load marks a
 * pending request, subscribes to GMBiddingUtil, registers a listener on the RewardAdManager
 * singleton and calls loadReward with the network slot ID. Success is reported when the video is
 * cached, with the parsed ecpm, and each onRewarded reports the reward through a freshly built
 * MediationRewardItem. The first reward-type price notice after each load goes to judgeBindResult,
 * whose bind result then decides isReadyCondition. showAd plays the video through the same
 * singleton.
 */
package com.mirerex.adgrom.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.google.gson.Gson;
import com.mirerex.ad.outlistenter.OutRewardListenter;
import com.mirerex.ad.reward.RewardAdManager;
import com.mirerex.ad.utils.AdAllConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告适配器
 */
public class AdmulxRewardAdapter extends MediationCustomRewardVideoLoader implements GMBiddingUtil.BiddingResultListener {

    private static final String TAG = "AdmulxRewardAdapter";
    /**
     * Set in load and used by every later call to RewardAdManager.getInstance, including those
     * inside the listener callbacks.
     */
    private Context contextlocal;

    public boolean isClientBidding() {
        return getBiddingType() == 1;//如果该适配器需要进行C2C bidding检查该方法返回值是true
    }

    //判断当前激励视频是否有准备好的广告
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Exactly "0" means not ready; any other bind result, null included, reports ready.
        if (TextUtils.equals( RewardAdManager.getInstance(contextlocal).getPlatformBindResult(),"0")) {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }else {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }

    }
      //接收Bidding结果
    private static boolean isWin = false;
    /**
     * Raised by each load and cleared by the first matching price notice, so one load lets only
     * one notice through to judgeBindResult.
     */
    private boolean isReques=false;

    /**
     * isWin is static and shared by every instance; it is read only by log lines.
     */
    @Override
    public void receiveBidResult(boolean b, double v, int i, Map<String, Object> map) {
        super.receiveBidResult(b, v, i, map);
        isWin=b;
        System.out.println("AdmulxRewardAdapter" + "  receiveBidResult   b = "+b+"  v="+v);
    }
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
contextlocal=context;
        isReques=true;
        try {

            if (serviceConfig == null) {
                Log.d(TAG, "reward load: serviceConfig is null");
                callLoadFail(40000, "serviceConfig 为 null");
                return;
            }
            GMBiddingUtil.addNotifyBiddingListener(this);
            RewardAdManager.getInstance(contextlocal).setOutRewardListenter(new OutRewardListenter() {
                @Override
                public void onError(int i, String s) {
                    AdmulxRewardAdapter.this.callLoadFail(i,s);
                    Log.e(TAG,"onError = code=" + i+" msg=" + s );

                }

                @Override
                public void onRewardVideoAdClicked() {
                    Log.e(TAG,"onRewardVideoAdClicked");
                    AdmulxRewardAdapter.this.callRewardVideoAdClick();

                }

                @Override
                public void onRewardVideoAdClosed() {
                    Log.e(TAG,"广告关闭");
                    AdmulxRewardAdapter.this.callRewardVideoAdClosed();

                }

                @Override
                public void onRewardVideoAdComplete() {
                    Log.e(TAG,"onRewardVideoAdComplete");
                    AdmulxRewardAdapter.this.callRewardVideoComplete();

                }

                @Override
                public void onRewardVideoAdFailedToLoad(int type, int code, String msg) {
                    // Like onError, this ends the load with callLoadFail, reporting the code
                    // argument and dropping type.
                    AdmulxRewardAdapter.this.callLoadFail(code,msg);

                    Log.e("RewardActivity", "广告加载失败" );
                    System.out.println(TAG + "  onRewardVideoAdFailedToLoad");

                }

                @Override
                public void onRewardVideoAdLoaded() {
                    // A load alone does not finish the request; callLoadSuccess waits for
                    // onRewardVideoCached.
                    Log.e(TAG, "广告加载成功 " );

                }

                @Override
                public void onRewardVideoAdShown() {
                    Log.e(TAG,"广告展示");
                    AdmulxRewardAdapter.this.callRewardVideoAdShow();

                }

                @Override
                public void onRewardVideoCached() {
                    Log.e(TAG,"  onRewardVideoCached"+Double.parseDouble(RewardAdManager.getInstance(contextlocal).getEcpm()));
                    // The ecpm string is parsed as a double for the SDK, e.g. "15.5" gives 15.5;
                    // an unparseable value throws out of this callback rather than reaching the
                    // catch in load.
                    AdmulxRewardAdapter.this.callLoadSuccess(Double.parseDouble(RewardAdManager.getInstance(contextlocal).getEcpm()));

                }

                @Override
                public void onRewarded() {
                    System.out.println(TAG + "  onRewarded" +Float.valueOf(RewardAdManager.getInstance(contextlocal).getEcpm()));

                    // Each reward builds a fresh item whose amount is the ecpm read again as a
                    // float when asked, e.g. "15.5" gives 15.5f. It has an empty name, empty
                    // custom data, and verification always true.
                    AdmulxRewardAdapter.this.callRewardVideoRewardVerify(new MediationRewardItem() {
                        @Override
                        public float getAmount() {
                            return Float.valueOf(RewardAdManager.getInstance(contextlocal).getEcpm());
                        }

                        @Override
                        public Map<String, Object> getCustomData() {
                            return new HashMap();
                        }

                        @Override
                        public String getRewardName() {
                            return "";
                        }

                        @Override
                        public boolean rewardVerify() {
                            return true;
                        }
                    });

                }
            });

            AdAllConfig config=new AdAllConfig(serviceConfig.getADNNetworkSlotId());
            // The map stays empty, so Gson produces "{}" as the extra info sent with the load.
            Map<String,String> map=new HashMap<>();

            String json=new Gson().toJson(map);
            config.setExtrainfo(json);
            RewardAdManager.getInstance(contextlocal).loadReward(contextlocal,config);
            GMBiddingUtil.addNotifyBiddingListener(this);

        } catch (Exception e) {
            System.out.println(TAG + "  Exception" + e.getMessage());
            callLoadFail(40000, "Exception " + e.getMessage());
            Log.d(TAG, "reward load: error = " + Log.getStackTraceString(e));
        }
    }


    @Override
    public void showAd(Activity activity) {
        try {
            System.out.println(TAG + "  showAd");

            // Playback uses a config with no slot ID and extra info {"test":"test"}; the Activity
            // argument is unused, the load context is passed instead, and no bind result check is
            // made before playing.
            AdAllConfig config=new AdAllConfig();
            Map<String,String> map=new HashMap<>();
            map.put("test","test");
            String json=new Gson().toJson(map);
            config.setExtrainfo(json);
            RewardAdManager.getInstance(contextlocal).PlayReward(contextlocal,config);

        } catch (Exception e) {
            Log.d(TAG, "reward showAd: error = " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void notifyBiddingResult(int i, String s) {
        if (i== GMBiddingUtil.typeReward   ){
            // Example: load sets isReques, then a notice with "9.99" clears it and passes 9 to
            // judgeBindResult, and a second notice before the next load only reaches the log
            // branch. A non-numeric price still clears the flag but is swallowed.
            if (isReques){
                isReques=false;
                System.out.println(TAG+"  notifyBiddingResult isWin0000"+isWin+"  type = "+"  price="+s);
                try {
                    int ecpm= (int) Double.parseDouble(s);
                    System.out.println(TAG+"  notifyBiddingResult isWin11111"+isWin+"  type = "+"  price="+s);
                    RewardAdManager.getInstance(contextlocal).judgeBindResult(ecpm);

                } catch (Exception e) {
                }
            }else {
                System.out.println(TAG+"  notifyBiddingResult isWin22222222"+isWin+"  type = "+"  price="+s);
            }

        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unsubscribes before destroyAd so no later notice reaches judgeBindResult during
        // teardown.
        GMBiddingUtil.removeNotifyBiddingListener(this);
        Log.i(TAG, "reward onDestroy");
        RewardAdManager.getInstance(contextlocal).destroyAd();
    }
}

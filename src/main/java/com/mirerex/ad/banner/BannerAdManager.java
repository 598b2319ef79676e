/*
 * Runs one banner ad slot across several ad sources. loadBanner checks the ViewGroup, the ad unit
 * id and that at least one SDK is initialised, then hands off to the inherited strategyExecution;
 * the load*, judgeBindResult* and judgeBindResult methods here override base-class hooks. Each
 * load method builds a report map for its source from the shared hashMapLog and requests an ad.
 * Its callbacks record a load success or failure in the inherited lists and call judgeBind, or,
 * outside bidding, take the ad directly or fall back to Normal. judgeBindResult() puts every
 * loaded source's price into ecpmMap, stores the top key in PlatformBindResult, and lets each
 * source's judge method send its win or loss notice and report; PlayBanner and getAdView then
 * dispatch on that key. The two overloads that take a local price re-judge against an outside
 * price and move the winner key to that outside source.
 */
package com.mirerex.ad.banner;

import adgain.AdGainBannerListener;
import adgain.AdGainManager;
import adgain.AdGainSplashListener;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.adgain.sdk.api.AdError;
import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.adManager.StrategyListener;
import com.mirerex.ad.bean.AdConfigResult;
import com.mirerex.ad.outlistenter.OutBannerListenter;
import com.mirerex.ad.sdkmanager.SdkInitManager;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.MathUtils;
import com.mirerex.ad.utils.ParameterUtils;
import com.mirerex.ad.utils.Platform;
import com.mirerex.ad.utils.StringToDecimalConverter;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.wangmai.common.nativepot.NativeWMResponse;

import ads.callback.MaiMaiManager;
import ads.callback.NativeAdListener;

import ad.mediator.MeiShuBannerListener;
import ad.mediator.MeiShuRecyclerListener;
import ad.mediator.MeishuAdManager;

import reporting.ReportHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * The three flags are reset only by loadBanner, and each per-source report map is rebuilt only by
 * its own load method. Everything else here (ecpmMap and the inherited bidding state) carries over
 * until the next auction overwrites it.
 */
public class BannerAdManager extends BaseAdManager {

    /**
     * Created lazily by getInstance from the first Context passed in. Later calls return this same
     * object, even when they pass a different Context.
     */
    public static BannerAdManager instance;
    public static String TAG = "BannerAdManager";
    public HashMap tencentParams;
    public HashMap tencentRenderParams;
    public HashMap kuaiShouParams;
    public HashMap csjParams;
    /**
     * Report fields for the MeiShu banner request. loadMeiShu builds it from hashMapLog plus the
     * upstream codes; each callback then sets comportment and reports a copy.
     */
    public HashMap meiShuParams;
    /**
     * Report fields for the AdGain banner. It must be built by loadAdGain before
     * judgeBindResultAdGin runs, because the loss path writes comportment into it.
     */
    public HashMap adGainParams;
    /**
     * Report fields for the MaiMai self-render load, marked with selfRender 1 by
     * loadMaiMaiOpenRender.
     */
    public HashMap maiMaiRenderParams;
    public HashMap kuaiShouRenderParams;
    public HashMap csjRenderParams;
    /**
     * Report fields for the AdGain self-render load, which is fetched through the splash API.
     */
    public HashMap adGainRenderParams;
    /**
     * Report fields for the MeiShu self-render (feed) load.
     */
    public HashMap meiShuRenderParams;
    public HashMap sigmobParams;
    /**
     * Source key to price, rebuilt by each judgeBindResult() call. Self-render sources are keyed
     * with Platform.Render appended, the same way the types list is built. The loss notices also
     * read the winner's entry from this map.
     */
    public HashMap<String, Integer> ecpmMap;
    /**
     * Caller callback. It may be null, so every use checks it first; destroyAd sets it to null.
     */
    public OutBannerListenter listener;
    /**
     * Shared by all sources, so the first exposure callback of whichever source shows sets it.
     * Later exposures then neither report nor notify. It also makes both price-taking
     * judgeBindResult overloads do nothing.
     */
    public boolean adShown = false;
    /**
     * Makes onAdClose and the CLOSE report happen once per load, whichever source fires its close
     * callback first.
     */
    public boolean adClosed = false;
    /**
     * Limits the VIDEO_COMPLETE report to one per load for the self-render sources that have that
     * callback.
     */
    public boolean videoCompleted = false;
    /**
     * Context from the first construction. It is used by getAdView to build self-render views and
     * by the judge methods for their reports.
     */
    public Context context;

    public BannerAdManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two instances.
     */
    public static synchronized BannerAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdManager(context);
        }
        return instance;
    }

    /**
     * Shows the ad that won by dispatching on PlatformBindResult, so it is meant to run after
     * onAdLoaded. Without a ViewGroup it reports MissingParameter and returns before any dispatch.
     */
    public void PlayBanner(Context context, AdAllConfig config) {
        if (config.getViewGroup() == null) {
            if (listener != null) {
                listener.onError(Platform.MissingParameter, Platform.MissingParameterTip);
            }
            return;
        }
        // For the Tencent, KuaiSho and Octopus keys, with or without Platform.Render, nothing is
        // shown from here and no error is raised.
        if (!TextUtils.equals(PlatformBindResult, Platform.TencentString)
                && !TextUtils.equals(PlatformBindResult, Platform.OctopusCodeStrng + Platform.Render)
                && !TextUtils.equals(PlatformBindResult, Platform.TencentString + Platform.Render)
                && !TextUtils.equals(PlatformBindResult, Platform.KuaiShoString)
                && !TextUtils.equals(PlatformBindResult, Platform.KuaiShoString + Platform.Render)
                && !TextUtils.equals(PlatformBindResult, Platform.OctopusCodeStrng)) {
            // Plain keys use the source's banner API. Keys ending in Platform.Render use the
            // self-render path the matching load method used: the feed ad for MeiShu and the
            // splash ad for AdGain.
            if (TextUtils.equals(PlatformBindResult, Platform.MeiShuString)) {//美数
                MeishuAdManager.getInstance().showBannerAd(config);
            } else if (TextUtils.equals(PlatformBindResult, Platform.MeiShuString + Platform.Render)) {
                MeishuAdManager.getInstance().showNativeAd(context, config);
            } else if (TextUtils.equals(PlatformBindResult, Platform.AdGain)) {//Adx
                AdGainManager.getInstance().showBannerAd(context, config);
            } else if (TextUtils.equals(PlatformBindResult, Platform.AdGain + Platform.Render)) {
                // AdGain self-render is shown with showSplashAd because loadAdGainOpenRender
                // loaded it through loadSplashAd.
                AdGainManager.getInstance().showSplashAd(context, config);
            } else if (TextUtils.equals(PlatformBindResult, Platform.MaiMai + Platform.Render)) {
                MaiMaiManager.getInstance().showBannerAd(context, config);
            } else if (!TextUtils.equals(PlatformBindResult, Platform.CSJCodeString)) {
                if (listener != null) {
                    listener.onError(Platform.getAdError, Platform.getAdErrorTip);
                }
            }
        }
    }

    /**
     * The listener is cleared first so that no callback raised while tearing down reaches the
     * caller. Both destroy calls share one try, so an exception in the MeiShu teardown skips the
     * AdGain one without being reported.
     */
    public void destroyAd() {
        try {
            if (listener != null) {
                listener = null;
            }
            MeishuAdManager.getInstance().destroyAll();
            AdGainManager.getInstance().destroyAll();
        } catch (Exception e) {

        }
    }

    /**
     * Adds the AdGain banner price only when its bidding load succeeded and the ad object is still
     * held. A source that failed or has not answered stays out of ecpmMap and so cannot win.
     * ecpmMap must already exist, which judgeBindResult() ensures by creating it first.
     */
    public final void ecpmAdx() {
        if (bindhaveLoadSucess.contains(Platform.AdGain) && AdGainManager.getInstance().getBannerAd() != null && AdGainManager.getInstance().getBannerAd() != null) {
            ecpmMap.put(Platform.AdGain, AdGainManager.getInstance().getBannerAd().getBidPrice());
        }
    }

    /**
     * Same rule for the MeiShu banner; its price is read from the IBannerAd through
     * ParameterUtils.getMeiShuiIBannerAdECPM.
     */
    public final void ecpmMeishu() {
        if (bindhaveLoadSucess.contains(Platform.MeiShuString) && MeishuAdManager.getInstance().getBannerAd() != null) {
            ecpmMap.put(Platform.MeiShuString, ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd()));
        }
    }

    /**
     * MaiMai takes part only as a self-render source here. Its key gets Platform.Render appended
     * so that it matches the types entry and the PlatformBindResult value that
     * judgeBindResultMaiMaiRender compares against.
     */
    public final void ecpmSelfMaiMai() {
        if (openRenderLoadSucess.contains(Platform.MaiMai) && MaiMaiManager.getInstance().getBannerAd() != null && MaiMaiManager.getInstance().getBannerAd() != null) {
            ecpmMap.put(Platform.MaiMai + Platform.Render, MaiMaiManager.getInstance().getBannerAd().getECPM());
        }
    }

    /**
     * Returns the view for the current winner. Banner sources return the view their SDK built;
     * self-render sources build one for the banner ad type using the stored context. Tencent,
     * KuaiSho, Octopus, CSJ and any key with no branch return null, so callers must handle null.
     */
    public View getAdView() {
        if (!TextUtils.equals(PlatformBindResult, Platform.OctopusCodeStrng)
                && !TextUtils.equals(PlatformBindResult, Platform.TencentString)
                && !TextUtils.equals(PlatformBindResult, Platform.KuaiShoString)
                && !TextUtils.equals(PlatformBindResult, Platform.TencentString)) {
            if (TextUtils.equals(PlatformBindResult, Platform.MeiShuString)) {//美数
                return MeishuAdManager.getInstance().getBannerView();
            }
            if (TextUtils.equals(PlatformBindResult, Platform.AdGain)) {//Adx
                return AdGainManager.getInstance().getBannerView();
            }
            // Tencent and KuaiSho self-render keys are excluded here. The Octopus self-render key
            // passes this check but matches none of the branches below, so it also ends at null.
            if (!TextUtils.equals(PlatformBindResult, Platform.TencentString + Platform.Render)
                    && !TextUtils.equals(PlatformBindResult, Platform.KuaiShoString + Platform.Render)) {
                if (TextUtils.equals(PlatformBindResult, Platform.AdGain + Platform.Render)) {
                    return AdGainManager.getInstance().buildBannerView(Platform.adTypBanner, context);
                }
                if (TextUtils.equals(PlatformBindResult, Platform.MaiMai + Platform.Render)) {
                    return MaiMaiManager.getInstance().buildBannerView(Platform.adTypBanner, context);
                }
                if (TextUtils.equals(PlatformBindResult, Platform.MeiShuString + Platform.Render)) {
                    return MeishuAdManager.getInstance().buildFeedView(Platform.adTypBanner, context);
                }
            }
        }
        return null;
    }

    /**
     * True once any source's exposure callback has fired since the last loadBanner.
     */
    public boolean isAdShow() {
        return adShown;
    }

    /**
     * Runs the auction over whatever has loaded. It fills ecpmMap, takes the top entry as the
     * winner, then calls all five judge methods. Each judge method first checks that its own type
     * is bound and its ad object is held, so calling them for sources this slot doesn't use has no
     * effect.
     */
    @Override
    public void judgeBindResult() {
        List<String> types = slotObj.getBinding().stream().map(e -> e.getType()).collect(Collectors.toList());
        // A fresh map per call keeps prices from an earlier auction out of this one.
        ecpmMap = new HashMap<>();
        ecpmMeishu();
        ecpmAdx();//ADX的ecpm
        // Self-render prices join only when the slot's openRender is "1". Otherwise those sources
        // cannot win, even if they loaded.
        if (TextUtils.equals(slotObj.getOpenRender(), "1")) { //插入自渲染类型
            // The Platform.Render suffix keeps a source's self-render entry separate from its
            // banner entry in types.
            List<String> types2 = slotObj.getSelfRenderBidObj().stream().map(e -> e.getType() + Platform.Render).collect(Collectors.toList());
            types.addAll(types2);
            ecpmMeiShuRender();
            ecpmAdGainRender();
            ecpmSelfMaiMai();
        }
        // The entry under MathUtils.firstvalue is read as the winning key. The entry under
        // secondvalue, when present, is passed to the winner as highestLossPrice.
        HashMap<Object, Object> obj = MathUtils.getTopTwoKeys(ecpmMap);
        // Set before the judge calls, because each one compares its own key against this value to
        // choose its win or loss path.
        PlatformBindResult = (String) obj.get(MathUtils.firstvalue);
        judgeBindResultMeiShu(types, ecpmMap, obj);
        judgeBindResultAdGin(types, ecpmMap, obj);
        judgeBindResultAdGinRender(types, ecpmMap, obj);
        judgeBindResultMaiMaiRender(types, ecpmMap, obj);
        judgeBindResultMeiShuRender(types, ecpmMap, obj);
    }

    /**
     * AdGain banner after the auction. On a loss after a successful load, it reports the outcome
     * with the winner's price and sends a loss notice carrying that price. On a win, it stores the
     * price in ecpm when mfg is "1", fires onAdLoaded and sends a win notice with the runner-up
     * price.
     */
    @Override
    public void judgeBindResultAdGin(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
        if (types.contains(Platform.AdGain) && AdGainManager.getInstance().getBannerAd() != null) {
            if (!Platform.AdGain.equals(PlatformBindResult)) {
                // A source that was bound but never loaded takes no action on loss: no report and
                // no notice.
                if (bindhaveLoadSucess.contains(Platform.AdGain)) {
                    adGainParams.put("comportment", isGrmolCSJ ? ReportHelper.BIDDING_WIN_CSJ : ReportHelper.BIDDING_WIN);
                    // The report is sent from a copy, so evalue and adnWinCode do not stay in
                    // adGainParams for the later click, show and close reports.
                    HashMap map = new HashMap();
                    map.putAll(adGainParams);
                    // isGrmolCSJ is set by the price-taking overloads. In that case evalue is the
                    // unadjusted outside price, localSoucePrice, and adnWinCode is the outside
                    // winner's key.
                    if (isGrmolCSJ) {
                        map.put("evalue", ParameterUtils.getStringEcpm((int) localSoucePrice));
                        map.put("adnWinCode", winType);
                    } else {
                        // Without an outside price, evalue is the winner's own ecpmMap entry. If
                        // the winner has no entry, evalue is left out of the report.
                        if (ecpmMap.containsKey(PlatformBindResult))
                            map.put("evalue",
                                    ecpmMap.get(PlatformBindResult));
                    }
                    ReportHelper.report(map, context);
                    try {
                        HashMap mapss = new HashMap();
                        // Unboxing throws when the winner has no ecpmMap entry. The catch then
                        // skips only the loss notice, because the report has already been sent.
                        int mm = ecpmMap.get(PlatformBindResult);
                        mapss.put("winPrice", mm);
                        mapss.put("thirdMediation", "其他");
                        AdGainManager.getInstance().getBannerAd().sendLossNotification(mapss);
                    } catch (Exception e) {

                    }
                    if (Platform.isDebug) {
                        Log.e(TAG, "adGain       竞价失败");
                    }
                }
            } else {
                if (AdGainManager.getInstance().getBannerAd() != null) {
                    // The winning price is copied into the inherited ecpm field only when the
                    // slot's mfg is "1". The price-taking overloads later parse that field as
                    // their target price.
                    if (slotObj != null && slotObj.getMfg() != null && slotObj.getMfg().equals("1")) {
                        ecpm = StringToDecimalConverter.extractDecimalFromString(AdGainManager.getInstance().getBannerAd().getBidPrice());
                    }
                    if (listener != null) {
                        listener.onAdLoaded();
                        // With no runner-up in obj, no win notice is sent. The price-taking
                        // overloads pass an empty map, so they never reach this notice.
                        if (obj.containsKey(MathUtils.secondvalue)) {
                            if (obj.get(MathUtils.secondvalue) != null) {
                                try {
                                    HashMap mapss = new HashMap();
                                    // The runner-up is cast to String and parsed. A cast or parse
                                    // failure is caught, so the ad still counts as loaded but gets
                                    // no win notice.
                                    int mm = Integer.parseInt((String) obj.get(MathUtils.secondvalue));
                                    mapss.put("highestLossPrice", mm);
                                    AdGainManager.getInstance().getBannerAd().sendWinNotification(mapss);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same win and loss handling for AdGain self-render. That ad is read back with getSplashAd,
     * because loadAdGainOpenRender loads it through the splash API.
     */
    @Override
    public void judgeBindResultAdGinRender(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
        if (types.contains(Platform.AdGain + Platform.Render) && AdGainManager.getInstance().getSplashAd() != null) {//如果包含 自渲染 类型的 竞价
            if (!(Platform.AdGain + Platform.Render).equals(PlatformBindResult)) {
                if (AdGainManager.getInstance().getSplashAd() != null) {
                    // The loss is reported only if this source joined openRenderLoadSucess, which
                    // happens in onAdLoadSuccess.
                    if (openRenderLoadSucess.contains(Platform.AdGain)) {
                        adGainRenderParams.put("comportment", isGrmolCSJ ? ReportHelper.BIDDING_WIN_CSJ : ReportHelper.BIDDING_WIN);
                        HashMap map = new HashMap();
                        map.putAll(adGainRenderParams);
                        if (isGrmolCSJ) {
                            // Unlike the banner path, the outside price is put in as the raw
                            // double, not formatted through getStringEcpm.
                            map.put("evalue", localSoucePrice);
                            map.put("adnWinCode", winType);
                        } else {
                            if (ecpmMap.containsKey(PlatformBindResult))
                                map.put("evalue", ecpmMap.get(PlatformBindResult));
                        }
                        ReportHelper.report(map, context);

                        try {
                            HashMap mapss = new HashMap();
                            int mm = ecpmMap.get(PlatformBindResult);
                            mapss.put("winPrice", mm);
                            mapss.put("thirdMediation", "其他");
                            AdGainManager.getInstance().getSplashAd().sendLossNotification(mapss);
                        } catch (Exception e) {

                        }

                        if (Platform.isDebug) {
                            Log.e(TAG, "AdGain自渲染   竞价失败");
                        }
                    }
                }
            } else {//如果自渲染赢了，
                if (AdGainManager.getInstance().getSplashAd() != null) {
                    if (slotObj != null && slotObj.getMfg() != null && slotObj.getMfg().equals("1")) {
                        // This path reads getPrice(), the splash ad's price getter, where the
                        // banner path reads getBidPrice().
                        ecpm = StringToDecimalConverter.extractDecimalFromString(AdGainManager.getInstance().getSplashAd().getPrice());
                    }
                    if (listener != null) {
                        listener.onAdLoaded();
                        if (obj.containsKey(MathUtils.secondvalue)) {
                            if (obj.get(MathUtils.secondvalue) != null) {
                                try {
                                    HashMap mapss = new HashMap();
                                    int mm = Integer.parseInt((String) obj.get(MathUtils.secondvalue));
                                    mapss.put("highestLossPrice", mm);
                                    AdGainManager.getInstance().getSplashAd().sendWinNotification(mapss);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * MaiMai self-render after the auction. On a loss it only sends the report. On a win it stores
     * ecpm when mfg is "1", fires onAdLoaded and sends a win notice with an empty Bundle.
     */
    @Override
    public void judgeBindResultMaiMaiRender(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
        if (types.contains(Platform.MaiMai + Platform.Render) && MaiMaiManager.getInstance().getBannerAd() != null) {
            if (!(Platform.MaiMai + Platform.Render).equals(PlatformBindResult)) {
                if (MaiMaiManager.getInstance().getBannerAd() != null) {
                    // As with the other sources, a bound source that never loaded is passed over
                    // without a report.
                    if (openRenderLoadSucess.contains(Platform.MaiMai)) {
                        maiMaiRenderParams.put("comportment", isGrmolCSJ ? ReportHelper.BIDDING_WIN_CSJ : ReportHelper.BIDDING_WIN);
                        HashMap map = new HashMap();
                        map.putAll(maiMaiRenderParams);
                        if (isGrmolCSJ) {
                            // The outside price is truncated to int before formatting, so 612.8 is
                            // reported as the formatted value of 612.
                            map.put("evalue", ParameterUtils.getStringEcpm((int) localSoucePrice));
                            map.put("adnWinCode", winType);
                        } else {
                            if (ecpmMap.containsKey(PlatformBindResult))
                                map.put("evalue", ecpmMap.get(PlatformBindResult));
                        }
                        ReportHelper.report(map, context);

                        if (Platform.isDebug) {
                            Log.e(TAG, "maimai自渲染   竞价失败");
                        }
                    }
                }
            } else {//如果自渲染赢了，
                if (MaiMaiManager.getInstance().getBannerAd() != null) {
                    // The price parse is wrapped so that a price the converter cannot read does
                    // not stop onAdLoaded below.
                    try {
                        if (slotObj != null && slotObj.getMfg() != null && slotObj.getMfg().equals("1")) {
                            ecpm = StringToDecimalConverter.extractDecimalFromString(MaiMaiManager.getInstance().getBannerAd().getECPM());
                        }
                    } catch (Exception e) {

                    }

                    if (listener != null) {
                        listener.onAdLoaded();
                        Bundle bundle = new Bundle();
                        // The win notice is sent only inside the listener check, right after
                        // onAdLoaded.
                        MaiMaiManager.getInstance().getBannerAd().sendWinNotificationWithInfo(bundle);
                    }
                }
            }
        }
    }

    /**
     * MeiShu banner after the auction. A loss notice goes out whether or not the ad had loaded,
     * but the bidding report goes out only after a successful load. A win sends the SDK its own
     * price and the runner-up.
     */
    @Override
    public void judgeBindResultMeiShu(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
        if (types.contains(Platform.MeiShuString) && MeishuAdManager.getInstance().getBannerAd() != null) {
            if (!Platform.MeiShuString.equals(PlatformBindResult)) {
                //向美数 上报 竞价失败
                if (MeishuAdManager.getInstance().getBannerAd() != null) {
                    Map extras = new HashMap();
                    // winPrice is the winner's ecpmMap entry. It is null when the winner has no
                    // entry, for example a key with no ecpm* method here.
                    extras.put("adnId", "2");
                    extras.put("winPrice", ecpmMap.get(PlatformBindResult));
                    // lossReason is 1 after a successful load and 10001 otherwise, so the SDK
                    // learns whether the ad had taken part.
                    if (bindhaveLoadSucess.contains(Platform.MeiShuString)) {
                        extras.put("lossReason", 1);
                    } else {
                        extras.put("lossReason", 10001);
                    }
                    MeishuAdManager.getInstance().getBannerAd().sendLossNotification(extras);
                    // Only a successful load produces the bidding report; a failed load ends with
                    // the loss notice above.
                    if (bindhaveLoadSucess.contains(Platform.MeiShuString)) {
                        meiShuParams.put("comportment", isGrmolCSJ ? ReportHelper.BIDDING_WIN_CSJ : ReportHelper.BIDDING_WIN);
                        HashMap map = new HashMap();
                        map.putAll(meiShuParams);
                        if (isGrmolCSJ) {
                            map.put("evalue", ParameterUtils.getStringEcpm((int) localSoucePrice));
                            map.put("adnWinCode", winType);
                        } else {
                            if (ecpmMap.containsKey(PlatformBindResult))
                                map.put("evalue", ParameterUtils.getStringEcpm(ecpmMap.get(PlatformBindResult).intValue()));
                        }
                        ReportHelper.report(map, context);
                    }

                    if (Platform.isDebug) {
                        Log.e(TAG, "judgeBindResult     没数  竞价失败");
                    }
                }
            } else {
                if (MeishuAdManager.getInstance().getBannerAd() != null) {
                    Map extras = new HashMap();
                    // expectCostPrice is the winner's own entry, since this source is the winner.
                    extras.put("expectCostPrice", ecpmMap.get(PlatformBindResult));
                    // The runner-up is passed through as stored, without the String parsing the
                    // AdGain paths apply.
                    if (obj.containsKey(MathUtils.secondvalue)) {
                        if (obj.get(MathUtils.secondvalue) != null) {
                            extras.put("highestLossPrice", obj.get(MathUtils.secondvalue));
                        }
                    }
                    MeishuAdManager.getInstance().getBannerAd().sendWinNotification(extras);
                    if (Platform.isDebug) {
                        Log.e(TAG, "judgeBindResult     没数  竞价成功");
                    }

                    // The price is re-read from the ad for ecpm rather than taken from ecpmMap, so
                    // mfg "1" stores the SDK's current value.
                    if (slotObj != null && slotObj.getMfg() != null && slotObj.getMfg().equals("1")) {
                        ecpm = StringToDecimalConverter.extractDecimalFromString(ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd()));
                    }
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }
        }
    }

    /**
     * MeiShu self-render after the auction, working on getCurrentFeedAd. A loss sends the notice
     * with a lossReason chosen by openRenderLoadSucess and reports only after a successful load. A
     * win sends the win notice, stores ecpm and fires onAdLoaded.
     */
    @Override
    public void judgeBindResultMeiShuRender(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
        if (types.contains(Platform.MeiShuString + Platform.Render) && MeishuAdManager.getInstance().getCurrentFeedAd() != null) {//如果包含 自渲染 类型的 竞价
            // The second null check repeats the outer one, so a held feed ad plus a different
            // winner key always means the loss path.
            if (!(Platform.MeiShuString + Platform.Render).equals(PlatformBindResult) && MeishuAdManager.getInstance().getCurrentFeedAd() != null) {
                //向美数 上报 竞价失败
                if (MeishuAdManager.getInstance().getCurrentFeedAd() != null) {
                    Map extras = new HashMap();
                    extras.put("adnId", "2");
                    extras.put("winPrice", ecpmMap.get(PlatformBindResult));
                    // The lossReason rule matches the banner path: 1 after a successful
                    // self-render load, 10001 otherwise.
                    if (openRenderLoadSucess.contains(Platform.MeiShuString)) {
                        extras.put("lossReason", 1);
                        MeishuAdManager.getInstance().getCurrentFeedAd().sendLossNotification(extras);
                    } else {
                        extras.put("lossReason", 10001);
                        MeishuAdManager.getInstance().getCurrentFeedAd().sendLossNotification(extras);
                    }
                    MeishuAdManager.getInstance().getCurrentFeedAd().sendLossNotification(extras);
                    if (openRenderLoadSucess.contains(Platform.MeiShuString)) {
                        meiShuRenderParams.put("comportment", isGrmolCSJ ? ReportHelper.BIDDING_WIN_CSJ : ReportHelper.BIDDING_WIN);
                        HashMap map = new HashMap();
                        map.putAll(meiShuRenderParams);
                        if (isGrmolCSJ) {
                            // The raw outside price is reported as a double, as on the AdGain
                            // self-render path.
                            map.put("evalue", localSoucePrice);
                            map.put("adnWinCode", winType);
                        } else {
                            if (ecpmMap.containsKey(PlatformBindResult))
                                map.put("evalue", ecpmMap.get(PlatformBindResult));
                        }
                        ReportHelper.report(map, context);

                        if (Platform.isDebug) {
                            Log.e(TAG, "judgeBindResult     美数 竞价失败");
                        }
                    }
                }
            } else {//如果自渲染赢了，
                if (MeishuAdManager.getInstance().getCurrentFeedAd() != null) {
                    try {
                        // The notice and the price parse share one try, so a failure in either
                        // still lets onAdLoaded below fire.
                        Map extras = new HashMap();
                        extras.put("expectCostPrice", ecpmMap.get(PlatformBindResult));
                        if (obj.containsKey(MathUtils.secondvalue)) {
                            if (obj.get(MathUtils.secondvalue) != null) {
                                extras.put("highestLossPrice", obj.get(MathUtils.secondvalue));
                            }
                        }
                        MeishuAdManager.getInstance().getCurrentFeedAd().sendWinNotification(extras);
                        if (slotObj != null && slotObj.getMfg() != null && slotObj.getMfg().equals("1")) {
                            // The price is read from the feed ad through
                            // ParameterUtils.getMeiShuiRecyclerAdDatadECPM and converted before it
                            // goes into ecpm.
                            ecpm = StringToDecimalConverter.extractDecimalFromString(ParameterUtils.getMeiShuiRecyclerAdDatadECPM(MeishuAdManager.getInstance().getCurrentFeedAd()));
                        }
                    } catch (Exception e) {

                    }

                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (Platform.isDebug) {
                        Log.e(TAG, "judgeBindResult     美数 竞价成功");
                    }
                }
            }
        }
    }

    /**
     * Starts the AdGain banner request. adGainParams is rebuilt from hashMapLog first, because
     * both the callbacks and judgeBindResultAdGin write into it.
     */
    @Override
    public void loadAdGain(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
        adGainParams = new HashMap();
        adGainParams.putAll(hashMapLog);
        adGainParams.put("upstreamCode", ParameterUtils.getUpstreamCode(adConfigResult, Platform.AdGain));
        adGainParams.put("upstreamAdCode", binding.getKey());
        adGainParams.put("upstreamType", Platform.AdGain);
        // Callbacks report with evalue read from getBannerAd().getBidPrice() at call time. Apart
        // from the close callback, they dereference getBannerAd() without a null check.
        AdGainManager.getInstance().loadBannerAd(context, config, new AdGainBannerListener() {
            @Override
            public void onBannerAdClick() {
                adGainParams.put("comportment", ReportHelper.CLICK);
                HashMap map = new HashMap();
                map.putAll(adGainParams);
                // A click is reported to the server before onAdClick is passed on to the caller.
                map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getBannerAd().getBidPrice()));
                ReportHelper.report(map, context);
                if (listener != null) {
                    listener.onAdClick();
                }
                if (Platform.isDebug) {
                    Log.e(TAG, "mapAdgain   onADExposed");
                }
            }

            @Override
            public void onBannerAdClosed() {
                // The shared adClosed guard means only the first close of this load reaches the
                // caller and the report.
                if (!adClosed) {
                    adClosed = true;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    // The try covers only the report, so onAdClose has already been delivered even
                    // if reading the price throws.
                    try {
                        adGainParams.put("comportment", ReportHelper.CLOSE);
                        HashMap map = new HashMap();
                        map.putAll(adGainParams);
                        map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getBannerAd().getBidPrice()));
                        ReportHelper.report(map, context);
                    } catch (Exception e) {

                    }
                }
                if (Platform.isDebug) {
                    Log.e(TAG, "mapAdgain   onAdClosed");
                }
            }

            @Override
            public void onBannerAdLoadError(AdError adError) {
                // Error fields are written into adGainParams itself, not into a copy, so they also
                // appear in any later AdGain report from this load.
                adGainParams.put("comportment", ReportHelper.LOAD_FAIL);
                adGainParams.put("errorCode", adError.getErrorCode());
                adGainParams.put("errorMsg", adError.getMessage());
                ReportHelper.report(adGainParams, context);
                // In bidding mode, the failure is added to bindhaveLoadError before judgeBind
                // runs, so that call already sees it. In any other strategy, the same slot and
                // config are handed to Normal.
                if (strategyIndex.equals(Platform.strategyTypeBidding)) {//不是降级状态
                    if (!bindhaveLoadError.contains(Platform.AdGain)) {
                        bindhaveLoadError.add(Platform.AdGain);
                    }
                    if (Platform.isDebug) {
                        Log.e(TAG, "dirichlet  onLoadFail  judgeBind(0, config);");
                    }
                    // Unlike a success, a failure calls judgeBind even when the source was already
                    // in the error list.
                    judgeBind(0, config, context);
                } else {
                    Normal(slotObj, adConfigResult, context, config);
                }
                if (Platform.isDebug) {
                    Log.e(TAG, "var1   onBannerAdLoadError" + adError.getErrorCode() + "  " + adError.getMessage());
                }
            }

            @Override
            public void onBannerAdLoadSuccess() {
                adGainParams.put("comportment", ReportHelper.LOAD_SUCCESS);
                HashMap map = new HashMap();
                map.putAll(adGainParams);
                map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getBannerAd().getBidPrice()));
                ReportHelper.report(map, context);

                if (Platform.isDebug) {
                    Log.e(TAG, "adgain   onBannerAdLoadSuccess" + ParameterUtils.getStringEcpm(AdGainManager.getInstance().getBannerAd().getBidPrice()));
                }
                if (strategyIndex.equals(Platform.strategyTypeBidding)) {//不是降级状态
                    // The contains check turns a repeated success callback into a no-op, so
                    // judgeBind runs once for this source while the list holds it.
                    if (!bindhaveLoadSucess.contains(Platform.AdGain)) {
                        bindhaveLoadSucess.add(Platform.AdGain);
                        judgeBind(0, config, context);
                    }
                    if (Platform.isDebug) {
                        Log.e(TAG, "mapAdgain   onBannerAdLoad  judgeBind(0, config);");
                    }
                } else {
                    // Outside bidding there is no auction. This source becomes the winner, stores
                    // ecpm when mfg is "1", and onAdLoaded fires at once.
                    PlatformBindResult = Platform.AdGain;
                    if (slotObj != null && slotObj.getMfg() != null && slotObj.getMfg().equals("1")) {
                        ecpm = StringToDecimalConverter.extractDecimalFromString(AdGainManager.getInstance().getBannerAd().getBidPrice());
                    }
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onBannerAdShow() {
                // The SHOW report goes out before adShown is set and before the caller hears
                // onADExposed.
                if (!adShown) {
                    adGainParams.put("comportment", ReportHelper.SHOW);
                    HashMap map = new HashMap();
                    map.putAll(adGainParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getBannerAd().getBidPrice()));
                    ReportHelper.report(map, context);

                    adShown = true;
                    if (listener != null) {
                        listener.onADExposed();
                    }
                    if (Platform.isDebug) {
                        Log.e(TAG, "mapAdgain   onADExposed");
                    }
                }
            }

            @Override
            public void onBannerAdShowError(AdError adError) {
                // Show and generic SDK errors go straight to the caller, with no report and no
                // judgeBind.
                if (listener != null) { //失败，回传给客户
                    listener.onError(adError.getErrorCode(), adError.getMessage());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onError(code, msg);
                }
                if (Platform.isDebug) {
                    Log.e(TAG, "dirichlet   onError " + code + " msg " + msg);
                }
            }

            @Override
            public void onRequest() {
                // Reported from adGainParams directly, without a copy, since no per-call fields
                // are added.
                adGainParams.put("comportment", ReportHelper.REQUEST);
                ReportHelper.report(adGainParams, context);
                if (Platform.isDebug) {
                    Log.e(TAG, "mapAdgain   onRequest");
                }
            }
        });
    }

    /**
     * Starts the AdGain self-render request. selfRender 1 marks its reports. The ad is loaded
     * through the splash API with the banner ad type, and the judge, show and view paths read it
     * back via getSplashAd.
     */
    @Override
    public void loadAdGainOpenRender(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
        adGainRenderParams = new HashMap();
        adGainRenderParams.putAll(hashMapLog);
        adGainRenderParams.put("upstreamCode", ParameterUtils.getUpstreamCode(adConfigResult, Platform.AdGain));
        adGainRenderParams.put("upstreamAdCode", binding.getKey());
        adGainRenderParams.put("upstreamType", Platform.AdGain);
        adGainRenderParams.put("selfRender", 1);
        // The same context and config are captured for every callback and for judgeBind.
        AdGainManager.getInstance().loadSplashAd(Platform.adTypBanner, context, config, new AdGainSplashListener() {
            @Override
            public void onAdLoadSuccess() {
                // The LOAD_SUCCESS report needs the ad's price, so it is skipped when no splash ad
                // is held. The source is still recorded below.
                if (AdGainManager.getInstance().getSplashAd() != null) {
                    adGainRenderParams.put("comportment", ReportHelper.LOAD_SUCCESS);
                    HashMap map = new HashMap();
                    map.putAll(adGainRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getSplashAd().getPrice()));
                    ReportHelper.report(map, context);
                }
                // Unlike the banner path, success is recorded regardless of strategyIndex. It
                // counts only in auctions where the slot's openRender is "1".
                if (!openRenderLoadSucess.contains(Platform.AdGain)) {
                    openRenderLoadSucess.add(Platform.AdGain);
                    judgeBind(0, config, context);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors go to the caller with no report and no change to the auction lists.
                if (listener != null) { //失败，回传给客户
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onRequest() {
                if (Platform.isDebug) {
                    Log.e(TAG, "AdGain    initFeedSplash  onRequest");
                }
                adGainRenderParams.put("comportment", ReportHelper.REQUEST);
                ReportHelper.report(adGainRenderParams, context);
            }

            @Override
            public void onSplashAdClick() {
                if (Platform.isDebug) {
                    Log.e(TAG, "adx   onAdExposure");
                }
                if (listener != null) {
                    listener.onAdClick();
                }
                adGainRenderParams.put("comportment", ReportHelper.CLICK);
                HashMap map = new HashMap();
                map.putAll(adGainRenderParams);
                map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getSplashAd().getPrice()));
                ReportHelper.report(map, context);
            }

            @Override
            public void onSplashAdClose(boolean b) {
                if (Platform.isDebug) {
                    Log.e(TAG, "adx   onAdExposure");
                }
                // Close shares adClosed with the other sources, so a close already handled for any
                // source of this load is ignored here.
                if (!adClosed) {
                    adClosed = true;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    try {
                        adGainRenderParams.put("comportment", ReportHelper.CLOSE);
                        HashMap map = new HashMap();
                        map.putAll(adGainRenderParams);
                        map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getSplashAd().getPrice()));
                        ReportHelper.report(map, context);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                adGainRenderParams.put("comportment", ReportHelper.LOAD_FAIL);
                adGainRenderParams.put("errorCode", adError.getErrorCode());
                adGainRenderParams.put("errorMsg", adError.getMessage());
                ReportHelper.report(adGainRenderParams, context);
                // A failure feeds the auction only while PlatformBindResult is still "0". After a
                // result has been set, the failure is reported but judgeBind is not called again.
                if (TextUtils.equals(PlatformBindResult, "0")) {
                    if (!openRenderhaveLoadError.contains(Platform.AdGain)) {
                        openRenderhaveLoadError.add(Platform.AdGain);
                        judgeBind(0, config, context);
                    }

                    if (Platform.isDebug) {
                        Log.e(TAG, "onLoadFail      adError=    " + adError.getErrorCode() + "    " + adError.getMessage());
                    }
                }
            }

            @Override
            public void onSplashAdShow() {
                // The first self-render exposure sets the shared adShown flag, which also blocks
                // the price-taking overloads from re-judging.
                if (!adShown) {
                    if (Platform.isDebug) {
                        Log.e(TAG, "adx   onAdExposure");
                    }
                    adGainRenderParams.put("comportment", ReportHelper.SHOW);
                    HashMap map = new HashMap();
                    map.putAll(adGainRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getSplashAd().getPrice()));
                    ReportHelper.report(map, context);
                    adShown = true;
                    if (listener != null) {
                        listener.onADExposed();
                    }
                }
            }

            @Override
            public void onVideoCompleted() { //完成
                // VIDEO_COMPLETE is reported at most once per load through the shared
                // videoCompleted flag.
                if (!videoCompleted) {
                    if (Platform.isDebug) {
                        Log.e(TAG, "adx   onAdExposure");
                    }
                    adGainRenderParams.put("comportment", ReportHelper.VIDEO_COMPLETE);
                    HashMap map = new HashMap();
                    map.putAll(adGainRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(AdGainManager.getInstance().getSplashAd().getPrice()));
                    ReportHelper.report(map, context);
                    videoCompleted = true;
                }
            }
        });
    }

    /**
     * Entry point for a new load. It clears the three flags first so that the new ad's callbacks
     * report again, then requires both a ViewGroup and an ad unit id.
     */
    public void loadBanner(Context context, AdAllConfig config) {
        videoCompleted = false;
        adClosed = false;
        adShown = false;
        if (config.getViewGroup() != null && config.getAdUnitId() != null) {
            // An empty SdkInitManager.initSDK stops the load here with notInitSDKCode, before any
            // source is requested.
            if (SdkInitManager.initSDK.size() == 0) {
                if (listener != null) {
                    listener.onError(Platform.notInitSDKCode, Platform.notInitSDK);
                }
            } else {
                // platformAdCode and adType 3 are put into hashMapLog before strategyExecution,
                // because each load method copies hashMapLog into its source's report map when it
                // starts.
                hashMapLog.put("platformAdCode", config.getAdUnitId());
                hashMapLog.put("adType", 3);
                // Only strategy-level errors come back through this listener; source results
                // arrive through the load methods' callbacks.
                strategyExecution(context, config, new StrategyListener() {
                    @Override
                    public void onError(int code, String msg) {
                        if (listener != null) { //失败，回传给客户
                            listener.onError(code, msg);
                        }
                    }
                });
            }
            // The early return keeps the missing-parameter error below for the case where the
            // ViewGroup or ad unit id is null.
            return;
        }
        if (listener != null) {
            listener.onError(Platform.MissingParameter, Platform.MissingParameterTip);
        }
    }

    /**
     * Starts the MaiMai self-render request for the banner ad type. The ad is read back through
     * getBannerAd by the ecpm, judge, view and show paths.
     */
    @Override
    public void loadMaiMaiOpenRender(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
        maiMaiRenderParams = new HashMap();
        maiMaiRenderParams.putAll(hashMapLog);
        maiMaiRenderParams.put("upstreamCode", ParameterUtils.getUpstreamCode(adConfigResult, Platform.MaiMai));
        maiMaiRenderParams.put("upstreamAdCode", binding.getKey());
        maiMaiRenderParams.put("upstreamType", Platform.MaiMai);
        maiMaiRenderParams.put("selfRender", 1); //这里绑定 自渲染
        // Callbacks read the price from getBannerAd().getECPM() at call time. The close report is
        // the only one wrapped in a try.
        MaiMaiManager.getInstance().loadBannerAd(Platform.adTypBanner, context, config, new NativeAdListener() {
            @Override
            public void onAdDismissed() {
                if (Platform.isDebug) {
                    Log.e(TAG, "maimai   onAdExposure");
                }
                // The first close of the load notifies the caller before the report is attempted,
                // so a failing price read does not block onAdClose.
                if (!adClosed) {
                    adClosed = true;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    try {
                        maiMaiRenderParams.put("comportment", ReportHelper.CLOSE);
                        HashMap map = new HashMap();
                        map.putAll(maiMaiRenderParams);
                        map.put("evalue", ParameterUtils.getStringEcpm(MaiMaiManager.getInstance().getBannerAd().getECPM()));
                        ReportHelper.report(map, context);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onClick() {
                if (Platform.isDebug) {
                    Log.e(TAG, "adx   onAdExposure");
                }
                if (listener != null) {
                    listener.onAdClick();
                }
                maiMaiRenderParams.put("comportment", ReportHelper.CLICK);
                HashMap map = new HashMap();
                map.putAll(maiMaiRenderParams);
                map.put("evalue", ParameterUtils.getStringEcpm(MaiMaiManager.getInstance().getBannerAd().getECPM()));
                ReportHelper.report(map, context);
            }

            @Override
            public void onComplete() {
                if (!videoCompleted) {
                    if (Platform.isDebug) {
                        Log.e(TAG, "adx   onAdExposure");
                    }
                    maiMaiRenderParams.put("comportment", ReportHelper.VIDEO_COMPLETE);
                    HashMap map = new HashMap();
                    map.putAll(maiMaiRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(MaiMaiManager.getInstance().getBannerAd().getECPM()));
                    ReportHelper.report(map, context);
                    videoCompleted = true;
                }
            }

            @Override
            public void onExposure() {
                if (!adShown) {
                    if (Platform.isDebug) {
                        Log.e(TAG, "adx   onAdExposure");
                    }
                    maiMaiRenderParams.put("comportment", ReportHelper.SHOW);
                    HashMap map = new HashMap();
                    map.putAll(maiMaiRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(MaiMaiManager.getInstance().getBannerAd().getECPM()));
                    ReportHelper.report(map, context);
                    adShown = true;
                    if (listener != null) {
                        listener.onADExposed();
                    }
                }
            }

            @Override
            public void onNativePresent(NativeWMResponse response) {
                // A present callback with no held ad is treated as a load failure, so judgeBind
                // still hears from this source.
                if (MaiMaiManager.getInstance().getBannerAd() != null) {
                    maiMaiRenderParams.put("comportment", ReportHelper.LOAD_SUCCESS);
                    HashMap map = new HashMap();
                    map.putAll(maiMaiRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(MaiMaiManager.getInstance().getBannerAd().getECPM()));
                    ReportHelper.report(map, context);

                    if (!openRenderLoadSucess.contains(Platform.MaiMai)) {
                        openRenderLoadSucess.add(Platform.MaiMai);
                        judgeBind(0, config, context);
                    }
                } else {
                    if (!openRenderhaveLoadError.contains(Platform.MaiMai)) {
                        openRenderhaveLoadError.add(Platform.MaiMai);
                        judgeBind(0, config, context);
                    }
                }
            }

            @Override
            public void onNoAd(String s) {
                // While PlatformBindResult is "0", a no-ad result is a load failure for the
                // auction. If MaiMai self-render has already won, the same callback reaches the
                // caller as showErrorCode with the SDK message. Any other winner makes it a no-op.
                if (TextUtils.equals(PlatformBindResult, "0")) {
                    maiMaiRenderParams.put("comportment", ReportHelper.LOAD_FAIL);
                    maiMaiRenderParams.put("errorMsg", s);
                    ReportHelper.report(maiMaiRenderParams, context);
                    if (TextUtils.equals(PlatformBindResult, "0")) {
                        if (!openRenderhaveLoadError.contains(Platform.MaiMai)) {
                            openRenderhaveLoadError.add(Platform.MaiMai);
                            judgeBind(0, config, context);
                        }

                        if (Platform.isDebug) {
                            Log.e(TAG, "onLoadFail      onNoAd=    " + s + "    ");
                        }
                    }
                } else {
                    if (TextUtils.equals(PlatformBindResult, Platform.MaiMai + Platform.Render)) {
                        if (listener != null) {
                            listener.onError(Platform.showErrorCode, s);
                        }
                    }
                }
            }

            @Override
            public void onRequest() {
                if (Platform.isDebug) {
                    Log.e(TAG, "AdGain    initFeedSplash  onRequest");
                }
                // Reported from maiMaiRenderParams directly, since no per-call fields are added.
                maiMaiRenderParams.put("comportment", ReportHelper.REQUEST);
                ReportHelper.report(maiMaiRenderParams, context);
            }

            @Override
            public void onAdRequest() {

            }
        });
    }

    /**
     * Starts the MeiShu banner request. The ad is read back through getBannerAd by the ecpm,
     * judge, view and play paths.
     */
    @Override
    public void loadMeiShu(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
        meiShuParams = new HashMap();
        meiShuParams.putAll(hashMapLog);
        meiShuParams.put("upstreamCode", ParameterUtils.getUpstreamCode(adConfigResult, Platform.MeiShuString));
        meiShuParams.put("upstreamAdCode", binding.getKey());
        meiShuParams.put("upstreamType", Platform.MeiShuString);
        // onLoadSuccess only logs. The ad counts as loaded in onRenderSuccess, so the auction sees
        // the MeiShu banner once it has rendered.
        MeishuAdManager.getInstance().loadBannerAd(context, config, new MeiShuBannerListener() {
            @Override
            public void onLoadSuccess(IBannerAd iBannerAd) {
                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onLoadSuccess");
                }
            }

            @Override
            public void onRenderSuccess(IBannerAd iBannerAd) {
                meiShuParams.put("comportment", ReportHelper.LOAD_SUCCESS);
                HashMap map = new HashMap();
                map.putAll(meiShuParams);
                map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd())));
                ReportHelper.report(map, context);

                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onRenderSuccess" + ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd()));
                }
                // In bidding mode, a rendered banner joins bindhaveLoadSucess and triggers
                // judgeBind once. Outside bidding it wins outright, as on the AdGain banner path.
                if (strategyIndex.equals(Platform.strategyTypeBidding)) {
                    if (!bindhaveLoadSucess.contains(Platform.MeiShuString)) {
                        bindhaveLoadSucess.add(Platform.MeiShuString);
                        judgeBind(0, config, context);
                    }
                    if (Platform.isDebug) {
                        Log.e(TAG, "美数   onRenderSuccess  judgeBind(0, config);");
                    }
                } else {
                    // The winner key is set before onAdLoaded so that a caller that calls
                    // PlayBanner or getAdView from that callback finds it.
                    PlatformBindResult = Platform.MeiShuString;
                    if (slotObj != null && slotObj.getMfg() != null && slotObj.getMfg().equals("1")) {
                        ecpm = StringToDecimalConverter.extractDecimalFromString(ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd()));
                    }
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClick();
                }
                meiShuParams.put("comportment", ReportHelper.CLICK);
                HashMap map = new HashMap();
                map.putAll(meiShuParams);
                map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd())));
                ReportHelper.report(map, context);

                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onAdClick");
                }
            }

            @Override
            public void onAdClosed() {
                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onAdClosed");
                }
                // As with the other sources, the shared adClosed flag lets only one close through
                // per load.
                if (!adClosed) {
                    adClosed = true;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    try {
                        meiShuParams.put("comportment", ReportHelper.CLOSE);
                        HashMap map = new HashMap();
                        map.putAll(meiShuParams);
                        map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd())));
                        ReportHelper.report(map, context);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onAdExposure() {
                // adShown is set before reporting here, so a re-entrant exposure during the report
                // is ignored.
                if (!adShown) {
                    adShown = true;
                    meiShuParams.put("comportment", ReportHelper.SHOW);
                    HashMap map = new HashMap();
                    map.putAll(meiShuParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiIBannerAdECPM(MeishuAdManager.getInstance().getBannerAd())));
                    ReportHelper.report(map, context);

                    if (listener != null) {
                        listener.onADExposed();
                    }
                    if (Platform.isDebug) {
                        Log.e(TAG, "美术   onAdExposure");
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                if (listener != null) { //失败，回传给客户
                    listener.onError(i, s);
                }
                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onError " + i + " msg " + s);
                }
            }

            @Override
            public void onLoadFail(com.meishu.sdk.core.utils.AdError adError) {
                meiShuParams.put("comportment", ReportHelper.LOAD_FAIL);
                meiShuParams.put("errorCode", adError.getCode());
                meiShuParams.put("errorMsg", adError.getMessage());
                ReportHelper.report(meiShuParams, context);
                // The failure is recorded before judgeBind, and outside bidding the slot goes to
                // Normal, matching the AdGain banner path.
                if (strategyIndex.equals(Platform.strategyTypeBidding)) {
                    if (!bindhaveLoadError.contains(Platform.MeiShuString)) {
                        bindhaveLoadError.add(Platform.MeiShuString);
                    }
                    // judgeBind runs on every failure callback, even when MeiShu was already in
                    // the error list.
                    judgeBind(0, config, context);
                    if (Platform.isDebug) {
                        Log.e(TAG, "美数  onLoadFail  judgeBind(0, config);");
                    }
                } else {
                    Normal(slotObj, adConfigResult, context, config);
                }
                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onLoadFail" + adError.getCode() + "  " + adError.getMessage());
                }
            }

            @Override
            public void onRequest() {
                meiShuParams.put("comportment", ReportHelper.REQUEST);
                ReportHelper.report(meiShuParams, context);
                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onRequest");
                }
            }

            // A failure with an ad object goes to the caller only; it does not touch the auction
            // lists.
            @Override
            public void onAdFail(IBannerAd iBannerAd, com.meishu.sdk.core.utils.AdError adError, int i) {
                if (listener != null) { //失败，回传给客户
                    listener.onError(adError.getCode(), adError.getMessage());
                }
                if (Platform.isDebug) {
                    Log.e(TAG, "美术   onAdFail" + adError.getCode() + "  " + adError.getMessage());
                }
            }
        });
    }

    /**
     * Starts the MeiShu self-render request through the feed API with the banner ad type. The ad
     * is read back via getCurrentFeedAd.
     */
    @Override
    public void loadMeiShuOpenRender(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
        meiShuRenderParams = new HashMap();
        meiShuRenderParams.putAll(hashMapLog);
        meiShuRenderParams.put("upstreamCode", ParameterUtils.getUpstreamCode(adConfigResult, Platform.MeiShuString));
        meiShuRenderParams.put("upstreamAdCode", binding.getKey());
        meiShuRenderParams.put("upstreamType", Platform.MeiShuString);
        meiShuRenderParams.put("selfRender", 1);
        // Prices for reports come from the current feed ad through
        // ParameterUtils.getMeiShuiRecyclerAdDatadECPM at call time.
        MeishuAdManager.getInstance().loadFeedAd(Platform.adTypBanner, context, config, new MeiShuRecyclerListener() {
            @Override
            public void onAdClicked() {
                if (Platform.isDebug) {
                    Log.e(TAG, "MeiShu   onAdClicked");
                }
                if (listener != null) {
                    listener.onAdClick();
                }
                meiShuRenderParams.put("comportment", ReportHelper.CLICK);
                HashMap map = new HashMap();
                map.putAll(meiShuRenderParams);
                map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiRecyclerAdDatadECPM(MeishuAdManager.getInstance().getCurrentFeedAd())));
                ReportHelper.report(map, context);
            }

            @Override
            public void onAdClosed() {
                if (Platform.isDebug) {
                    Log.e(TAG, "MeiShu   onAdClosed");
                }
                if (!adClosed) {
                    adClosed = true;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    try {
                        meiShuRenderParams.put("comportment", ReportHelper.CLOSE);
                        HashMap map = new HashMap();
                        map.putAll(meiShuRenderParams);
                        map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiRecyclerAdDatadECPM(MeishuAdManager.getInstance().getCurrentFeedAd())));
                        ReportHelper.report(map, context);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onAdExposure() {
                if (!adShown) {
                    if (Platform.isDebug) {
                        Log.e(TAG, "MeiShu   onAdExposure");
                    }

                    meiShuRenderParams.put("comportment", ReportHelper.SHOW);
                    HashMap map = new HashMap();
                    map.putAll(meiShuRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiRecyclerAdDatadECPM(MeishuAdManager.getInstance().getCurrentFeedAd())));
                    ReportHelper.report(map, context);
                    adShown = true;
                    if (listener != null) {
                        listener.onADExposed();
                    }
                }
            }

            @Override
            public void onLoadFail(com.meishu.sdk.core.utils.AdError adError) {
                meiShuRenderParams.put("comportment", ReportHelper.LOAD_FAIL);
                meiShuRenderParams.put("errorCode", adError.getCode());
                meiShuRenderParams.put("errorMsg", adError.getMessage());
                ReportHelper.report(meiShuRenderParams, context);
                // Same rule as the other self-render sources: a failure triggers judgeBind only
                // while no result is set ("0") and only the first time.
                if (TextUtils.equals(PlatformBindResult, "0")) {
                    if (!openRenderhaveLoadError.contains(Platform.MeiShuString)) {
                        openRenderhaveLoadError.add(Platform.MeiShuString);
                        judgeBind(0, config, context);
                    }

                    if (Platform.isDebug) {
                        Log.e(TAG, "onLoadFail      adError=    " + adError.getCode() + "    " + adError.getMessage());
                    }
                }
            }

            @Override
            public void onLoadSuccess(List<RecyclerAdData> dataList) {
                // Success is recorded even when no current feed ad is held; in that case only the
                // LOAD_SUCCESS report is skipped.
                if (MeishuAdManager.getInstance().getCurrentFeedAd() != null) {
                    meiShuRenderParams.put("comportment", ReportHelper.LOAD_SUCCESS);
                    HashMap map = new HashMap();
                    map.putAll(meiShuRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiRecyclerAdDatadECPM(MeishuAdManager.getInstance().getCurrentFeedAd())));
                    ReportHelper.report(map, context);
                }
                // Recording before judgeBind lets that call see MeiShu self-render as loaded.
                // ecpmMeiShuRender then prices it only if a feed ad is held.
                if (!openRenderLoadSucess.contains(Platform.MeiShuString)) {
                    openRenderLoadSucess.add(Platform.MeiShuString);
                    judgeBind(0, config, context);
                }
            }

            @Override
            public void onRequest() {
                if (Platform.isDebug) {
                    Log.e(TAG, "美数    initFeedSplash  onRequest");
                }
                meiShuRenderParams.put("comportment", ReportHelper.REQUEST);
                ReportHelper.report(meiShuRenderParams, context);
            }

            @Override
            public void onVideoCompleted() {
                // Completion is reported once per load through the shared videoCompleted flag.
                if (!videoCompleted) {
                    meiShuRenderParams.put("comportment", ReportHelper.VIDEO_COMPLETE);
                    HashMap map = new HashMap();
                    map.putAll(meiShuRenderParams);
                    map.put("evalue", ParameterUtils.getStringEcpm(ParameterUtils.getMeiShuiRecyclerAdDatadECPM(MeishuAdManager.getInstance().getCurrentFeedAd())));
                    ReportHelper.report(map, context);
                    if (Platform.isDebug) {
                        Log.e(TAG, "MeiShu   onVideoCompleted");
                    }
                    videoCompleted = true;
                }
            }

            // Errors from the feed path go to the caller unchanged.
            @Override
            public void outError(int code, String msg) {
                if (listener != null) { //失败，回传给客户
                    listener.onError(code, msg);
                }
            }
        });
    }

    /**
     * Must be set before loadBanner. Callbacks read this field when they fire, so a listener set
     * later misses the events that came earlier.
     */
    public void setOutBannerListenter(OutBannerListenter listener) {
        this.listener = listener;
    }

    /**
     * Adds the AdGain self-render price under its Render key, only after a successful self-render
     * load with a splash ad still held.
     */
    public final void ecpmAdGainRender() {
        if (openRenderLoadSucess.contains(Platform.AdGain) && AdGainManager.getInstance().getSplashAd() != null && AdGainManager.getInstance().getSplashAd() != null) {
            ecpmMap.put(Platform.AdGain + Platform.Render, AdGainManager.getInstance().getSplashAd().getPrice());
        }
    }

    /**
     * Adds the MeiShu self-render price under its Render key, only after a successful self-render
     * load with a feed ad still held.
     */
    public final void ecpmMeiShuRender() {
        if (openRenderLoadSucess.contains(Platform.MeiShuString) && MeishuAdManager.getInstance().getCurrentFeedAd() != null && MeishuAdManager.getInstance().getCurrentFeedAd() != null) {
            ecpmMap.put(Platform.MeiShuString + Platform.Render, ParameterUtils.getMeiShuiRecyclerAdDatadECPM(MeishuAdManager.getInstance().getCurrentFeedAd()));
        }
    }

    /**
     * Re-judges the slot against an outside price with winner key Platform.CSJCodeString. It does
     * nothing once any ad has shown.
     */
    @Override
    public void judgeBindResult(double localPrice) {
        if (!adShown) {
            this.localPrice = localPrice;
            // localSoucePrice keeps the unadjusted input for the reports. localPrice may be
            // adjusted below and is the value sent as the winner's price in the loss notices.
            this.localSoucePrice = localPrice;
            // winType becomes adnWinCode in the loss reports the judge methods send.
            this.winType = Platform.CSJCodeString;
            try {
                // low is getEcpm() and tar is the ecpm stored for the winner, both parsed as int.
                // If either parse fails, the catch leaves localPrice as passed in.
                int low = Integer.parseInt(getEcpm());
                int tar = Integer.parseInt(ecpm);
                // A price at or above tar is kept as it is. Below tar, a price above low is
                // converted through extractDecimalFrom; a price at or below low becomes tar plus 0
                // to 100. Example: tar 500, low 200, input 150 gives a value from 500 to 600.
                if (localPrice < tar) {
                    if (localPrice > low) {
                        // The Render suffix is removed so that a self-render winner looks up the
                        // same mobjs entry as its banner key.
                        String mm = StringToDecimalConverter.extractDecimalFrom("" + localPrice, mobjs.get(PlatformBindResult.contains(Platform.Render) ? PlatformBindResult.replace(Platform.Render, "") : PlatformBindResult));
                        this.localPrice = Double.parseDouble(mm);
                    } else {
                        // A new Random per call, with nextInt(101), adds 0 to 100 inclusive.
                        this.localPrice = tar + new Random().nextInt(101);
                    }
                }
            } catch (Exception e) {

            }

            try {
                // A current result other than "0" is moved to the CSJ key. Where the former winner
                // has a judge method here, that method then runs and, seeing a different key,
                // takes its loss path.
                if (PlatformBindResult != "0") {
                    // Set before the judge calls so their reports use localSoucePrice and winType
                    // instead of ecpmMap.
                    isGrmolCSJ = true;
                    // The types list is rebuilt the same way judgeBindResult() builds it, so each
                    // judge method's bound-type check gives the same answer.
                    List<String> types = slotObj.getBinding().stream().map(e -> e.getType()).collect(Collectors.toList());
                    if (TextUtils.equals(slotObj.getOpenRender(), "1")) { //插入自渲染类型
                        List<String> types2 = slotObj.getSelfRenderBidObj().stream().map(e -> e.getType() + Platform.Render).collect(Collectors.toList());
                        types.addAll(types2);
                    }
                    // tt holds only the new winner's price, which the loss notices read as
                    // winPrice. For example, a localPrice of 612.8 gives winPrice 612.
                    HashMap<String, Integer> tt = new HashMap<>();
                    // The first branches compare this snapshot; the later ones read
                    // PlatformBindResult, which holds the same value until a branch overwrites it.
                    String current = PlatformBindResult;

                    if (current == Platform.OctopusCodeStrng) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                    } else if (current == Platform.MeiShuString) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                        // The key is switched before the call, so judgeBindResultMeiShu sees
                        // MeiShu as the loser. The empty map means no runner-up is passed on.
                        judgeBindResultMeiShu(types, tt, new HashMap<>());
                    } else if (current == Platform.AdGain) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                        judgeBindResultAdGin(types, tt, new HashMap<>());
                    } else if (current == Platform.MaiMai) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                        judgeBindResultMaiMai(types, tt, new HashMap<>());
                    } else if (current == Platform.TencentString) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                    } else if (current == Platform.SigmobString) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                    } else if (current == Platform.KuaiShoString) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                    } else if (TextUtils.equals(current, Platform.TencentString + Platform.Render)) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.KuaiShoString + Platform.Render)) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.AdGain + Platform.Render)) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                        judgeBindResultAdGinRender(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.MaiMai + Platform.Render)) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                        judgeBindResultMaiMaiRender(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.MeiShuString + Platform.Render)) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                        judgeBindResultMeiShuRender(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.OctopusCodeStrng + Platform.Render)) {
                        PlatformBindResult = Platform.CSJCodeString;
                        tt.put(Platform.CSJCodeString, (int) this.localPrice);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same as the one-argument overload, except that the outside winner's key comes from the
     * caller as winType. That key replaces PlatformBindResult and keys the single entry in the
     * price map.
     */
    @Override
    public void judgeBindResult(double localPrice, String winType) {
        if (!adShown) {
            this.localPrice = localPrice;
            this.localSoucePrice = localPrice;
            // Kept for the adnWinCode field of the loss reports, which the judge methods fill
            // while isGrmolCSJ is set.
            this.winType = winType;
            try {
                int low = Integer.parseInt(getEcpm());
                int tar = Integer.parseInt(ecpm);
                if (localPrice < tar) {
                    if (localPrice > low) {
                        String mm = StringToDecimalConverter.extractDecimalFrom("" + localPrice, mobjs.get(PlatformBindResult.contains(Platform.Render) ? PlatformBindResult.replace(Platform.Render, "") : PlatformBindResult));
                        this.localPrice = Double.parseDouble(mm);
                    } else {
                        this.localPrice = tar + new Random().nextInt(101);
                    }
                }
            } catch (Exception e) {

            }

            try {
                // As in the one-argument overload, an unset result ("0") leaves the auction
                // outcome untouched; only the price fields above are updated.
                if (PlatformBindResult != "0") {
                    isGrmolCSJ = true;
                    List<String> types = slotObj.getBinding().stream().map(e -> e.getType()).collect(Collectors.toList());
                    if (TextUtils.equals(slotObj.getOpenRender(), "1")) { //插入自渲染类型
                        List<String> types2 = slotObj.getSelfRenderBidObj().stream().map(e -> e.getType() + Platform.Render).collect(Collectors.toList());
                        types.addAll(types2);
                    }
                    HashMap<String, Integer> tt = new HashMap<>();

                    // Each branch replaces the current key with winType. Sources that have a judge
                    // method then run it so they report their loss against the outside price.
                    if (TextUtils.equals(PlatformBindResult, Platform.TencentString)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.KuaiShoString)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.OctopusCodeStrng)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.MeiShuString)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                        // With PlatformBindResult now equal to winType, judgeBindResultMeiShu
                        // takes its loss path and sends winPrice from tt.
                        judgeBindResultMeiShu(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.AdGain)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                        judgeBindResultAdGin(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.MaiMai)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                        judgeBindResultMaiMai(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.SigmobString)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.TencentString + Platform.Render)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.KuaiShoString + Platform.Render)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                    } else if (TextUtils.equals(PlatformBindResult, Platform.AdGain + Platform.Render)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                        judgeBindResultAdGinRender(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.MaiMai + Platform.Render)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                        judgeBindResultMaiMaiRender(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.MeiShuString + Platform.Render)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                        judgeBindResultMeiShuRender(types, tt, new HashMap<>());
                    } else if (TextUtils.equals(PlatformBindResult, Platform.OctopusCodeStrng + Platform.Render)) {
                        PlatformBindResult = winType;
                        tt.put(winType, (int) this.localPrice);
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}

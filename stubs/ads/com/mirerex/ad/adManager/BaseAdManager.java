// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.adManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerex.ad.bean.AdConfigResult;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;
import com.mirerex.ad.view.CountDownView;
import com.mirerex.ad.view.FeedInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the per-type ad managers. The real module fetches each slot's strategy (sources, bidding
 * or waterfall) from its ad server; the stand-in has no ad server, so every strategy request ends
 * as no fill and no source is ever loaded.
 */
public abstract class BaseAdManager {
    /** Winning source, "0" while there is none. */
    public String PlatformBindResult = "0";
    /** The winner's price. */
    public String ecpm = "0";
    public String strategyIndex = "";
    public AdConfigResult.SlotObj slotObj;
    /** Report fields shared by every source of one request. */
    public HashMap hashMapLog = new HashMap();
    /** Price text per source, for adjusting an outside price. */
    public HashMap<String, String> mobjs = new HashMap<>();
    public List<String> bindhaveLoadSucess = new ArrayList<>();
    public List<String> bindhaveLoadError = new ArrayList<>();
    public List<String> openRenderLoadSucess = new ArrayList<>();
    public List<String> openRenderhaveLoadError = new ArrayList<>();
    public boolean isGrmolCSJ;
    public double localPrice;
    public double localSoucePrice;
    public String winType;

    // Views of a self-render ad, made by initAdView.
    public AdAllConfig adConfig;
    public View adView;
    public View clickView;
    public View closeView;
    public TextView skipView;
    public CountDownView countDownView;
    public FeedInfoView feedInfoView;
    public ImageView imageView;
    public ViewGroup mediaContainer;
    public ViewGroup adContainer;
    public ViewGroup fallbackContainer;

    public String getPlatformBindResult() {
        return PlatformBindResult;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void strategyExecution(Context context, AdAllConfig config, StrategyListener listener) {
        PlatformBindResult = "0";
        isGrmolCSJ = false;
        bindhaveLoadSucess.clear();
        bindhaveLoadError.clear();
        openRenderLoadSucess.clear();
        openRenderhaveLoadError.clear();
        listener.onError(Platform.getAdError, Platform.getAdErrorTip);
    }

    /** Picks the winner once a source has loaded and none has won yet. */
    public void judgeBind(int index, AdAllConfig config, Context context) {
        if (TextUtils.equals(PlatformBindResult, "0") && (!bindhaveLoadSucess.isEmpty() || !openRenderLoadSucess.isEmpty())) {
            judgeBindResult();
        }
    }

    /** Moves a waterfall strategy on to its next source; the stand-in strategy has none. */
    public void Normal(AdConfigResult.SlotObj slotObj, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
    }

    // Per-source hooks; a manager overrides those of the sources it serves.
    public void judgeBindResult() {
    }

    public void judgeBindResult(double localPrice) {
    }

    public void judgeBindResult(double localPrice, String winType) {
    }

    public void judgeBindResultMeiShu(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
    }

    public void judgeBindResultMeiShuRender(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
    }

    public void judgeBindResultAdGin(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
    }

    public void judgeBindResultAdGinRender(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
    }

    public void judgeBindResultMaiMai(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
    }

    public void judgeBindResultMaiMaiRender(List<String> types, HashMap<String, Integer> ecpmMap, HashMap<Object, Object> obj) {
    }

    public void loadMeiShu(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
    }

    public void loadMeiShuOpenRender(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
    }

    public void loadAdGain(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
    }

    public void loadAdGainOpenRender(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
    }

    public void loadMaiMaiOpenRender(AdConfigResult.Binding binding, AdConfigResult adConfigResult, Context context, AdAllConfig config) {
    }

    /** Builds the plain views a self-render ad is bound into: an image and a media container. */
    public void initAdView(Context context, Object ad, int adType, AdAllConfig config) {
        FrameLayout root = new FrameLayout(context);
        imageView = new ImageView(context);
        mediaContainer = new FrameLayout(context);
        root.addView(imageView);
        root.addView(mediaContainer);
        adView = root;
        adContainer = root;
        clickView = root;
    }

    /** Sizes the skip and close buttons; the stand-in views have none. */
    public void applyBtnLevel(int btnLevel) {
    }

    /** Shows the source's logo on the ad; the stand-in views have no logo. */
    public void setPlatformLogo(boolean hideLogo, String logoUrl, String platform, Context context) {
    }

    /** Shows a half-screen or full-screen ad over the activity's content. */
    public void showAdView(Context context, View view, int adType) {
        if (context instanceof Activity) {
            ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void closeAdView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}

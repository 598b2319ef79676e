// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.splash;

import android.content.Context;

import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.outlistenter.OutSplashListenter;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;

/**
 * Splash ads. Requests run the base strategy, which in the stand-in ends as no fill through
 * onError.
 */
public class SplashAdManager extends BaseAdManager {
    private static SplashAdManager instance;
    private OutSplashListenter listener;

    public static synchronized SplashAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public void setOutSplashListenter(OutSplashListenter listener) {
        this.listener = listener;
    }

    public void loadSplashAd(Context context, AdAllConfig config) {
        strategyExecution(context, config, this::onError);
    }

    /** Shows the winning source's ad; no source ever wins here. */
    public void playSplashAd(Context context, AdAllConfig config) {
        onError(Platform.adNotloaded, Platform.adNotloadedTip);
    }

    public void destroyAd() {
        listener = null;
    }

    private void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}

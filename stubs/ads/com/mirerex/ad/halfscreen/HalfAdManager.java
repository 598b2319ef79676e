// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.halfscreen;

import android.content.Context;

import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.outlistenter.OutHalfScreenListenter;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;

/**
 * Half-screen (interstitial) ads. Requests run the base strategy, which in the stand-in ends as no
 * fill through onError.
 */
public class HalfAdManager extends BaseAdManager {
    private static HalfAdManager instance;
    private OutHalfScreenListenter listener;

    public static synchronized HalfAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new HalfAdManager();
        }
        return instance;
    }

    public void setOutHalfScreenListenter(OutHalfScreenListenter listener) {
        this.listener = listener;
    }

    public void initHalf(Context context, AdAllConfig config) {
        strategyExecution(context, config, this::onError);
    }

    /** Shows the winning source's ad; no source ever wins here. */
    public void ShowHalf(Context context, AdAllConfig config) {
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

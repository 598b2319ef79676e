// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.fullscreen;

import android.content.Context;

import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.outlistenter.OutFullScreenListenter;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;

/**
 * Full-screen video ads. Requests run the base strategy, which in the stand-in ends as no fill
 * through onError.
 */
public class FullAdManager extends BaseAdManager {
    private static FullAdManager instance;
    private OutFullScreenListenter listener;

    public static synchronized FullAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FullAdManager();
        }
        return instance;
    }

    public void setOutFullScreenListenter(OutFullScreenListenter listener) {
        this.listener = listener;
    }

    public void initFull(Context context, AdAllConfig config) {
        strategyExecution(context, config, this::onError);
    }

    /** Shows the winning source's ad; no source ever wins here. */
    public void ShowFull(Context context, AdAllConfig config) {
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

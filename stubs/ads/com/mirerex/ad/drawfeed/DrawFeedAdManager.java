// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.drawfeed;

import android.content.Context;

import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.outlistenter.OutDrawFeedListenter;
import com.mirerex.ad.utils.AdAllConfig;

/**
 * Draw (full-screen feed) ads. Requests run the base strategy, which in the stand-in ends as no
 * fill through onError.
 */
public class DrawFeedAdManager extends BaseAdManager {
    private static DrawFeedAdManager instance;
    private OutDrawFeedListenter listener;

    public static synchronized DrawFeedAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new DrawFeedAdManager();
        }
        return instance;
    }

    public void setOutDrawFeedListenter(OutDrawFeedListenter listener) {
        this.listener = listener;
    }

    public void initDrawFeed(Context context, AdAllConfig config) {
        strategyExecution(context, config, this::onError);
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

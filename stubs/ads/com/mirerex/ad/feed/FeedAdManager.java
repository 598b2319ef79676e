// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.feed;

import android.content.Context;

import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.outlistenter.OutFeedListenter;
import com.mirerex.ad.utils.AdAllConfig;

/**
 * Feed ads. Requests run the base strategy, which in the stand-in ends as no fill through onError.
 */
public class FeedAdManager extends BaseAdManager {
    private static FeedAdManager instance;
    private OutFeedListenter listener;

    public static synchronized FeedAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeedAdManager();
        }
        return instance;
    }

    public void setFeedOctopListenter(OutFeedListenter listener) {
        this.listener = listener;
    }

    public void initFeed(Context context, AdAllConfig config) {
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

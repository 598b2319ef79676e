// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.reward;

import android.content.Context;

import com.mirerex.ad.adManager.BaseAdManager;
import com.mirerex.ad.outlistenter.OutRewardListenter;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;

/**
 * Rewarded video ads. Requests run the base strategy, which in the stand-in ends as no fill through
 * onError.
 */
public class RewardAdManager extends BaseAdManager {
    private static RewardAdManager instance;
    private OutRewardListenter listener;

    public static synchronized RewardAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    public void setOutRewardListenter(OutRewardListenter listener) {
        this.listener = listener;
    }

    public void loadReward(Context context, AdAllConfig config) {
        strategyExecution(context, config, this::onError);
    }

    /** Shows the winning source's ad; no source ever wins here. */
    public void PlayReward(Context context, AdAllConfig config) {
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

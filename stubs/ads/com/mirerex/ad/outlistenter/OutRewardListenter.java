// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.outlistenter;

public interface OutRewardListenter {
    void onRewardVideoAdLoaded();

    void onRewardVideoCached();

    void onRewardVideoAdShown();

    void onRewardVideoAdClicked();

    void onRewardVideoAdComplete();

    void onRewarded();

    void onRewardVideoAdClosed();

    void onRewardVideoAdFailedToLoad(int type, int code, String msg);

    void onError(int code, String msg);
}

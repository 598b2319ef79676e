// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.outlistenter;

public interface OutSplashListenter {
    void onAdLoaded();

    void onAdCacheLoaded();

    void onAdShown(String ad);

    void onAdClicked(String ad);

    void onAdTick(long millisUntilFinished);

    void onAdClosed(String ad);

    void onAdFailedToLoad(String platform, int code, String msg);

    void onError(int errorCode, String errorMessage);
}

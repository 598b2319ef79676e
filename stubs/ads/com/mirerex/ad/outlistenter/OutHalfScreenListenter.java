// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.outlistenter;

public interface OutHalfScreenListenter {
    void onAdLoaded();

    void onAdCacheLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(int code, String msg);

    void onAdFailedToLoad(int type, int code, String msg);

    void onError(int code, String msg);
}

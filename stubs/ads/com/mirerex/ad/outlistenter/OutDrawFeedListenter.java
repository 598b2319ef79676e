// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.outlistenter;

public interface OutDrawFeedListenter {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code, String msg);

    void onError(int code, String msg);
}

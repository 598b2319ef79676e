// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.outlistenter;

public interface OutBannerListenter {
    void onAdLoaded();

    void onADExposed();

    void onAdClick();

    void onAdClose();

    void onAdRenderFailed();

    void onAdFailed(String platform, int code, String msg);

    void onError(int code, String msg);
}

// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.adManager;

public interface StrategyListener {
    void onError(int code, String msg);
}

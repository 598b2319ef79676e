// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.interstitial;

import com.meishu.sdk.core.utils.AdError;

public interface InterstitialAdLoadListener {
    void onLoadSuccess(InterstitialAd ad);

    void onRenderSuccess(InterstitialAd ad);

    void onLoadFail(AdError e);

    void onAdFail(InterstitialAd ad, AdError e, int requestType);
}

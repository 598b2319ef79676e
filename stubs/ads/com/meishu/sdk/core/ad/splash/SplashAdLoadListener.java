// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.splash;

import com.meishu.sdk.core.utils.AdError;

public interface SplashAdLoadListener {
    void onLoadSuccess(ISplashAd ad);

    void onRenderSuccess(ISplashAd ad);

    void onLoadFail(AdError e);

    void onAdFail(ISplashAd ad, AdError e, int requestType);
}

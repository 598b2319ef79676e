// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.utils.AdError;

public interface BannerAdLoadListener {
    void onLoadSuccess(IBannerAd ad);

    void onRenderSuccess(IBannerAd ad);

    void onLoadFail(AdError e);

    void onAdFail(IBannerAd ad, AdError e, int requestType);
}

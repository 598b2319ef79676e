// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.draw;

import com.meishu.sdk.core.utils.AdError;

public interface DrawAdLoadListener {
    void onLoadSuccess(IDrawAd ad);

    void onRenderSuccess(IDrawAd ad);

    void onLoadFail(AdError e);

    void onAdFail(IDrawAd ad, AdError e, int requestType);
}

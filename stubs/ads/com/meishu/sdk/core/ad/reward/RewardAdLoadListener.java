// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.utils.AdError;

public interface RewardAdLoadListener {
    void onLoadSuccess(RewardVideoAd ad);

    void onRenderSuccess(RewardVideoAd ad);

    void onLoadFail(AdError e);

    void onAdFail(RewardVideoAd ad, AdError e, int requestType);
}

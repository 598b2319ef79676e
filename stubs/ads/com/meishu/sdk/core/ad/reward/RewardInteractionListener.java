// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.reward;

import java.util.Map;

public interface RewardInteractionListener {
    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onReward(Map<String, Object> map);
}

// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

public interface RewardVideoAd {
    boolean isAdValid();

    void showAd(Activity activity);

    void setInteractionListener(RewardInteractionListener listener);

    void setMediaListener(RewardAdMediaListener listener);

    void destroy();
}

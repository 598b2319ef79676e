// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
// It loads nothing: loadAd answers no fill through onLoadFail.
package com.meishu.sdk.core.ad.reward;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdError;

public class RewardVideoEventLoader {
    private final MsAdSlot slot;
    private final RewardAdLoadListener listener;

    public RewardVideoEventLoader(Context context, MsAdSlot slot, RewardAdLoadListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    public String getPosId() {
        return slot.getPid();
    }

    public void loadAd() {
        listener.onLoadFail(new AdError(AdError.NO_FILL, "无广告填充"));
    }

    public void destroy() {
    }
}

// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
// It loads nothing: loadAd answers no fill through onLoadFail.
package com.meishu.sdk.core.ad.splash;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdError;

public class SplashAdEventLoader {
    private final SplashAdLoadListener listener;

    public SplashAdEventLoader(Context context, MsAdSlot slot, SplashAdLoadListener listener, int timeout) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onLoadFail(new AdError(AdError.NO_FILL, "无广告填充"));
    }

    public void destroy() {
    }
}

// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

public interface ISplashAd {
    boolean isAdValid();

    void setInteractionListener(SplashInteractionListener listener);

    void showAd(ViewGroup container);
}

// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.splash;

public interface SplashInteractionListener {
    void onAdClicked();

    void onAdClosed();

    void onAdExposure();

    void onSkip();

    void onTick(long millisUntilFinished);

    void onTimeOver();
}

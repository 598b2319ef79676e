// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}

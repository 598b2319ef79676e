// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.recycler;

public interface FeedInteractionListener {
    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}

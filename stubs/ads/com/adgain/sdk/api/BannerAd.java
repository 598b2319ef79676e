// Stand-in for the AdGain ad SDK (not served by any registry): only what the app's ad code calls.
package com.adgain.sdk.api;

import java.util.Map;

public interface BannerAd {
    int getBidPrice();

    void sendWinNotification(Map extras);

    void sendLossNotification(Map extras);
}

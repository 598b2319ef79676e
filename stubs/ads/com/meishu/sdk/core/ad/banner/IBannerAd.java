// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;

import java.util.Map;

public interface IBannerAd {
    boolean isAdValid();

    int getEcpm();

    void setInteractionListener(InteractionListener listener);

    void setAdView(ViewGroup adView);

    View getAdView();

    void showAd(ViewGroup container);

    void render();

    void sendWinNotification(Map extras);

    void sendLossNotification(Map extras);
}

// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.interstitial;

import android.app.Activity;

import com.meishu.sdk.core.loader.InteractionListener;

public interface InterstitialAd {
    boolean isAdValid();

    void showAd(Activity activity);

    void setInteractionListener(InteractionListener listener);
}

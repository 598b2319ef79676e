// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.draw;

import android.view.ViewGroup;

import com.meishu.sdk.core.loader.InteractionListener;

public interface IDrawAd {
    boolean isAdValid();

    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);

    void destroy();
}

// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface RecyclerAdData {
    boolean isAdValid();

    boolean isNativeExpress();

    int getEcpm();

    int getAdPatternType();

    String getFromLogo();

    String[] getImgUrls();

    View getMediaView();

    View getExpressView();

    void setExpressAdInteractionListener(FeedExpressAdInteractionListener listener);

    void setNativeMediaListener(NativeAdMediaListener listener);

    void render(Activity activity);

    void bindAdToView(Context context, ViewGroup container, List<View> clickableViews, FeedInteractionListener listener);

    void sendWinNotification(Map extras);

    void sendLossNotification(Map extras);

    void destroy();
}

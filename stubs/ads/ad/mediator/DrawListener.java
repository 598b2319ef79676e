// Stand-in for a listener of the ad module's Meishu mediator (missing from the first commit): the
// callbacks MeishuAdManager makes.
package ad.mediator;

import com.meishu.sdk.core.ad.draw.IDrawAd;
import com.meishu.sdk.core.utils.AdError;

public interface DrawListener {
    void onAdLoaded(IDrawAd ad);

    void onAdRendered(IDrawAd ad);

    void onLoadFail(AdError e);

    void onAdFailed(IDrawAd ad, AdError e, int requestType);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}

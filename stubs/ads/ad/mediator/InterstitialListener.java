// Stand-in for a listener of the ad module's Meishu mediator (missing from the first commit): the
// callbacks MeishuAdManager makes.
package ad.mediator;

import com.meishu.sdk.core.ad.interstitial.InterstitialAd;
import com.meishu.sdk.core.utils.AdError;

public interface InterstitialListener {
    void onRequest();

    void onAdLoaded(InterstitialAd ad);

    void onAdRendered(InterstitialAd ad);

    void onLoadFail(AdError e);

    void onAdFailed(InterstitialAd ad, AdError e, int requestType);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onError(int code, String msg);
}

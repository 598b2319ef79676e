// Stand-in for a listener of the ad module's Meishu mediator (missing from the first commit): the
// callbacks MeishuAdManager makes.
package ad.mediator;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.utils.AdError;

public interface SplashListener {
    void onRequest();

    void onAdLoaded(ISplashAd ad);

    void onAdRendered(ISplashAd ad);

    void onLoadFail(AdError e);

    void onAdFailed(ISplashAd ad, AdError e, int requestType);

    void onAdExposure();

    void onAdClicked();

    void onSkip();

    void onTick(long millisUntilFinished);

    void onTimeOver();

    void onAdClosed();

    void onError(int code, String msg);
}

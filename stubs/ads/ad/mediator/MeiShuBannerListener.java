// Stand-in for a listener of the ad module's Meishu mediator (missing from the first commit): the
// callbacks MeishuAdManager makes.
package ad.mediator;

import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.utils.AdError;

public interface MeiShuBannerListener {
    void onRequest();

    void onLoadSuccess(IBannerAd ad);

    void onRenderSuccess(IBannerAd ad);

    void onLoadFail(AdError e);

    void onAdFail(IBannerAd ad, AdError e, int requestType);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();

    void onError(int code, String msg);
}

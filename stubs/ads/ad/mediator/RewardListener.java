// Stand-in for a listener of the ad module's Meishu mediator (missing from the first commit): the
// callbacks MeishuAdManager makes.
package ad.mediator;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.utils.AdError;

import java.util.Map;

public interface RewardListener {
    void onRequest();

    void onAdLoaded(RewardVideoAd ad);

    void onAdRendered(RewardVideoAd ad);

    void onLoadFail(AdError e);

    void onAdFailed(RewardVideoAd ad, AdError e, int requestType);

    void onVideoLoaded();

    void onAdExposure();

    void onAdClicked();

    void onVideoCompleted();

    void onVideoError();

    void onSkippedVideo();

    void onReward(Map<String, Object> map);

    void onAdClosed();

    void onError(int code, String msg);
}

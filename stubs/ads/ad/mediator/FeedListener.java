// Stand-in for a listener of the ad module's Meishu mediator (missing from the first commit): the
// callbacks MeishuAdManager makes.
package ad.mediator;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.utils.AdError;

import java.util.List;

public interface FeedListener {
    void onRequest();

    void onLoadedSuccess(List<RecyclerAdData> ads);

    void onLoadFail(AdError e);

    void onRenderFail();

    void onAdExposure();

    void onAdClicked();

    void onVideoCompleted();

    void onAdClosed();

    void onError(int code, String msg);
}

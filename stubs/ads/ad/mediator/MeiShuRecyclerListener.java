// Stand-in for a listener of the ad module's Meishu mediator (missing from the first commit): the
// callbacks MeishuAdManager makes.
package ad.mediator;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.utils.AdError;

import java.util.List;

public interface MeiShuRecyclerListener {
    void onRequest();

    void onLoadSuccess(List<RecyclerAdData> dataList);

    void onLoadFail(AdError e);

    void onAdExposure();

    void onAdClicked();

    void onVideoCompleted();

    void onAdClosed();

    void outError(int code, String msg);
}

// Stand-in for the Meishu ad SDK (not served by any registry): only what the app's ad code calls.
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.utils.AdError;

import java.util.List;

public interface RecyclerAdLoadListener {
    void onLoadedSuccess(List<RecyclerAdData> ads);

    void onLoadFail(AdError e);
}

// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.utils;

import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.mirerex.ad.bean.AdConfigResult;

public class ParameterUtils {
    public static String getStringEcpm(int ecpm) {
        return String.valueOf(ecpm);
    }

    public static int getMeiShuiIBannerAdECPM(IBannerAd ad) {
        return ad.getEcpm();
    }

    public static int getMeiShuiRecyclerAdDatadECPM(RecyclerAdData ad) {
        return ad.getEcpm();
    }

    /** The code under which the config names the given source. */
    public static String getUpstreamCode(AdConfigResult result, String platform) {
        return result.getUpstreamCode().get(platform);
    }
}

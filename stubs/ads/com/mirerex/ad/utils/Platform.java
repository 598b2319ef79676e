// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.utils;

import com.mirerex.adsdk.BuildConfig;

public class Platform {
    public static final boolean isDebug = BuildConfig.DEBUG;

    public static final String TencentString = "tencent";
    public static final String KuaiShoString = "kuaishou";
    public static final String OctopusCodeStrng = "octopus";
    public static final String CSJCodeString = "csj";
    public static final String SigmobString = "sigmob";
    public static final String MeiShuString = "meishu";
    public static final String AdGain = "adgain";
    public static final String MaiMai = "maimai";
    /** Suffix of a source's self-render bidder. */
    public static final String Render = "_render";

    public static final String strategyTypeBidding = "bidding";

    public static final int adTypeSplash = 1;
    public static final int adTypFeed = 2;
    public static final int adTypBanner = 3;
    public static final int adTyphalf = 4;
    public static final int adTypFull = 5;
    public static final int adTypeDraw = 6;
    public static final int adTypeVidoeBumper = 7;

    public static final int adisValid = 40001;
    public static final String adisValidTip = "广告已失效";
    public static final int adNotloaded = 40002;
    public static final String adNotloadedTip = "广告未加载";
    public static final int getAdError = 40003;
    public static final String getAdErrorTip = "暂无广告填充";
    public static final int noMaterialObtained = 40004;
    public static final String noMaterialObtainedTip = "未获取到广告素材";
    public static final int MissingParameter = 40005;
    public static final String MissingParameterTip = "缺少参数";
    public static final int notInitSDKCode = 40006;
    public static final String notInitSDK = "广告SDK未初始化";
    public static final int showErrorCode = 40007;
}

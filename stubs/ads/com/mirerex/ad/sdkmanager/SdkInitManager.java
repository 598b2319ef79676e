// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.sdkmanager;

import android.content.Context;

import com.mirerex.ad.adManager.HjytAdConfig;
import com.mirerex.ad.utils.Platform;
import com.mirerex.adsdk.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDKs behind the stand-ins need no setup, so initialize marks the sources this build keeps as
 * initialised and reports success at once.
 */
public class SdkInitManager {
    /** Sources initialised so far; the managers refuse to load while it is empty. */
    public static final List<String> initSDK = new ArrayList<>();
    private static SdkInitManager instance;
    private SdkInitListenter listener;

    public static synchronized SdkInitManager getInstance() {
        if (instance == null) {
            instance = new SdkInitManager();
        }
        return instance;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public void setSdkInitListenter(SdkInitListenter listener) {
        this.listener = listener;
    }

    public void initialize(Context context, HjytAdConfig config) {
        initSDK.clear();
        if (!BuildConfig.REMOVE_MEISHU) {
            initSDK.add(Platform.MeiShuString);
        }
        if (!BuildConfig.REMOVE_ADGAIN) {
            initSDK.add(Platform.AdGain);
        }
        if (!BuildConfig.REMOVE_MAIMAI) {
            initSDK.add(Platform.MaiMai);
        }
        if (listener != null) {
            listener.OnSucess("初始化成功");
        }
    }
}

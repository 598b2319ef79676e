// Stand-in for the Pangle/GroMore mediation SDK (not served by any registry): only what the app's
// ad code calls.
// No mediation SDK runs here, so nothing drives this loader and its result goes nowhere.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> map);

    public abstract String getBiddingToken(Context context, Map<String, Object> map);

    public abstract String getSdkInfo(Context context, Map<String, Object> map);

    public void callInitSuccess() {
    }
}

// Stand-in for the Pangle/GroMore mediation SDK (not served by any registry): only what the app's
// ad code calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

import java.util.List;

public abstract class MediationCustomDrawLoader extends MediationCustomLoader {
    public boolean isExpressRender() {
        return false;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
    }
}

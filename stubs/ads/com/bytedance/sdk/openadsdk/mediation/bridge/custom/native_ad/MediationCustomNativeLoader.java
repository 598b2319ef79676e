// Stand-in for the Pangle/GroMore mediation SDK (not served by any registry): only what the app's
// ad code calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

import java.util.List;
import java.util.Map;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    /** Bid response markup; none without the SDK. */
    public String getAdm() {
        return null;
    }

    public Map<String, Object> getExtraDataNoParse() {
        return null;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
    }
}

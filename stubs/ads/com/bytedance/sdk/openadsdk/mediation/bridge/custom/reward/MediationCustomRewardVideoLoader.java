// Stand-in for the Pangle/GroMore mediation SDK (not served by any registry): only what the app's
// ad code calls.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public abstract void showAd(Activity activity);

    public void callLoadSuccess(double price) {
    }

    public void callRewardVideoAdShow() {
    }

    public void callRewardVideoAdClick() {
    }

    public void callRewardVideoComplete() {
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
    }

    public void callRewardVideoAdClosed() {
    }
}

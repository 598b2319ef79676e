// Stand-in for a helper of the ad module (missing from the first commit): only what the app's ad
// code calls.
package gx;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

/**
 * A feed ad handed to mediation at its price; it passes the ad's events on.
 */
public class NativeAdRender extends MediationCustomNativeAd {
    public NativeAdRender(Context context, double ecpm, AdSlot adSlot) {
        setBiddingPrice(ecpm);
    }

    public void onShow() {
        callAdShow();
    }

    public void onClick() {
        callAdClick();
    }

    public void onClose() {
        callDislikeSelected(0, "");
    }
}

// Stand-in for a helper of the ad module (missing from the first commit): only what the app's ad
// code calls.
package gx;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

/**
 * A draw ad handed to mediation at its price; it passes the ad's events on.
 */
public class DrawAdRender extends MediationCustomNativeAd {
    public DrawAdRender(Context context, double ecpm, AdSlot adSlot) {
        setBiddingPrice(ecpm);
    }

    public void handleShown() {
        callAdShow();
    }

    public void handleClick() {
        callAdClick();
    }

    public void handleClosed() {
        callDislikeSelected(0, "");
    }
}

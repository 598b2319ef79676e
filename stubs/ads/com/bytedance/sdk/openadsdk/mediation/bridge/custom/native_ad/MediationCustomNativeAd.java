// Stand-in for the Pangle/GroMore mediation SDK (not served by any registry): only what the app's
// ad code calls.
// An ad a custom loader hands to mediation; the events it reports go nowhere here.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

public class MediationCustomNativeAd {
    private double biddingPrice;

    public void setBiddingPrice(double price) {
        biddingPrice = price;
    }

    public void callAdShow() {
    }

    public void callAdClick() {
    }

    public void callDislikeSelected(int position, String value) {
    }
}

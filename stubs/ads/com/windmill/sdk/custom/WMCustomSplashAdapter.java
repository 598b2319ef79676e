// Stand-in for the ToBid (WindMill) ad SDK (not served by any registry): only what the app's ad
// code calls.
// No ToBid SDK runs here, so nothing drives this adapter and the results it reports go nowhere.
package com.windmill.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

public abstract class WMCustomSplashAdapter {
    public abstract void loadAd(Context context, ViewGroup viewGroup, Map<String, Object> localExtra, Map<String, Object> serverExtra);

    public abstract void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> serverExtra);

    public abstract void notifyBiddingResult(boolean isWin, String price, Map<String, Object> referBidInfo);

    public abstract boolean isReady();

    public abstract void destroyAd();

    /**
     * 0 server bidding, 1 client bidding, other values normal; without the SDK's slot setting it is
     * normal.
     */
    public int getBiddingType() {
        return -1;
    }

    public void callLoadSuccess() {
    }

    public void callLoadBiddingSuccess(BidPrice bidPrice) {
    }

    public void callLoadFail(WMAdapterError error) {
    }

    public void callSplashAdShow() {
    }

    public void callSplashAdShowError(WMAdapterError error) {
    }

    public void callSplashAdClick() {
    }

    public void callSplashAdClosed() {
    }

    public void callSplashAdSkipped() {
    }
}

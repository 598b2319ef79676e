// Stand-in for the ad module's AdGain wrapper (missing from the first commit): only what the app's
// ad code calls.
package adgain;

import com.adgain.sdk.api.AdError;

public interface AdGainBannerListener {
    void onRequest();

    void onBannerAdLoadSuccess();

    void onBannerAdLoadError(AdError adError);

    void onBannerAdShow();

    void onBannerAdShowError(AdError adError);

    void onBannerAdClick();

    void onBannerAdClosed();

    void onError(int code, String msg);
}

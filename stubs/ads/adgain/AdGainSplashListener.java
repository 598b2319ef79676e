// Stand-in for the ad module's AdGain wrapper (missing from the first commit): only what the app's
// ad code calls.
package adgain;

import com.adgain.sdk.api.AdError;

public interface AdGainSplashListener {
    void onRequest();

    void onAdLoadSuccess();

    void onSplashAdLoadFail(AdError adError);

    void onSplashAdShow();

    void onSplashAdClick();

    void onVideoCompleted();

    void onSplashAdClose(boolean b);

    void onError(int code, String msg);
}

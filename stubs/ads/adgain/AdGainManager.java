// Stand-in for the ad module's AdGain wrapper (missing from the first commit): only what the app's
// ad code calls.
package adgain;

import android.content.Context;
import android.view.View;

import com.adgain.sdk.api.AdError;
import com.adgain.sdk.api.BannerAd;
import com.adgain.sdk.api.SplashAd;
import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;

/**
 * Loads nothing: every load answers no fill through the listener's load-error callback, and no ad
 * is ever held.
 */
public class AdGainManager {
    private static AdGainManager instance;
    private AdGainBannerListener bannerListener;
    private AdGainSplashListener splashListener;

    public static synchronized AdGainManager getInstance() {
        if (instance == null) {
            instance = new AdGainManager();
        }
        return instance;
    }

    public void loadBannerAd(Context context, AdAllConfig config, AdGainBannerListener listener) {
        bannerListener = listener;
        listener.onRequest();
        listener.onBannerAdLoadError(new AdError(Platform.getAdError, Platform.getAdErrorTip));
    }

    /** Self-render ads of any type load through here. */
    public void loadSplashAd(int adType, Context context, AdAllConfig config, AdGainSplashListener listener) {
        splashListener = listener;
        listener.onRequest();
        listener.onSplashAdLoadFail(new AdError(Platform.getAdError, Platform.getAdErrorTip));
    }

    public BannerAd getBannerAd() {
        return null;
    }

    public SplashAd getSplashAd() {
        return null;
    }

    public View getBannerView() {
        return null;
    }

    public View buildBannerView(int adType, Context context) {
        return null;
    }

    public void showBannerAd(Context context, AdAllConfig config) {
        if (bannerListener != null) {
            bannerListener.onBannerAdShowError(new AdError(Platform.adNotloaded, Platform.adNotloadedTip));
        }
    }

    public void showSplashAd(Context context, AdAllConfig config) {
        if (splashListener != null) {
            splashListener.onError(Platform.adNotloaded, Platform.adNotloadedTip);
        }
    }

    public void destroyAll() {
        bannerListener = null;
        splashListener = null;
    }
}

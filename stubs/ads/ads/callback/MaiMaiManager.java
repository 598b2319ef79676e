// Stand-in for the ad module's MaiMai (WangMai) wrapper (missing from the first commit): only what
// the app's ad code calls.
package ads.callback;

import android.content.Context;
import android.view.View;

import com.mirerex.ad.utils.AdAllConfig;
import com.mirerex.ad.utils.Platform;
import com.wangmai.common.nativepot.NativeWMResponse;

/**
 * Loads nothing: every load answers no fill through onNoAd, and no ad is ever held.
 */
public class MaiMaiManager {
    private static MaiMaiManager instance;
    private NativeAdListener bannerListener;

    public static synchronized MaiMaiManager getInstance() {
        if (instance == null) {
            instance = new MaiMaiManager();
        }
        return instance;
    }

    public void loadBannerAd(int adType, Context context, AdAllConfig config, NativeAdListener listener) {
        bannerListener = listener;
        listener.onRequest();
        listener.onNoAd(Platform.getAdErrorTip);
    }

    public NativeWMResponse getBannerAd() {
        return null;
    }

    public View buildBannerView(int adType, Context context) {
        return null;
    }

    public void showBannerAd(Context context, AdAllConfig config) {
        if (bannerListener != null) {
            bannerListener.onNoAd(Platform.adNotloadedTip);
        }
    }
}

/*
 * Callbacks for a native ad; onNativePresent delivers the NativeWMResponse when one arrives, while
 * onNoAd receives the error only as a String.
 */
package ads.callback;

import com.wangmai.common.nativepot.NativeWMResponse;

public interface NativeAdListener {
    void onNativePresent(NativeWMResponse nativeWMResponse);

    void onNoAd(String nativeWMError);

    /**
     * 广告被关闭时回调
     */
    void onAdDismissed();
    /**
     * 广告点击时回调
     */
    void onClick();

    void onAdRequest();

    void onRequest();

    /**
     * 广告曝光时回调
     */
    void onExposure();

    void onComplete();
}

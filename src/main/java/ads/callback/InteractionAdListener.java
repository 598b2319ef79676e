/*
 * Callbacks for an interstitial ad: dismissal, click, exposure, errors and no fill, plus three
 * zoom-out events for when the ad is enlarged, then closed or clicked in that state.
 */
package ads.callback;

public interface InteractionAdListener {
    /**
     * 广告被关闭时回调
     */
    void onAdDismissed();

    /**
     * 点击回调
     */
    void onClick();

    void onAdRequest();

    void onRequest();

    /**
     * onAdZoomOut:插屏广告放大
     */
    void onAdZoomOut();

    /**
     * onAdZoomOutDismissed:关闭插屏广告放大
     */
    void onAdZoomOutDismissed();

    /**
     * 广告 onAdZoomOutClick:点击插屏广告放大
     */
    void onAdZoomOutClick();

    /**
     * 广告曝光时回调
     */
    void onExposure();

    /**
     * 异常回调，输出错误代码和错误信息
     */
    void onError(int errorCode, String s);

    /**
     * 未填充时回调
     */
    void onNoAd(String s);
}

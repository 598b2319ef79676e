/*
 * Callbacks for one ad's life: two request stages, exposure, click, close, errors with a code and
 * message, and no fill.
 */
package ads.callback;

public interface AdEventListener {
    /**
     * 广告关闭回调
     */
    void onAdClose();

    /**
     * 点击回调
     */
    void onClick();

    /**
     * 曝光回调
     */
    void onExposure();

    /**
     * 异常回调，输出错误代码和错误信息
     */
    void onError(int errorCode, String message);

    /**
     * 未填充时回调
     */
    void onNoAd(String msg);

    void onAdRequest();

    void onRequest();
}
